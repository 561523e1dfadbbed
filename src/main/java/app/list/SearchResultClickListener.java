/*
 * Opens ProductDetailsActivity from MyApp.currentActivity for a tapped search result. The result's
 * Id goes under "id" and the product type under "ProductType".
 */
package app.list;

import activity.ProductDetailsActivity;

import android.content.Intent;
import android.view.View;

import ir.oilca.app.MyApp;

import model.SearchResult;
import model.entity.BaseProduct;

public final class SearchResultClickListener implements View.OnClickListener {

    public final SearchResult result;

    /**
     * Fixed at construction, unlike the promotion listener, which reads the type from its adapter
     * on each tap.
     */
    public final BaseProduct.ProductType productType;

    public SearchResultClickListener(SearchResult m, BaseProduct.ProductType pt) {
        result = m;
        productType = pt;
    }

    @Override
    public final void onClick(View v) {
        // Open product details activity
        Intent intent = new Intent(MyApp.currentActivity, ProductDetailsActivity.class);

        // Write product data for the details activity
        intent.putExtra("id", result.Id);
        intent.putExtra("ProductType", productType);

        // Go to details page
        MyApp.currentActivity.startActivity(intent);
    }
}
