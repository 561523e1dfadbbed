/*
 * Download listener for a single Grace image. It clears the image's in-progress mark in
 * MyApp.downloadingImages and, on success, refreshes the adapter.
 */
package app.list;

import ir.oilca.app.MyApp;

import model.entity.Grace;

import net.zendezo.DownloadListener;

public class GraceImageCallback implements DownloadListener {
  public final GraceListAdapter adapter;
  public final Grace grace;

    public GraceImageCallback(GraceListAdapter graceListAdapter, Grace grace) {
  this.adapter = graceListAdapter;
  this.grace = grace;
  }

  @Override
  public void onError(Exception exception) {
    // Clearing the mark on failure lets a later bind start the download again.
    MyApp.downloadingImages.remove(this.grace.Image);
  }

  @Override
  public void onProgress(float f, int i, long j) {
  }

  @Override
  public void onSuccess(String str) {
    MyApp.downloadingImages.remove(this.grace.Image);
        // The refresh goes through MyApp.mainHandler instead of running on the thread that called
        // onSuccess. The rebind then finds the saved file.
        MyApp.mainHandler.post(new Runnable() {

      @Override
      public void run() {
        adapter.notifyDataSetChanged();
      }
    });
  }
}
