/*
 * Handles the verification-code response for VerifyActivity. A JSON body with status OK and a
 * positive Manager_Id is stored encrypted in token.key, and the user is sent back to
 * SplashActivity. INVALID posts a VerifyInvalidCodeRunnable. Any other status, a read or parse
 * error, or a network failure calls updateResendState with false.
 */
package app.listeners;

import activity.SplashActivity;
import activity.VerifyActivity;

import android.content.Intent;
import android.util.Log;

import app.core.AesCrypto;

import ir.oilca.app.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyResponseHandler implements Callback {

    public final VerifyActivity activity;

    public VerifyResponseHandler(VerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            String body = response.body().string();
            JSONObject object = new JSONObject(body);
            String status = object.getString("status");
            // The value is discarded, but the lookup throws JSONException when AuthenticateKey is
            // missing, so such a body takes the catch path even with status OK.
            object.getString("AuthenticateKey");
            int managerId = object.getInt("Manager_Id");
            // Both conditions are needed: status OK with Manager_Id 0 falls through to the last
            // branch, which logs OK and calls updateResendState with false.
            if (status.equals("OK") && managerId > 0) {
                AesCrypto aesCrypto = new AesCrypto("ENCRYPTION_KEY_PLACEHOLDER");
                // A failure to store the token is only logged; verification still proceeds
                try {
                    File file = new File(MyApp.dataDir, "token.key");
                    // The whole response body, not a single field, is encrypted, and
                    // FileOutputStream replaces any earlier token.key.
                    FileOutputStream fos = new FileOutputStream(file);
                    try {
                        fos.write(aesCrypto.encrypt(body).getBytes("UTF-8"));
                    } finally {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                VerifyActivity.updateResendState(activity, true);
                activity.startActivity(new Intent(activity, SplashActivity.class));
                activity.finish();
            } else if (status.equals("INVALID")) {
                MyApp.mainHandler.post(new VerifyInvalidCodeRunnable(activity));
            } else {
                VerifyActivity.updateResendState(activity, false);
                Log.e("Register server Error", status);
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            VerifyActivity.updateResendState(activity, false);
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        VerifyActivity.updateResendState(activity, false);
    }
}
