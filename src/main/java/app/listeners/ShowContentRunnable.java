/*
 * Hides the preloader and shows the empty-cart group on the activity of the given
 * ClearCartResponseCallback, reading that activity through the callback when run.
 */
package app.listeners;

import android.view.View;

public final class ShowContentRunnable implements Runnable {
    public final ClearCartResponseCallback holder;

    public ShowContentRunnable(ClearCartResponseCallback holder) {
        this.holder = holder;
    }

    public final void run() {
        ClearCartResponseCallback holder = this.holder;
        holder.activity.preloader.setVisibility(View.GONE);
        holder.activity.emptyCartGroup.setVisibility(View.VISIBLE);
    }
}
