/*
 * Runnable that turns the dialog of a SludgeBuyCallback request into a non-cancelable success
 * alert with a fixed message and one confirm button. Clicking confirm goes to a
 * DismissFinishDialogListener built from the same callback.
 */
package app.listeners;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class RequestSuccessRunnable implements Runnable {
    public final SludgeBuyCallback host;
    public final SweetAlertDialog dialog;

    @Override
    public final void run() {
        SludgeBuyCallback host = this.host;
        SweetAlertDialog dialog = this.dialog;
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
        dialog.setContentText("درخواست شما با موفقیت ثبت شد.").showCancelButton(false).setConfirmText("باشه").setConfirmClickListener(new DismissFinishDialogListener(host));
    }

    public RequestSuccessRunnable(SludgeBuyCallback host, SweetAlertDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }
}
