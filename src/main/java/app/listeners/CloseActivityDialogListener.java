/*
 * Confirm handler that cancels the pressed SweetAlert dialog and then finishes the SplashActivity
 * it holds, closing that screen.
 */
package app.listeners;

import activity.SplashActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class CloseActivityDialogListener implements SweetAlertDialog.OnSweetClickListener {
    public final SplashActivity activity;

    public CloseActivityDialogListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(SweetAlertDialog dialog) {
        SplashActivity activity = this.activity;
        dialog.cancel();
        activity.finish();
    }
}
