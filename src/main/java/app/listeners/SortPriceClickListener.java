/*
 * Click handler for a sort option: it asks the product list activity to sort by ascending price,
 * then dismisses the dialog that offered the choice.
 */
package app.listeners;

import activity.ProductListActivity;

import android.app.Dialog;
import android.view.View;

import model.entity.BaseProduct;

public final class SortPriceClickListener implements View.OnClickListener {
    public final ProductListActivity activity;
    public final Dialog dialog;

    @Override
    public final void onClick(View v) {
        activity.sortProducts(BaseProduct.SortType.Price_ASC);
        dialog.dismiss();
    }

    public SortPriceClickListener(ProductListActivity act, Dialog value2) {
        activity = act;
        dialog = value2;
    }
}
