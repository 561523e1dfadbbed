/*
 * Picks the splash screen's next step from four checks and posts the matching Runnable through
 * MyApp.mainHandler. Nothing is posted once activity.exiting is set.
 */
package app.listeners;

import activity.SplashActivity;

import ir.oilca.app.MyApp;

public final class SplashNavigator {
    public final SplashActivity activity;

    public final void navigate(boolean connected, boolean loaded, boolean latest,
                               boolean registered) {
        SplashActivity activity = this.activity;
        if (!activity.exiting) {
            // The checks run in the order connected, loaded, latest, registered, and the first
            // false one decides. For example, true, true, false, true shows the update dialog even
            // though the user is registered.
            if (connected)
                if (loaded)
                    if (latest)
                        if (registered)
                            MyApp.mainHandler.post(new OpenMainActivityRunnable(activity));
                        else
                            MyApp.mainHandler.post(new RegisterRedirectTask(activity));
                    else
                        MyApp.mainHandler.post(new UpdateAvailableDialogTask(activity));
                else
                    MyApp.mainHandler.post(new SplashErrorRunnable(activity));
            else
                MyApp.mainHandler.post(new NoInternetDialogRunnable(activity));
        }
    }

    public SplashNavigator(SplashActivity activity) {
        this.activity = activity;
    }
}
