/*
 * OkHttp callback that reloads the shopping cart from the server. On success the parsed body
 * replaces MyApp.manager.List_ShoppingCart on the worker thread, and CartRefreshRunnable is posted
 * with dialog. A network failure posts ServerErrorDialogRunnableThree with dialog. A read or parse
 * error posts ServerErrorDialogRunnableFour with dialog2.
 */
package app.listeners;

import activity.ShoppingCartActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import ir.oilca.app.MyApp;

import java.io.IOException;
import java.util.List;

import model.Manager;

public class ShoppingCartLoadCallback2 implements okhttp3.Callback {
    public final ShoppingCartActivity activity;
    public final SweetAlertDialog dialog;
    public final SweetAlertDialog dialog2;

    public ShoppingCartLoadCallback2(ShoppingCartActivity activity, SweetAlertDialog dialog, SweetAlertDialog dialog2) {
        super();
        this.activity=activity;
        this.dialog=dialog;
        this.dialog2=dialog2;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        e.printStackTrace();
        MyApp.mainHandler.post(new ServerErrorDialogRunnableThree(dialog));
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) {
        try {
            String json = response.body().string();
            // The shared list is replaced before the post, so the main-thread step that runs
            // afterwards reads the new list.
            MyApp.manager.List_ShoppingCart = MyApp.jsonParser.fromJson(json, new com.google.gson.reflect.TypeToken<List<Manager.ShoppingCart>>() {}.getType());
            MyApp.mainHandler.post(new CartRefreshRunnable(this, dialog));
        } catch (Exception e) {
            e.printStackTrace();
            // The status code is not checked, so an error reply reaches this branch only when its
            // body fails to parse as a cart list.
            MyApp.mainHandler.post(new ServerErrorDialogRunnableFour(dialog2));
        }
    }
}
