/*
 * Converts the given dialog into an error state with a single confirm button. The null confirm
 * listener drops any earlier handler, so a tap no longer runs the dialog's earlier action.
 */
package app.listeners;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class ServerErrorTask implements Runnable {
    public final SweetAlertDialog dialog;

    @Override
    public final void run() {
        this.dialog.setContentText("متاسفانه خطایی رخ داده است. لطفا دوباره سعی کنید.")
          .showCancelButton(false)
          .setConfirmText("باشه")
          .setConfirmClickListener(null)
          .changeAlertType(SweetAlertDialog.ERROR_TYPE);
    }

    public ServerErrorTask(SweetAlertDialog dialog) {
        this.dialog=dialog;
    }
}
