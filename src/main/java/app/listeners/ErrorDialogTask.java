/*
 * Turns an existing dialog into an error dialog with one confirm button. Clearing the confirm
 * listener stops a tap from repeating whatever action the dialog triggered before.
 */
package app.listeners;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class ErrorDialogTask implements Runnable {
    public final SweetAlertDialog dialog;

    @Override
    public final void run() {
        this.dialog.setContentText("متاسفانه خطایی رخ داده است. لطفا دوباره سعی کنید.")
          .showCancelButton(false)
          .setConfirmText("باشه")
          .setConfirmClickListener(null)
          .changeAlertType(SweetAlertDialog.ERROR_TYPE);
    }

    public ErrorDialogTask(SweetAlertDialog dialog) {
        this.dialog=dialog;
    }
}
