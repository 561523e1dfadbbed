/*
 * Toggles an OilEngine's favorite flag from the details screen's heart button, using the likeImage
 * tag as the current state. A true tag plays the like animation backwards, clears IsFavorite,
 * shows the outline heart and calls removeFavorite. Otherwise the animation plays forwards and
 * addFavorite is called.
 */
package app.listeners;

import activity.ProductDetailsActivity;

import android.view.View;

import app.util.ViewUtils;

import ir.oilca.app.R;

import model.entity.BaseProduct;
import model.entity.OilEngine;

public final class OilEngineFavoriteClickListener implements View.OnClickListener {
    public final ProductDetailsActivity activity;
    public final OilEngine oilEngine;

    @Override
    public final void onClick(View view) {
        ProductDetailsActivity activity = this.activity;
        OilEngine oilEngine = this.oilEngine;
        activity.likeAnimation.setVisibility(View.VISIBLE);
        if (ViewUtils.isTagTrue(activity.likeImage)) {
            activity.likeAnimation.setSpeed(-1);
            oilEngine.IsFavorite=false;
            activity.likeImage.setImageResource(R.drawable.ic_heart_regular);
            oilEngine.removeFavorite(BaseProduct.ProductType.OilEngine, oilEngine.Id);
        }
        else {
            activity.likeAnimation.setSpeed(1);
            oilEngine.IsFavorite=true;
            activity.likeImage.setImageResource(R.drawable.ic_heart_solid);
            oilEngine.addFavorite(BaseProduct.ProductType.OilEngine, oilEngine.Id);
        }
        // The animation is made visible first and started only after its speed sign is set, so it
        // runs in the chosen direction.
        activity.likeAnimation.playAnimation();
        // Storing IsFavorite as the tag makes the next click take the opposite branch.
        activity.likeImage.setTag(oilEngine.IsFavorite);
    }

    public OilEngineFavoriteClickListener(ProductDetailsActivity activity, OilEngine oilEngine) {
        this.activity=activity;
        this.oilEngine=oilEngine;
    }
}
