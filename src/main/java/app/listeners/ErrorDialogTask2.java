/*
 * Turns an existing SweetAlert dialog into an error message in place: new error text, a single
 * confirm button, no confirm listener, and ERROR_TYPE.
 */
package app.listeners;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class ErrorDialogTask2 implements Runnable {
    public final SweetAlertDialog dialog;

    @Override
    public final void run() {
        dialog.setContentText("متاسفانه خطایی رخ داده است. لطفا دوباره سعی کنید.")
                .showCancelButton(false)
                .setConfirmText("باشه")
                .setConfirmClickListener(null)
                .changeAlertType(SweetAlertDialog.ERROR_TYPE);
    }

    public ErrorDialogTask2(SweetAlertDialog dialog) {
        this.dialog = dialog;
    }
}
