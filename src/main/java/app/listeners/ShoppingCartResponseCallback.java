package app.listeners;

import activity.ShoppingCartActivity;

import ir.oilca.app.MyApp;

import java.io.IOException;

public class ShoppingCartResponseCallback implements okhttp3.Callback {
    public final ShoppingCartActivity activity;

    public ShoppingCartResponseCallback(ShoppingCartActivity activity) {
        super();
        this.activity=activity;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        // Failure is only logged, so the content is never shown.
        e.printStackTrace();
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) {
        // The response is not read. Content appears after a fixed 4000 ms delay whatever the
        // reply.
        MyApp.mainHandler.postDelayed(new ShowContentRunnable(this), 4000L);
    }
}
