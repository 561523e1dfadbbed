/*
 * Shows one invoice. The header fields come straight from the Invoice passed in the intent extras,
 * and the line items are fetched from Shopping/InvoiceDetail. The request posts the invoice id as
 * a form field with the session token and Manager_Id headers. InvoiceDetailsCallback then posts
 * either InvoiceDetailsLoadTask with the raw JSON or LoadFailedDialogRunnable to
 * MyApp.mainHandler. Without an "invoice" extra, nothing is filled, no request is made, and the
 * list stays empty.
 */
package activity;

import app.util.ViewUtils;

import app.list.InvoiceDetailsAdapter;
import app.listeners.DrawerActivity;
import app.listeners.LoadFailedDialogRunnable;
import app.listeners.InvoiceDetailsLoadTask;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import ir.oilca.app.MyApp;
import ir.oilca.app.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import model.entity.Invoice;

public class InvoiceDetailsActivity extends DrawerActivity {
    public RecyclerView recyclerView;
    public InvoiceDetailsAdapter adapter;
    public LottieAnimationView preloader;
    public TextView statusText;
    public TextView paymentTypeText;
    public TextView priceText;
    public TextView addressText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_details);
        setupDrawer();
        statusText = (TextView) findViewById(R.id.txtInvoiceStatus);
        paymentTypeText = (TextView) findViewById(R.id.txtPaymentType);
        priceText = (TextView) findViewById(R.id.txtInvoicePrice);
        addressText = (TextView) findViewById(R.id.txtAddress);

        preloader = (LottieAnimationView) findViewById(R.id.preloader);
        recyclerView = (RecyclerView) findViewById(R.id.pla_RecycleView);
        // vertical orientation, not reversed
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        Bundle bundle = getIntent().getExtras();
        // Both checks matter: getExtras returns null when the intent has no extras, and a missing
        // key would make getSerializable return null so the field reads below would throw.
        if (bundle != null && bundle.containsKey("invoice")) {
            Invoice invoice = (Invoice) bundle.getSerializable("invoice");
            // The toolbar title is the fixed prefix followed by the invoice id, so id 57 gives the
            // prefix and then "57".
            setToolbarTitle(ViewUtils.newBuilder("سفارش ").append(invoice.Id).toString());
            statusText.setText(invoice.Status);
            paymentTypeText.setText(invoice.PaymentType);
            StringBuilder priceBuilder = new StringBuilder();
            // FinalAmount is grouped with commas and given the currency suffix, so 1250000 shows
            // as "1,250,000" plus the suffix.
            ViewUtils.setFormattedText("%,d", new Object[]{invoice.FinalAmount}, priceBuilder, " تومان", priceText);
            // The address and store name are joined by " - "; a null in either one prints as the
            // text null.
            addressText.setText(invoice.Address + " - " + invoice.StoreName);

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            TimeUnit timeUnit = TimeUnit.SECONDS;
            builder.connectTimeout(30L, timeUnit);
            builder.writeTimeout(30L, timeUnit);
            // Connect and write limits of 30 seconds go on the builder, and the same 30 seconds
            // and unit go to ViewUtils.buildClient, which returns the client.
            OkHttpClient client = ViewUtils.buildClient(builder, 30L, timeUnit, builder);

            int Invoice_Id = invoice.Id;

            // Form values are strings, so the int id is turned into its decimal text, for example
            // 57 becomes "57".
            String value = Invoice_Id + "";
                FormBody formBody = new FormBody.Builder().add("Invoice_Id", value).build();
                Request.Builder builder1 = new Request.Builder();
                ViewUtils.setUrl(new StringBuilder(), "/api_v1/", "Shopping/InvoiceDetail", builder1);
                // token and Manager_Id from MyApp.session are added on the request builder alongside
                // the form body.
                ViewUtils.appendHeader(ViewUtils.addHeader(builder1, "token", MyApp.session.authKey), MyApp.session.Manager_Id, "", builder1, "Manager_Id");
                FirebasePerfOkHttpClient.enqueue(ViewUtils.newCall(builder1, "POST", formBody, client), new InvoiceDetailsCallback());
        }
    }

    /**
     * Receives the Shopping/InvoiceDetail reply on an OkHttp thread.
     */
    public class InvoiceDetailsCallback implements Callback {
        /**
         * Holds the enclosing activity so the tasks posted to the main thread can reach its
         * preloader and views.
         */
        public final InvoiceDetailsActivity activity = InvoiceDetailsActivity.this;

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // The header fields stay filled and the list stays empty; the preloader
                        // hides and an error alert shows.
                        e.printStackTrace();
                        MyApp.mainHandler.post(new LoadFailedDialogRunnable(activity, preloader));
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            // The body is read before the status check, so a failed read throws
                            // IOException and takes the same failure path as a refusal.
                            String jsonList = response.body().string();
                            // A refusal ends as a failure. The raw JSON of a success is passed
                            // unparsed to InvoiceDetailsLoadTask through MyApp.mainHandler.
                            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                            MyApp.mainHandler.post(new InvoiceDetailsLoadTask(this, jsonList));
                        } catch (IOException ex) {
                            ex.printStackTrace();
                            MyApp.mainHandler.post(new LoadFailedDialogRunnable(activity, preloader));
                        }
                    }
    }
}
