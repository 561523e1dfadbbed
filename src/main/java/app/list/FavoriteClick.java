/*
 * Click handler that flips one brake product's favourite state: it reads the current state from
 * the like button's tag, updates the model flag, the heart icon and the stored favourites, then
 * plays the like animation and writes the new state back to the tag so the next click goes the
 * other way.
 */
package app.list;

import android.view.View;

import ir.oilca.app.R;

import model.entity.BaseProduct;
import model.entity.OilBrake;

public final class FavoriteClick implements View.OnClickListener {
  public final BrakeAdapter.BrakeViewHolder holder;

  public final OilBrake oilBrake;

  @Override
  public final void onClick(View v) {
    BrakeAdapter.BrakeViewHolder holder = this.holder;
    OilBrake oilBrake = this.oilBrake;
    holder.likeAnimation.setVisibility(View.VISIBLE);
    // the like button's tag holds its current favourite state
    if (((Boolean) holder.likeButton.getTag()).booleanValue()) {
      // A speed of -1 plays the same animation backwards, reversing the like effect when a
      // favourite is removed.
      holder.likeAnimation.setSpeed(-1.0F);
      oilBrake.IsFavorite = false;
      holder.likeButton.setImageResource(R.drawable.ic_heart_regular);
      oilBrake.removeFavorite(BaseProduct.ProductType.OilBrake, oilBrake.Id);
    } else {
      holder.likeAnimation.setSpeed(1.0F);
      oilBrake.IsFavorite = true;
      holder.likeButton.setImageResource(R.drawable.ic_heart_solid);
      oilBrake.addFavorite(BaseProduct.ProductType.OilBrake, oilBrake.Id);
    }
    holder.likeAnimation.playAnimation();
    holder.likeButton.setTag(oilBrake.IsFavorite);
  }

  public FavoriteClick(BrakeAdapter.BrakeViewHolder holder, OilBrake oilBrake) {
    this.holder = holder;
    this.oilBrake = oilBrake;
  }
}
