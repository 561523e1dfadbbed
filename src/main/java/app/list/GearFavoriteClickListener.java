/*
 * Toggles a gear item's favorite state on tapping its heart, updating the entity flag, icon,
 * stored favorites, animation direction and the button's tag together.
 */
package app.list;

import android.view.View;

import app.util.ViewUtils;
import ir.oilca.app.R;

import model.entity.BaseProduct;
import model.entity.OilGear;

public final class GearFavoriteClickListener implements View.OnClickListener {
    public final GearListAdapter.GearViewHolder holder;
    public final OilGear gear;

    public GearFavoriteClickListener(GearListAdapter.GearViewHolder holder, OilGear gear) {

        this.holder = holder;
        this.gear = gear;
    }

    @Override
    public final void onClick(View v) {
        GearListAdapter.GearViewHolder hldr = holder;
        OilGear gear1 = gear;
        hldr.likeAnimation.setVisibility(View.VISIBLE);
        // The button's tag holds the state shown before this tap. True leads to removal, anything
        // else leads to adding.
        if (ViewUtils.isTagTrue(hldr.likeButton)) {

            // A speed of -1 runs the heart animation in reverse, and 1 runs it forward.
            hldr.likeAnimation.setSpeed(-1);
            gear1.IsFavorite = false;
            hldr.likeButton.setImageResource(R.drawable.ic_heart_regular);
            gear1.removeFavorite(BaseProduct.ProductType.OilGear, gear1.Id);
        } else {

            hldr.likeAnimation.setSpeed(1);
            gear1.IsFavorite = true;
            hldr.likeButton.setImageResource(R.drawable.ic_heart_solid);
            gear1.addFavorite(BaseProduct.ProductType.OilGear, gear1.Id);
        }

        // The animation starts before the tag is updated, and the new tag is what the next tap
        // will read.
        hldr.likeAnimation.playAnimation();
        hldr.likeButton.setTag(gear1.IsFavorite);

    }
}
