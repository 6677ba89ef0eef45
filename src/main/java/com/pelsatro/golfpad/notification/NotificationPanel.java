package com.pelsatro.golfpad.notification;

import com.pelsatro.golfpad.context.ContextObjectEngine;

/**
 * The app's entries in the system notification panel.
 */
public class NotificationPanel extends ContextObjectEngine {

    private NotificationPanel() { }

    /** Takes the interactive round notification off the panel. */
    public void hide() {
        getNotificationController().clear(NotificationController.Channel.INTERACTIVE);
    }

    /** Takes every notification of the app off the panel. */
    public void clear() {
        getNotificationController().clearAll();
    }
}
