/*
 * Toggles an OilHydraulic product's favorite state on the details screen. The boolean tag on
 * likeImage holds the current state. Each click flips the model's IsFavorite, the heart image, the
 * animation direction and the stored favorite, then writes the new state back to the tag.
 */
package app.listeners;

import activity.ProductDetailsActivity;

import android.view.View;

import ir.oilca.app.R;

import model.entity.BaseProduct;
import model.entity.OilHydraulic;

import app.util.ViewUtils;

public final class ProductDetailsHydraulicFavoriteClickListener implements View.OnClickListener {
    public final ProductDetailsActivity activity;
    public final OilHydraulic product;

    public ProductDetailsHydraulicFavoriteClickListener(ProductDetailsActivity activity, OilHydraulic product) {
        super();
        this.activity = activity;
        this.product = product;
    }

    @Override
    public final void onClick(View v) {
        ProductDetailsActivity activity = this.activity;
        OilHydraulic product = this.product;
        // The animation view is made visible before either branch so the playback below can be
        // seen.
        activity.likeAnimation.setVisibility(View.VISIBLE);
        // The heart image carries the current favorite state in its tag
        if (ViewUtils.isTagTrue(activity.likeImage)) {
            // A negative speed plays the like animation backwards when unliking.
            activity.likeAnimation.setSpeed(-1);
            product.IsFavorite = false;
            activity.likeImage.setImageResource(R.drawable.ic_heart_regular);
            product.removeFavorite(BaseProduct.ProductType.OilHydraulic, product.Id);
        } else {
            activity.likeAnimation.setSpeed(1);
            product.IsFavorite = true;
            activity.likeImage.setImageResource(R.drawable.ic_heart_solid);
            product.addFavorite(BaseProduct.ProductType.OilHydraulic, product.Id);
        }
        activity.likeAnimation.playAnimation();
        // The tag must match IsFavorite, or the next click would take the wrong branch.
        activity.likeImage.setTag(product.IsFavorite);
    }
}
