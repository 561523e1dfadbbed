/*
 * Sort-option click handler: asks the product list activity to sort by SortType.Seen, then closes
 * the dialog that offered the choice.
 */
package app.listeners;

import activity.ProductListActivity;

import android.app.Dialog;
import android.view.View;

import model.entity.BaseProduct;

public final class SortSeenListener implements View.OnClickListener {
    public final ProductListActivity activity;
    public final Dialog dialog;

    @Override
    public final void onClick(View v) {
        // Sorting runs before dismissal, so the list is reordered while the dialog is still shown.
        activity.sortProducts(BaseProduct.SortType.Seen);
        dialog.dismiss();
    }

    public SortSeenListener(ProductListActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
