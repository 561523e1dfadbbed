/*
 * Download listener for HorizontalProductAdapter images: on success or error it removes the image
 * key from MyApp.downloadingImages so a later bind can try again, and on success it also refreshes
 * the adapter.
 */
package app.list;

import ir.oilca.app.MyApp;

import model.MostProduct;

import net.zendezo.DownloadListener;

public class ImageLoadCallback implements DownloadListener
{
    public final HorizontalProductAdapter parent;
    public final MostProduct product;

    public ImageLoadCallback(HorizontalProductAdapter parent, MostProduct product)
    {
        this.parent = parent;
        this.product = product;
    }

    @Override
    public void onSuccess(String path)
    {

        MyApp.downloadingImages.remove(product.Image);
        // The refresh goes through MyApp.mainHandler instead of being called directly, so it runs
        // on that handler's thread, not the download callback's.
        MyApp.mainHandler.post(new Runnable() {
               @Override
               public void run() {
                   parent.notifyDataSetChanged();
               }
        });
    }

    @Override
    public void onError(Exception e)
    {
        MyApp.downloadingImages.remove(product.Image);
    }

    @Override
    public void onProgress(float progress, int code, long processedBytes)
    {
    }
}
