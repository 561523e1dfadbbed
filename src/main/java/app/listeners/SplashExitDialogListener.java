/*
 * Dismisses the dialog, then finishes SplashActivity, so the dialog's window does not outlive its
 * activity.
 */
package app.listeners;

import activity.SplashActivity;

import android.app.Activity;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class SplashExitDialogListener implements SweetAlertDialog.OnSweetClickListener {
    public final SplashActivity activity;

    public SplashExitDialogListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(SweetAlertDialog dialog) {
        Activity activity = this.activity;
        dialog.dismiss();
        activity.finish();
    }
}
