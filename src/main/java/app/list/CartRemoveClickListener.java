/*
 * Handles a tap on a cart row's remove control. It reads the row's ShoppingCart entry from the
 * adapter's items list at the holder's current position. If the adapter has a callback, it shows a
 * warning dialog and gives that entry, the callback's activity and the dialog to
 * RemoveFromCartClickListener. The callback must be a ShoppingCartCallback, because it is cast to
 * one to reach its activity.
 */
package app.list;

import app.listeners.RemoveFromCartClickListener;
import app.listeners.ShoppingCartCallback;

import activity.ShoppingCartActivity;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import ir.oilca.app.MyApp;

import model.Manager;

import ui.cart.CartListener;

public final class CartRemoveClickListener implements View.OnClickListener {

    /**
     * The position is read from this holder at click time, not when the listener is built, so it
     * follows the row after recycling or reordering.
     */
    public final CartAdapter.CartViewHolder holder;

    public CartRemoveClickListener(CartAdapter.CartViewHolder vh) {
        holder = vh;
    }

    @Override
    public final void onClick(View v) {
        // A row being removed or laid out has no position yet.
        if (holder.getAdapterPosition() < 0) return;
        // Storing the appropriate cart index into the list
        Manager.ShoppingCart cart = holder.adapter.items.get(holder.getAdapterPosition());

        CartListener callback = holder.adapter.callback;
        // With no callback set, a tap does nothing: no dialog appears and nothing is removed.
        if (callback != null) {
            holder.getAdapterPosition();
            ShoppingCartActivity cartActivity = ((ShoppingCartCallback) callback).activity;

            // Ask before removing the item from the cart
            SweetAlertDialog dialog = new SweetAlertDialog(MyApp.currentActivity, SweetAlertDialog.WARNING_TYPE);
            // The removal listener is attached to the cancel button, and the confirm button gets a
            // null listener. setCancelable(false) stops the back key and outside taps from
            // dismissing the dialog.
            dialog.setTitleText("\u0633\u0628\u062f \u062e\u0631\u06cc\u062f")
                    .setContentText("\u0622\u06cc\u0627 \u0627\u0632 \u062d\u0630\u0641 \u0627\u06cc\u0646 \u06a9\u0627\u0644\u0627 \u0627\u0632 \u0633\u0628\u062f \u062e\u0648\u062f \u0645\u0637\u0645\u0626\u0646 \u0647\u0633\u062a\u06cc\u062f \u061f")
                    .showCancelButton(true).setCancelText("\u0628\u0644\u0647")
                    .setCancelClickListener(new RemoveFromCartClickListener(cartActivity, cart, dialog)).setConfirmText("\u062e\u06cc\u0631")
                    .setConfirmClickListener(null).setCancelable(false);
            dialog.show();
        }
    }
}
