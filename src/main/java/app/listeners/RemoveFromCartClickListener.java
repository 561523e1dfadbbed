package app.listeners;

import activity.ShoppingCartActivity;

import app.util.ViewUtils;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import ir.oilca.app.MyApp;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import model.Manager;

/**
 * Posts removal of one cart line. The clicked dialog becomes a wait state.
 */
public final class RemoveFromCartClickListener implements SweetAlertDialog.OnSweetClickListener {//حذف آیتم از سبد خرید
    public final ShoppingCartActivity activity;
    public final Manager.ShoppingCart cartItem;
    public final SweetAlertDialog dialog;

    @Override
    public final void onClick(SweetAlertDialog dialog) {
        ShoppingCartActivity activity = this.activity;
        Manager.ShoppingCart cartItem = this.cartItem;
        activity.getClass();
        dialog.changeAlertType(5);
        dialog.setContentText("در حال ارتیاط با سرور")
              .showCancelButton(false)
              .setCancelable(false);
        l.v.b_2 builder = new l.v.b_2();
        builder.a(10, TimeUnit.SECONDS);
        builder.c(10, TimeUnit.SECONDS);
        l.v client = ViewUtils.buildClient(builder, 10L, TimeUnit.SECONDS, builder);
        int id = cartItem.Id;
        // The form is built from parallel name and value lists, and entry i of each forms one
        // field. Example: cart Id 15 gives Id=15.
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> values = new ArrayList<>();
        String value = "" + id;
        if (value == null) {
            throw new NullPointerException("value == null");
        }
        // form-encode the field name and value
        names.add(l.s.c("Id", " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true, null));
        values.add(l.s.c(value, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true, null));
        l.p formBody = new l.p(names, values);
        l.y.a_2 requestBuilder = new l.y.a_2();
        ViewUtils.setUrl(new StringBuilder(), "/api_v1/", "Shopping/RemoveFromCart", requestBuilder);
        ViewUtils.appendHeader(ViewUtils.addHeader(requestBuilder, "token", MyApp.session.authKey), MyApp.session.Manager_Id, "", requestBuilder, "Manager_Id");
        // Both the clicked dialog and the one given at construction go to the callback, and they
        // may be different objects.
        FirebasePerfOkHttpClient.enqueue(ViewUtils.newCall(requestBuilder, "POST", formBody, client), new ShoppingCartLoadCallback2(activity, dialog, this.dialog));
    }

    public RemoveFromCartClickListener(ShoppingCartActivity activity, Manager.ShoppingCart cartItem, SweetAlertDialog dialog) {
        this.activity=activity;
        this.cartItem=cartItem;
        this.dialog=dialog;
    }
}
