package app.listeners;

import activity.SplashActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class NoInternetDialogRunnable implements Runnable {
    public final SplashActivity splashActivity;

    @Override
    public final void run() {
        SplashActivity splashActivity = this.splashActivity;
        SweetAlertDialog dialog = new SweetAlertDialog(splashActivity, SweetAlertDialog.WARNING_TYPE);
        // Non-cancelable warning with exit and retry buttons. Neither Back nor an outside
        // tap closes it, so the user must pick one.
        dialog.setTitleText("خطا!").setContentText("متاسفانه شما به اینترنت دسترسی ندارید!").setCancelText("خارج میشم").setConfirmText("دوباره تست کن").showCancelButton(true).setCancelClickListener(new SplashExitClickListener(splashActivity)).setConfirmClickListener(new SplashRetryDialogListener(splashActivity));
        dialog.setCancelable(false);
        dialog.show();
    }

    public NoInternetDialogRunnable(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }
}
