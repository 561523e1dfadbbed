/*
 * Runnable that sets MainActivity's isBusy flag back to false. The flag changes only when run
 * executes.
 */
package app.listeners;

import activity.MainActivity;

public final class MainFlagResetRunnable implements Runnable {
    public final MainActivity mainActivity;

    @Override
    public final void run() {
        mainActivity.isBusy = false;
    }

    public MainFlagResetRunnable(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
