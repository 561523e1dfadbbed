package app.list;

import ir.oilca.app.MyApp;

import model.entity.Promotion;

import net.zendezo.DownloadListener;

/**
 * Handles the image download for one promotion and refreshes the whole list when it finishes.
 */
public class PromotionImageCallback implements DownloadListener {

    public final PromotionListAdapter adapter;
    public final Promotion promotion;

    public PromotionImageCallback(PromotionListAdapter promotionAdapter, Promotion promotion) {
        adapter = promotionAdapter;
        this.promotion = promotion;
    }

    @Override
    public void onProgress(float prog, int speed, long totalLength) {

    }

    @Override
    public void onError(Exception ex) {
        // Removing the token on failure lets a later bind start the download again.
        MyApp.downloadingImages.remove(promotion.Image);
    }

    @Override
    public void onSuccess(String res) {
        // Remove downloading token
        MyApp.downloadingImages.remove(promotion.Image);

        // Notify list adapter
        MyApp.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The refresh runs through MyApp.mainHandler rather than on this callback's thread.
                // Rebinding lets rows find the cached file.
                adapter.notifyDataSetChanged();
            }
        });
    }
}
