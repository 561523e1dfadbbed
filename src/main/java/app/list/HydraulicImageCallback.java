package app.list;

import ir.oilca.app.MyApp;

import model.entity.OilHydraulic;

import net.zendezo.DownloadListener;

/**
 * Handles the image download for one hydraulic item and refreshes the whole list when it finishes.
 */
public class HydraulicImageCallback implements DownloadListener {

    public final HydraulicListAdapter adapter;
    public final OilHydraulic hydraulic;

    public HydraulicImageCallback(HydraulicListAdapter hydraulicAdapter, OilHydraulic hydraulic) {
        adapter = hydraulicAdapter;
        this.hydraulic = hydraulic;
    }

    @Override
    public void onProgress(float prog, int speed, long totalLength) {

    }

    @Override
    public void onError(Exception ex) {
        // Removing the token on failure lets a later bind start the download again.
        MyApp.downloadingImages.remove(hydraulic.Image);
    }

    @Override
    public void onSuccess(String res) {
        // Remove downloading token
        MyApp.downloadingImages.remove(hydraulic.Image);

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
