/*
 * Toggles the favorite state of one Promotion on the details screen. The like image's tag picks
 * the branch. The promotion's IsFavorite flag, the heart icon and the stored favorite
 * (removeFavorite or addFavorite with the Promotion type and id) are then updated together, and
 * the like animation plays.
 */
package app.listeners;

import activity.ProductDetailsActivity;

import android.view.View;

import ir.oilca.app.R;

import model.entity.BaseProduct;
import model.entity.Promotion;

public final class PromotionFavoriteClickListener implements View.OnClickListener {
    public final ProductDetailsActivity productDetailsActivity;
    public final Promotion promotion;

    @Override
    public final void onClick(View view) {
        ProductDetailsActivity productDetailsActivity = this.productDetailsActivity;
        Promotion promotion = this.promotion;
        // The tag must hold a Boolean before the first click, because a null tag makes the
        // unboxing cast below throw.
        productDetailsActivity.likeAnimation.setVisibility(View.VISIBLE);
        // The image's tag holds the current favorite state
        if ((Boolean) productDetailsActivity.likeImage.getTag()) {
            // A negative speed runs the animation in reverse when a favorite is removed.
            productDetailsActivity.likeAnimation.setSpeed(-1f);
            promotion.IsFavorite = false;
            productDetailsActivity.likeImage.setImageResource(R.drawable.ic_heart_regular);
            promotion.removeFavorite(BaseProduct.ProductType.Promotion, promotion.Id);
        } else {
            productDetailsActivity.likeAnimation.setSpeed(1f);
            promotion.IsFavorite = true;
            productDetailsActivity.likeImage.setImageResource(R.drawable.ic_heart_solid);
            promotion.addFavorite(BaseProduct.ProductType.Promotion, promotion.Id);
        }
        productDetailsActivity.likeAnimation.playAnimation();
        // Writing IsFavorite back to the tag keeps the next click's check in step. Repeated clicks
        // therefore alternate between removing and adding the favorite.
        productDetailsActivity.likeImage.setTag(promotion.IsFavorite);
    }

    public PromotionFavoriteClickListener(ProductDetailsActivity productDetailsActivity, Promotion promotion) {
        this.productDetailsActivity = productDetailsActivity;
        this.promotion = promotion;
    }
}
