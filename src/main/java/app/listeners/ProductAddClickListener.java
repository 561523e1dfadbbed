/*
 * Opens the add-to-cart dialog for one price option of a product. It passes the activity's
 * productType and the bound Filter's price id, discount, stock, old and new prices and pack count,
 * together with a fixed unit label.
 */
package app.listeners;

import activity.ProductDetailsActivity;

import android.view.View;

import model.entity.Filter;

public final class ProductAddClickListener implements View.OnClickListener {
    public final ProductDetailsActivity activity;
    public final Filter filter;

    @Override
    public final void onClick(View view) {
        ProductDetailsActivity activity = this.activity;
        Filter filter = this.filter;
        activity.showAddToCartDialog(activity.productType, filter.Price_Id, filter.Discount, filter.AvailableCount, filter.Price, filter.NewPrice, "\u0639\u062f\u062f", filter.CountOnPack);
    }

    public ProductAddClickListener(ProductDetailsActivity activity, Filter filter) {
        this.activity = activity;
        this.filter = filter;
    }
}
