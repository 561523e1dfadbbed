/*
 * Download listener for an invoice line's image, linked to an InvoiceDetailsAdapter that is
 * refreshed once the file arrives.
 */
package app.list;

import ir.oilca.app.MyApp;

import model.entity.InvoiceDetails;

import net.zendezo.DownloadListener;

public class InvoiceImageCallback implements DownloadListener {
  public final InvoiceDetailsAdapter adapter;
  public final InvoiceDetails details;

    public InvoiceImageCallback(InvoiceDetailsAdapter invoiceDetailsAdapter, InvoiceDetails details) {
  this.adapter = invoiceDetailsAdapter;
  this.details = details;
  }

  @Override
  public void onError(Exception exception) {
    // Failure only clears the in-progress mark, so a later bind may try the download again.
    MyApp.downloadingImages.remove(this.details.Image);
  }

  @Override
  public void onProgress(float f, int i, long j) {
  }

  @Override
  public void onSuccess(String str) {
    MyApp.downloadingImages.remove(this.details.Image);
        // Success clears the mark first, then posts a full refresh through MyApp.mainHandler
        // rather than running it on the calling thread.
        MyApp.mainHandler.post(new Runnable() {

      @Override
      public void run() {
        adapter.notifyDataSetChanged();
      }
    });
  }
}
