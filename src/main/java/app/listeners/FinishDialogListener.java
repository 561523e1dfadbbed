/*
 * When the SweetAlert button is clicked, this finishes the activity held by the given
 * ContactUsCallback.
 */
package app.listeners;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class FinishDialogListener implements SweetAlertDialog.OnSweetClickListener
{
    public final ContactUsCallback activity;

    public FinishDialogListener(ContactUsCallback activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(SweetAlertDialog sweetAlertDialog)
    {
        activity.activity.finish();
    }
}
