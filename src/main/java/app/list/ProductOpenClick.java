/*
 * Opens ProductDetailsActivity for one MostProduct, passing its Id as "id" and the caller's
 * resolved product type as "ProductType".
 */
package app.list;

import activity.ProductDetailsActivity;

import android.content.Intent;
import android.view.View;

import ir.oilca.app.MyApp;

import model.MostProduct;
import model.entity.BaseProduct;

public final class ProductOpenClick implements View.OnClickListener {
  public final MostProduct product;

  public final BaseProduct.ProductType productType;

  @Override
  public final void onClick(View v) {
    MostProduct product = this.product;
    BaseProduct.ProductType productType = this.productType;
    Intent intent = new Intent(MyApp.currentActivity, ProductDetailsActivity.class);
    intent.putExtra("id", product.Id);
    // HorizontalProductAdapter passes null for type ids outside its switch, and that null goes
    // into the extra unchanged.
    intent.putExtra("ProductType", productType);
    MyApp.currentActivity.startActivity(intent);
  }

  public ProductOpenClick(MostProduct product, BaseProduct.ProductType productType) {
    this.product = product;
    this.productType = productType;
  }
}
