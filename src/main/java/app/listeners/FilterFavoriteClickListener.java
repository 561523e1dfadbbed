/*
 * Toggles a filter's favorite state from the details screen's heart button, using the likeImage
 * tag as the current state. When the tag is true, the like animation plays backwards and the
 * favorite is removed. Otherwise it plays forwards and the favorite is added, and IsFavorite and
 * the icon are updated to match.
 */
package app.listeners;

import activity.ProductDetailsActivity;

import android.view.View;

import app.util.ViewUtils;

import ir.oilca.app.R;

import model.entity.BaseProduct;
import model.entity.Filter;

public final class FilterFavoriteClickListener implements View.OnClickListener {
    public final ProductDetailsActivity activity;
    public final Filter filter;

    @Override
    public final void onClick(View view) {
        ProductDetailsActivity activity = this.activity;
        Filter filter = this.filter;
        activity.likeAnimation.setVisibility(View.VISIBLE);
        if (ViewUtils.isTagTrue(activity.likeImage)) {
            activity.likeAnimation.setSpeed(-1);
            filter.IsFavorite=false;
            activity.likeImage.setImageResource(R.drawable.ic_heart_regular);
            filter.removeFavorite(BaseProduct.ProductType.FilterOil, filter.Id);
        }
        else {
            activity.likeAnimation.setSpeed(1);
            filter.IsFavorite=true;
            activity.likeImage.setImageResource(R.drawable.ic_heart_solid);
            filter.addFavorite(BaseProduct.ProductType.FilterOil, filter.Id);
        }
        activity.likeAnimation.playAnimation();
        // The tag is written last, from IsFavorite, so the next click reads the state just set.
        activity.likeImage.setTag(filter.IsFavorite);
    }

    public FilterFavoriteClickListener(ProductDetailsActivity activity, Filter filter) {
        this.activity=activity;
        this.filter=filter;
    }
}
