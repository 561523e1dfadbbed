package app.listeners;

import activity.OrderActivity;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import ir.oilca.app.MyApp;

import java.util.concurrent.TimeUnit;

import net.jalvovia.p;
import net.jalvovia.v;
import net.jalvovia.y;

import app.util.ViewUtils;

public final class OrderSubmitClickListener implements View.OnClickListener {
    public final OrderActivity activity;

    public OrderSubmitClickListener(OrderActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        OrderActivity activity = this.activity;
        // The progress dialog cannot be dismissed by the user while the order request is pending.
        SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE);
        dialog.setTitleText("ثبت سفارش").setContentText("لطفا شکیبا باشید").showCancelButton(false).setCancelable(false);
        dialog.show();

        // Pay type 1 when the POS option is checked, otherwise 2
        int type = activity.posRadio.isChecked() ? 1 : 2;

        v.b_2 clientBuilder = new v.b_2();
        TimeUnit unit = TimeUnit.SECONDS;
        clientBuilder.a(10, unit);
        clientBuilder.c(10, unit);
        // The request uses 10-second timeouts.
        v client = ViewUtils.buildClient(clientBuilder,10, unit, clientBuilder);

        int storeId = activity.selectedStoreId;

        p.a_2 formBuilder = new p.a_2();
        // Both ids go out as decimal text. For example, store 7 with POS gives store_id "7" and
        // payType_id "1".
        formBuilder.a("store_id", "" + storeId);
        formBuilder.a("payType_id", "" + type);
        p formBody = formBuilder.b();

        y.a_2 requestBuilder = new y.a_2();
        ViewUtils.setUrl(new StringBuilder(),"/api_v1/","Shopping/Order",requestBuilder);
        ViewUtils.appendHeader(ViewUtils.addHeader(requestBuilder,"token",MyApp.session.authKey),MyApp.session.Manager_Id,"",requestBuilder,"Manager_Id");
        // The pay type is also passed to the callback, so the response is handled for the type
        // that was sent.
        FirebasePerfOkHttpClient.enqueue(ViewUtils.newCall(requestBuilder,"POST",formBody,client),
                new OrderResponseCallback(activity, dialog, type));
    }
}
