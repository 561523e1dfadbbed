/*
 * Opens ProductDetailsActivity with the supplement's Id. adapter.productType is read when the tap
 * happens rather than when the listener is built, so a later change to that field applies to taps
 * from then on.
 */
package app.list;

import activity.ProductDetailsActivity;

import android.content.Intent;
import android.view.View;

import ir.oilca.app.MyApp;

import model.entity.Supplement;

public final class SupplementDetailsClickListener implements View.OnClickListener
{
    public final SupplementListAdapter adapter;
    public final Supplement supplement;

    public SupplementDetailsClickListener(SupplementListAdapter adapter, Supplement supplement)
    {
        this.adapter = adapter;
        this.supplement = supplement;
    }

    @Override
    public final void onClick(View view)
    {
        SupplementListAdapter adapter = this.adapter;
        Supplement supplement = this.supplement;

        Intent intent = new Intent(MyApp.currentActivity, ProductDetailsActivity.class);
        intent.putExtra("id", supplement.Id);
        intent.putExtra("ProductType", adapter.productType);
        MyApp.currentActivity.startActivity(intent);
    }
}
