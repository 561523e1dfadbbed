/*
 * Opens the product details screen for a Grace row, passing its Id and the adapter's product type
 * as intent extras.
 */
package app.list;

import activity.ProductDetailsActivity;

import android.content.Intent;
import android.view.View;

import ir.oilca.app.MyApp;

import model.entity.Grace;

public final class GraceClickListener implements View.OnClickListener {
  public final Grace grace;
  public final GraceListAdapter adapter;

  public GraceClickListener(GraceListAdapter graceListAdapter, Grace grace) {
    adapter = graceListAdapter;
    this.grace = grace;
  }

  @Override
  public final void onClick(View view) {
    Intent intent = new Intent(MyApp.currentActivity, ProductDetailsActivity.class);
    intent.putExtra("id", grace.Id);
    // The value is read from the adapter at click time, so a later change to productType also
    // affects rows already bound.
    intent.putExtra("ProductType", adapter.productType);
    MyApp.currentActivity.startActivity(intent);
  }
}
