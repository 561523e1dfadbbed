/*
 * Cancels the dialog, which also fires any cancel listener set on it, then calls downloadData
 * again on SplashActivity.
 */
package app.listeners;

import activity.SplashActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class SplashRetryDialogListener implements SweetAlertDialog.OnSweetClickListener {
    public final SplashActivity activity;

    public SplashRetryDialogListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(SweetAlertDialog dialog) {
        SplashActivity activity = this.activity;
        dialog.cancel();
        activity.downloadData();
    }
}
