/*
 * Wraps a favorites callback so the favorites adapter can reach it and its activity.
 */
package app.listeners;

import activity.FavoriteActivity;

public final class FavoriteCallbackHolder {
    public final FavoriteActivity.FavoritesCallback owner;

    public FavoriteCallbackHolder(FavoriteActivity.FavoritesCallback callback) {
        this.owner = callback;
    }
}
