/*
 * OkHttp callback for the registration request. The reply body is parsed as a JSON object, and its
 * status string picks the outcome. OK opens VerifyActivity with the entered mobile number and
 * closes this screen. INVALID posts MobileNotRegisteredAlert to the main thread. Any other status,
 * a network failure, an unreadable body or bad JSON reports failure through
 * RegisterActivity.notifyResult.
 */
package app.listeners;

import activity.RegisterActivity;
import activity.VerifyActivity;

import android.content.Intent;
import android.util.Log;

import ir.oilca.app.MyApp;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterResponseCallback implements okhttp3.Callback {
    public final RegisterActivity activity;

    public RegisterResponseCallback(RegisterActivity activity) {
        super();
        this.activity=activity;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        e.printStackTrace();
        RegisterActivity.notifyResult(activity, false);
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) {
        try {
            String body = response.body().string();
            JSONObject jsonObject = new JSONObject(body);
            // getString throws JSONException when the status key is missing, which leads to the
            // failure report in the catch.
            String status = jsonObject.getString("status");
            if (status.equals("OK"))
            {
                Intent intent=new Intent(activity, VerifyActivity.class);
                // The Mobile extra carries the number as it is in the edit text when the reply
                // arrives.
                intent.putExtra("Mobile",activity.mobileEdit.getText().toString());
                activity.startActivity(intent);
                RegisterActivity.notifyResult(activity, true);
                // Finishing after the start means going back from verification does not return to
                // registration.
                activity.finish();
            }
            else if (status.equals("INVALID"))
            {
                MyApp.mainHandler.post(new MobileNotRegisteredAlert(activity));
            }
            else
            {
                RegisterActivity.notifyResult(activity, false);

                Log.e("Register server Error" , status);
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            RegisterActivity.notifyResult(activity, false);
        }
    }
}
