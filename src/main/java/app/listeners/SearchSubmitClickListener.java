/*
 * Runs a product search on click. It hides the keyboard, clears earlier results, shows the
 * preloader, then posts the typed words and the available-only switch as a form to Product/Search
 * with the session token and Manager_Id headers. SearchResponseCallback, which receives the
 * activity, handles the reply asynchronously.
 */
package app.listeners;

import activity.SearchActivity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import ir.oilca.app.MyApp;

import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.util.ViewUtils;

public final class SearchSubmitClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    public SearchSubmitClickListener(SearchActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        SearchActivity activity = this.activity;
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus() returns null when no view has focus; the resulting
            // NullPointerException, like any other failure here, is ignored.
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }catch (Exception ignored){}
        // Skips the refresh when no adapter is set or the result list is already empty.
        if (activity.searchAdapter != null && activity.results.size() > 0){
            activity.results.clear();
            activity.searchAdapter.notifyDataSetChanged();
        }
        activity.preloader.setVisibility(View.VISIBLE);
        // INVISIBLE hides the not-found text but keeps its layout space.
        activity.notFoundText.setVisibility(View.INVISIBLE);
        activity.searchEdit.clearFocus();
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        clientBuilder.connectTimeout(30, unit);
        clientBuilder.writeTimeout(30, unit);
        OkHttpClient client = ViewUtils.buildClient(clientBuilder,30, unit, clientBuilder);

        // An empty field is still sent, as an empty words value.
        String query = activity.searchEdit.getText().toString();
        boolean  justAvailable = activity.searchSwitch.isChecked();

        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("words", query);
        // Boolean concatenation gives the text "true" or "false".
        formBuilder.add("justAvailable", "" + justAvailable);
        FormBody formBody = formBuilder.build();


        Request.Builder requestBuilder = new Request.Builder();
        ViewUtils.setUrl(new StringBuilder(),"/api_v1/","Product/Search",requestBuilder);
        ViewUtils.appendHeader(ViewUtils.addHeader(requestBuilder,"token",MyApp.session.authKey),MyApp.session.Manager_Id,"",requestBuilder,"Manager_Id");
        FirebasePerfOkHttpClient.enqueue(ViewUtils.newCall(requestBuilder,"POST",formBody,client),
                new SearchResponseCallback(activity));
    }
}
