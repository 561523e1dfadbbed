package app.listeners;

import android.view.View;

public final class ShowContentRunnable implements Runnable {
    public final ShoppingCartResponseCallback holder;

    public ShowContentRunnable(ShoppingCartResponseCallback holder) {
        this.holder = holder;
    }

    /**
     * Ends the loading state by swapping the preloader for the empty view.
     */
    public final void run() {
        ShoppingCartResponseCallback holder = this.holder;
        holder.activity.preloader.setVisibility(View.GONE);
        holder.activity.emptyCartGroup.setVisibility(View.VISIBLE);
    }
}
