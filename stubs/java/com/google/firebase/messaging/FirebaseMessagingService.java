// Stand-in for Firebase's FirebaseMessagingService (firebase-messaging: messages come from Google's push
// servers, which no one here reaches). A plain Service: whoever delivers a message creates the service
// (e.g. Robolectric.buildService(...).create().get()) and calls onMessageReceived with a RemoteMessage.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
