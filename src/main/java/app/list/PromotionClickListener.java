/*
 * Opens ProductDetailsActivity from MyApp.currentActivity for a tapped promotion, passing its Id
 * as "id" and the adapter's productType as "ProductType". The type is read from the adapter at
 * click time, so changing that field affects listeners that were already built.
 */
package app.list;

import activity.ProductDetailsActivity;

import android.content.Intent;
import android.view.View;

import ir.oilca.app.MyApp;

import model.entity.Promotion;

public final class PromotionClickListener implements View.OnClickListener {

    public final PromotionListAdapter adapter;
    public final Promotion promotion;

    public PromotionClickListener(PromotionListAdapter a, Promotion p) {
        adapter = a;
        promotion = p;
    }

    @Override
    public final void onClick(View v) {
        // Open product details activity
        Intent intent = new Intent(MyApp.currentActivity, ProductDetailsActivity.class);
        intent.putExtra("id", promotion.Id);
        intent.putExtra("ProductType", adapter.productType);
        MyApp.currentActivity.startActivity(intent);
    }
}
