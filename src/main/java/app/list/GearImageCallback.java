package app.list;

import ir.oilca.app.MyApp;

import model.entity.OilGear;

import net.zendezo.DownloadListener;

/**
 * Both outcomes clear the gear image's in-flight mark so a later bind can retry. Success also
 * posts a refresh through MyApp.mainHandler instead of running it on the callback's thread.
 */
public class GearImageCallback implements DownloadListener {
    public final GearListAdapter adapter;
    public final OilGear gear;

    public GearImageCallback(GearListAdapter adapter, OilGear gear) {

        this.adapter = adapter;
        this.gear = gear;
    }


    @Override
    public void onError(Exception ex) {
        MyApp.downloadingImages.remove(gear.Image);
    }

    @Override
    public void onProgress(float progress, int what, long totalSize) {
    }

    @Override
    public void onSuccess(String httpsImage) {
        MyApp.downloadingImages.remove(gear.Image);
        MyApp.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }
}
