// Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase Cloud Messaging, not served by any
// registry): a push message with its data payload.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data == null ? Collections.emptyMap() : data;
    }

    public Map<String, String> getData() {
        return data;
    }
}
