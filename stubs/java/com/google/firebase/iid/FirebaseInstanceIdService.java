// Stand-in for Firebase's FirebaseInstanceIdService: it is in no served version, and real tokens come from
// Google's servers. A plain Service; onCreate hands the application context to FirebaseInstanceId (the real
// SDK gets it from FirebaseApp). Whoever refreshes the token creates the service
// (e.g. Robolectric.buildService(...).create().get()) and calls onTokenRefresh().
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseInstanceId.init(getApplicationContext());
    }

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
