package app.listeners;

import activity.SearchActivity;

import ir.oilca.app.MyApp;

import java.io.IOException;
import java.util.List;

import model.SearchResult;

public class SearchResponseCallback implements okhttp3.Callback {
    public final SearchActivity activity;

    public SearchResponseCallback(SearchActivity activity) {
        super();
        this.activity=activity;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        // Results keep their previous value; the preloader hides and an error alert shows.
        e.printStackTrace();
        MyApp.mainHandler.post(new LoadFailedDialogRunnable(activity, activity.preloader));
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) {
        try {
            String json = response.body().string();
            // Results are assigned before the update is posted, so the posted runnable reads the
            // new list.
            activity.results = MyApp.jsonParser.fromJson(json, new com.google.gson.reflect.TypeToken<List<SearchResult>>() {}.getType());
            MyApp.mainHandler.post(new SearchResultsUpdateRunnable(this));
        } catch (Exception e) {
            // A failed read, or a refusal whose body is not a result list.
            e.printStackTrace();
            MyApp.mainHandler.post(new LoadFailedDialogRunnable(activity, activity.preloader));
        }
    }
}
