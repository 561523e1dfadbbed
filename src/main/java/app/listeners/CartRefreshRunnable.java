/*
 * Refreshes the cart screen from the shared MyApp.manager cart list. It dismisses the pending
 * dialog, reloads the adapter and badge, then either shows the computed total or switches to the
 * empty-cart layout. Every view it touches is reached through owner.activity.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.list.CartAdapter;

import cn.pedant.SweetAlert.SweetAlertDialog;

import ir.oilca.app.MyApp;

import java.util.Iterator;
import java.util.List;

import model.Manager;

import app.util.ViewUtils;

public final class CartRefreshRunnable implements Runnable {
    public final ShoppingCartLoadCallback2 owner;
    public final SweetAlertDialog dialog;

    public CartRefreshRunnable(ShoppingCartLoadCallback2 owner, SweetAlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        int finalPrice;
        Iterator<Manager.ShoppingCart> iterator;

        ShoppingCartLoadCallback2 owner = this.owner;
        Dialog dialog = this.dialog;

        // The dialog is closed before any view update, so it goes away on the empty-cart branch as
        // well.
        dialog.dismiss();
        CartAdapter adapter = owner.activity.cartAdapter;
        List<Manager.ShoppingCart> cartItems = MyApp.manager.List_ShoppingCart;
        // Clear then addAll puts the manager's entries into the adapter's own list instead of
        // making the adapter share that list.
        adapter.items.clear();
        adapter.items.addAll(cartItems);
        adapter.notifyDataSetChanged();
        // The badge counts cart entries, not units: two entries with Count 3 each give a badge of
        // 2.
        owner.activity.setCartBadgeCount(MyApp.manager.List_ShoppingCart.size());
        if (MyApp.manager.List_ShoppingCart.size() > 0) {
            finalPrice = 0;
            iterator = MyApp.manager.List_ShoppingCart.iterator();

            // Only available items count toward the total
            while (iterator.hasNext()) {
                Manager.ShoppingCart product = iterator.next();
                // Example: NewPrice 50000, CountOnPack 4 and Count 2 add 50000 × 4 × 2 = 400000.
                finalPrice += product.IsAvailable ? product.NewPrice * product.CountOnPack * product.Count : 0;
            }

            TextView priceText = owner.activity.finalPriceText;
            StringBuilder builder = new StringBuilder();
            Object[] formatArgs = new Object[]{finalPrice};
            ViewUtils.setFormattedText("%,d", formatArgs, builder, " تومان", priceText);

            // A zero total, for example when no item is available, hides the footer while the list
            // stays visible, and the list's bottom margin drops to 0.
            if (finalPrice == 0) {
                owner.activity.footer.setVisibility(View.GONE);
                ((ViewGroup.MarginLayoutParams) owner.activity.cartRecycler.getLayoutParams()).bottomMargin = 0;
            }
        } else {
            owner.activity.finalPriceText.setText("0 تومان");
            owner.activity.footer.setVisibility(View.GONE);
            owner.activity.cartRecycler.setVisibility(View.GONE);
            owner.activity.emptyCartGroup.setVisibility(View.VISIBLE);
        }
    }
}
