/*
 * Toggles an engine's favorite state when its heart is tapped, keeping the entity flag, the icon,
 * the stored favorites and the button's tag in step.
 */
package app.list;

import android.view.View;

import app.util.ViewUtils;
import ir.oilca.app.R;

import model.entity.BaseProduct;
import model.entity.OilEngine;

public final class EngineFavoriteClickListener implements View.OnClickListener {
    public final EngineAdapter.EngineViewHolder holder;
    public final OilEngine engine;

    public EngineFavoriteClickListener(EngineAdapter.EngineViewHolder holder, OilEngine engine) {

        this.holder = holder;
        this.engine = engine;
    }

    @Override
    public final void onClick(View v) {
        EngineAdapter.EngineViewHolder hldr = holder;
        OilEngine engine1 = engine;
        hldr.likeAnimation.setVisibility(View.VISIBLE);
        // The tag decides the direction: true means the engine is a favorite now and is being
        // removed.
        if (ViewUtils.isTagTrue(hldr.likeButton)) {
            // A negative speed plays the heart animation backward for unliking.
            hldr.likeAnimation.setSpeed(-1);
            engine1.IsFavorite = false;
            hldr.likeButton.setImageResource(R.drawable.ic_heart_regular);
            engine1.removeFavorite(BaseProduct.ProductType.OilEngine, engine1.Id);
        } else {
            hldr.likeAnimation.setSpeed(1);
            engine1.IsFavorite = true;
            hldr.likeButton.setImageResource(R.drawable.ic_heart_solid);
            engine1.addFavorite(BaseProduct.ProductType.OilEngine, engine1.Id);
        }

        // Playing disables the button through the holder's listener until the animation ends or is
        // cancelled. The tag is updated right after so onAnimationEnd and the next tap see the new
        // state.
        hldr.likeAnimation.playAnimation();
        hldr.likeButton.setTag(engine1.IsFavorite);

    }
}
