/*
 * Sends the user to the online payment page for one invoice in an external viewer and closes the
 * current screen.
 */
package app.list;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.oilca.app.MyApp;

import model.entity.Invoice;

public final class InvoicePayClick implements View.OnClickListener {
  public final Invoice invoice;

  @Override
  public final void onClick(View v) {
    Invoice invoice = this.invoice;
    // For Id 1234 the URL is the base URL followed by "/gateway/pecpgw/pay/1234?ismobile=true".
    String payUrl = MyApp.getBaseUrl() + "/gateway/pecpgw/pay/" + invoice.Id + "?ismobile=true";
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(payUrl));
    // NO_HISTORY keeps the launched activity out of the back stack once the user leaves it.
    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_FROM_BACKGROUND);
    MyApp.currentActivity.startActivity(intent);
    MyApp.currentActivity.finish();
  }

  public InvoicePayClick(Invoice invoice) {
    this.invoice = invoice;
  }
}
