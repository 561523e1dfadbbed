package activity;

import app.util.ViewUtils;

import app.list.InvoiceDetailsAdapter;
import app.listeners.DrawerActivity;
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

import net.jalvovia.b0;
import net.jalvovia.d_2;
import net.jalvovia.e_2;
import net.jalvovia.p;
import net.jalvovia.s;
import net.jalvovia.v;
import net.jalvovia.y;

import model.entity.Invoice;

public class InvoiceDetailsActivity extends DrawerActivity {
    public RecyclerView recyclerView;
    public InvoiceDetailsAdapter adapter;
    public LottieAnimationView preloader;
    public TextView statusText;
    public TextView paymentTypeText;
    public TextView priceText;
    public TextView addressText;

    /**
     * Shows the invoice passed in the "invoice" extra, then posts its Id to Shopping/InvoiceDetail
     * to load its lines.
     */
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
        LinearLayoutManager layoutManager = new LinearLayoutManager(1, false);
        recyclerView.setLayoutManager(layoutManager);

        Bundle bundle = getIntent().getExtras();
        // Without the extra, the screen keeps only the bare layout and no request is sent.
        if (bundle != null && bundle.containsKey("invoice")) {
            Invoice invoice = (Invoice) bundle.getSerializable("invoice");
            // The title is the fixed prefix followed by the invoice Id.
            setToolbarTitle(ViewUtils.newBuilder("سفارش ").append(invoice.Id).toString());
            statusText.setText(invoice.Status);
            paymentTypeText.setText(invoice.PaymentType);
            StringBuilder priceBuilder = new StringBuilder();
            // FinalAmount is formatted with grouping separators: 1250000 shows as 1,250,000
            // followed by the currency suffix.
            ViewUtils.setFormattedText("%,d", new Object[]{invoice.FinalAmount}, priceBuilder, " تومان", priceText);
            addressText.setText(invoice.Address + " - " + invoice.StoreName);

            v.b_2 builder = new v.b_2();
            TimeUnit timeUnit = TimeUnit.SECONDS;
            builder.a(30L, timeUnit);
            builder.c(30L, timeUnit);
            v client = ViewUtils.buildClient(builder, 30L, timeUnit, builder);

            int Invoice_Id = invoice.Id;

            ArrayList<String> names = new ArrayList<String>();
            ArrayList<String> values = new ArrayList<String>();
            // Concatenating with an empty string turns the int Id into text, so 42 becomes "42".
            String value = Invoice_Id + "";
            if (value != null) {
                // Uses the same reserved-character encoding as the other form posts.
                names.add(s.c("Invoice_Id", " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true, null));
                values.add(s.c(value, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true, null));
                p formBody = new p(names, values);
                y.a_2 builder1 = new y.a_2();
                ViewUtils.setUrl(new StringBuilder(), "/api_v1/", "Shopping/InvoiceDetail", builder1);
                // token and Manager_Id from MyApp.session are added on the request builder alongside
                // the form body.
                ViewUtils.appendHeader(ViewUtils.addHeader(builder1, "token", MyApp.session.authKey), MyApp.session.Manager_Id, "", builder1, "Manager_Id");
                FirebasePerfOkHttpClient.enqueue(ViewUtils.newCall(builder1, "POST", formBody, client), new e_2() {
                    @Override
                    public void onFailure(d_2 call, IOException e) {
                        // Network failures are only logged, so the header fields stay filled and
                        // the list stays empty.
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(d_2 call, b0 response) {
                        try {
                            String jsonList = response.h.Q();
                            // The raw JSON is passed unparsed to InvoiceDetailsLoadTask through
                            // MyApp.mainHandler.
                            MyApp.mainHandler.post(new InvoiceDetailsLoadTask(this, jsonList));
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            } else {
                throw new NullPointerException("value == null");
            }
        }
    }
}
