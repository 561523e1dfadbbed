/*
 * Builds the home screen in onCreate: the category menu, two entries shown or hidden from MyApp
 * flags, and five horizontal product strips whose list and loading views are kept in public
 * fields. onResume then sends one POST for each section whose flag is still false, and hands each
 * request a callback built with this activity. Because these fields are public, that callback can
 * reach them. A back press first closes the drawer. Otherwise it needs a second press while isBusy
 * is set before the activity is left.
 */
package activity;

import app.list.MainMenuAdapter;
import app.listeners.BuySludgeClickListener;
import app.listeners.DrawerActivity;
import app.listeners.FcmTokenUpdater;
import app.listeners.MainFlagResetRunnable;
import app.listeners.MostDiscountResponseCallback;
import app.listeners.MostProductsCallback;
import app.listeners.MostSeenResponseCallback;
import app.listeners.MostSoldResponseCallback;
import app.listeners.NonScrollingLayoutManager;
import app.listeners.PromotionListClickListener;
import app.listeners.SliderResponseCallback;
import app.listeners.YourSeenResponseCallback;
import app.util.ViewUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import ir.oilca.app.MyApp;
import ir.oilca.app.R;

import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Home screen: the slider, the category menu, the special-packages and used-oil entries and five
 * product strips, each section filled by its own request.
 */
public class MainActivity extends DrawerActivity {
    /**
     * Set by the first back press and cleared by MainFlagResetRunnable 2000 ms later. A second
     * press inside that window exits.
     */
    public boolean isBusy = false;

    // Each flag turns true once its section is filled; onResume asks again for the others.
    public boolean sliderLoaded = false;
    public RecyclerView mostDiscountList;
    public View mostDiscountLoading;
    public boolean mostDiscountLoaded = false;
    public RecyclerView mostSoldRecycler;
    public View mostSoldPreloader;
    public boolean mostSoldLoaded = false;
    public RecyclerView mostSeenRecycler;
    public View mostSeenPreloader;
    public boolean mostSeenLoaded = false;
    /**
     * This strip is paired in onResume with MostProductsCallback and the Product/Random path.
     */
    public RecyclerView mostRandomList;
    public View mostRandomLoading;
    public boolean mostRandomLoaded = false;
    public RecyclerView yourSeenRecycler;
    public View yourSeenPreloader;
    public boolean yourSeenLoaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below searches this inflated layout, so this call must come before
        // them.
        setContentView(R.layout.activity_main);
        setupDrawer();

        RecyclerView menu = findViewById(R.id.rcvMainMenu);
        // The menu is vertical, unlike the five strips that findStrip sets up horizontally.
        menu.setLayoutManager(new NonScrollingLayoutManager(this, this, RecyclerView.VERTICAL, false));
        menu.setAdapter(new MainMenuAdapter(this));

        View promotion = findViewById(R.id.layoutPromotion);
        // The status is read only here, so a later change to MyApp.promotionStatus shows only when
        // the activity is created again.
        promotion.setVisibility(MyApp.promotionStatus ? View.VISIBLE : View.GONE);
        promotion.setOnClickListener(new PromotionListClickListener(this));
        View sludge = findViewById(R.id.layoutSludge);
        sludge.setVisibility(MyApp.sludgeStatus ? View.VISIBLE : View.GONE);
        sludge.setOnClickListener(new BuySludgeClickListener(this));

        // These fields are filled in onCreate, before onResume sends any request. A callback
        // therefore never finds them unset.
        mostDiscountList = findStrip(R.id.rcvMostDiscount);
        mostDiscountLoading = findViewById(R.id.prlMostDiscount);
        mostSoldRecycler = findStrip(R.id.rcvMostSell);
        mostSoldPreloader = findViewById(R.id.prlMostSell);
        mostSeenRecycler = findStrip(R.id.rcvMostSeen);
        mostSeenPreloader = findViewById(R.id.prlMostSeen);
        mostRandomList = findStrip(R.id.rcvMostRandom);
        mostRandomLoading = findViewById(R.id.prlMostRandom);
        yourSeenRecycler = findStrip(R.id.rcvYourSeen);
        yourSeenPreloader = findViewById(R.id.prlYourSeen);

        // The token is sent only when it differs from the one the server has.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new FcmTokenUpdater(this));
    }

    /**
     * onResume follows onCreate, so this sends the first six requests too; later it repeats only
     * those whose section has not been filled.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Only unfilled sections are asked for again. If just the slider has loaded, returning to
        // this screen sends the other five requests and skips Product/Slider.
        if (!sliderLoaded) request("Product/Slider", new SliderResponseCallback(this));
        if (!mostDiscountLoaded) request("Product/MostDiscount", new MostDiscountResponseCallback(this));
        if (!mostSoldLoaded) request("Product/MostSold", new MostSoldResponseCallback(this));
        if (!mostSeenLoaded) request("Product/MostSeen", new MostSeenResponseCallback(this));
        if (!mostRandomLoaded) request("Product/Random", new MostProductsCallback(this));
        if (!yourSeenLoaded) request("Product/YourSeen", new YourSeenResponseCallback(this));
    }

    @Override
    public void onBackPressed() {
        // The drawer is checked first, so a press with the drawer open only closes it. It neither
        // exits nor opens the exit window.
        if (drawer.isDrawerOpen()) {
            drawer.closeDrawer();
            return;
        }
        // isBusy is still true within 2000 ms of the first press, so this second press goes to the
        // superclass's back handling.
        if (isBusy) {
            super.onBackPressed();
            return;
        }
        // For example, presses at 0 ms and 1500 ms leave the screen. Presses at 0 ms and 2500 ms
        // only show the toast twice.
        isBusy = true;
        Toast.makeText(MainActivity.this, "برای خروج دوباره کلید بازگشت را لمس کنید.", Toast.LENGTH_SHORT).show();
        MyApp.mainHandler.postDelayed(new MainFlagResetRunnable(this), 2000L);
    }

    /**
     * A horizontal product strip.
     */
    private RecyclerView findStrip(int id) {
        RecyclerView strip = findViewById(id);
        strip.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        return strip;
    }

    /**
     * POSTs an empty form to {base}/api_v1/path with the token and Manager_Id headers.
     */
    private void request(String path, Callback callback) {
        // A new client is built on every call, so the first resume builds six clients, each with
        // 30-second connect and write timeouts.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.connectTimeout(30L, timeUnit);
        builder.writeTimeout(30L, timeUnit);
        OkHttpClient client = ViewUtils.buildClient(builder, 30L, timeUnit, builder);

        Request.Builder builder1 = new Request.Builder();
        ViewUtils.setUrl(new StringBuilder(), "/api_v1/", path, builder1);
        // The session values are read at each call, so every request carries the token and
        // Manager_Id current at that moment.
        ViewUtils.appendHeader(ViewUtils.addHeader(builder1, "token", MyApp.session.authKey), MyApp.session.Manager_Id, "", builder1, "Manager_Id");
        // The call runs asynchronously through Firebase Performance's OkHttp wrapper. OkHttp
        // delivers the callback on a background thread, so a callback that touches views must
        // first move to the main thread.
        FirebasePerfOkHttpClient.enqueue(ViewUtils.newCall(builder1, "POST", new FormBody.Builder().build(), client), callback);
    }
}
