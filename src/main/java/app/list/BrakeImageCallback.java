package app.list;

import ir.oilca.app.MyApp;

import model.entity.OilBrake;

import net.zendezo.DownloadListener;

/**
 * Both outcomes clear the brake image's in-flight mark so a later bind can retry. Success also
 * posts a refresh through MyApp.mainHandler instead of running it on the callback's thread.
 */
public class BrakeImageCallback implements DownloadListener {
    public final BrakeAdapter adapter;
    public final OilBrake brake;

    public BrakeImageCallback(BrakeAdapter adapter, OilBrake brake) {

        this.adapter = adapter;
        this.brake = brake;
    }

    @Override
    public void onProgress(float p, int f, long t) {

    }

    @Override
    public void onError(Exception ex) {
        MyApp.downloadingImages.remove(brake.Image);
    }

    @Override
    public void onSuccess(String path) {
        MyApp.downloadingImages.remove(brake.Image);
        MyApp.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }
}
