/*
 * Opens ProductDetailsActivity for one engine row, passing the engine's Id as "id" and the
 * adapter's productType as "ProductType".
 */
package app.list;

import activity.ProductDetailsActivity;

import android.content.Intent;
import android.view.View;

import ir.oilca.app.MyApp;

import model.entity.OilEngine;

public final class EngineDetailsClickListener implements View.OnClickListener {
    public final EngineAdapter adapter;
    public final OilEngine engine;

    public EngineDetailsClickListener(EngineAdapter adapter, OilEngine engine) {

        this.adapter = adapter;
        this.engine = engine;
    }

    @Override
    public final void onClick(View v) {
        EngineAdapter adppter = adapter;
        OilEngine engineId = engine;
        // MyApp.currentActivity must be set when the row is tapped. productType is read at that
        // moment, not at bind time.
        Intent intent = new Intent(MyApp.currentActivity, ProductDetailsActivity.class);
        intent.putExtra("id", engineId.Id);
        intent.putExtra("ProductType", adppter.productType);
        MyApp.currentActivity.startActivity(intent);
    }

}
