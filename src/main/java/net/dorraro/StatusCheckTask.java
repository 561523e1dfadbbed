/*
 * Runs a delayed server status check and reports the outcome through the holder's SplashNavigator.
 * After a three-second pause it reads the active network. With no connected network it reports at
 * once. Otherwise it sends an empty POST to the status/check path with token and Manager_Id
 * headers and passes the reply to StatusResponseHandler, which makes the later navigate call.
 */
package net.dorraro;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import ir.oilca.app.MyApp;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import app.util.ViewUtils;

public final class StatusCheckTask implements Runnable {
    public final ConfigHolder listener;

    @Override
    public final void run() {
        ConfigHolder holder = listener;
        try {
            // An interrupted sleep is only logged, so the check still runs, just sooner.
            Thread.sleep(3000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) MyApp.appContext.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            // No connected network: all four flags are false and no request is sent.
            holder.config.navigate(false, false, false, false);
        } else {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            TimeUnit unit = TimeUnit.SECONDS;
            builder.connectTimeout(5L, unit);
            builder.writeTimeout(5L, unit);
            OkHttpClient client = ViewUtils.buildClient(builder, 5L, unit, builder);
            // Zero-length body with no media type; the request's values travel only in headers.
            RequestBody body = RequestBody.create(null, new byte[0]);
            Request.Builder requestBuilder = new Request.Builder();
            ViewUtils.setUrl(new StringBuilder(), "/api_v1/", "status/check", requestBuilder);
            ViewUtils.appendHeader(ViewUtils.addHeader(requestBuilder, "token", MyApp.session.authKey),
                    MyApp.session.Manager_Id, "", requestBuilder, "Manager_Id");
            FirebasePerfOkHttpClient.enqueue(ViewUtils.newCall(requestBuilder, "POST", body, client),
                    new StatusResponseHandler(holder));
        }
    }

    public StatusCheckTask(ConfigHolder listener) {
        this.listener = listener;
    }
}
