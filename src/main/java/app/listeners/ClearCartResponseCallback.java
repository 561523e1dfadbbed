package app.listeners;

import activity.ShoppingCartActivity;

import ir.oilca.app.MyApp;

import java.io.IOException;

public class ClearCartResponseCallback implements okhttp3.Callback {
    public final ShoppingCartActivity activity;

    public ClearCartResponseCallback(ShoppingCartActivity activity) {
        super();
        this.activity=activity;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        // The cart was emptied on screen but not on the server: the bubble hides and an error
        // alert shows.
        e.printStackTrace();
        MyApp.mainHandler.post(new LoadFailedDialogRunnable(activity, activity.deleteBubble));
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) {
        // The body is not read. A refusal ends as a failure; otherwise content appears after a
        // fixed 4000 ms delay.
        response.close();
        if (!response.isSuccessful()) {
            onFailure(call, new IOException("HTTP " + response.code()));
            return;
        }
        MyApp.mainHandler.postDelayed(new ShowContentRunnable(this), 4000L);
    }
}
