/*
 * Shows the products of one type, chosen by the launching intent. onCreate reads the optional
 * title and the type, and then loadProducts requests the list over HTTP. A valid JSON array reply
 * is handed to ProductListLoadTask on MyApp.mainHandler, and any failure shows a server error
 * dialog there instead. The filter and sort bars open dialogs, and a chosen sort reorders the
 * app-wide MyApp list for the current type and then refreshes the adapter. createSpinnerAdapter
 * builds spinner adapters that draw every row in a bundled font.
 */
package activity;

import app.listeners.DrawerActivity;
import app.listeners.FilterDialogOpener;
import app.listeners.ProductListLoadTask;
import app.listeners.ServerErrorDialogTask;
import app.listeners.SortDialogClickListener;
import app.list.EngineAdapter;
import app.oil.EngineCatalog;
import app.core.ApiRequestFactory;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import ir.oilca.app.MyApp;
import ir.oilca.app.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import model.entity.BaseProduct;
import model.entity.Filter;
import model.entity.Grace;
import model.entity.OilBrake;
import model.entity.OilEngine;
import model.entity.OilGear;
import model.entity.OilHydraulic;
import model.entity.Promotion;
import model.entity.Supplement;

import org.json.JSONArray;
import org.json.JSONException;

public class ProductListActivity extends DrawerActivity {
    public static final int defaultIndex = 0;
    public LinearLayout filterLayout;
    public LinearLayout sortLayout;
    public List<OilEngine> engineList = new ArrayList<>();
    public LottieAnimationView preloader;
    /**
     * onResume skips its refresh while this is null, but sortProducts calls it directly, and for
     * the first product type it casts it to EngineAdapter.
     */
    public RecyclerView.Adapter adapter;
    public RecyclerView recyclerView;
    /**
     * Read from the "ProductType" extra. It stays null when that extra is missing, and then no
     * load runs and the filter bar is hidden, because null is not OilEngine.
     */
    public BaseProduct.ProductType productType;
    public EngineCatalog productRequestSender;
    public boolean filterApplied = false;

