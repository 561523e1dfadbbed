/*
 * Cancels the exit dialog, then finishes the product list activity; closing the dialog first keeps
 * it from outliving its window.
 */
package app.listeners;

import activity.ProductListActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class ProductListExitListener implements SweetAlertDialog.OnSweetClickListener {
    public final ProductListActivity activity;

    @Override
    public final void onClick(SweetAlertDialog dialog) {
        ProductListActivity activity = this.activity;
        activity.getClass();
        dialog.cancel();
        activity.finish();
    }

    public ProductListExitListener(ProductListActivity activity) {
        this.activity=activity;
    }
}
