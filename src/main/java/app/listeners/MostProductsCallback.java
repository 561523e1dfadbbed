package app.listeners;

import activity.MainActivity;

import ir.oilca.app.MyApp;

import java.io.IOException;
import java.util.List;

import net.jalvovia.b0;
import net.jalvovia.d_2;
import net.jalvovia.e_2;

import model.MostProduct;

/**
 * Parses the most-products JSON list and posts it through MyApp.mainHandler to MostRandomUpdateTask.
 */
public class MostProductsCallback implements e_2 {
    public final MainActivity activity;

    public MostProductsCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(d_2 call, b0 response) {
        try {
            String jsonList = response.h.Q();
            List<MostProduct> products = (List<MostProduct>) MyApp.jsonParser.c(jsonList, new e.d.c.f0.a_2<List<MostProduct>>() {
            }.b);
            MyApp.mainHandler.post(new MostRandomUpdateTask(this, products));
        } catch (Exception ex) {
            activity.mostProductsParsed = false;
        }
    }

    @Override
    public void onFailure(d_2 call, IOException e) {
        e.printStackTrace();
        activity.mostProductsLoaded = false;
    }
}
