// Stands in for Firebase Cloud Messaging's FirebaseMessaging, which needs Google's servers: a small
// replacement written here. It hands out a token made once per install and kept in the app's
// preferences; no Google server is asked.
package com.google.firebase.messaging;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import ir.oilca.app.MyApp;

import java.util.UUID;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    // An already completed task, so listeners added to it run at once on the main thread.
    public Task<String> getToken() {
        SharedPreferences prefs = MyApp.appContext.getSharedPreferences("FCM", 0);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
        }
        return Tasks.forResult(token);
    }
}
