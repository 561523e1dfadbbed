/*
 * Switches the given dialog in place into an error alert that asks the user to try again.
 */
package app.listeners;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class ServerErrorDialogRunnableOne implements Runnable {
    public final SweetAlertDialog dialog;

    public ServerErrorDialogRunnableOne(SweetAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // Clearing the confirm listener keeps any earlier action from running on confirm. The
        // cancel button is hidden.
        this.dialog.setContentText("متاسفانه خطایی رخ داده است. لطفا دوباره سعی کنید.")
                .showCancelButton(false).setConfirmText("باشه").setConfirmClickListener(null)
                .changeAlertType(SweetAlertDialog.ERROR_TYPE);
    }
}
