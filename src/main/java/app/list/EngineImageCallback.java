package app.list;

import ir.oilca.app.MyApp;

import model.entity.OilEngine;

import net.zendezo.DownloadListener;

/**
 * Both outcomes clear the engine image's in-flight mark so a later bind can retry. Success also
 * posts a refresh through MyApp.mainHandler instead of running it on the callback's thread.
 */
public class EngineImageCallback implements DownloadListener {
    public final EngineAdapter adapter;
    public final OilEngine engine;

    public EngineImageCallback(EngineAdapter adapter, OilEngine engine) {

        this.adapter = adapter;
        this.engine = engine;
    }


    @Override
    public void onError(Exception ex) {
        MyApp.downloadingImages.remove(engine.Image);
    }

    @Override
    public void onProgress(float progress, int what, long totalSize) {
    }

    @Override
    public void onSuccess(String httpsImage) {
        MyApp.downloadingImages.remove(engine.Image);
        MyApp.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }
}
