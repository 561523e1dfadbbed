package app.listeners;

import activity.MainActivity;

import app.core.ApiRequestFactory;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import ir.oilca.app.MyApp;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Sends the messaging token to the server only when it differs from the token kept in app config.
 */
public class FcmTokenUpdater implements OnCompleteListener<String> {

    public FcmTokenUpdater(MainActivity activity) {
    }

    @Override
    public void onComplete(Task<String> task) {
        // Stops here when task.isSuccessful() is false, so no result is read in that case.
        if (!task.isSuccessful()) return;
        String token = task.getResult();
        String currentToken = MyApp.manager.FCM_Token;
        // A null stored token counts as changed, which means the first token received is always
        // sent.
        if (currentToken == null || !currentToken.equals(token)) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(30, TimeUnit.SECONDS);
            builder.writeTimeout(30, TimeUnit.SECONDS);
            builder.readTimeout(30, TimeUnit.SECONDS);
            OkHttpClient client = builder.build();
            Call call = client.newCall(new ApiRequestFactory().createFcmUpdateRequest(token));
            // The stored token changes only on a success status. After onFailure or a refusal it
            // keeps its old value, so a later completion sends the token again.
            FirebasePerfOkHttpClient.enqueue(call, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call,
                                       Response response) {
                    if (response.isSuccessful())
                        MyApp.manager.FCM_Token = token;
                    response.close();
                }
            });
        }
    }
}
