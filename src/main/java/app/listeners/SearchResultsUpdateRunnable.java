/*
 * Runnable that shows search results on the SearchActivity held by a SearchResponseCallback. A
 * non-empty results list gets a new SearchResultAdapter on the result list, and an empty one shows
 * the not-found text.
 */
package app.listeners;

import android.view.View;

import app.list.SearchResultAdapter;

public final class SearchResultsUpdateRunnable implements Runnable {
    public final SearchResponseCallback searchHolder;

    @Override
    public final void run() {
        SearchResponseCallback callback = searchHolder;
        if (callback.activity.results.size() > 0)
            try {
                callback.activity.searchAdapter = new SearchResultAdapter(callback.activity, callback.activity.results);
                callback.activity.resultList.setNestedScrollingEnabled(false);
                callback.activity.resultList.setAdapter(callback.activity.searchAdapter);
                callback.activity.searchAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        else
            callback.activity.notFoundText.setVisibility(View.VISIBLE);
        // This line sits outside both branches and the try, so the preloader is hidden in every
        // case.
        callback.activity.preloader.setVisibility(View.GONE);
    }

    public SearchResultsUpdateRunnable(SearchResponseCallback searchHolder) {
        this.searchHolder = searchHolder;
    }
}
