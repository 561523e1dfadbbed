// Stands in for Firebase Performance's FirebasePerfOkHttpClient, which no reachable registry
// serves: a small replacement written here. The real one only adds tracing around the call.
package com.google.firebase.perf.network;

import okhttp3.Call;
import okhttp3.Callback;

public class FirebasePerfOkHttpClient {

    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
