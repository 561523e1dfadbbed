/*
 * Sort option that reorders the product list by sales through activity.sortProducts and then
 * dismisses the sort dialog. Sorting completes before the dialog closes.
 */
package app.listeners;

import activity.ProductListActivity;

import android.app.Dialog;
import android.view.View;

import model.entity.BaseProduct;

public final class SortSellClickListener implements View.OnClickListener {
    public final ProductListActivity activity;
    public final Dialog dialog;

    public SortSellClickListener(ProductListActivity activity, Dialog dialog) {
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public final void onClick(View view) {
        activity.sortProducts(BaseProduct.SortType.Sell);
        dialog.dismiss();
    }
}
