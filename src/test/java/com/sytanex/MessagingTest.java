/*
 * Feeds push messages straight into NotificationService and reads what the NotificationManager
 * shadow then holds. Before each delivery the app's process importance is set to foreground or
 * cached. A last test signs a driver in and checks that the token kept in shared preferences
 * reaches the backend's session. Only that last test starts the backend.
 */
package com.sytanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.sytanex.home.MainActivity;
import com.sytanex.notification.NotificationService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/** Push messages shown as notifications, and the messaging token sent with the session. */
@RunWith(RobolectricTestRunner.class)
public class MessagingTest {
    /**
     * The Robolectric application, used both for system services and for the preferences read in
     * the last test.
     */
    final Application app = RuntimeEnvironment.getApplication();

    private void appProcess(int importance) {
        RunningAppProcessInfo info = new RunningAppProcessInfo("com.sytanex.driver", 1, new String[]{"com.sytanex.driver"});
        info.importance = importance;
        // Replaces the process list with a single entry for the app's package, so the importance
        // reported for it is the one given.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
    }

    private Notification deliver(String body) {
        // Each call builds a new service instance and passes one message whose body is the text
        // under test.
        Robolectric.buildService(NotificationService.class).create().get()
                .onMessageReceived(new RemoteMessage("push", null, body, null));
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        // Exactly one notification must be posted for the delivered message, whatever the
        // importance.
        assertEquals(1, shown.size());
        Notification n = shown.get(0);
        assertEquals(body, n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The title is the fixed app name, independent of the message.
        assertEquals("Sytanex Driver", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        return n;
    }

    @Test
    public void aPushMessageInTheForegroundIsShown() {
        appProcess(RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        deliver("Your next ride is waiting");
    }

    @Test
    public void aPushMessageInTheBackgroundIsShownAndOpensHome() {
        appProcess(RunningAppProcessInfo.IMPORTANCE_CACHED);
        Notification n = deliver("Your next ride is waiting");
        // In the background the notification's content intent must open MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void theKeptTokenIsSentWithSessionLogin() throws Exception {
        TestHost.startBackend();
        TestHost.grantLocation();
        JSONObject user = TestHost.newDriver(TestHost.uniqueEmail(), "secret1");
        assertEquals(MainActivity.class, TestHost.resume(user).getClass());
        // The token is read from the MyPref file under the key deviceToc, defaulting to empty when
        // missing.
        String kept = app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("deviceToc", "");
        assertTrue(kept, kept.startsWith("stub-"));
        JSONObject server = TestHost.post("/session-login", "user_token", user.getString("user_token")).getJSONObject("data");
        // The server's session must carry the same token, with android as device_type.
        assertEquals(kept, server.getString("device_token"));
        assertEquals("android", server.getString("device_type"));
    }
}
