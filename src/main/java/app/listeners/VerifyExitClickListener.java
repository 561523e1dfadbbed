/*
 * Leaves the verify screen for registration. The countdown timer is cancelled and purged first so
 * it stops firing, then RegisterActivity is started and this activity is finished.
 */
package app.listeners;

import activity.RegisterActivity;
import activity.VerifyActivity;

import android.content.Intent;
import android.view.View;

public final class VerifyExitClickListener implements View.OnClickListener {
    public final VerifyActivity activity;

    @Override
    public final void onClick(View view) {
        VerifyActivity activity = this.activity;
        activity.countdownTimer.cancel();
        activity.countdownTimer.purge();
        activity.startActivity(new Intent(activity, RegisterActivity.class));
        activity.finish();
    }

    public VerifyExitClickListener(VerifyActivity activity) {
        this.activity=activity;
    }
}
