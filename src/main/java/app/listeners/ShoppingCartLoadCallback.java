package app.listeners;

import activity.ProductDetailsActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import ir.oilca.app.MyApp;

import java.io.IOException;
import java.util.List;

import model.Manager;

/**
 * Reloads the shared cart list. It is replaced only when parsing succeeds.
 */
public class ShoppingCartLoadCallback implements l.e_2 {
    @Override
    public void onFailure(l.d_2 call, IOException e) {
        e.printStackTrace();
        // A network failure posts ErrorDialogTask2, while a parse failure posts ErrorAlertTask.
        MyApp.mainHandler.post(new ErrorDialogTask2(dialog));
    }

    public final ProductDetailsActivity productDetailsActivity;
    public final SweetAlertDialog dialog;

    @Override
    public void onResponse(l.d_2 call, l.b0 response) {
        try {
            String jsonText = response.h.Q();
            MyApp.manager.List_ShoppingCart = (List) MyApp.jsonParser.c(jsonText, new e.d.c.f0.a_2<List<Manager.ShoppingCart>>() {
            }.b);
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
