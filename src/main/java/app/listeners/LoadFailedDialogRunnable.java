package app.listeners;

import android.app.Activity;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Ends a screen's wait after its request failed or was refused: the waiting animation hides and
 * an error alert tells the user.
 */
public final class LoadFailedDialogRunnable implements Runnable {
    public final Activity activity;
    public final View waitingView;

    public LoadFailedDialogRunnable(Activity activity, View waitingView) {
        this.activity = activity;
        this.waitingView = waitingView;
    }

    @Override
    public final void run() {
        waitingView.setVisibility(View.GONE);
        try {
            new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("خطا")
                    .setContentText("متاسفانه خطایی رخ داده است. لطفا دوباره سعی کنید.")
                    .setConfirmText("باشه")
                    .show();
        } catch (Exception e) {
            // Showing a dialog for an activity that is finishing throws; the error is only logged.
            e.printStackTrace();
        }
    }
}
