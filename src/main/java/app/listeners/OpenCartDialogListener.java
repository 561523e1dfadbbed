/*
 * Confirm handler that opens ShoppingCartActivity and then dismisses the pressed dialog.
 */
package app.listeners;

import activity.ShoppingCartActivity;

import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class OpenCartDialogListener implements SweetAlertDialog.OnSweetClickListener {
    /**
     * Only the productDetailsActivity field of this ShoppingCartLoadCallback is read, and it
     * serves both as the Intent context and as the activity that starts the cart.
     */
    public final ShoppingCartLoadCallback owner;

    @Override
    public final void onClick(SweetAlertDialog dialog) {
        ShoppingCartLoadCallback owner = this.owner;
        owner.productDetailsActivity.startActivity(new Intent(owner.productDetailsActivity,
                ShoppingCartActivity.class));
        dialog.dismiss();
    }

    public OpenCartDialogListener(ShoppingCartLoadCallback owner) {
        this.owner = owner;
    }
}
