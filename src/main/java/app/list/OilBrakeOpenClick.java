/*
 * Opens ProductDetailsActivity for a brake oil product, passing its Id and the owning
 * BrakeAdapter's product type.
 */
package app.list;

import activity.ProductDetailsActivity;

import android.content.Intent;
import android.view.View;

import ir.oilca.app.MyApp;

import model.entity.OilBrake;

public final class OilBrakeOpenClick implements View.OnClickListener {
  public final BrakeAdapter adapter;

  public final OilBrake oilBrake;

  @Override
  public final void onClick(View v) {
    BrakeAdapter adapter = this.adapter;
    OilBrake oilBrake = this.oilBrake;
    Intent intent = new Intent(MyApp.currentActivity, ProductDetailsActivity.class);
    intent.putExtra("id", oilBrake.Id);
    // The type is read from the adapter at click time, so a later change to adapter.productType is
    // what gets sent.
    intent.putExtra("ProductType", adapter.productType);
    MyApp.currentActivity.startActivity(intent);
  }

  public OilBrakeOpenClick(BrakeAdapter adapter, OilBrake oilBrake) {
    this.adapter = adapter;
    this.oilBrake = oilBrake;
  }
}
