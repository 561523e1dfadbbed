/*
 * OkHttp callback for an order submission. A transport failure, a status other than exactly "OK",
 * or any error while reading or parsing the body all call OrderActivity.showDialogOnUi with the
 * same dialog. On "OK" it posts an OrderSuccessRunnable to the main handler with the returned
 * invoice_id and the payment type given at construction.
 */
package app.listeners;

import activity.OrderActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import ir.oilca.app.MyApp;

import java.io.IOException;

import org.json.JSONObject;

public class OrderResponseCallback implements okhttp3.Callback {
    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        e.printStackTrace();
        OrderActivity.showDialogOnUi(orderActivity, dialog);
    }

    public final OrderActivity orderActivity;
    public final SweetAlertDialog dialog;
    public final int paymentType;

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) {
        try {
            String jsonText = response.body().string();
            JSONObject jsonObject = new JSONObject(jsonText);
            // getString throws JSONException when "status" or "invoice_id" is missing, and the
            // catch below sends that case to the failure dialog.
            if (jsonObject.getString("status").equals("OK"))
                MyApp.mainHandler.post(new OrderSuccessRunnable(this, dialog, jsonObject.getString("invoice_id"), paymentType));
            else OrderActivity.showDialogOnUi(orderActivity, dialog);
        } catch (Exception e) {
            e.printStackTrace();
            OrderActivity.showDialogOnUi(orderActivity, dialog);
        }
    }

    public OrderResponseCallback(OrderActivity orderActivity, SweetAlertDialog dialog, int paymentType) {
        this.orderActivity = orderActivity;
        this.dialog = dialog;
        this.paymentType = paymentType;
    }
}
