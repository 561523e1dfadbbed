/*
 * Download callback for one cart item's image. On both success and error it removes the item's
 * image name from MyApp.downloadingImages, so code that skips names in that set may request it
 * again. On success it also posts notifyDataSetChanged to the main thread, so rows rebind and can
 * pick up the saved file.
 */
package app.list;

import ir.oilca.app.MyApp;

import model.Manager;

import net.zendezo.DownloadListener;

public class CartDownloadListener implements DownloadListener
{
    public final CartAdapter outer;
    public final Manager.ShoppingCart cart;

    public CartDownloadListener(CartAdapter outer, Manager.ShoppingCart cart)
    {
        this.outer = outer;
        this.cart = cart;
    }

    @Override
    public void onProgress(float progress, int speed, long totalSize)
    {
    }

    @Override
    public void onSuccess(String path)
    {
        MyApp.downloadingImages.remove(cart.Image);
        MyApp.mainHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // بروزرسانی لیست
                outer.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onError(Exception e)
    {
        // The name is removed without refreshing the list.
        MyApp.downloadingImages.remove(cart.Image);
    }
}
