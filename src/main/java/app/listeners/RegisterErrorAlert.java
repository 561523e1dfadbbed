/*
 * Runnable that settles the RegisterActivity progress dialog once a request ends. With success
 * true, it only dismisses the stored dialog (if there is one) with animation. Otherwise it reuses
 * that dialog as an error alert, or creates and stores a new one when the field is null. It then
 * shows a fixed, non-cancelable retry message with one confirm button.
 */
package app.listeners;

import activity.RegisterActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class RegisterErrorAlert implements Runnable {
    public final RegisterActivity registerActivity;
    public final boolean success;

    @Override
    public final void run() {
        RegisterActivity registerActivity = this.registerActivity;
        if (success) {
            SweetAlertDialog progressDialog = registerActivity.progressDialog;
            if (progressDialog != null) {
                progressDialog.dismissWithAnimation();
            }
            // Returning here keeps the success path from falling into the error setup below.
            return;
        }
        SweetAlertDialog sweetAlertDialog = registerActivity.progressDialog;
        if (sweetAlertDialog != null) {
            sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
        } else {
            registerActivity.progressDialog = new SweetAlertDialog(registerActivity, SweetAlertDialog.ERROR_TYPE);
        }
        registerActivity.progressDialog.setTitleText("خطا").setContentText("متاسفانه خطایی رخ داده است.\r\nلطفا دوباره سعی کنید.");
        registerActivity.progressDialog.setCancelable(false);
        registerActivity.progressDialog.setConfirmText("باشه");
        registerActivity.progressDialog.show();
    }

    public RegisterErrorAlert(RegisterActivity registerActivity, boolean success) {
        this.registerActivity = registerActivity;
        this.success = success;
    }
}
