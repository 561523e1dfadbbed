/*
 * CartListener implementation that only keeps a reference to the shopping cart activity; it
 * declares no methods.
 */
package app.listeners;

import activity.ShoppingCartActivity;

import ui.cart.CartListener;

public final class ShoppingCartCallback implements CartListener {
    public final ShoppingCartActivity activity;

    public ShoppingCartCallback(ShoppingCartActivity activity) {
        this.activity=activity;
    }
}
