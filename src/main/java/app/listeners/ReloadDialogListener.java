/*
 * Retry handler for a SweetAlert dialog on ProductListActivity. It cancels the dialog first, then
 * calls loadProducts to run the product load again.
 */
package app.listeners;

import activity.ProductListActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class ReloadDialogListener implements SweetAlertDialog.OnSweetClickListener {
    public final ProductListActivity activity;

    @Override
    public final void onClick(SweetAlertDialog dialog) {
        ProductListActivity activity = this.activity;
        dialog.cancel();
        activity.loadProducts();
    }

    public ReloadDialogListener(ProductListActivity activity) {
        this.activity = activity;
    }
}
