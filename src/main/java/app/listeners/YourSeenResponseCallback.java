/*
 * OkHttp callback for the products this user has seen. The body is read and parsed on OkHttp's
 * worker thread. The list is posted to MyApp.mainHandler, where YourSeenUpdateTask displays it. A
 * network failure or any read or parse error sets activity.yourSeenLoaded to false.
 */
package app.listeners;

import activity.MainActivity;

import ir.oilca.app.MyApp;

import java.io.IOException;
import java.util.List;

import model.MostProduct;

public class YourSeenResponseCallback implements okhttp3.Callback {
    public final MainActivity activity;

    public YourSeenResponseCallback(MainActivity activity) {
        super();
        this.activity=activity;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        e.printStackTrace();
        activity.yourSeenLoaded=false;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) {
        try
        {
            // The status code is not checked. An error reply whose body is not a product array
            // fails in fromJson and lands in the catch.
            String json=response.body().string();
            List<MostProduct> products = MyApp.jsonParser.fromJson(json, new com.google.gson.reflect.TypeToken<List<MostProduct>>() {}.getType());
            MyApp.mainHandler.post(new YourSeenUpdateTask(this , products));
        }
        catch (Exception e)
        {
            e.printStackTrace();
            activity.yourSeenLoaded=false;
        }
    }
}
