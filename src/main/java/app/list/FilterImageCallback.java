/*
 * Ends a filter image download: the Image name leaves MyApp.downloadingImages on success or error,
 * and only success asks the adapter to rebind every row so the cached file is picked up.
 */
package app.list;

import ir.oilca.app.MyApp;

import model.entity.Filter;

import net.zendezo.DownloadListener;

public class FilterImageCallback implements DownloadListener {
    public final FilterListAdapter adapter;

    public final Filter filter;

    public FilterImageCallback(FilterListAdapter adapter, Filter filter) {
        this.adapter = adapter;
        this.filter = filter;
    }

    @Override
    public void onProgress(float progress, int totalSize, long speed) {

    }

    @Override
    public void onSuccess(String filePath) {
        MyApp.downloadingImages.remove(this.filter.Image);

        MyApp.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                FilterImageCallback.this.adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onError(Exception e) {
        // With the name out of the set, nothing here blocks a new request for it.
        MyApp.downloadingImages.remove(this.filter.Image);
    }
}
