/*
 * SplashNavigator posts this Runnable when the user is not registered. It opens RegisterActivity
 * and finishes the splash activity, so Back does not return to the splash screen.
 */
package app.listeners;

import activity.RegisterActivity;
import activity.SplashActivity;

import android.app.Activity;
import android.content.Intent;

public final class RegisterRedirectTask implements Runnable {
    public final SplashActivity activity;

    @Override
    public final void run() {
        Activity activity = this.activity;
        activity.startActivity(new Intent(activity, RegisterActivity.class));
        activity.finish();
    }

    public RegisterRedirectTask(SplashActivity activity) {
        this.activity = activity;
    }
}
