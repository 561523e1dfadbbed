/*
 * Dialog button handler on the splash screen. It cancels the alert, then finishes SplashActivity
 * so the splash screen closes instead of continuing.
 */
package app.listeners;

import activity.SplashActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class SplashExitClickListener implements SweetAlertDialog.OnSweetClickListener {
    public final SplashActivity activity;

    public SplashExitClickListener(SplashActivity activity) {
        this.activity=activity;
    }

    @Override
    public final void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.cancel();

        activity.finish();
    }
}
