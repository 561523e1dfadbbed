/*
 * Handles the response for MainActivity's most-discounted products row. A parsed list goes to
 * MostDiscountUpdateTask through MyApp.mainHandler, and that task touches the views. Both failure
 * paths only log and set mostDiscountLoaded to false, so the activity sees the row as not loaded.
 */
package app.listeners;

import activity.MainActivity;

import com.google.gson.reflect.TypeToken;

import ir.oilca.app.MyApp;

import java.io.IOException;
import java.util.List;

import model.MostProduct;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MostDiscountResponseCallback implements Callback {
    public final MainActivity activity;

    public MostDiscountResponseCallback
            (MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Parses the body as a MostProduct list and posts the update. Any exception is logged,
        // clears mostDiscountLoaded and posts nothing.
        try {
            String jsonResult = response.body().string();
            List products = (List) MyApp.jsonParser.fromJson(jsonResult, new TypeToken<List<MostProduct>>() {
            }.getType());
            MyApp.mainHandler.post(new MostDiscountUpdateTask(this, products));
        } catch (Exception e) {
            e.printStackTrace();
            activity.mostDiscountLoaded = false;
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        // Network failures and parse failures leave the same false flag, so the activity cannot
        // tell them apart.
        activity.mostDiscountLoaded = false;
    }
}
