/*
 * Opens ProductDetailsActivity for a favorite, passing its Product_Id and the product type fixed
 * when the listener was built. The current activity stays open, so back returns to it.
 */
package app.list;

import activity.ProductDetailsActivity;

import android.content.Intent;
import android.view.View;

import ir.oilca.app.MyApp;

import model.entity.BaseProduct;
import model.entity.FavoriteProduct;

public final class FavoriteClickListener implements View.OnClickListener
{
    public final FavoriteProduct favorite;
    public final BaseProduct.ProductType productType;

    public FavoriteClickListener(FavoriteProduct favorite, BaseProduct.ProductType productType)
    {
        this.favorite = favorite;
        this.productType = productType;
    }

    @Override
    public final void onClick(View view)
    {
        FavoriteProduct favorite = this.favorite;
        BaseProduct.ProductType type = this.productType;
        Intent intent = new Intent(MyApp.currentActivity, ProductDetailsActivity.class);
        intent.putExtra("id", favorite.Product_Id);
        intent.putExtra("ProductType", type);
        MyApp.currentActivity.startActivity(intent);
    }
}
