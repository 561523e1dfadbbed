/*
 * Finishes the product details activity held by owner each time the dialog it is attached to is
 * dismissed, whatever caused the dismissal.
 */
package app.listeners;

import android.content.DialogInterface;

public final class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    public final ShoppingCartLoadCallback owner;

    public FinishOnDismissListener(ShoppingCartLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.owner.productDetailsActivity.finish();
    }
}
