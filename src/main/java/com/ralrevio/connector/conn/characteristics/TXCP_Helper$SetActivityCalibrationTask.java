package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.connector.capabilities.ActivityCalibration$Listener;
import com.ralrevio.connector.capabilities.ActivityType;

/**
 * Runnable that replays a calibration change to every calibration listener of the owner.
 */
class TXCP_Helper$SetActivityCalibrationTask implements Runnable {
    final TXCP_Helper owner;
    final boolean enabled;
    final ActivityType activityType;

    TXCP_Helper$SetActivityCalibrationTask(TXCP_Helper helper, boolean enabled, ActivityType activityType) {
        this.owner = helper;
        this.enabled = enabled;
        this.activityType = activityType;
    }

    @Override
    public void run() {
        // The owner's listener collection is read when the task runs, not when it is built.
        for (ActivityCalibration$Listener l : this.owner.calibrationListeners) {
            l.onSetActivityCalibration(this.enabled, this.activityType);
        }
    }
}
