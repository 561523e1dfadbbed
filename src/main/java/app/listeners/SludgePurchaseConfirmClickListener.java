/*
 * Asks for confirmation on click with a non-cancelable warning dialog. Its cancel button, used as
 * the yes answer, runs BuySludgeConfirmListener with the activity and both spinners. No listener
 * is set on the confirm button here.
 */
package app.listeners;

import activity.BuySludgeActivity;

import android.view.View;
import android.widget.Spinner;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class SludgePurchaseConfirmClickListener implements View.OnClickListener {
    public final BuySludgeActivity activity;
    public final Spinner typeSpinner;
    public final Spinner countSpinner;

    /**
     * The Spinner views are passed on instead of their selected values.
     */
    public SludgePurchaseConfirmClickListener(BuySludgeActivity activity, Spinner typeSpinner, Spinner countSpinner) {
        super();
        this.activity = activity;
        this.typeSpinner = typeSpinner;
        this.countSpinner = countSpinner;
    }

    @Override
    public final void onClick(View v) {
        BuySludgeActivity activity = this.activity;
        Spinner typeSpinner = this.typeSpinner;
        Spinner countSpinner = this.countSpinner;
        SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
        // The "yes" answer sits on the cancel button
        dialog.setTitleText("فروش روغن سوخته").setContentText("آیا از ثبت درخواست خود جهت فروش روغن سوخته مطمئن هستید ؟")
                .showCancelButton(true)
                .setCancelText("بله")
                .setCancelClickListener(new BuySludgeConfirmListener(activity, typeSpinner, countSpinner))
                .setConfirmText("خیر").setCancelable(false);
        // Because the dialog is not cancelable, neither back nor an outside tap can close it; one
        // of the two buttons must be pressed.
        dialog.show();
    }
}
