/*
 * Ends a supplement image download by clearing its name from MyApp.downloadingImages, and after a
 * successful download asks SupplementListAdapter to rebind every row on MyApp.mainHandler.
 */
package app.list;

import ir.oilca.app.MyApp;

import model.entity.Supplement;

import net.zendezo.DownloadListener;

public class SupplementImageCallback implements DownloadListener {
    public final SupplementListAdapter adapter;

    public final Supplement supplement;

    public SupplementImageCallback(SupplementListAdapter adapter, Supplement supplement) {
        this.adapter = adapter;
        this.supplement = supplement;
    }

    @Override
    public void onProgress(float progress, int totalSize, long speed) {

    }

    @Override
    public void onSuccess(String filePath) {
        // Removed on both outcomes, so the name never stays in MyApp.downloadingImages after the download ends.
        MyApp.downloadingImages.remove(this.supplement.Image);

        MyApp.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A full rebind is used because the callback holds the Supplement, not its
                // position.
                SupplementImageCallback.this.adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onError(Exception e) {
        // No rebind is posted on failure.
        MyApp.downloadingImages.remove(this.supplement.Image);
    }
}
