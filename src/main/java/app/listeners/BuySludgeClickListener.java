/*
 * Click handler that opens BuySludgeActivity from the main activity it was built with. The main
 * activity is not finished, so it stays below the new screen.
 */
package app.listeners;

import activity.BuySludgeActivity;
import activity.MainActivity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public final class BuySludgeClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    @Override
    public final void onClick(View view) {
        Activity mainActivity = this.mainActivity;
        mainActivity.startActivity(new Intent(mainActivity, BuySludgeActivity.class));
    }

    public BuySludgeClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
