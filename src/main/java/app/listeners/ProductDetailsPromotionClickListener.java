/*
 * Opens the activity's add-to-cart dialog for one Promotion, passing its price id, discount,
 * stock, old and new price, packing and count per pack with the activity's productType. The fields
 * are read at click time, so changes made to the Promotion after construction are used.
 */
package app.listeners;

import activity.ProductDetailsActivity;

import android.view.View;

import model.entity.Promotion;

/**
 * Click listener for promotion
 */
public final class ProductDetailsPromotionClickListener implements View.OnClickListener {

    public final ProductDetailsActivity activity;
    public final Promotion promotion;

    public ProductDetailsPromotionClickListener(ProductDetailsActivity activity, Promotion promotion) {
        this.activity = activity;
        this.promotion = promotion;
    }
    @Override
    public final void onClick(View v) {
        ProductDetailsActivity activity = this.activity;
        Promotion promotion = this.promotion;
        activity.showAddToCartDialog(activity.productType, promotion.Price_Id, promotion.Discount, promotion.AvailableCount, promotion.Price, promotion.NewPrice, promotion.Packing, promotion.CountOnPack);
    }
}
