package app.list;

import ir.oilca.app.MyApp;

import model.entity.FavoriteProduct;

import net.zendezo.DownloadListener;

public class FavoriteImageCallback implements DownloadListener {
    public final FavoriteAdapter adapter;
    public final FavoriteProduct product;

    public FavoriteImageCallback(FavoriteAdapter adapter, FavoriteProduct product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onProgress(float progress, int totalSize, long speed) {

    }

    @Override
    public void onSuccess(String filePath) {
        // Dropped from MyApp.downloadingImages on success and on error alike, so a later bind can request the
        // image again. Success also posts ReloadTask.
        MyApp.downloadingImages.remove(this.product.Image);

        MyApp.mainHandler.post(new ReloadTask(this));
    }

    @Override
    public void onError(Exception e) {
        MyApp.downloadingImages.remove(this.product.Image);
    }
}
