/*
 * Loads the manager's favorite products from the server and shows them in a two-column grid.
 * onCreate builds an OkHttp client and posts an empty body to Product/FavoriteList with the
 * session token and Manager_Id headers. FavoritesCallback handles the reply off the main thread
 * and posts either FavoriteListUpdater or LoadFailedDialogRunnable to MyApp.mainHandler. The
 * public view fields and adapter can be reached from those tasks through the callback's activity
 * field, and onResume refreshes the adapter once one is set.
 */
package activity;

import app.util.ViewUtils;

import app.list.FavoriteAdapter;
import app.listeners.DrawerActivity;
import app.listeners.LoadFailedDialogRunnable;
import app.listeners.FavoriteListUpdater;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.reflect.TypeToken;

import ir.oilca.app.MyApp;
import ir.oilca.app.R;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import model.entity.FavoriteProduct;

public class FavoriteActivity extends DrawerActivity {
    public RecyclerView recyclerView;
    public LottieAnimationView preloader;
    /**
     * Stays null until an adapter is assigned, so onResume has to null-check it.
     */
    public FavoriteAdapter adapter;
    public LinearLayout emptyListLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        setupDrawer();
        setToolbarTitle("لیست علاقه\u200cمندی\u200cها");

        recyclerView = (RecyclerView) findViewById(R.id.pla_RecycleView);
        preloader = (LottieAnimationView) findViewById(R.id.preloader);
        emptyListLayout = (LinearLayout) findViewById(R.id.grpEmptyList);
        // The empty-list layout starts invisible but keeps its space, so it does not appear before
        // the reply arrives.
        emptyListLayout.setVisibility(View.INVISIBLE);
        final GridLayoutManager mLayoutManager = new GridLayoutManager(FavoriteActivity.this, 2);
        recyclerView.setLayoutManager(mLayoutManager);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.connectTimeout(30L, timeUnit);
        builder.writeTimeout(30L, timeUnit);
        // Connect and write limits of 30 seconds are set on the builder. The same 30-second value
        // and unit are then passed to ViewUtils.buildClient, which returns the client used below.
        OkHttpClient client = ViewUtils.buildClient(builder, 30L, timeUnit, builder);

        // The POST carries no form fields; the session token and Manager_Id travel only as
        // headers.
        RequestBody formBody = RequestBody.create((MediaType) null, new byte[0]);

        Request.Builder builder1 = new Request.Builder();
        ViewUtils.setUrl(new StringBuilder(), "/api_v1/", "Product/FavoriteList", builder1);
        ViewUtils.appendHeader(ViewUtils.addHeader(builder1, "token", MyApp.session.authKey), MyApp.session.Manager_Id, "", builder1, "Manager_Id");
        FirebasePerfOkHttpClient.enqueue(ViewUtils.newCall(builder1, "POST", formBody, client), new FavoritesCallback());
    }

    /**
     * Receives the Product/FavoriteList reply on an OkHttp thread.
     */
    public class FavoritesCallback implements Callback {
        /**
         * Holds the enclosing activity so that tasks posted to the main thread can reach its views
         * and preloader.
         */
        public final FavoriteActivity activity = FavoriteActivity.this;

            @Override
            public void onFailure(Call call, IOException e) {
                // The preloader hides and an error alert shows.
                e.printStackTrace();
                MyApp.mainHandler.post(new LoadFailedDialogRunnable(activity, preloader));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String jsonList = response.body().string();
                    // Gson needs the TypeToken to keep the element type; without it the list would
                    // hold generic maps instead of FavoriteProduct objects.
                    final List<FavoriteProduct> list = (List<FavoriteProduct>) MyApp.jsonParser.fromJson(jsonList, new TypeToken<List<FavoriteProduct>>() {
                    }.getType());
                    // The parsed list reaches the screen through FavoriteListUpdater on
                    // MyApp.mainHandler. A failed read, or a refusal whose body is not a list, ends
                    // as a failure.
                    MyApp.mainHandler.post(new FavoriteListUpdater(this, list));
                } catch (Exception ex) {
                    ex.printStackTrace();
                    MyApp.mainHandler.post(new LoadFailedDialogRunnable(activity, preloader));
                }
            }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            // Rebinds the grid items whenever the screen returns to the front; before an adapter
            // exists this does nothing.
            adapter.notifyDataSetChanged();
        }
    }
}
