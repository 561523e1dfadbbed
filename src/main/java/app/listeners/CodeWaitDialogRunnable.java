/*
 * Runnable that shows a blocking progress dialog on RegisterActivity and keeps it in the shared
 * progressDialog field. RegisterErrorAlert and MobileNotRegisteredAlert later dismiss that dialog
 * or turn it into an error.
 */
package app.listeners;

import activity.RegisterActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class CodeWaitDialogRunnable implements Runnable {
    public final RegisterActivity registerActivity;

    @Override
    public final void run() {
        RegisterActivity registerActivity = this.registerActivity;
        // Always replaces progressDialog with a fresh progress dialog. The register error
        // alerts later reuse this field.
        registerActivity.progressDialog = new SweetAlertDialog(registerActivity, SweetAlertDialog.PROGRESS_TYPE);
        registerActivity.progressDialog.setTitleText("دریافت کد").setContentText("لطفا صبر کنید.");
        // The dialog is not cancelable, so the user must wait for a result handler to change or
        // dismiss it.
        registerActivity.progressDialog.setCancelable(false);
        registerActivity.progressDialog.show();
    }

    public CodeWaitDialogRunnable(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }
}
