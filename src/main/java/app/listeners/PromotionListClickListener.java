/*
 * Click handler that opens ProductListActivity from the main screen with two extras: a fixed
 * "Title" string, and "ProductType" set to BaseProduct.ProductType.Promotion.
 */
package app.listeners;

import activity.MainActivity;
import activity.ProductListActivity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import model.entity.BaseProduct;

public final class PromotionListClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    @Override
    public final void onClick(View view) {
        Activity mainActivity = this.mainActivity;
        Intent intent = new Intent(mainActivity, ProductListActivity.class);
        intent.putExtra("Title", "بسته‌های ویژه");
        intent.putExtra("ProductType", BaseProduct.ProductType.Promotion);
        // The main activity is not finished, so Back from the list returns to it.
        mainActivity.startActivity(intent);
    }

    public PromotionListClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
