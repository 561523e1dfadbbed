/*
 * Shows an invalid-code error for the verify screen. It reuses activity.dialog when one exists and
 * stores a new dialog there otherwise, then clears the entered code.
 */
package app.listeners;

import activity.VerifyActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class VerifyInvalidCodeRunnable implements Runnable {
    public final VerifyActivity activity;

    public VerifyInvalidCodeRunnable(VerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        VerifyActivity activity = this.activity;
        SweetAlertDialog currentDialog = activity.dialog;
        // Keeping a single dialog in activity.dialog lets VerifyResultRunnable dismiss the same
        // one.
        if (currentDialog != null) {
            currentDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
        } else {
            activity.dialog = new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE);
        }
        activity.dialog.setTitleText("خطا").setContentText("کد وارد شده معتبر نیست.");
        activity.dialog.setCancelable(false);
        activity.dialog.setConfirmText("باشه");
        activity.dialog.show();
        activity.otpView.setText(null);
    }
}
