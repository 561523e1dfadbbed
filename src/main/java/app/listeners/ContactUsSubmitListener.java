/*
 * Submits the contact form on click: shows a blocking progress dialog, builds an HTTP client and a
 * POST form from the trimmed subject and message, adds session headers and enqueues the call with
 * Firebase Performance tracing. The same progress dialog is handed to ContactUsCallback, which
 * later posts a success or error state for it to the main thread.
 */
package app.listeners;

import activity.ContactUsActivity;

import android.view.View;
import android.widget.EditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import app.util.ViewUtils;

import ir.oilca.app.MyApp;

import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class ContactUsSubmitListener implements View.OnClickListener {
    public final ContactUsActivity activity;
    public final EditText subjectInput;
    public final EditText messageInput;

    @Override
    public final void onClick(View v) {
        ContactUsActivity contactUsActivity = this.activity;
        EditText subjectEditText = this.subjectInput;
        EditText messageEditText = this.messageInput;
        // The dialog has no cancel button and is not cancelable, so the user cannot dismiss it
        // before ContactUsCallback changes it.
        SweetAlertDialog progressDialog = new SweetAlertDialog(contactUsActivity, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setTitleText("ثبت درخواست").setContentText("لطفا شکیبا باشید").showCancelButton(false).setCancelable(false);
        progressDialog.show();
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        okHttpClient.connectTimeout(10L, timeUnit);
        okHttpClient.writeTimeout(10L, timeUnit);
        // The builder with 10-second connect and write timeouts goes to ViewUtils.buildClient with
        // one more 10-second value; a new client is built on every click.
        OkHttpClient client = ViewUtils.buildClient(okHttpClient, 10L, timeUnit, okHttpClient);
        // Only leading and trailing whitespace is removed before the values become the subject and
        // message form fields.
        String subject = subjectEditText.getText().toString().trim();
        String message = messageEditText.getText().toString().trim();
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("subject", subject);
        formBody.add("message", message);

        FormBody body = formBody.build();
        Request.Builder requestBuilder = new Request.Builder();
        ViewUtils.setUrl(new StringBuilder(), "/api_v1/", "status/Contact", requestBuilder);
        // The header values are read from MyApp.session at click time.
        ViewUtils.appendHeader(ViewUtils.addHeader(requestBuilder, "token", MyApp.session.authKey), MyApp.session.Manager_Id, "", requestBuilder, "Manager_Id");

        // enqueue returns at once, so onClick does not block the UI thread; the result arrives
        // later in ContactUsCallback on a network thread.
        FirebasePerfOkHttpClient.enqueue(ViewUtils.newCall(requestBuilder, "POST", body, client), new ContactUsCallback(contactUsActivity, progressDialog));
    }

    public ContactUsSubmitListener(ContactUsActivity contactUsActivity, EditText subjectEditText, EditText messageEditText) {
        this.activity = contactUsActivity;
        this.subjectInput = subjectEditText;
        this.messageInput = messageEditText;
    }
}
