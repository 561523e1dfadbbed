/*
 * Shows a warning on the product list screen after a server fetch fails. The cancel button passes
 * control to ProductListExitListener and the confirm button to ReloadDialogListener.
 */
package app.listeners;

import activity.ProductListActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class ServerErrorDialogTask implements Runnable {
    public final ProductListActivity activity;

    public ServerErrorDialogTask(ProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Building or showing the dialog can throw if the activity's window is already gone; such
        // an exception is only printed.
        try {
            SweetAlertDialog dialog = new SweetAlertDialog(this.activity, SweetAlertDialog.WARNING_TYPE);
            dialog.setTitleText("خطا")
                    .setContentText("متاسفانه خطایی در هنگام دریافت اطلاعات از سرور رخ داده است.\n\nلطفا از دسترسی به اینترنت مطمئن شوید.")
                    .setCancelText("برگشت")
                    .setConfirmText("دوباره تست کن")
                    .showCancelButton(true)
                    .setCancelClickListener(new ProductListExitListener(activity))
                    .setConfirmClickListener(new ReloadDialogListener(activity));
            // Because the dialog is not cancelable, back presses and outside taps do nothing, and
            // only the two buttons close it.
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
