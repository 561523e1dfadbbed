/*
 * Shows the splash screen's update prompt: a warning dialog whose single confirm button hands
 * control to ApkDownloadClickListener.
 */
package app.listeners;

import activity.SplashActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class UpdateAvailableDialogTask implements Runnable {
    public final SplashActivity activity;

    @Override
    public final void run() {
        SplashActivity activity = this.activity;
        SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
        // The dialog is not cancelable and its cancel button is hidden, so Back or a tap outside
        // cannot dismiss it and the confirm button is the only way forward.
        dialog.setCancelable(false);
        dialog.setTitleText("بروزرسانی")
                .setContentText("نسخه جدید نمونه شده منتشر است.\r\n\r\n" +
                        "جهت بهره مندی از امکانات جدید، نمونه را بروزرسانی کنید.")
                .setConfirmText("دانلود و نصب")
                .showCancelButton(false)
                .setConfirmClickListener(new ApkDownloadClickListener(activity));
        dialog.show();
    }

    public UpdateAvailableDialogTask(SplashActivity activity) {
        this.activity = activity;
    }
}
