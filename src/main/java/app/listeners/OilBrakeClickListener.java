/*
 * Opens the add-to-cart dialog when an OilBrake item's button is tapped. It passes the item's
 * price id, discount, available count, old and new price and pack count, with a fixed unit label.
 * The product type comes from the activity, not from the item.
 */
package app.listeners;

import activity.ProductDetailsActivity;

import android.view.View;

import model.entity.BaseProduct;
import model.entity.OilBrake;

public final class OilBrakeClickListener implements View.OnClickListener {
    public final ProductDetailsActivity activity;
    public final OilBrake item;

    @Override
    public final void onClick(View view) {
        ProductDetailsActivity activity = this.activity;
        OilBrake item = this.item;
        BaseProduct.ProductType type = activity.productType;
        int Price_Id = item.Price_Id;
        int Discount = item.Discount;
        int AvailableCount = item.AvailableCount;
        int Price = item.Price;
        int NewPrice = item.NewPrice;
        String COUNTER = "کوآرت";
        int CountOnPack = item.CountOnPack;
        activity.showAddToCartDialog(type, Price_Id, Discount, AvailableCount, Price, NewPrice, COUNTER, CountOnPack);
    }

    public OilBrakeClickListener(ProductDetailsActivity activity, OilBrake item) {
        this.activity=activity;
        this.item=item;
    }
}
