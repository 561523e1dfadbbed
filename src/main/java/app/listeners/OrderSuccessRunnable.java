/*
 * Runs on the main handler after a successful order. It empties the shared shopping cart and
 * updates the order screen's badge. It then turns the waiting dialog into a non-cancelable success
 * alert that shows the invoice id.
 */
package app.listeners;

import cn.pedant.SweetAlert.SweetAlertDialog;

import ir.oilca.app.MyApp;

public final class OrderSuccessRunnable implements Runnable {
    public final OrderResponseCallback callback;
    public final SweetAlertDialog dialog;
    public final String invoiceId;
    public final int paymentType;

    @Override
    public final void run() {
        OrderResponseCallback callback = this.callback;
        SweetAlertDialog dialog = this.dialog;
        String invoiceId = this.invoiceId;
        int paymentType = this.paymentType;
        MyApp.manager.List_ShoppingCart.clear();
        // The size is read after clear, so the badge is set to 0.
        callback.orderActivity.setCartBadgeCount(MyApp.manager.List_ShoppingCart.size());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setConfirmText("باشه");
        dialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
        dialog.setContentText("سفارش شما با موفقیت ثبت شد.\n\nشماره سفارش : " + invoiceId).showCancelButton(false);
        // Payment type 1 gets a plain confirm that dismisses the dialog and finishes the screen.
        // Any other value replaces the confirm text and sends the click to
        // PaymentRedirectClickListener with the invoice id.
        if (paymentType == 1)
            dialog.setConfirmClickListener(new OrderDismissClickListener(callback));
        else {
            dialog.setConfirmText("پرداخت آنلاین صورتحساب");
            dialog.setConfirmClickListener(new PaymentRedirectClickListener(callback, invoiceId));
        }
    }

    public OrderSuccessRunnable(OrderResponseCallback callback, SweetAlertDialog dialog, String invoiceId, int paymentType) {
        this.callback = callback;
        this.dialog = dialog;
        this.invoiceId = invoiceId;
        this.paymentType = paymentType;
    }
}
