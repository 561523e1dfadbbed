/*
 * Swaps a fresh FavoriteAdapter over the given list into the favorites screen: the recycler view
 * gets the adapter, the preloader is hidden, the adapter gets a holder pointing back at the
 * callback, and the empty-list layout is shown when the adapter has no items. It touches views, so
 * it must run on the main thread.
 */
package app.listeners;

import android.view.View;

import activity.FavoriteActivity;

import app.list.FavoriteAdapter;

import java.util.List;

public final class FavoriteListUpdater implements Runnable {
    public final FavoriteActivity.FavoritesCallback owner;
    public final List favorites;

    @Override
    public final void run() {
        FavoriteActivity.FavoritesCallback callback = this.owner;
        List list = this.favorites;
        callback.activity.adapter = new FavoriteAdapter(callback.activity, list);
        FavoriteActivity favoriteActivity = callback.activity;
        favoriteActivity.recyclerView.setAdapter(favoriteActivity.adapter);
        callback.activity.adapter.notifyDataSetChanged();
        callback.activity.preloader.setVisibility(View.GONE);
        callback.activity.adapter.callback = new FavoriteCallbackHolder(callback);
        if (callback.activity.adapter.getItemCount() == 0) {
            callback.activity.emptyListLayout.setVisibility(View.VISIBLE);
        }
    }

    public FavoriteListUpdater(FavoriteActivity.FavoritesCallback callback, List list) {
        this.owner = callback;
        this.favorites = list;
    }
}
