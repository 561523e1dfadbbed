/*
 * Finishes a slider image download. The Image name is removed from MyApp.downloadingImages either
 * way, and on success the holder captured at bind gets the saved file and the adapter is notified.
 */
package app.list;

import android.net.Uri;

import ir.oilca.app.MyApp;

import java.io.File;

import model.AppSlider;

import net.zendezo.DownloadListener;

public class SliderImageCallback implements DownloadListener {
    public final SliderAdapter adapter;

    public final SliderAdapter.SliderViewHolder holder;
    public final File file;
    public final AppSlider slider;

    public SliderImageCallback(SliderAdapter adapter, AppSlider slider, SliderAdapter.SliderViewHolder holder, File file) {
        this.adapter = adapter;
        this.slider = slider;
        this.holder = holder;
        this.file = file;
    }

    @Override
    public void onProgress(float progress, int totalSize, long speed) {

    }

    @Override
    public void onSuccess(String filePath) {
        MyApp.downloadingImages.remove(this.slider.Image);

        MyApp.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // file is the path handed to FileDownloader at bind, where the download was saved.
                SliderImageCallback.this.holder.image.setImageURI(Uri.fromFile(SliderImageCallback.this.file));
                SliderImageCallback.this.adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onError(Exception e) {
        // On error the watermark set at bind stays in place.
        MyApp.downloadingImages.remove(this.slider.Image);
    }
}
