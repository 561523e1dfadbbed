/*
 * Handles the reply to a most-products request. A parsed list goes to MostRandomUpdateTask on the
 * main thread. A network, read or parse error only logs and sets the activity's mostRandomLoaded
 * flag to false.
 */
package app.listeners;

import activity.MainActivity;

import ir.oilca.app.MyApp;

import java.io.IOException;
import java.util.List;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import model.MostProduct;

/**
 * Parses the most-products JSON list and posts it through MyApp.mainHandler to MostRandomUpdateTask.
 */
public class MostProductsCallback implements Callback {
    public final MainActivity activity;

    public MostProductsCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            String jsonList = response.body().string();
            // The TypeToken keeps the element type, so Gson builds MostProduct objects instead of
            // generic maps.
            List<MostProduct> products = (List<MostProduct>) MyApp.jsonParser.fromJson(jsonList, new com.google.gson.reflect.TypeToken<List<MostProduct>>() {
            }.getType());
            MyApp.mainHandler.post(new MostRandomUpdateTask(this, products));
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any exception lands here instead of being posted, including a body that is not a
            // JSON list.
            activity.mostRandomLoaded = false;
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        activity.mostRandomLoaded = false;
    }
}
