/*
 * Runs on MyApp.mainHandler after a favorite is deleted: it drops the row at the captured index
 * from the adapter's products, rebinds all rows, and lets the favorites activity switch to its
 * empty state.
 */
package app.list;

import android.view.View;

import app.listeners.FavoriteCallbackHolder;

import model.entity.FavoriteProduct;

import activity.FavoriteActivity;

public final class RemoveFavoriteTask implements Runnable {
    public final FavoriteAdapter adapter;
    public final int position;
    public final FavoriteProduct product;

    @Override
    public final void run() {
        FavoriteAdapter adapter = this.adapter;
        int position = this.position;

        // Removal is by index: with three products and position 1, the middle one goes and two
        // remain; an out-of-range index throws.
        adapter.products.remove(position);
        adapter.notifyDataSetChanged();

        FavoriteCallbackHolder callback = adapter.callback;
        if (callback != null) {
            FavoriteActivity.FavoritesCallback _this = callback.owner;
            // show the empty state once the last favorite is gone
            if (_this.activity.adapter.getItemCount() == 0) {
                _this.activity.emptyListLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public RemoveFavoriteTask(FavoriteAdapter adapter, int position, FavoriteProduct item) {
        this.adapter = adapter;
        this.position = position;
        this.product = item;
    }
}
