package app.listeners;

import app.util.ViewUtils;

import activity.RegisterActivity;

import android.view.View;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import ir.oilca.app.MyApp;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import net.jalvovia.p;
import net.jalvovia.s;
import net.jalvovia.v;
import net.jalvovia.y;

public final class RegisterClickListener implements View.OnClickListener {
    public final RegisterActivity activity;

    public RegisterClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RegisterActivity activity = this.activity;
        MyApp.mainHandler.post(new CodeWaitDialogRunnable(activity));
        v.b_2 timeout = new v.b_2();
        TimeUnit seconds = TimeUnit.SECONDS;
        timeout.a(10L, seconds);
        timeout.c(10L, seconds);
        // The builder gets 10-second values from the two calls above and 30 seconds through this
        // helper.
        v client = ViewUtils.buildClient(timeout, 30L, seconds, timeout);
        String mobile = activity.mobileEdit.getText().toString();
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> values = new ArrayList<>();
        if (mobile != null) {
            // The field name and value are encoded with the same reserved-character set before the
            // form body is built.
            names.add(s.c("Mobile", " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true, null));
            values.add(s.c(mobile, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true, null));
            p formBody = new p(names, values);
            y.a_2 builder = new y.a_2();
            ViewUtils.setUrl(new StringBuilder(), "/api_v1/", "status/register", builder);
            FirebasePerfOkHttpClient.enqueue(ViewUtils.newCall(builder, "POST", formBody, client), new RegisterResponseCallback(this.activity));
            return;
        }
        throw new NullPointerException("value == null");
    }
}
