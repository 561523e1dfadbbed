/*
 * Lists the manager's past orders from Shopping/InvoiceList in a vertical list. onCreate posts an
 * empty body with the session token and Manager_Id headers. InvoiceListCallback passes the raw
 * JSON of a successful reply to InvoiceListLoadTask, or shows LoadFailedDialogRunnable, both
 * through MyApp.mainHandler. The adapter field uses the general RecyclerView.Adapter type and is
 * null until assigned, which onResume checks before refreshing.
 */
package activity;

import app.util.ViewUtils;

import app.listeners.DrawerActivity;
import app.listeners.LoadFailedDialogRunnable;
import app.listeners.InvoiceListLoadTask;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import ir.oilca.app.MyApp;
import ir.oilca.app.R;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class InvoiceListActivity extends DrawerActivity {
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    public LottieAnimationView preloader;
    public TextView emptyListText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_list);
        setupDrawer();

        setToolbarTitle("سوابق سفارشات");

        preloader = (LottieAnimationView) findViewById(R.id.preloader);
        recyclerView = (RecyclerView) findViewById(R.id.pla_RecycleView);
        emptyListText = (TextView) findViewById(R.id.txtEmptyList);
        // The empty-list text starts invisible but keeps its layout space, so it does not show
        // before the reply arrives.
        emptyListText.setVisibility(View.INVISIBLE);
        // vertical orientation, not reversed
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.connectTimeout(30L, timeUnit);
        builder.writeTimeout(30L, timeUnit);
        // Connect and write limits of 30 seconds go on the builder, and the same 30 seconds and
        // unit go to ViewUtils.buildClient, which returns the client.
        OkHttpClient client = ViewUtils.buildClient(builder, 30L, timeUnit, builder);

        // The POST has no form fields; the session token and Manager_Id sent as headers are its
        // only inputs.
        RequestBody formBody = RequestBody.create((MediaType) null, new byte[0]);
        Request.Builder builder1 = new Request.Builder();
        ViewUtils.setUrl(new StringBuilder(), "/api_v1/", "Shopping/InvoiceList", builder1);
        ViewUtils.appendHeader(ViewUtils.addHeader(builder1, "token", MyApp.session.authKey), MyApp.session.Manager_Id, "", builder1, "Manager_Id");
        FirebasePerfOkHttpClient.enqueue(ViewUtils.newCall(builder1, "POST", formBody, client), new InvoiceListCallback());
    }

    /**
     * Receives the Shopping/InvoiceList reply on an OkHttp thread.
     */
    public class InvoiceListCallback implements Callback {
        /**
         * Holds the enclosing activity for the tasks posted to the main thread.
         */
        public final InvoiceListActivity activity = InvoiceListActivity.this;

            @Override
            public void onFailure(Call call, IOException e) {
                // The preloader hides and an error alert shows.
                e.printStackTrace();
                MyApp.mainHandler.post(new LoadFailedDialogRunnable(activity, preloader));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read first, so an I/O error while reading and an unsuccessful
                    // status both reach the same catch and the same failure dialog.
                    String jsonList = response.body().string();
                    // A refusal ends as a failure. The raw JSON of a success is passed unparsed to
                    // InvoiceListLoadTask through MyApp.mainHandler.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    MyApp.mainHandler.post(new InvoiceListLoadTask(this, jsonList));
                } catch (IOException ex) {
                    ex.printStackTrace();
                    MyApp.mainHandler.post(new LoadFailedDialogRunnable(activity, preloader));
                }
            }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            // Rebinds the rows when the screen comes back to the front; before an adapter is set
            // this does nothing.
            adapter.notifyDataSetChanged();
        }
    }
}
