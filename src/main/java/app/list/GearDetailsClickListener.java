/*
 * Opens ProductDetailsActivity for one gear row, sending the gear's Id as "id" and the adapter's
 * productType as "ProductType".
 */
package app.list;

import activity.ProductDetailsActivity;

import android.content.Intent;
import android.view.View;

import ir.oilca.app.MyApp;

import model.entity.OilGear;

public final class GearDetailsClickListener implements View.OnClickListener {
    public final GearListAdapter adapter;
    public final OilGear gear;

    public GearDetailsClickListener(GearListAdapter adapter, OilGear gear) {

        this.adapter = adapter;
        this.gear = gear;
    }

    @Override
    public final void onClick(View v) {
        GearListAdapter adppter = adapter;
        OilGear gearId = gear;
        // The activity is started from MyApp.currentActivity, which must exist when tapped.
        // productType is read at click time.
        Intent intent = new Intent(MyApp.currentActivity, ProductDetailsActivity.class);
        intent.putExtra("id", gearId.Id);
        intent.putExtra("ProductType", adppter.productType);
        MyApp.currentActivity.startActivity(intent);
    }

}
