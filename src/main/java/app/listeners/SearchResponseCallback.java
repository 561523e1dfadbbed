package app.listeners;

import activity.SearchActivity;

import ir.oilca.app.MyApp;

import java.io.IOException;
import java.util.List;

import model.SearchResult;

public class SearchResponseCallback implements l.e_2 {
    public final SearchActivity activity;

    public SearchResponseCallback(SearchActivity activity) {
        super();
        this.activity=activity;
    }

    @Override
    public void onFailure(l.d_2 call, IOException e) {
        // Failure is only logged; results keep their previous value and no update is posted.
        e.printStackTrace();
    }

    @Override
    public void onResponse(l.d_2 call, l.b0 response) {
        try {
            String json = response.h.Q();
            // Results are assigned before the update is posted, so the posted runnable reads the
            // new list.
            activity.results = MyApp.jsonParser.c(json, new e.d.c.f0.a_2<List<SearchResult>>() {}.b);
            MyApp.mainHandler.post(new SearchResultsUpdateRunnable(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
