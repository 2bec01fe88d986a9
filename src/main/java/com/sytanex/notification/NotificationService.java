/*
 * Receives Firebase Cloud Messaging messages and turns the body of each notification payload into
 * a local system notification. For every incoming message it re-reads the user's notification,
 * sound and vibration preferences into fields, and handleNotification then reads the sound and
 * vibration flags. When the app is reported as running, the notification is posted and cancelled
 * three seconds later. Otherwise it is given a tap action that opens MainActivity. Both paths post
 * under id 0, so a newer message replaces one that is still showing.
 */
package com.sytanex.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.sytanex.driver.R;
import com.sytanex.home.MainActivity;
import com.sytanex.utils.CheckAppState;
import com.sytanex.utils.Global;
import com.sytanex.utils.Utils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;

public class NotificationService extends FirebaseMessagingService {

    private static final String TAG = "FCM";
    public static final int NOTIFICATION_ID = 1;
    NotificationManager manager;
    boolean notification, sound, vibration;
    String sound_name;
    Handler handler = new Handler();
    /**
     * Delay before the running-app notification is removed: 3000 ms, which is three seconds.
     */
    long delayInMilliseconds = 3000;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.e(TAG, "From: " + remoteMessage.getFrom());

        // The preferences are re-read on every message, so a changed setting takes effect from the
        // next message onward. They are kept in fields because handleNotification reads them.
        notification = Utils.getUserPreferencesBoolean(this, Global.NOTIFICATIONS);
        sound = Utils.getUserPreferencesBoolean(this, Global.SOUNDS);
        vibration = Utils.getUserPreferencesBoolean(this, Global.VIBRATIONS);
        manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (remoteMessage == null)
            return;

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.e(TAG, "Notification Body: " + remoteMessage.getNotification().getBody());
            handleNotification(remoteMessage.getNotification().getBody());

        }

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.e(TAG, "Data Payload: " + remoteMessage.getData().toString());

            try {
                new JSONObject(remoteMessage.getData().toString());

            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e.getMessage());
            }
        }
        if (remoteMessage.getNotification() != null) {
            sound_name = remoteMessage.getNotification().getSound();
        }
    }


    private void handleNotification(String message) {
        int icon = R.drawable.logo;
        // From API level 21 upward, logout_icon replaces logo as the small icon.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            icon = R.drawable.logout_icon;
        }
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(icon)
                        .setContentTitle(getResources().getString(R.string.app_name))
                        .setChannelId("channel-01")
                        .setContentText(message);

        // This Notification only collects default flags through a bitwise OR. With both
        // preferences on, defaults becomes DEFAULT_SOUND | DEFAULT_VIBRATE; with both off it stays
        // 0.
        Notification notification = new Notification();
        if (sound) {
            notification.defaults |= Notification.DEFAULT_SOUND;
        }
        if (vibration) {
            notification.defaults |= Notification.DEFAULT_VIBRATE;
        }

        // The running check is made against the package name passed here.
        if (CheckAppState.isAppRunning(this, "com.sytanex.driver")) {
            mBuilder.setDefaults(notification.defaults);
            mBuilder.setAutoCancel(true);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26 and above, the channel must exist before notify is called, or the
                // notification is not shown. Creating it again with the same id is permitted.
                NotificationChannel notificationChannel = new NotificationChannel("channel-01", "Hello", NotificationManager.IMPORTANCE_HIGH);
                manager.createNotificationChannel(notificationChannel);
            }
            manager.notify(0, mBuilder.build());
            // Remove the notification again after a short delay while the app is running
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // This cancels whatever currently holds id 0, so a newer message posted within
                    // the three seconds is removed as well.
                    manager.cancel(0);
                }
            }, delayInMilliseconds);

        } else {
            mBuilder.setDefaults(notification.defaults);
            Intent resultIntent = new Intent(this, MainActivity.class);
            // CLEAR_TASK together with CLEAR_TOP and SINGLE_TOP makes MainActivity start fresh
            // when the notification is tapped.
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
            // extras on each notification.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0,
                    resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(resultPendingIntent);
            mBuilder.setAutoCancel(true);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel("channel-01", "Hello", NotificationManager.IMPORTANCE_HIGH);
                manager.createNotificationChannel(notificationChannel);
            }
            manager.notify(0, mBuilder.build());
        }
    }
}
