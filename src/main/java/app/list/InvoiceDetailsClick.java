/*
 * Opens InvoiceDetailsActivity for one invoice from MyApp.currentActivity, passing the whole
 * Invoice as the "invoice" extra.
 */
package app.list;

import activity.InvoiceDetailsActivity;

import android.content.Intent;
import android.view.View;

import ir.oilca.app.MyApp;

import model.entity.Invoice;

public final class InvoiceDetailsClick implements View.OnClickListener {
  public final Invoice invoice;

  @Override
  public final void onClick(View v) {
    Invoice invoice = this.invoice;
    Intent intent = new Intent(MyApp.currentActivity, InvoiceDetailsActivity.class);
    // Putting the object itself as an extra requires Invoice to be Serializable or Parcelable.
    intent.putExtra("invoice", invoice);
    MyApp.currentActivity.startActivity(intent);
  }

  public InvoiceDetailsClick(Invoice invoice) {
    this.invoice = invoice;
  }
}
