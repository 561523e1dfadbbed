/*
 * Removes one item from the shopping cart after the user confirms. The clicked dialog becomes a
 * progress dialog that cannot be cancelled. Then the item's Id is POSTed as a form field to
 * Shopping/RemoveFromCart with the session token and Manager_Id headers. ShoppingCartLoadCallback2
 * receives the activity, the clicked dialog and the dialog stored at construction, so the callback
 * has both dialogs when the reply arrives.
 */
package app.listeners;

import activity.ShoppingCartActivity;

import app.util.ViewUtils;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import ir.oilca.app.MyApp;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import model.Manager;

public final class RemoveFromCartClickListener implements SweetAlertDialog.OnSweetClickListener {//حذف آیتم از سبد خرید
    public final ShoppingCartActivity activity;
    public final Manager.ShoppingCart cartItem;
    public final SweetAlertDialog dialog;

    @Override
    public final void onClick(SweetAlertDialog dialog) {
        // Inside this method, dialog means the clicked dialog; the one given to the constructor is
        // reached only as this.dialog.
        ShoppingCartActivity activity = this.activity;
        Manager.ShoppingCart cartItem = this.cartItem;
        activity.getClass();
        // The clicked dialog is switched to progress mode rather than replaced, and it cannot be
        // cancelled while the request is pending.
        dialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        dialog.setContentText("در حال ارتیاط با سرور")
              .showCancelButton(false)
              .setCancelable(false);
        okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);
        okhttp3.OkHttpClient client = ViewUtils.buildClient(builder, 10L, TimeUnit.SECONDS, builder);
        int id = cartItem.Id;
        // Example: cart Id 15 gives Id=15.
        String value = "" + id;
        if (value == null) {
            throw new NullPointerException("value == null");
        }
        // form-encode the field name and value
        okhttp3.FormBody formBody = new okhttp3.FormBody.Builder().add("Id", value).build();
        okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
        ViewUtils.setUrl(new StringBuilder(), "/api_v1/", "Shopping/RemoveFromCart", requestBuilder);
        ViewUtils.appendHeader(ViewUtils.addHeader(requestBuilder, "token", MyApp.session.authKey), MyApp.session.Manager_Id, "", requestBuilder, "Manager_Id");
        FirebasePerfOkHttpClient.enqueue(ViewUtils.newCall(requestBuilder, "POST", formBody, client), new ShoppingCartLoadCallback2(activity, dialog, this.dialog));
    }

    public RemoveFromCartClickListener(ShoppingCartActivity activity, Manager.ShoppingCart cartItem, SweetAlertDialog dialog) {
        this.activity=activity;
        this.cartItem=cartItem;
        this.dialog=dialog;
    }
}
