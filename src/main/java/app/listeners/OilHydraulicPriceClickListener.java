/*
 * Click handler that opens the add-to-cart dialog for one OilHydraulic price row. It passes that
 * row's price id, discount, available count, price, new price, packing and count per pack.
 */
package app.listeners;

import activity.ProductDetailsActivity;

import android.view.View;

import model.entity.OilHydraulic;

public final class OilHydraulicPriceClickListener implements View.OnClickListener {
    public final ProductDetailsActivity productDetailsActivity;
    public final OilHydraulic oilHydraulic;

    @Override
    public final void onClick(View view) {
        ProductDetailsActivity productDetailsActivity = this.productDetailsActivity;
        OilHydraulic oilHydraulic = this.oilHydraulic;
        // The product type is read from the activity's productType field, not fixed to hydraulic
        // oil, so it matches whatever the details screen was opened with.
        productDetailsActivity.showAddToCartDialog(productDetailsActivity.productType, oilHydraulic.Price_Id, oilHydraulic.Discount, oilHydraulic.AvailableCount, oilHydraulic.Price, oilHydraulic.NewPrice, oilHydraulic.Packing, oilHydraulic.CountOnPack);
    }

    public OilHydraulicPriceClickListener(ProductDetailsActivity productDetailsActivity, OilHydraulic oilHydraulic) {
        this.productDetailsActivity = productDetailsActivity;
        this.oilHydraulic = oilHydraulic;
    }
}
