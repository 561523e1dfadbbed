/*
 * Receives the slider request's response, parses the body into an AppSlider list with
 * MyApp.jsonParser and posts a SliderUpdateTask through MyApp.mainHandler to show that list.
 */
package app.listeners;

import activity.MainActivity;

import com.google.gson.reflect.TypeToken;

import ir.oilca.app.MyApp;

import java.io.IOException;
import java.util.List;

import model.AppSlider;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SliderResponseCallback implements Callback {
    public final MainActivity activity;

    public SliderResponseCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            String slidersJson = response.body().string();
            final List sliders =
                    (List) MyApp.jsonParser.fromJson(slidersJson, new TypeToken<List<AppSlider>>() {
                    }.getType());
            MyApp.mainHandler.post(new SliderUpdateTask(this, sliders));
        } catch (Exception e) {
            e.printStackTrace();
            activity.sliderLoaded = false;
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        activity.sliderLoaded = false;
    }
}
