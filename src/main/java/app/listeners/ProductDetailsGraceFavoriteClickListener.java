/*
 * Toggles a Grace product's favorite state on the details screen. The boolean tag on likeImage
 * holds the current state. Each click flips the model's IsFavorite, the heart image, the animation
 * direction and the stored favorite, then writes the new state back to the tag.
 */
package app.listeners;

import activity.ProductDetailsActivity;

import android.view.View;

import ir.oilca.app.R;

import model.entity.BaseProduct;
import model.entity.Grace;

import app.util.ViewUtils;

public final class ProductDetailsGraceFavoriteClickListener implements View.OnClickListener {

    public final ProductDetailsActivity activity;
    public final Grace grace;

    public ProductDetailsGraceFavoriteClickListener(ProductDetailsActivity activity, Grace grace) {
        this.activity = activity;
        this.grace = grace;
    }

    @Override
    public final void onClick(View view) {
        ProductDetailsActivity activity = this.activity;
        Grace grace = this.grace;
        activity.likeAnimation.setVisibility(View.VISIBLE);
        // The heart image carries the current favorite state in its tag
        if (ViewUtils.isTagTrue(activity.likeImage)) {
            // A negative speed plays the like animation backwards when unliking.
            activity.likeAnimation.setSpeed(-1);
            grace.IsFavorite = false;
            activity.likeImage.setImageResource(R.drawable.ic_heart_regular);
            grace.removeFavorite(BaseProduct.ProductType.Grace,grace.Id);
        } else {
            activity.likeAnimation.setSpeed(1);
            grace.IsFavorite = true;
            activity.likeImage.setImageResource(R.drawable.ic_heart_solid);
            grace.addFavorite(BaseProduct.ProductType.Grace,grace.Id);
        }
        activity.likeAnimation.playAnimation();
        // The tag must match IsFavorite, or the next click would take the wrong branch.
        activity.likeImage.setTag(grace.IsFavorite);
    }

}
