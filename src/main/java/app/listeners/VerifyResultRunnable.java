/*
 * Reports a verification outcome. On failure it shows a long retry toast styled black with white
 * text and clears the code field. On either outcome it dismisses activity.dialog with animation
 * when one is set.
 */
package app.listeners;

import activity.VerifyActivity;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class VerifyResultRunnable implements Runnable {
    public final VerifyActivity activity;
    public final boolean success;

    public VerifyResultRunnable(VerifyActivity activity, boolean success) {
        super();
        this.activity = activity;
        this.success = success;
    }

    @Override
    public final void run() {
        VerifyActivity activity = this.activity;
        boolean success = this.success;
        if (!success) {
            Toast toast = Toast.makeText(activity, "متاسفانه خطایی رخ داده است.\r\nلطفا دوباره سعی کنید.", Toast.LENGTH_LONG);
            View toastView = toast.getView();
            // Text toasts of apps that target Android 11 or later have no view, and show unstyled.
            if (toastView != null) {
                // SRC_IN tints the toast background black while keeping its shape.
                toastView.getBackground().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                // android.R.id.message is the text view inside the platform's default toast
                // layout.
                TextView text = toastView.findViewById(android.R.id.message);
                text.setTextColor(Color.WHITE);
            }
            toast.show();
            activity.otpView.setText(null);
        }
        // On success nothing is shown; only this dismissal runs.
        SweetAlertDialog dialog2 = activity.dialog;
        if (dialog2 != null) {
            dialog2.dismissWithAnimation();
        }
    }
}
