/*
 * Opens the activity's add-to-cart dialog for one OilGear product. It passes the product's price
 * id, discount, stock, old and new price, packing and count per pack, along with the activity's
 * current productType.
 */
package app.listeners;

import activity.ProductDetailsActivity;

import android.view.View;

import model.entity.OilGear;

public final class ProductDetailsOilGearClickListener implements View.OnClickListener {
    public final ProductDetailsActivity activity;
    public final OilGear product;

    public ProductDetailsOilGearClickListener(ProductDetailsActivity activity, OilGear product) {
        super();
        this.activity = activity;
        this.product = product;
    }

    @Override
    public final void onClick(View v) {
        ProductDetailsActivity activity = this.activity;
        OilGear product = this.product;
        activity.showAddToCartDialog(activity.productType, product.Price_Id, product.Discount, product.AvailableCount, product.Price, product.NewPrice, product.Packing, product.CountOnPack);
    }
}
