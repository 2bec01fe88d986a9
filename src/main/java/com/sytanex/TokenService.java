/*
 * Handles Firebase instance-ID token refreshes. Each new token is fetched and kept in the static
 * DeviceToc field for code in the same process. It is also saved to the private "MyPref"
 * preferences under "deviceToc", so it outlasts the process.
 */
package com.sytanex;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class TokenService extends FirebaseInstanceIdService {
    public static String DeviceToc = "";
    private static final String TAG = "FirebaseIDService";
    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.e(TAG, "Refreshed token received");
        TokenService.DeviceToc=refreshedToken;

        sendRegistrationToServer(refreshedToken);
    }

    // Stores the token locally in shared preferences
    private void sendRegistrationToServer(String token) {
        Context context=getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("MyPref",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("deviceToc", token);
        // apply queues the disk write in the background, and a later read of the same preferences
        // object sees the new value at once.
        editor.apply();
    }


}
