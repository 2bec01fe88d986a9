// Stand-in for Firebase's RemoteMessage (firebase-messaging: messages come from Google's push servers, which
// no one here reaches). Whoever delivers a message builds one with the public constructor and passes it to
// the FirebaseMessagingService's onMessageReceived. A message without notification body and sound has no
// notification payload (getNotification() is null).
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(String from, Map<String, String> data, String notificationBody, String notificationSound) {
        this.from = from;
        this.data = data == null ? new HashMap<String, String>() : new HashMap<>(data);
        this.notification = notificationBody == null && notificationSound == null ? null : new Notification(notificationBody, notificationSound);
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String body;
        private final String sound;

        Notification(String body, String sound) {
            this.body = body;
            this.sound = sound;
        }

        public String getBody() {
            return body;
        }

        public String getSound() {
            return sound;
        }
    }
}
