/*
 * Confirm handler that dismisses the clicked dialog and then finishes the OrderActivity reached
 * through the held OrderResponseCallback. OrderSuccessRunnable attaches it when the payment type
 * is 1.
 */
package app.listeners;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class OrderDismissClickListener implements SweetAlertDialog.OnSweetClickListener {
    public final OrderResponseCallback callback;

    @Override
    public final void onClick(SweetAlertDialog sweetAlertDialog) {
        OrderResponseCallback callback = this.callback;
        sweetAlertDialog.dismiss();
        callback.orderActivity.finish();
    }

    public OrderDismissClickListener(OrderResponseCallback callback) {
        this.callback = callback;
    }
}
