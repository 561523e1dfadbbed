/*
 * Runnable that restores RegisterActivity's state spinner to the position saved under "Position"
 * in the private "REGISTER_STATE" preferences.
 */
package app.listeners;

import activity.RegisterActivity;

import android.content.Context;
import android.content.SharedPreferences;

public final class RestoreSpinnerPositionRunnable implements Runnable {
    public final RegisterActivity registerActivity;

    @Override
    public final void run() {
        RegisterActivity registerActivity = this.registerActivity;
        SharedPreferences prefs = registerActivity.getSharedPreferences("REGISTER_STATE", Context.MODE_PRIVATE);
        // When nothing has been saved yet, the default of 0 selects the first item.
        int position = prefs.getInt("Position", 0);
        registerActivity.stateSpinner.setSelection(position);
    }

    public RestoreSpinnerPositionRunnable(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }
}
