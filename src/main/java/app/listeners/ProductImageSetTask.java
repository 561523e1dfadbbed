/*
 * Sets the product details image on the main thread from a local file, giving the image view a
 * file URI built from file.
 */
package app.listeners;

import activity.ProductDetailsActivity;

import android.net.Uri;

import java.io.File;

public final class ProductImageSetTask implements Runnable {
    public final ProductDetailsActivity.ProductImageListener holder;
    public final File file;

    public ProductImageSetTask(ProductDetailsActivity.ProductImageListener holder, File file) {
        this.holder = holder;
        this.file = file;
    }

    @Override
    public final void run() {
        holder.activity.productImage.setImageURI(Uri.fromFile(file));
    }
}
