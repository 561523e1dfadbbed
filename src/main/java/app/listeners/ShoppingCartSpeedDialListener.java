/*
 * Reacts to speed dial action picks on the cart screen. Only the action with id fab_Price_DESC
 * does anything: it opens a warning dialog, which cannot be cancelled, asking whether to empty the
 * cart. In that dialog the cancel button carries the affirmative label and the
 * ClearCartConfirmListener, while the confirm button carries the negative label.
 */
package app.listeners;

import activity.ShoppingCartActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.leinardi.android.speeddial.SpeedDialView;

import ir.oilca.app.R;

public final class ShoppingCartSpeedDialListener implements SpeedDialView.OnActionSelectedListener {//نمایش دیالوگ تایید خالی کردن سبد خرید
    public final ShoppingCartActivity activity;

    @Override
    public final boolean onActionSelected(com.leinardi.android.speeddial.SpeedDialActionItem speedDialActionItem) {
        ShoppingCartActivity activity = this.activity;
        activity.getClass();
        if (speedDialActionItem.getId() == R.id.fab_Price_DESC) {
            SweetAlertDialog dialog = new SweetAlertDialog(activity,SweetAlertDialog.WARNING_TYPE);
            dialog.setTitleText("سبد خرید")
                  .setContentText("آیا از خالی کردن سبد خود مطمئن هستید ؟")
                  .showCancelButton(true)
                  .setCancelText("بله")
                  .setCancelClickListener(new ClearCartConfirmListener(activity))
                  .setConfirmText("خیر")
                  .setCancelable(false);
            dialog.show();
        }
        // Returning false for every action lets the speed dial close after the pick.
        return false;
    }

    public ShoppingCartSpeedDialListener(ShoppingCartActivity activity) {
        this.activity=activity;
    }
}
