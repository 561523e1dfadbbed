/*
 * Runnable that shows a fixed, non-cancelable error alert with one confirm button on
 * RegisterActivity. If the shared progressDialog field holds a dialog, it is reused and switched
 * to the error type. A new error dialog is created and stored only when the field is null.
 */
package app.listeners;

import activity.RegisterActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class MobileNotRegisteredAlert implements Runnable {
    public final RegisterActivity registerActivity;

    @Override
    public final void run() {
        RegisterActivity registerActivity = this.registerActivity;
        SweetAlertDialog sweetAlertDialog = registerActivity.progressDialog;
        if (sweetAlertDialog != null) {
            sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
        } else {
            registerActivity.progressDialog = new SweetAlertDialog(registerActivity, SweetAlertDialog.ERROR_TYPE);
        }
        // The text is set after the branch, so the reused dialog and the new one get the same
        // title and message.
        registerActivity.progressDialog.setTitleText("خطا").setContentText("متاسفانه شماره موبایل شما قبلا در سیستم سمپلکو ثبت نشده است و شما قادر به دریافت کد فعالسازی نمی‌باشید.");
        registerActivity.progressDialog.setCancelable(false);
        registerActivity.progressDialog.setConfirmText("باشه");
        registerActivity.progressDialog.show();
    }

    public MobileNotRegisteredAlert(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }
}
