/*
 * Clears the shopping cart after the user confirms. It first empties the shared cart list,
 * refreshes the adapter and switches the screen to its empty state. Then it POSTs an empty body to
 * Shopping/ClearCart with the session token and Manager_Id headers. The local clearing happens
 * before the server reply and does not depend on it; ClearCartResponseCallback handles that reply.
 */
package app.listeners;

import activity.ShoppingCartActivity;

import android.view.View;

import app.list.CartAdapter;
import app.util.ViewUtils;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import ir.oilca.app.MyApp;

import java.util.List;
import java.util.concurrent.TimeUnit;

import model.Manager;

public final class ClearCartConfirmListener implements SweetAlertDialog.OnSweetClickListener {//خالی کردن سبد خرید
    public final ShoppingCartActivity activity;

    @Override
    public final void onClick(SweetAlertDialog dialog) {
        ShoppingCartActivity activity = this.activity;
        activity.getClass();
        dialog.dismiss();
        List<Manager.ShoppingCart> List_ShoppingCart = MyApp.manager.List_ShoppingCart;
        // MyApp.manager.List_ShoppingCart is a static, app-wide list, so clearing it empties the
        // cart for every reader of that field.
        List_ShoppingCart.clear();
        CartAdapter adapter = activity.cartAdapter;
        List<Manager.ShoppingCart> cartItems = MyApp.manager.List_ShoppingCart;
        // The adapter's items are cleared and refilled from the cart list, which is empty at this
        // point, so the adapter ends with no rows.
        adapter.items.clear();
        adapter.items.addAll(cartItems);
        adapter.notifyDataSetChanged();
        activity.cartAdapter.notifyDataSetChanged();
        activity.finalPriceText.setText("0 تومان");
        activity.footer.setVisibility(View.GONE);
        activity.cartRecycler.setVisibility(View.GONE);
        activity.speedDial.setVisibility(View.GONE);
        activity.deleteBubble.setVisibility(View.VISIBLE);
        activity.setCartBadgeCount(0);
        okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(10,TimeUnit.SECONDS);
        okhttp3.OkHttpClient client = ViewUtils.buildClient(builder, 10L, TimeUnit.SECONDS, builder);
        // A POST in OkHttp must have a body, so a zero-length one with a null media type is built;
        // only the headers identify the cart.
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create((okhttp3.MediaType) null, new byte[0]);
        okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
        ViewUtils.setUrl(new StringBuilder(), "/api_v1/", "Shopping/ClearCart", requestBuilder);
        ViewUtils.appendHeader(ViewUtils.addHeader(requestBuilder, "token", MyApp.session.authKey), MyApp.session.Manager_Id, "", requestBuilder, "Manager_Id");
        FirebasePerfOkHttpClient.enqueue(ViewUtils.newCall(requestBuilder, "POST", requestBody, client), new ClearCartResponseCallback(activity));
    }

    public ClearCartConfirmListener(ShoppingCartActivity activity) {
        this.activity=activity;
    }
}
