/*
 * When the alert's button is pressed, cancels the dialog and then calls the splash activity's
 * downloadData, so the download runs only after the dialog is gone.
 */
package app.listeners;

import activity.SplashActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class SplashDialogClickListener implements SweetAlertDialog.OnSweetClickListener {
    public final SplashActivity activity;

    public SplashDialogClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(SweetAlertDialog dialog) {
        SplashActivity activity = this.activity;
        dialog.cancel();
        activity.downloadData();
    }
}
