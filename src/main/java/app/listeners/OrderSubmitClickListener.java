/*
 * Submits the order on click. It shows a blocking progress dialog, then posts the selected store
 * id and payment type as a form to the Shopping/Order endpoint with the session token and
 * Manager_Id headers. The asynchronous reply goes to OrderResponseCallback together with that
 * dialog and the type.
 */
package app.listeners;

import activity.OrderActivity;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import ir.oilca.app.MyApp;

import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.util.ViewUtils;

public final class OrderSubmitClickListener implements View.OnClickListener {
    public final OrderActivity activity;

    public OrderSubmitClickListener(OrderActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        OrderActivity activity = this.activity;
        // The dialog is not cancelable, so the user cannot close it while the request runs;
        // OrderResponseCallback receives it.
        SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE);
        dialog.setTitleText("ثبت سفارش").setContentText("لطفا شکیبا باشید").showCancelButton(false).setCancelable(false);
        dialog.show();

        // Pay type 1 when the POS option is checked, otherwise 2
        int type = activity.posRadio.isChecked() ? 1 : 2;

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        clientBuilder.connectTimeout(10, unit);
        clientBuilder.writeTimeout(10, unit);
        OkHttpClient client = ViewUtils.buildClient(clientBuilder,10, unit, clientBuilder);

        int storeId = activity.selectedStoreId;

        FormBody.Builder formBuilder = new FormBody.Builder();
        // Concatenating with an empty string turns the int into form text, e.g. store 7 becomes
        // "7".
        formBuilder.add("store_id", "" + storeId);
        formBuilder.add("payType_id", "" + type);
        FormBody formBody = formBuilder.build();

        Request.Builder requestBuilder = new Request.Builder();
        ViewUtils.setUrl(new StringBuilder(),"/api_v1/","Shopping/Order",requestBuilder);
        ViewUtils.appendHeader(ViewUtils.addHeader(requestBuilder,"token",MyApp.session.authKey),MyApp.session.Manager_Id,"",requestBuilder,"Manager_Id");
        // enqueue returns at once. The Firebase Performance wrapper records the call, and the
        // reply arrives on an OkHttp background thread.
        FirebasePerfOkHttpClient.enqueue(ViewUtils.newCall(requestBuilder,"POST",formBody,client),
                new OrderResponseCallback(activity, dialog, type));
    }
}
