/*
 * Loads the manager's shopping cart with a POST to Shopping/CartList and shows it. The JSON reply
 * replaces MyApp.manager.List_ShoppingCart on the network thread. Then, on the main handler, the
 * total of the available items is computed and either a CartAdapter list or the empty-cart panel
 * is shown. The footer opens checkout, and the speed dial holds one action to empty the cart,
 * which ShoppingCartSpeedDialListener handles. A failed request or a failed parse posts
 * LoadFailedDialogRunnable.
 */
package activity;

import app.listeners.CartCheckoutListener;
import app.listeners.DrawerActivity;
import app.listeners.LoadFailedDialogRunnable;
import app.listeners.ShoppingCartCallback;
import app.listeners.ShoppingCartSpeedDialListener;
import app.list.CartAdapter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.reflect.TypeToken;
import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialView;

import app.util.ViewUtils;

import ir.oilca.app.MyApp;
import ir.oilca.app.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import model.Manager;

public class ShoppingCartActivity extends DrawerActivity {
    public TextView finalPriceText;
    public LinearLayout emptyCartGroup;
    public LottieAnimationView preloader;
    public LottieAnimationView deleteBubble;
    public CartAdapter cartAdapter;
    public RecyclerView cartRecycler;
    public SpeedDialView speedDial;
    public LinearLayout footer;

    @Override
    public void onBackPressed() {
        // Back first closes an open speed dial and leaves the screen only when the dial is already
        // closed.
        if (speedDial.isOpen())
            speedDial.close();
        else
            super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        setupDrawer();
        setToolbarTitle("سبد خرید");

        finalPriceText = findViewById(R.id.txtFinalPrice);
        emptyCartGroup = findViewById(R.id.grpEmptyCart);
        footer = findViewById(R.id.footer);
        speedDial = findViewById(R.id.speedDial);
        preloader = findViewById(R.id.preloader);
        deleteBubble = findViewById(R.id.delete_bubble);
        cartRecycler = findViewById(R.id.pla_RecycleView);

        // Everything except the preloader is hidden until the reply decides which parts to show.
        deleteBubble.setVisibility(View.GONE);
        emptyCartGroup.setVisibility(View.GONE);
        footer.setVisibility(View.GONE);
        finalPriceText.setText("");
        footer.setOnClickListener(new CartCheckoutListener(this));

        // The dial becomes visible only after a load that finds cart items.
        speedDial.setVisibility(View.INVISIBLE);

        // This is the only action on the dial; its label reads "empty the shopping cart" and its
        // icon is a red trash can.
        SpeedDialActionItem.Builder actionBuilder = new SpeedDialActionItem.Builder(R.id.fab_Price_DESC, R.drawable.ic_trash_red_24dp);
        actionBuilder.setLabel("خالی کردن سبد خرید");
        actionBuilder.setFabBackgroundColor(Color.BLACK);
        actionBuilder.setLabelBackgroundColor(Color.BLACK);
        actionBuilder.setLabelColor(Color.RED);
        speedDial.addActionItem(actionBuilder.create());

        speedDial.setOnActionSelectedListener(new ShoppingCartSpeedDialListener(this));

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(5L, TimeUnit.SECONDS);
        builder.writeTimeout(5L, TimeUnit.SECONDS);
        // The connect and write limits are set directly on the builder, and the client is then
        // built through ViewUtils.buildClient.
        OkHttpClient client = ViewUtils.buildClient(builder, 5L, TimeUnit.SECONDS, builder);

        // form body with the single field manager_id
        String managerId = ViewUtils.concat(new StringBuilder(), MyApp.session.Manager_Id, "");
        // The only form field sent is the session's Manager_Id, converted to text.
        FormBody formBody = new FormBody.Builder().add("manager_id", managerId).build();
        Request.Builder requestBuilder = new Request.Builder();
        ViewUtils.setUrl(new StringBuilder(), "/api_v1/", "Shopping/CartList", requestBuilder);
        // The session's authKey is sent under the "token" header, and its Manager_Id is sent as a
        // header as well.
        ViewUtils.appendHeader(ViewUtils.addHeader(requestBuilder, "token", MyApp.session.authKey), MyApp.session.Manager_Id, "", requestBuilder, "Manager_Id");

        FirebasePerfOkHttpClient.enqueue(ViewUtils.newCall(requestBuilder, "POST", formBody, client), new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // The preloader hides and an error alert shows.
                e.printStackTrace();
                MyApp.mainHandler.post(new LoadFailedDialogRunnable(ShoppingCartActivity.this, preloader));
            }

            @Override
            public void onResponse(Call call, Response r) {
                try {
                    String res = r.body().string();

                    // The parse runs on the network thread and replaces the shared list before the
                    // UI runnable reads it. A body that is not a cart array throws here and goes
                    // to the catch below.
                    MyApp.manager.List_ShoppingCart = MyApp.jsonParser.fromJson(res, new TypeToken<List<Manager.ShoppingCart>>() {
                    }.getType());
                    MyApp.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {

                            preloader.setVisibility(View.GONE);

                            if (MyApp.manager.List_ShoppingCart.size() > 0) {

                                int total = 0;
                                for (Manager.ShoppingCart cart : MyApp.manager.List_ShoppingCart) {
                                    // Only available items count, each as unit price times pack
                                    // size times quantity. For example, 50,000 × 12 × 2 adds
                                    // 1,200,000, while an unavailable line adds 0.
                                    total += cart.IsAvailable ? cart.NewPrice * cart.CountOnPack * cart.Count : 0;
                                }

                                // The total is 0 when every item is unavailable. The footer is
                                // then hidden so that checkout cannot be opened, and the dial's
                                // bottom margin is set to 0.
                                if (total == 0) {
                                    footer.setVisibility(View.GONE);
                                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) speedDial.getLayoutParams();
                                    params.bottomMargin = 0;
                                } else {
                                    footer.setVisibility(View.VISIBLE);
                                }

                                // "%,d" groups the thousands with the default locale's separator,
                                // so 1200000 becomes "1,200,000" followed by the toman unit.
                                finalPriceText.setText(String.format("%,d", total) + " تومان");

                                cartRecycler.setLayoutManager(new LinearLayoutManager(ShoppingCartActivity.this, LinearLayoutManager.VERTICAL, false));
                                // The adapter wraps the shared MyApp list itself, and a new
                                // adapter is built on each successful load.
                                cartAdapter = new CartAdapter(ShoppingCartActivity.this, MyApp.manager.List_ShoppingCart);
                                cartRecycler.setAdapter(cartAdapter);
                                cartAdapter.notifyDataSetChanged();

                                speedDial.setVisibility(View.VISIBLE);
                            } else {
                                // For an empty cart no adapter is created, and the speed dial
                                // stays invisible.
                                finalPriceText.setText("0 تومان");
                                emptyCartGroup.setVisibility(View.VISIBLE);
                                footer.setVisibility(View.GONE);
                            }

                            // The callback is attached only when an adapter exists, so an empty
                            // cart on the first load skips this step.
                            if (cartAdapter != null)
                                cartAdapter.callback = new ShoppingCartCallback(ShoppingCartActivity.this);
                        }
                    });
                } catch (Exception e) {
                    // A failed read, or a refusal whose body is not a cart list.
                    e.printStackTrace();
                    MyApp.mainHandler.post(new LoadFailedDialogRunnable(ShoppingCartActivity.this, preloader));
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Redraws the cart rows when the screen returns to the foreground. Before the first
        // successful load there is no adapter, so nothing happens.
        if (cartAdapter != null)
            cartAdapter.notifyDataSetChanged();
    }
}
