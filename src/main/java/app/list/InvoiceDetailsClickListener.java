/*
 * Opens the product details screen for an invoice line, sending its Product_Id as "id" along with
 * a product type fixed when the listener is built.
 */
package app.list;

import activity.ProductDetailsActivity;

import android.content.Intent;
import android.view.View;

import ir.oilca.app.MyApp;

import model.entity.BaseProduct;
import model.entity.InvoiceDetails;

public final class InvoiceDetailsClickListener implements View.OnClickListener {
  public final InvoiceDetails details;
  public final BaseProduct.ProductType productType;

    public InvoiceDetailsClickListener(InvoiceDetails details, BaseProduct.ProductType productType) {
    this.details = details;
    this.productType = productType;
  }

  @Override
  public final void onClick(View view) {
        Intent intent = new Intent(MyApp.currentActivity, ProductDetailsActivity.class);
    // Uses the product's id, not an id of the invoice line.
    intent.putExtra("id", details.Product_Id);
    intent.putExtra("ProductType", productType);
        MyApp.currentActivity.startActivity(intent);
  }
}
