/*
 * Switches an existing SweetAlertDialog to an error state in place: error text, a single confirm
 * button and no cancel button.
 */
package app.listeners;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class ErrorAlertTask implements Runnable {
    public final SweetAlertDialog dialog;

    public ErrorAlertTask(SweetAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // Setting the confirm listener to null drops any listener from the dialog's earlier state,
        // so it no longer runs on confirm.
        dialog.setContentText("متاسفانه خطایی رخ داده است. لطفا دوباره سعی کنید.")
                .showCancelButton(false)
                .setConfirmText("باشه")
                .setConfirmClickListener(null)
                .changeAlertType(SweetAlertDialog.ERROR_TYPE);
    }
}
