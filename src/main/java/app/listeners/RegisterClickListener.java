/*
 * Starts phone registration on click. It shows the code-wait dialog through the main handler, then
 * posts the typed mobile number to status/register and lets RegisterResponseCallback handle the
 * reply.
 */
package app.listeners;

import app.util.ViewUtils;

import activity.RegisterActivity;

import android.view.View;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import ir.oilca.app.MyApp;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class RegisterClickListener implements View.OnClickListener {
    public final RegisterActivity activity;

    public RegisterClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RegisterActivity activity = this.activity;
        // The dialog is posted rather than shown directly, so it appears on a later turn of the
        // main handler while the request is being queued.
        MyApp.mainHandler.post(new CodeWaitDialogRunnable(activity));
        OkHttpClient.Builder timeout = new OkHttpClient.Builder();
        TimeUnit seconds = TimeUnit.SECONDS;
        timeout.connectTimeout(10L, seconds);
        timeout.writeTimeout(10L, seconds);
        // Connect and write limits are 10 seconds on the builder; ViewUtils.buildClient also
        // receives 30 seconds with the same unit and returns the client.
        OkHttpClient client = ViewUtils.buildClient(timeout, 30L, seconds, timeout);
        String mobile = activity.mobileEdit.getText().toString();
        if (mobile != null) {
            // The number is sent as typed in the Mobile form field, with no trimming or format
            // check.
            FormBody formBody = new FormBody.Builder().add("Mobile", mobile).build();
            Request.Builder builder = new Request.Builder();
            ViewUtils.setUrl(new StringBuilder(), "/api_v1/", "status/register", builder);
            FirebasePerfOkHttpClient.enqueue(ViewUtils.newCall(builder, "POST", formBody, client), new RegisterResponseCallback(this.activity));
            return;
        }
        throw new NullPointerException("value == null");
    }
}
