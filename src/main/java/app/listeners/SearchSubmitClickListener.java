package app.listeners;

import activity.SearchActivity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import ir.oilca.app.MyApp;

import java.util.concurrent.TimeUnit;

import net.jalvovia.p;
import net.jalvovia.v;
import net.jalvovia.y;

import app.util.ViewUtils;

/**
 * Starts a product search from the search screen's query text and availability switch.
 */
public final class SearchSubmitClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    public SearchSubmitClickListener(SearchActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        SearchActivity activity = this.activity;
        // getCurrentFocus() returns null when no view has focus; the catch keeps that from
        // stopping the search.
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }catch (Exception ignored){}
        // Old results are cleared only once an adapter exists, so a first search has nothing to
        // reset.
        if (activity.searchAdapter != null && activity.results.size() > 0){
            activity.results.clear();
            activity.searchAdapter.a.b();
        }
        activity.preloader.setVisibility(View.VISIBLE);
        activity.notFoundText.setVisibility(View.INVISIBLE);
        activity.searchEdit.clearFocus();
        v.b_2 clientBuilder = new v.b_2();
        TimeUnit unit = TimeUnit.SECONDS;
        // The request uses 30-second timeouts.
        clientBuilder.a(30, unit);
        clientBuilder.c(30, unit);
        v client = ViewUtils.buildClient(clientBuilder,30, unit, clientBuilder);

        String query = activity.searchEdit.getText().toString();
        boolean  justAvailable = activity.searchSwitch.isChecked();

        p.a_2 formBuilder = new p.a_2();
        formBuilder.a("words", query);
        // The flag is sent as the text "true" or "false".
        formBuilder.a("justAvailable", "" + justAvailable);
        p formBody = formBuilder.b();


        y.a_2 requestBuilder = new y.a_2();
        ViewUtils.setUrl(new StringBuilder(),"/api_v1/","Product/Search",requestBuilder);
        // Every request carries the session token and the manager id as headers.
        ViewUtils.appendHeader(ViewUtils.addHeader(requestBuilder,"token",MyApp.session.authKey),MyApp.session.Manager_Id,"",requestBuilder,"Manager_Id");
        FirebasePerfOkHttpClient.enqueue(ViewUtils.newCall(requestBuilder,"POST",formBody,client),
                new SearchResponseCallback(activity));
    }
}
