/*
 * Runnable that starts MainActivity from the splash screen and then finishes the splash activity.
 * Pressing Back on the main screen therefore does not return to the splash.
 */
package app.listeners;

import activity.MainActivity;
import activity.SplashActivity;

import android.app.Activity;
import android.content.Intent;

public final class OpenMainActivityRunnable implements Runnable {
    public final SplashActivity splashActivity;

    @Override
    public final void run() {
        Activity splashActivity = this.splashActivity;
        splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
        splashActivity.finish();
    }

    public OpenMainActivityRunnable(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }
}
