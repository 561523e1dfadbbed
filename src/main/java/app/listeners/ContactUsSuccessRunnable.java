/*
 * Switches a dialog already on screen to a success state that back presses and outside touches
 * cannot dismiss. Its single confirm button gets a FinishDialogListener built from the
 * ContactUsCallback owner. It changes views, so it must run on the UI thread.
 */
package app.listeners;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class ContactUsSuccessRunnable implements Runnable {
    public final ContactUsCallback owner;
    public final SweetAlertDialog dialog;

    @Override
    public final void run() {
        ContactUsCallback owner = this.owner;
        SweetAlertDialog dialog = this.dialog;
        owner.getClass();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
        dialog.setContentText("درخواست شما با موفقیت ثبت شد.")
                .showCancelButton(false)
                .setConfirmText("باشه")
                .setConfirmClickListener(new FinishDialogListener(owner));
    }

    public ContactUsSuccessRunnable(ContactUsCallback owner, SweetAlertDialog dialog) {
        this.owner=owner;
        this.dialog=dialog;
    }
}
