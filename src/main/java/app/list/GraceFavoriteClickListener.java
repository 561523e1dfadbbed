/*
 * Toggles a Grace row's favorite state when its heart is tapped, updating the item, icon, stored
 * favorite and like animation together.
 */
package app.list;

import android.view.View;

import ir.oilca.app.R;

import app.util.ViewUtils;

import model.entity.BaseProduct;
import model.entity.Grace;

public final class GraceFavoriteClickListener implements View.OnClickListener {
    public final GraceListAdapter.GraceViewHolder holder;
    public final Grace grace;

    @Override
    public final void onClick(View view) {
        GraceListAdapter.GraceViewHolder holder = this.holder;
        Grace grace = this.grace;
        holder.likeAnimation.setVisibility(View.VISIBLE);
        // The direction comes from the tag rather than grace.IsFavorite, so binding must keep the
        // two equal.
        if (ViewUtils.isTagTrue(holder.likeImage)) {
            // A negative speed plays the like animation backward for an unlike.
            holder.likeAnimation.setSpeed(-1.0f);
            grace.IsFavorite = false;
            holder.likeImage.setImageResource(R.drawable.ic_heart_regular);
            grace.removeFavorite(BaseProduct.ProductType.Grace, grace.Id);
        } else {
            holder.likeAnimation.setSpeed(1.0f);
            grace.IsFavorite = true;
            holder.likeImage.setImageResource(R.drawable.ic_heart_solid);
            grace.addFavorite(BaseProduct.ProductType.Grace, grace.Id);
        }
        holder.likeAnimation.playAnimation();
        // The holder's animation-end handler reads this tag to choose the final icon.
        holder.likeImage.setTag(grace.IsFavorite);
    }

    public GraceFavoriteClickListener(GraceListAdapter.GraceViewHolder graceViewHolder, Grace grace) {
        this.holder = graceViewHolder;
        this.grace = grace;
    }
}
