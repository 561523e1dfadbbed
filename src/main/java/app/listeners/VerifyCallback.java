/*
 * Sends the completed one-time code for verification. Once the OTP view reports a full code, a
 * progress dialog is posted through MyApp.mainHandler. Then the mobile number and code are POSTed
 * to status/verify, and VerifyResponseHandler handles the reply.
 */
package app.listeners;

import activity.VerifyActivity;

import app.util.ViewUtils;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.mukesh.OnOtpCompletionListener;

import ir.oilca.app.MyApp;

import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Keeps the verify screen for the OnOtpCompletionListener callback and holds no other state.
 */
public final class VerifyCallback implements OnOtpCompletionListener {
    public final VerifyActivity activity;
    public VerifyCallback(VerifyActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onOtpCompleted(String otp) {
        MyApp.mainHandler.post(new VerifyActivationTask(activity));
        OkHttpClient.Builder timeout = new OkHttpClient.Builder();
        TimeUnit seconds = TimeUnit.SECONDS;
        timeout.connectTimeout(10L, seconds);
        timeout.writeTimeout(10L, seconds);
        // This client passes 30 seconds to buildClient, where the shopping requests pass 10.
        OkHttpClient client = ViewUtils.buildClient(timeout, 30L, seconds, timeout);
        // Unlike the shopping calls, this request adds no token or Manager_Id header; the server
        // receives only the mobile number and the code.
        FormBody formBody = new FormBody.Builder().add("Mobile", activity.mobile).add("Code", otp).build();
        Request.Builder builder = new Request.Builder();
        ViewUtils.setUrl(new StringBuilder(), "/api_v1/", "status/verify", builder);
        FirebasePerfOkHttpClient.enqueue(ViewUtils.newCall(builder, "POST", formBody, client), new VerifyResponseHandler(activity));
    }
}
