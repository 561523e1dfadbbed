/*
 * Toggles a supplement's favorite state from its heart button. The like image's tag holds the
 * current state: when the tag is true, the like animation plays in reverse and the outline heart
 * is shown. When it is false, the animation plays forward and the solid heart is shown. The
 * matching removeFavorite or addFavorite call is made with the Supplement type and the item's Id.
 */
package app.list;

import android.view.View;

import ir.oilca.app.R;

import model.entity.BaseProduct;
import model.entity.Supplement;

import app.util.ViewUtils;

public final class SupplementFavoriteClickListener implements View.OnClickListener
{
    public final SupplementListAdapter.SupplementViewHolder holder;
    public final Supplement supplement;

    public SupplementFavoriteClickListener(SupplementListAdapter.SupplementViewHolder holder, Supplement supplement)
    {
        this.holder = holder;
        this.supplement = supplement;
    }

    @Override
    public final void onClick(View view)
    {
        SupplementListAdapter.SupplementViewHolder holder = this.holder;
        Supplement supplement = this.supplement;

        // Made visible before playing, in either direction.
        holder.likeAnimation.setVisibility(View.VISIBLE);
        if (ViewUtils.isTagTrue(holder.likeImage))
        {
            holder.likeAnimation.setSpeed(-1);
            supplement.IsFavorite = false;
            holder.likeImage.setImageResource(R.drawable.ic_heart_regular);
            supplement.removeFavorite(BaseProduct.ProductType.Supplement, supplement.Id);
        } else
        {
            holder.likeAnimation.setSpeed(1);
            supplement.IsFavorite = true;
            holder.likeImage.setImageResource(R.drawable.ic_heart_solid);
            supplement.addFavorite(BaseProduct.ProductType.Supplement, supplement.Id);
        }
        holder.likeAnimation.playAnimation();
        // Storing the new state in the tag lets the next tap flip it back.
        holder.likeImage.setTag(supplement.IsFavorite);
    }
}
