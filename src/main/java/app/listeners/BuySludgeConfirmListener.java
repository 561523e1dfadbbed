/*
 * Handles confirmation of a sludge purchase. It reads the chosen store and count from two spinners
 * and reuses the clicked dialog as a progress indicator that cannot be cancelled. It then POSTs
 * count, store_id and price to Shopping/BuySludge with the session token and Manager_Id headers.
 * SludgeBuyCallback receives the activity and that same dialog to handle the response.
 */
package app.listeners;

import activity.BuySludgeActivity;

import android.widget.Spinner;

import app.util.ViewUtils;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import ir.oilca.app.MyApp;

import java.util.concurrent.TimeUnit;

import model.Manager;

public final class BuySludgeConfirmListener implements SweetAlertDialog.OnSweetClickListener {
    public final BuySludgeActivity activity;
    public final Spinner storeSpinner;
    public final Spinner countSpinner;

    @Override
    public final void onClick(SweetAlertDialog dialog) {
        BuySludgeActivity activity = this.activity;
        Spinner storeSpinner = this.storeSpinner;
        Spinner countSpinner = this.countSpinner;
        activity.getClass();
        // The store spinner's items must be Manager.Store objects, or this cast throws
        // ClassCastException.
        Manager.Store store = (Manager.Store) storeSpinner.getSelectedItem();
        int storeId = store.Id;
        // Count comes from the selected item's text; text that is not an integer throws
        // NumberFormatException before any request is made.
        int count = Integer.parseInt(countSpinner.getSelectedItem().toString());
        // The confirm dialog is switched to progress mode in place, so no second dialog is
        // created.
        dialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        dialog.setTitleText("ثبت درخواست")
              .setContentText("لطفا شکیبا باشید")
              .showCancelButton(false)
              .setCancelable(false);
        okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);
        okhttp3.OkHttpClient client = ViewUtils.buildClient(builder, 10L, TimeUnit.SECONDS, builder);
        // Price is the app-wide MyApp.sludgePrice, not a value from this screen. Example: count 5,
        // store Id 12 and sludgePrice 3000 send count=5, store_id=12 and price=3000.
        int price = MyApp.sludgePrice;
        okhttp3.FormBody.Builder formBuilder = new okhttp3.FormBody.Builder();
        formBuilder.add("count", "" + count);
        formBuilder.add("store_id", "" + storeId);
        formBuilder.add("price", "" + price);
        okhttp3.FormBody formBody = formBuilder.build();
        okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
        ViewUtils.setUrl(new StringBuilder(), "/api_v1/", "Shopping/BuySludge", requestBuilder);
        ViewUtils.appendHeader(ViewUtils.addHeader(requestBuilder, "token", MyApp.session.authKey), MyApp.session.Manager_Id, "", requestBuilder, "Manager_Id");
        FirebasePerfOkHttpClient.enqueue(ViewUtils.newCall(requestBuilder, "POST", formBody, client), new SludgeBuyCallback(activity, dialog));
    }

    public BuySludgeConfirmListener(BuySludgeActivity activity, Spinner storeSpinner, Spinner countSpinner) {
        this.activity=activity;
        this.storeSpinner=storeSpinner;
        this.countSpinner=countSpinner;
    }
}
