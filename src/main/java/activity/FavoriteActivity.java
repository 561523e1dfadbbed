package activity;

import app.util.ViewUtils;

import app.list.FavoriteAdapter;
import app.listeners.DrawerActivity;
import app.listeners.FavoriteListUpdater;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import ir.oilca.app.MyApp;
import ir.oilca.app.R;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.jalvovia.a0;
import net.jalvovia.b0;
import net.jalvovia.d_2;
import net.jalvovia.e_2;
import net.jalvovia.v;
import net.jalvovia.y;

import model.entity.FavoriteProduct;

/**
 * Loads the manager's favorite products with an empty-body POST and shows them in a two-column
 * grid.
 */
public class FavoriteActivity extends DrawerActivity {
    public RecyclerView recyclerView;
    public LottieAnimationView preloader;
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
        emptyListLayout.setVisibility(View.INVISIBLE);
        final GridLayoutManager mLayoutManager = new GridLayoutManager(FavoriteActivity.this, 2) {
            @Override
            public boolean s1() {
                return true;
            }
        };
        recyclerView.setLayoutManager(mLayoutManager);

        v.b_2 builder = new v.b_2();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.a(30L, timeUnit);
        builder.c(30L, timeUnit);
        v client = ViewUtils.buildClient(builder, 30L, timeUnit, builder);

        // The body is empty; token and Manager_Id are added through the helpers on the request
        // builder.
        a0 formBody = a0.c(null, new byte[0]);

        y.a_2 builder1 = new y.a_2();
        ViewUtils.setUrl(new StringBuilder(), "/api_v1/", "Product/FavoriteList", builder1);
        ViewUtils.appendHeader(ViewUtils.addHeader(builder1, "token", MyApp.session.authKey), MyApp.session.Manager_Id, "", builder1, "Manager_Id");
        FirebasePerfOkHttpClient.enqueue(ViewUtils.newCall(builder1, "POST", formBody, client), new e_2() {
            @Override
            public void onFailure(d_2 call, IOException e) {
                // Failures are only logged, and nothing on screen changes here.
                e.printStackTrace();
            }

            @Override
            public void onResponse(d_2 call, b0 response) {
                try {
                    String jsonList = response.h.Q();
                    final List<FavoriteProduct> list = (List<FavoriteProduct>) MyApp.jsonParser.c(jsonList, new e.d.c.f0.a_2<List<FavoriteProduct>>() {
                    }.b);
                    // The parsed list reaches the screen through FavoriteListUpdater on
                    // MyApp.mainHandler. Only an IOException from reading the body is caught here.
                    MyApp.mainHandler.post(new FavoriteListUpdater(this, list));
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter is null until something assigns it, so a resume before the list has loaded skips
        // the refresh.
        if (adapter != null) {
            adapter.a.b();
        }
    }
}
