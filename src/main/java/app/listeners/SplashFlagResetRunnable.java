/*
 * Runnable that sets SplashActivity's backPressed flag back to false. Nothing else changes when it
 * runs.
 */
package app.listeners;

import activity.SplashActivity;

public final class SplashFlagResetRunnable implements Runnable {
    public final SplashActivity splashActivity;

    @Override
    public final void run() {
        splashActivity.backPressed = false;
    }

    public SplashFlagResetRunnable(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }
}
