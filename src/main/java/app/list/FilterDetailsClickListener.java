/*
 * Opens ProductDetailsActivity from MyApp.currentActivity for the tapped filter, passing its Id
 * and the adapter's productType as extras.
 */
package app.list;

import activity.ProductDetailsActivity;

import android.content.Intent;
import android.view.View;

import ir.oilca.app.MyApp;

import model.entity.Filter;

public final class FilterDetailsClickListener implements View.OnClickListener {
    public final FilterListAdapter adapter;
    public final Filter filter;

    @Override
    public final void onClick(View v) {
        FilterListAdapter adapter = this.adapter;
        Filter item = this.filter;
        Intent intent = new Intent(MyApp.currentActivity, ProductDetailsActivity.class);
        intent.putExtra("id", item.Id);
        // productType is read from the adapter at click time, not captured when the listener was
        // made.
        intent.putExtra("ProductType", adapter.productType);

        MyApp.currentActivity.startActivity(intent);
    }

    public FilterDetailsClickListener(FilterListAdapter adapter, Filter item) {
        this.adapter = adapter;
        this.filter = item;
    }
}
