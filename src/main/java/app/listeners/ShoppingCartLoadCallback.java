/*
 * OkHttp callback that reloads the shared shopping cart from the server's reply. MyApp.jsonParser
 * parses the whole body into a list of Manager.ShoppingCart, and that list replaces
 * MyApp.manager.List_ShoppingCart. Follow-up work is posted to the main handler:
 * CartAddedDialogTask on success, ErrorDialogTask2 on a transport failure, and ErrorAlertTask when
 * reading or parsing throws.
 */
package app.listeners;

import activity.ProductDetailsActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.reflect.TypeToken;

import ir.oilca.app.MyApp;

import java.io.IOException;
import java.util.List;

import model.Manager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ShoppingCartLoadCallback implements Callback {
    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        MyApp.mainHandler.post(new ErrorDialogTask2(dialog));
    }

    public final ProductDetailsActivity productDetailsActivity;
    public final SweetAlertDialog dialog;

    @Override
    public void onResponse(Call call, Response response) {
        try {
            String jsonText = response.body().string();
            // The anonymous TypeToken subclass keeps the generic element type for Gson, and the
            // raw List cast lets the result be assigned to the field.
            MyApp.manager.List_ShoppingCart = (List) MyApp.jsonParser.fromJson(jsonText, new TypeToken<List<Manager.ShoppingCart>>() {
            }.getType());
            MyApp.mainHandler.post(new CartAddedDialogTask(this, dialog));
        } catch (Exception e) {
            e.printStackTrace();
            MyApp.mainHandler.post(new ErrorAlertTask(dialog));
        }
    }

    public ShoppingCartLoadCallback(ProductDetailsActivity productDetailsActivity, SweetAlertDialog dialog) {
        this.productDetailsActivity = productDetailsActivity;
        this.dialog = dialog;
    }
}
