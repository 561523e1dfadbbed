/*
 * Toggles a hydraulic item's favorite state when its heart is tapped, updating the entity's
 * IsFavorite flag, the heart icon, the stored favorites under ProductType.OilHydraulic and the
 * button's tag.
 */
package app.list;

import android.view.View;

import app.util.ViewUtils;
import ir.oilca.app.R;

import model.entity.BaseProduct;
import model.entity.OilHydraulic;

public final class HydraulicFavoriteClickListener implements View.OnClickListener {
    public final HydraulicListAdapter.HydraulicViewHolder holder;
    public final OilHydraulic hydraulic;

    public HydraulicFavoriteClickListener(HydraulicListAdapter.HydraulicViewHolder holder, OilHydraulic hydraulic) {

        this.holder = holder;
        this.hydraulic = hydraulic;
    }

    @Override
    public final void onClick(View v) {
        HydraulicListAdapter.HydraulicViewHolder hldr = holder;
        OilHydraulic engine1 = hydraulic;
        hldr.likeAnimation.setVisibility(View.VISIBLE);
        // The tag set at bind or by the previous tap decides the direction. A true tag removes the
        // favorite, and false or unset adds it.
        if (ViewUtils.isTagTrue(hldr.likeButton)) {
            // Negative speed reverses the heart animation when removing, and positive speed plays
            // it forward when adding.
            hldr.likeAnimation.setSpeed(-1);
            engine1.IsFavorite = false;
            hldr.likeButton.setImageResource(R.drawable.ic_heart_regular);
            engine1.removeFavorite(BaseProduct.ProductType.OilHydraulic, engine1.Id);
        } else {
            hldr.likeAnimation.setSpeed(1);
            engine1.IsFavorite = true;
            hldr.likeButton.setImageResource(R.drawable.ic_heart_solid);
            engine1.addFavorite(BaseProduct.ProductType.OilHydraulic, engine1.Id);
        }

        // The tag is rewritten after playing starts, so it always mirrors IsFavorite for the next
        // tap and for any code reading the button.
        hldr.likeAnimation.playAnimation();
        hldr.likeButton.setTag(engine1.IsFavorite);

    }
}
