/*
 * Main-thread step after an item is added to the cart. It sets the product page's cart badge from
 * the shared cart list. It then turns the existing dialog into a cancelable success alert. The
 * cancel button only dismisses the alert, and the confirm button goes to OpenCartDialogListener.
 * Any dismissal finishes the product details activity through FinishOnDismissListener.
 */
package app.listeners;

import android.app.Dialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import ir.oilca.app.MyApp;

public final class CartAddedDialogTask implements Runnable {
    public final ShoppingCartLoadCallback owner;
    public final SweetAlertDialog dialog;

    public CartAddedDialogTask(ShoppingCartLoadCallback owner, SweetAlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // The badge shows the number of cart entries, not the total quantity.
        int count = MyApp.manager.List_ShoppingCart.size();
        owner.productDetailsActivity.setCartBadgeCount(count);
        // Making the alert cancelable lets back presses and outside taps close it, and those
        // closes also finish the activity.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
        dialog.setContentText("با موفقیت به سبد خرید اضافه شد.")
                .showCancelButton(true)
                .setCancelText("ادامه خرید")
                .setCancelClickListener(Dialog::dismiss)
                .setConfirmText("مشاهده سبد خرید")
                .setConfirmClickListener(new OpenCartDialogListener(owner))
                .setOnDismissListener(new FinishOnDismissListener(owner));
    }
}
