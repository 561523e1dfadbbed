/*
 * Download callback for one search result's image. On both outcomes it removes result.Image from
 * MyApp.downloadingImages; SearchResultAdapter skips names in that set. On success it posts
 * notifyDataSetChanged to the main thread, so the rebind finds the saved file.
 */
package app.list;

import ir.oilca.app.MyApp;

import model.SearchResult;

import net.zendezo.DownloadListener;

public class SearchDownloadListener implements DownloadListener
{
    public final SearchResultAdapter adapter;
    public final SearchResult result;

    public SearchDownloadListener(SearchResultAdapter adapter, SearchResult result)
    {
        this.adapter = adapter;
        this.result = result;
    }

    @Override
    public void onProgress(float progress, int speed, long totalSize)
    {
    }

    @Override
    public void onSuccess(String path)
    {
        MyApp.downloadingImages.remove(result.Image);
        MyApp.mainHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // بروزرسانی لیست
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onError(Exception e)
    {
        MyApp.downloadingImages.remove(result.Image);
    }
}
