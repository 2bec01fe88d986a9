// Stand-in for Firebase's FirebaseInstanceId (real tokens are issued by Google's servers). The token is made
// once ("stub-" + random UUID) and kept in the app's SharedPreferences file "com.google.firebase.iid"
// under key "token". The context comes from the latest FirebaseInstanceIdService.onCreate; getInstance() before any
// such service was created throws IllegalStateException, as the real one does without a FirebaseApp.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private final SharedPreferences prefs;

    private FirebaseInstanceId(Context context) {
        prefs = context.getSharedPreferences("com.google.firebase.iid", Context.MODE_PRIVATE);
    }

    static synchronized void init(Context context) {
        instance = new FirebaseInstanceId(context.getApplicationContext());
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            throw new IllegalStateException("FirebaseInstanceId has no context: no FirebaseInstanceIdService was created");
        }
        return instance;
    }

    public synchronized String getToken() {
        String token = prefs.getString("token", null);
        if (token == null) {
            token = "stub-" + UUID.randomUUID();
            prefs.edit().putString("token", token).commit();
        }
        return token;
    }
}
