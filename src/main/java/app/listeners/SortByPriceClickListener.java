/*
 * Sort handler for a dialog on ProductListActivity. It asks the activity to sort by
 * BaseProduct.SortType.Price_DESC, then dismisses the dialog that holds this option.
 */
package app.listeners;

import activity.ProductListActivity;

import android.app.Dialog;
import android.view.View;

import model.entity.BaseProduct;

public final class SortByPriceClickListener implements View.OnClickListener {
    public final ProductListActivity activity;
    public final Dialog dialog;

    public SortByPriceClickListener(ProductListActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ProductListActivity activity = this.activity;
        Dialog dialog = this.dialog;
        activity.sortProducts(BaseProduct.SortType.Price_DESC);
        dialog.dismiss();
    }
}
