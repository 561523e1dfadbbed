/*
 * Toggles a filter's favorite state on tap, using the Boolean tag on likeImage as the current
 * state. It updates the icon, the Filter's IsFavorite flag and the stored favorites, and plays the
 * like animation forward on add or in reverse on remove.
 */
package app.list;

import android.view.View;

import ir.oilca.app.R;

import model.entity.BaseProduct;
import model.entity.Filter;

import app.util.ViewUtils;

public final class FilterFavoriteClickListener implements View.OnClickListener {
    public final FilterListAdapter.FilterViewHolder holder;
    public final Filter filter;

    @Override
    public final void onClick(View v) {
        FilterListAdapter.FilterViewHolder holder = this.holder;
        Filter item = this.filter;

        holder.likeAnimation.setVisibility(View.VISIBLE);
        if (ViewUtils.isTagTrue(holder.likeImage)) {
            holder.likeAnimation.setSpeed(-1);
            item.IsFavorite = false;
            holder.likeImage.setImageResource(R.drawable.ic_heart_regular);
            item.removeFavorite(BaseProduct.ProductType.FilterOil, item.Id);
        } else {
            holder.likeAnimation.setSpeed(1);
            item.IsFavorite = true;
            holder.likeImage.setImageResource(R.drawable.ic_heart_solid);
            item.addFavorite(BaseProduct.ProductType.FilterOil, item.Id);
        }

        holder.likeAnimation.playAnimation();
        // Writing the tag last makes the next tap read the new state; both branches store the
        // favorite under ProductType.FilterOil.
        holder.likeImage.setTag(item.IsFavorite);
    }

    public FilterFavoriteClickListener(FilterListAdapter.FilterViewHolder holder, Filter item) {
        this.holder = holder;
        this.filter = item;
    }
}
