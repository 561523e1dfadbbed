/*
 * Shows a progress dialog on the verify screen that the back button cannot dismiss. It stores the
 * dialog in activity.dialog, replacing any earlier reference. VerifyCallback posts it through the
 * main handler because it creates views.
 */
package app.listeners;

import activity.VerifyActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class VerifyActivationTask implements Runnable {
    public final VerifyActivity activity;

    @Override
    public final void run() {
        VerifyActivity activity = this.activity;
        activity.getClass();
        SweetAlertDialog dialog=new SweetAlertDialog(activity,SweetAlertDialog.PROGRESS_TYPE);
        activity.dialog = dialog;
        dialog.setTitleText("فعالسازی")
                .setContentText("لطفا صبر کنید.");
        dialog.setCancelable(false);
        dialog.show();
    }

    public VerifyActivationTask(VerifyActivity activity) {
        this.activity=activity;
    }
}
