package app.listeners;

import activity.ProductDetailsActivity;

import ir.oilca.app.R;

public final class ProductDetailsStickPaddingRunnable implements Runnable {
    public final ProductDetailsActivity activity;

    public ProductDetailsStickPaddingRunnable(ProductDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Adds top padding to the spacer so the sticky area can scroll up to the top.
     */
    public final void run() {
        ProductDetailsActivity activity = this.activity;
        // Fill the space left below the details so the sticky top area can reach the top
        int spacerHeight = activity.rootLayout.getHeight() - activity.detailsLayout.getHeight() - activity.findViewById(R.id.stickTop).getHeight() - activity.toolbar.getHeight();
        // If the value is zero or negative, the spacer keeps its current padding.
        if (spacerHeight > 0) {
            activity.spacerLayout.setPadding(0, spacerHeight, 0, 0);
        }
    }
}
