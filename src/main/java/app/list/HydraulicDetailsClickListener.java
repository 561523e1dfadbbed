/*
 * Opens ProductDetailsActivity for one hydraulic row, with the item's Id under "id" and the
 * adapter's productType under "ProductType" as extras.
 */
package app.list;

import activity.ProductDetailsActivity;

import android.content.Intent;
import android.view.View;

import ir.oilca.app.MyApp;

import model.entity.OilHydraulic;

public final class HydraulicDetailsClickListener implements View.OnClickListener {
    public final HydraulicListAdapter adapter;
    public final OilHydraulic hydraulic;

    public HydraulicDetailsClickListener(HydraulicListAdapter adapter, OilHydraulic hydraulic) {

        this.adapter = adapter;
        this.hydraulic = hydraulic;
    }

    @Override
    public final void onClick(View v) {
        HydraulicListAdapter adppter = adapter;
        OilHydraulic engineId = hydraulic;
        // The intent is built on MyApp.currentActivity, which must be set at tap time. The
        // adapter's productType is read then, so a later change to it is picked up.
        Intent intent = new Intent(MyApp.currentActivity, ProductDetailsActivity.class);
        intent.putExtra("id", engineId.Id);
        intent.putExtra("ProductType", adppter.productType);
        MyApp.currentActivity.startActivity(intent);
    }

}
