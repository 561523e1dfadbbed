/*
 * Click handler that opens the add-to-cart dialog for one OilEngine price row. It passes that
 * row's price id, discount, available count, price, new price, packing and count per pack.
 */
package app.listeners;

import activity.ProductDetailsActivity;

import android.view.View;

import model.entity.OilEngine;

public final class OilEnginePriceClickListener implements View.OnClickListener {
    public final ProductDetailsActivity productDetailsActivity;
    public final OilEngine oilEngine;

    @Override
    public final void onClick(View view) {
        ProductDetailsActivity productDetailsActivity = this.productDetailsActivity;
        OilEngine oilEngine = this.oilEngine;
        // The product type comes from the activity's productType field rather than a fixed value,
        // so it follows whatever the details screen was opened with.
        productDetailsActivity.showAddToCartDialog(productDetailsActivity.productType, oilEngine.Price_Id, oilEngine.Discount, oilEngine.AvailableCount, oilEngine.Price, oilEngine.NewPrice, oilEngine.Packing, oilEngine.CountOnPack);
    }

    public OilEnginePriceClickListener(ProductDetailsActivity productDetailsActivity, OilEngine oilEngine) {
        this.productDetailsActivity = productDetailsActivity;
        this.oilEngine = oilEngine;
    }
}
