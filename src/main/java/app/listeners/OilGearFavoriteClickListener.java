/*
 * Toggles the favorite state of one OilGear on the details screen. The like image's tag picks the
 * branch. The entity's IsFavorite flag, the heart icon and the stored favorite (removeFavorite or
 * addFavorite with the OilGear type and id) are then updated together, and the like animation
 * plays.
 */
package app.listeners;

import activity.ProductDetailsActivity;

import android.view.View;

import ir.oilca.app.R;

import model.entity.BaseProduct;
import model.entity.OilGear;

public final class OilGearFavoriteClickListener implements View.OnClickListener {
    public final ProductDetailsActivity productDetailsActivity;
    public final OilGear oilGear;

    @Override
    public final void onClick(View view) {
        ProductDetailsActivity productDetailsActivity = this.productDetailsActivity;
        OilGear oilGear = this.oilGear;
        // The tag must already hold a Boolean before the first click, because a null tag makes the
        // unboxing cast below throw.
        productDetailsActivity.likeAnimation.setVisibility(View.VISIBLE);
        // The image's tag holds the current favorite state
        if ((Boolean) productDetailsActivity.likeImage.getTag()) {
            // A negative speed plays the animation backwards when a favorite is removed.
            productDetailsActivity.likeAnimation.setSpeed(-1f);
            oilGear.IsFavorite = false;
            productDetailsActivity.likeImage.setImageResource(R.drawable.ic_heart_regular);
            oilGear.removeFavorite(BaseProduct.ProductType.OilGear, oilGear.Id);
        } else {
            productDetailsActivity.likeAnimation.setSpeed(1f);
            oilGear.IsFavorite = true;
            productDetailsActivity.likeImage.setImageResource(R.drawable.ic_heart_solid);
            oilGear.addFavorite(BaseProduct.ProductType.OilGear, oilGear.Id);
        }
        productDetailsActivity.likeAnimation.playAnimation();
        // Writing IsFavorite back to the tag keeps the next click's check in step. Repeated clicks
        // therefore alternate: remove, add, remove.
        productDetailsActivity.likeImage.setTag(oilGear.IsFavorite);
    }

    public OilGearFavoriteClickListener(ProductDetailsActivity productDetailsActivity, OilGear oilGear) {
        this.productDetailsActivity = productDetailsActivity;
        this.oilGear = oilGear;
    }
}
