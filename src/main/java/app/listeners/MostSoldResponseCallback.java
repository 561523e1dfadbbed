package app.listeners;

import activity.MainActivity;

import ir.oilca.app.MyApp;

import java.io.IOException;
import java.util.List;

import model.MostProduct;

public class MostSoldResponseCallback implements l.e_2 {
    public final MainActivity activity;

    public MostSoldResponseCallback(MainActivity activity) {
        super();
        this.activity=activity;
    }

    @Override
    public void onFailure(l.d_2 call, IOException e) {
        e.printStackTrace();
        // The flag is cleared on network failure; it becomes true only in MostSoldUpdateTask.
        activity.mostSoldLoaded=false;
    }

    @Override
    public void onResponse(l.d_2 call, l.b0 response) {
        try
        {
            String json=response.h.Q();
            List<MostProduct> Mproducts = MyApp.jsonParser.c(json, new e.d.c.f0.a_2<List<MostProduct>>() {}.b);
            MyApp.mainHandler.post(new MostSoldUpdateTask(this , Mproducts));
        }
        catch (Exception e)
        {
            // Any read or parse error also clears the flag. Nothing is posted, so the section is
            // left as it was.
            activity.mostSoldLoaded=false;
        }
    }
}
