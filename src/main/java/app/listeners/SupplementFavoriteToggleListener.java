/*
 * Toggles a supplement's favorite state when its heart is clicked on the details screen. The heart
 * image's tag holds the current state. The click flips supplement.IsFavorite, swaps the heart
 * icon, plays the like animation forward or backward, and calls addFavorite or removeFavorite with
 * the Supplement product type and id. The tag is rewritten last, so the next click reads the state
 * this one set.
 */
package app.listeners;

import app.util.ViewUtils;

import activity.ProductDetailsActivity;

import android.view.View;

import ir.oilca.app.R;

import model.entity.BaseProduct;
import model.entity.Supplement;

public final class SupplementFavoriteToggleListener implements View.OnClickListener {
    public final ProductDetailsActivity activity;
    public final Supplement supplement;

    @Override
    public final void onClick(View view) {
        ProductDetailsActivity activity = this.activity;
        Supplement supplement = this.supplement;
        activity.likeAnimation.setVisibility(View.VISIBLE);
        // When w returns true for likeImage, the favorite is removed; otherwise it is added.
        if (ViewUtils.isTagTrue(activity.likeImage)) {
            // Speed -1 plays the like animation backwards to show the removal; the add branch uses
            // +1 to play it forward.
            activity.likeAnimation.setSpeed(-1f);
            supplement.IsFavorite = false;
            activity.likeImage.setImageResource(R.drawable.ic_heart_regular);
            supplement.removeFavorite(BaseProduct.ProductType.Supplement, supplement.Id);
        } else {
            activity.likeAnimation.setSpeed(1f);
            supplement.IsFavorite = true;
            activity.likeImage.setImageResource(R.drawable.ic_heart_solid);
            supplement.addFavorite(BaseProduct.ProductType.Supplement, supplement.Id);
        }
        activity.likeAnimation.playAnimation();
        // The tag is set after either branch, so it always matches the new supplement.IsFavorite
        // value.
        activity.likeImage.setTag(supplement.IsFavorite);
    }

    public SupplementFavoriteToggleListener(ProductDetailsActivity activity, Supplement supplement) {
        this.activity = activity;
        this.supplement = supplement;
    }
}
