/*
 * Builds and shows a two-button warning dialog on the splash activity: cancel goes to
 * CloseActivityDialogListener and confirm to SplashDialogClickListener, both given the same
 * activity. It creates a dialog, so it must run on the main thread.
 */
package app.listeners;

import activity.SplashActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class SplashErrorRunnable implements Runnable {
    public final SplashActivity activity;

    @Override
    public final void run() {
        SweetAlertDialog alertDialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
        alertDialog.setTitleText("خطا!").setContentText(" سرور اکسمپل در حال بروزرسانی است!\n\nلطفا مدتی بعد دوباره سعی کنید")
                .setCancelText("خارج میشم").setConfirmText("دوباره تست کن").showCancelButton(true)
                .setCancelClickListener(new CloseActivityDialogListener(activity)).setConfirmClickListener(new SplashDialogClickListener(activity));
        // Not cancelable, so back or an outside tap cannot dismiss it; one of the two buttons must
        // be pressed.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    public SplashErrorRunnable(SplashActivity activity) {
        this.activity = activity;
    }
}
