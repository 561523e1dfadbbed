/*
 * Toggles an oil-brake product's favorite state on the details screen. The heart image's tag holds
 * the current state; each click flips the product's IsFavorite flag, swaps the heart icon, plays
 * the like animation forward or backward and adds or removes the favorite for ProductType.OilBrake
 * by the product's Id.
 */
package app.listeners;

import activity.ProductDetailsActivity;

import android.view.View;

import app.util.ViewUtils;

import ir.oilca.app.R;

import model.entity.BaseProduct;
import model.entity.OilBrake;

public final class OilBrakeFavoriteToggleListener implements View.OnClickListener {

    public final ProductDetailsActivity activity;
    public final OilBrake product;

    @Override
    public final void onClick(View v) {
        ProductDetailsActivity productDetailsActivity = this.activity;
        OilBrake product = this.product;
        productDetailsActivity.likeAnimation.setVisibility(View.VISIBLE);
        // A true tag means the product is already a favorite, so speed -1 plays the animation in
        // reverse as it is removed.
        if (ViewUtils.isTagTrue(productDetailsActivity.likeImage)) {
            productDetailsActivity.likeAnimation.setSpeed(-1.0f);
            product.IsFavorite = false;
            productDetailsActivity.likeImage.setImageResource(R.drawable.ic_heart_regular);
            product.removeFavorite(BaseProduct.ProductType.OilBrake, product.Id);
        } else {
            productDetailsActivity.likeAnimation.setSpeed(1.0f);
            product.IsFavorite = true;
            productDetailsActivity.likeImage.setImageResource(R.drawable.ic_heart_solid);
            product.addFavorite(BaseProduct.ProductType.OilBrake, product.Id);
        }

        productDetailsActivity.likeAnimation.playAnimation();
        // Writing the new flag back to the tag makes the next click take the other branch.
        productDetailsActivity.likeImage.setTag(product.IsFavorite);
    }

    public OilBrakeFavoriteToggleListener(ProductDetailsActivity activity, OilBrake product) {
        this.activity = activity;
        this.product = product;
    }
}
