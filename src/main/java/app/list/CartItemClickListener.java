/*
 * Tapping a cart row opens ProductDetailsActivity with the item's Product_Id. The ProductType is
 * mapped from ProductType_Id by fromId. It then finishes the current activity, so that screen is
 * not left beneath the details screen.
 */
package app.list;

import activity.ProductDetailsActivity;

import android.content.Intent;
import android.view.View;

import ir.oilca.app.MyApp;

import model.Manager;
import model.entity.BaseProduct;

public final class CartItemClickListener implements View.OnClickListener
{
    public final Manager.ShoppingCart cartItem;

    public CartItemClickListener(Manager.ShoppingCart cartItem)
    {
        this.cartItem = cartItem;
    }

    @Override
    public final void onClick(View view)
    {
        Manager.ShoppingCart cartItem = this.cartItem;
        Intent intent = new Intent(MyApp.currentActivity, ProductDetailsActivity.class);
        intent.putExtra("id", cartItem.Product_Id);
        intent.putExtra("ProductType", BaseProduct.ProductType.fromId(cartItem.ProductType_Id));
        MyApp.currentActivity.startActivity(intent);
        MyApp.currentActivity.finish();
    }
}
