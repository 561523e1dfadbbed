package app.listeners;

import activity.ContactUsActivity;

import android.os.Handler;

import cn.pedant.SweetAlert.SweetAlertDialog;

import ir.oilca.app.MyApp;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Handles the contact request's result on the network thread. Dialog changes are posted to the
 * Handler MyApp.mainHandler so they run on the main thread.
 */
public class ContactUsCallback implements Callback {
    public final ContactUsActivity activity;
    public final SweetAlertDialog dialog;

    @Override
    public void onResponse(Call call, Response response) {
        try {
            String responseStr = response.body().string();
            // A success status whose body parses as a JSON object counts as success. Anything else
            // goes to the server-error dialog.
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            JSONObject result = new JSONObject(responseStr);
            MyApp.mainHandler.post(new ContactUsSuccessRunnable(this, this.dialog));
        } catch (Exception e) {
            e.printStackTrace();
            MyApp.mainHandler.post(new ServerErrorTask(this.dialog));
        }
    }

    public ContactUsCallback(ContactUsActivity contactUsActivity, SweetAlertDialog sweetAlertDialog) {
        this.activity = contactUsActivity;
        this.dialog = sweetAlertDialog;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        Handler handler = MyApp.mainHandler;
        SweetAlertDialog sweetAlertDialog = this.dialog;
        handler.post(new ErrorDialogTask(sweetAlertDialog));
    }
}
