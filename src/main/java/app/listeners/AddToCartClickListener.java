/*
 * Turns a tap on the add-to-cart dialog's button into a Shopping/AddToCart POST. It closes the
 * quantity dialog and shows a progress dialog that cannot be cancelled. It then sends the product
 * type value, price id and picked count as form fields, with the session token and Manager_Id
 * headers. ShoppingCartLoadCallback receives the activity and the progress dialog, so closing that
 * dialog and updating the cart happen when the response arrives.
 */
package app.listeners;

import activity.ProductDetailsActivity;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

import app.util.ViewUtils;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.travijuu.numberpicker.library.NumberPicker;

import ir.oilca.app.MyApp;

import java.util.concurrent.TimeUnit;

import model.entity.BaseProduct;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class AddToCartClickListener implements View.OnClickListener {
    public final ProductDetailsActivity activity;
    public final Dialog dialog;
    public final BaseProduct.ProductType productType;
    public final int priceId;
    public final NumberPicker numberPicker;

    @Override
    public final void onClick(View view) {
        ProductDetailsActivity activity = this.activity;
        Dialog dialog = this.dialog;
        BaseProduct.ProductType productType = this.productType;
        int priceId = this.priceId;
        NumberPicker numberPicker = this.numberPicker;
        // getClass() throws NullPointerException here if activity is null, before any dialog is
        // touched.
        activity.getClass();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.windowAnimations = -1;
        dialog.dismiss();
        // The count is read after dismiss; dismissing hides the dialog, but the picker's value can
        // still be read.
        int value = numberPicker.getValue();
        SweetAlertDialog loadingDialog=new SweetAlertDialog(activity,SweetAlertDialog.PROGRESS_TYPE);
        loadingDialog.setTitleText("سبد خرید")
                .setContentText("لطفا شکیبا باشید")
                .showCancelButton(false)
                .setCancelable(false);
        loadingDialog.show();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10,TimeUnit.SECONDS);
        builder.writeTimeout(10,TimeUnit.SECONDS);
        OkHttpClient client = ViewUtils.buildClient(builder, 10L, TimeUnit.SECONDS, builder);
        FormBody.Builder formBuilder = new FormBody.Builder();
        // Example: a type whose getValue() is 3, priceId 42 and a picked count of 2 send
        // productType_Id=3, price_id=42 and count=2. The code sends getValue(), not the enum
        // ordinal.
        formBuilder.add("productType_Id", "" + productType.getValue());
        formBuilder.add("price_id", "" + priceId);
        formBuilder.add("count", "" + value);
        FormBody formBody = formBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        ViewUtils.setUrl(new StringBuilder(), "/api_v1/", "Shopping/AddToCart", requestBuilder);
        // Adds the session token header, then the Manager_Id header; the other shopping requests
        // send the same pair.
        ViewUtils.appendHeader(ViewUtils.addHeader(requestBuilder, "token", MyApp.session.authKey), MyApp.session.Manager_Id, "", requestBuilder, "Manager_Id");
        FirebasePerfOkHttpClient.enqueue(ViewUtils.newCall(requestBuilder, "POST", formBody, client), new ShoppingCartLoadCallback(activity, loadingDialog));
    }

    public AddToCartClickListener(ProductDetailsActivity activity, Dialog dialog, BaseProduct.ProductType productType, int priceId, NumberPicker numberPicker) {
        this.activity=activity;
        this.dialog=dialog;
        this.productType=productType;
        this.priceId=priceId;
        this.numberPicker=numberPicker;
    }
}
