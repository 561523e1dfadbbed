/*
 * Toggles a promotion's favorite state when its heart is tapped. The button's tag gives the
 * current state. IsFavorite, the icon and the stored favorite are switched to the opposite,
 * through removeFavorite or addFavorite. The like animation plays backward when removing and
 * forward when adding. Writing the tag afterwards lets the holder's animation-end listener show
 * the new state.
 */
package app.list;

import android.view.View;

import ir.oilca.app.R;
import app.util.ViewUtils;

import model.entity.BaseProduct;
import model.entity.Promotion;

public final class PromotionFavoriteListener implements View.OnClickListener {

    public final PromotionListAdapter.PromotionViewHolder holder;
    public final Promotion promotion;

    public PromotionFavoriteListener(PromotionListAdapter.PromotionViewHolder vh, Promotion p) {
        holder = vh;
        promotion = p;
    }

    @Override
    public final void onClick(View v) {
        // Show the animation
        holder.likeAnimation.setVisibility(View.VISIBLE);

        if (ViewUtils.isTagTrue(holder.likeButton)) {
            // A speed of -1 plays the like animation in reverse, from the filled heart back to the
            // empty one.
            holder.likeAnimation.setSpeed(-1);
            promotion.IsFavorite = false;
            holder.likeButton.setImageResource(R.drawable.ic_heart_regular);

            // Remove from favorites
            promotion.removeFavorite(BaseProduct.ProductType.Promotion, promotion.Id);
        } else {
            holder.likeAnimation.setSpeed(+1);
            promotion.IsFavorite = true;
            holder.likeButton.setImageResource(R.drawable.ic_heart_solid);

            // Add to favorites
            promotion.addFavorite(BaseProduct.ProductType.Promotion, promotion.Id);
        }

        // Finally play the animation
        holder.likeAnimation.playAnimation();

        // Set the tag of the image as like button
        holder.likeButton.setTag(promotion.IsFavorite);
    }
}
