/*
 * On long press, removes the product from favorites through BaseProduct.removeFavorite using its
 * type and Product_Id, then posts RemoveFavoriteTask so the row leaves the list on
 * MyApp.mainHandler.
 */
package app.list;

import android.view.View;

import ir.oilca.app.MyApp;

import model.entity.BaseProduct;
import model.entity.FavoriteProduct;

public final class FavoriteLongClickListener implements View.OnLongClickListener {
    public final FavoriteAdapter adapter;
    public final BaseProduct.ProductType type;
    public final FavoriteProduct product;
    public final int position;

    @Override
    public final boolean onLongClick(View v) {
        FavoriteAdapter adapter = this.adapter;
        BaseProduct.ProductType type = this.type;
        FavoriteProduct item = this.product;
        int position = this.position;
        new BaseProduct().removeFavorite(type, item.Product_Id);

        MyApp.mainHandler.post(new RemoveFavoriteTask(adapter, position, item));

        // Returning false leaves the long press unconsumed, so the View can still fire its click
        // listener on release.
        return false;
    }

    public FavoriteLongClickListener(FavoriteAdapter adapter, BaseProduct.ProductType type, FavoriteProduct holder, int position) {
        this.adapter = adapter;
        this.type = type;
        this.product = holder;
        this.position = position;
    }
}
