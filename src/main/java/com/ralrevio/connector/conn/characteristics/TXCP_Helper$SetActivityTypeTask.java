package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.connector.capabilities.ActivityControl$Listener;
import com.ralrevio.connector.capabilities.ActivityType;

/**
 * Runnable that passes an activity type change, with its secondary type, to every control
 * listener.
 */
class TXCP_Helper$SetActivityTypeTask implements Runnable {
    final TXCP_Helper owner;
    final boolean enabled;
    final ActivityType activityType;
    final ActivityType secondaryType;

    TXCP_Helper$SetActivityTypeTask(TXCP_Helper helper, boolean enabled, ActivityType activityType, ActivityType secondaryType) {
        this.owner = helper;
        this.enabled = enabled;
        this.activityType = activityType;
        this.secondaryType = secondaryType;
    }

    @Override
    public void run() {
        // Listeners are read at run time, so only those registered when the task runs get called.
        for (ActivityControl$Listener l : this.owner.controlListeners) {
            l.onSetActivityType(this.enabled, this.activityType, this.secondaryType);
        }
    }
}
