/*
 * Opens the add-to-cart dialog when a Supplement's button is tapped. It passes the item's price
 * id, discount, available count, old and new price and pack count, with a fixed per-unit label.
 * The product type is taken from the activity.
 */
package app.listeners;

import activity.ProductDetailsActivity;

import android.view.View;

import model.entity.Supplement;

public final class SupplementCountClickListener implements View.OnClickListener {
    public final ProductDetailsActivity activity;
    public final Supplement supplement;

    @Override
    public final void onClick(View view) {
        ProductDetailsActivity activity = this.activity;
        Supplement supplement = this.supplement;
        activity.showAddToCartDialog(activity.productType,
                supplement.Price_Id, supplement.Discount, supplement.AvailableCount,
                supplement.Price, supplement.NewPrice, "عدد", supplement.CountOnPack);
    }

    public SupplementCountClickListener(ProductDetailsActivity activity, Supplement supplement) {
        this.activity=activity;
        this.supplement=supplement;
    }
}
