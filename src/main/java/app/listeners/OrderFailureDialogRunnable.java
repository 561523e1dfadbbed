/*
 * Runnable that turns an existing order dialog into an error alert with a fixed message. Its only
 * button is confirm, and clicking it finishes the order screen through FinishOrderClickListener.
 */
package app.listeners;

import activity.OrderActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class OrderFailureDialogRunnable implements Runnable {
    public final OrderActivity orderActivity;
    public final SweetAlertDialog dialog;

    @Override
    public final void run() {
        OrderActivity orderActivity = this.orderActivity;
        SweetAlertDialog dialog = this.dialog;
        // The cancel button is hidden, so confirming, which finishes the activity, is the only way
        // out of the dialog.
        dialog.setContentText("متاسفانه خطایی رخ داده است یا یکی از کالاهای سفارش شما تغییر کرده است.").showCancelButton(false).setConfirmText("باشه").setConfirmClickListener(new FinishOrderClickListener(orderActivity)).changeAlertType(SweetAlertDialog.ERROR_TYPE);
    }

    public OrderFailureDialogRunnable(OrderActivity orderActivity, SweetAlertDialog dialog) {
        this.orderActivity = orderActivity;
        this.dialog = dialog;
    }
}