    /**
     * Requests the list for productType. The callbacks run off the UI thread, so every result,
     * success or failure, is posted to MyApp.mainHandler.
     */
    public final void loadProducts() {
        // The preloader is looked up here and not in onCreate, so the field stays null when the
        // intent carries no product type.
        preloader = findViewById(R.id.preloader);

        recyclerView = findViewById(R.id.pla_RecycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Each limit is 15 seconds. A connect, write or read that takes longer ends in onFailure
        // with an IOException.
        builder.connectTimeout(15L, TimeUnit.SECONDS);
        builder.writeTimeout(15L, TimeUnit.SECONDS);
        builder.readTimeout(15L, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();

        Request request = new ApiRequestFactory().createProductRequest(productType, null);
        // The Firebase wrapper enqueues the call asynchronously and records it for performance
        // monitoring. LoadCallback therefore runs on an OkHttp worker thread, not the UI thread.
        FirebasePerfOkHttpClient.enqueue(client.newCall(request), new LoadCallback());
    }

    /**
     * Receives the list reply on an OkHttp thread.
     */
    public class LoadCallback implements Callback {
        /**
         * ProductListLoadTask receives the callback itself rather than the activity, so this field
         * is how it can reach the activity.
         */
        public final ProductListActivity activity = ProductListActivity.this;

            @Override
            public void onFailure(Call c, IOException e) {
                e.printStackTrace();
                // Posting to the main handler keeps the dialog on the UI thread, since onFailure
                // runs on a network thread.
                MyApp.mainHandler.post(new ServerErrorDialogTask(ProductListActivity.this));
            }

            @Override
            public void onResponse(Call c, Response r) {
                try {
                    // string() reads the whole body and can throw IOException, which falls into
                    // the same error path as bad JSON.
                    String res = r.body().string();
                    // only proceed when the body is a valid JSON array
                    new JSONArray(res);
                    // The raw string is posted, not the parsed array, so the parse above only
                    // validates. A JSON object or an HTML error page throws JSONException and
                    // shows the error dialog instead.
                    MyApp.mainHandler.post(new ProductListLoadTask(this, res));
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    MyApp.mainHandler.post(new ServerErrorDialogTask(ProductListActivity.this));
                }
            }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        setupDrawer();

        // Extras are null when the activity is started without any, and then neither the title nor
        // the load is set up.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            if (b.containsKey("Title")) setToolbarTitle(b.getString("Title"));
            if (b.containsKey("ProductType")) {
                // loadProducts runs only inside this branch, after productType is set, because it
                // builds the request from that type.
                productType = (BaseProduct.ProductType) b.getSerializable("ProductType");

                loadProducts();
            }
        }

        SharedPreferences sharedPreferences = getSharedPreferences("OilEngineFilter_STATE", Context.MODE_PRIVATE);
        // Clears every saved engine filter key, so each new list screen starts unfiltered. apply()
        // writes to disk asynchronously.
        sharedPreferences.edit().clear().apply();
        filterLayout = findViewById(R.id.layoutFilter);
        sortLayout = findViewById(R.id.layoutSort);

        // only engine oils offer a filter
        if (productType != BaseProduct.ProductType.OilEngine)
            filterLayout.setVisibility(View.GONE);

        // The listener is attached even when the bar is hidden. A GONE view takes no clicks, so it
        // only acts for engine oils.
        filterLayout.setOnClickListener(new FilterDialogOpener(this));
        sortLayout.setOnClickListener(new SortDialogClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Redraws the rows when the screen comes back to the foreground, so that changes made to
        // the shown list while away appear.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    public final void sortProducts(BaseProduct.SortType type) {
        // Each case maps to a ProductType by enum ordinal, so reordering the enum constants would
        // sort the wrong list. For example, ordinal 4 sorts MyApp.oilGreaseList with Grace's
        // comparator.
        switch (productType.ordinal()) {
            case 0:
                // sort the full list as well as the adapter's items
                Collections.sort(MyApp.oilEngineList, OilEngine.getComparator(type));
                Collections.sort(((EngineAdapter) adapter).items, OilEngine.getComparator(type));
                break;
            case 1:
                // For every type except engine oils, only the MyApp list is reordered. The new
                // order therefore appears only if the adapter shows that same list object.
                Collections.sort(MyApp.oilHydraulicList, OilHydraulic.getComparator(type));
                break;
            case 2:
                Collections.sort(MyApp.oilGearList, OilGear.getComparator(type));
                break;
            case 3:
                Collections.sort(MyApp.oilBrakeList, OilBrake.getComparator(type));
                break;
            case 4:
                Collections.sort(MyApp.oilGreaseList, Grace.getComparator(type));
                break;
            case 5:
                Collections.sort(MyApp.supplementList, Supplement.getComparator(type));
                break;
            case 6:
                Collections.sort(MyApp.filterAirConditionList, Filter.getComparator(type));
                break;
            case 7:
                Collections.sort(MyApp.filterAirList, Filter.getComparator(type));
                break;
            case 8:
                Collections.sort(MyApp.filterFuelList, Filter.getComparator(type));
                break;
            case 9:
                Collections.sort(MyApp.filterOilList, Filter.getComparator(type));
                break;
            case 10:
                Collections.sort(MyApp.promotionList, Promotion.getComparator(type));
                break;
            // An unknown ordinal sorts nothing, but the adapter is still refreshed and the list
            // still scrolls to the top.
            default:
                break;
        }

        adapter.notifyDataSetChanged();
        // Jumps to the top so that the first item in the new order is what the user sees.
        recyclerView.scrollToPosition(0);
    }

    /**
     * The same simple_spinner_item layout serves both the closed spinner and its drop-down. Both
     * overrides cast its root view to TextView to set the font.
     */
    public final ArrayAdapter<String> createSpinnerAdapter(List<String> strings) {
        return new ArrayAdapter<String>(this, R.layout.simple_spinner_item, strings) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);

                // The font is loaded from assets again every time a row is drawn, in both
                // getDropDownView and getView.
                Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile.ttf");
                ((TextView) view).setTypeface(typeface);

                return view;
            }

            @Override
            public View getView(int pos, View cnvtView, ViewGroup prnt) {
                View view = super.getView(pos, cnvtView, prnt);

                Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile.ttf");
                ((TextView) view).setTypeface(typeface);

                return view;
            }
        };
    }
}
