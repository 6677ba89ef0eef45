package com.ralrevio.connector.capabilities;

import com.ralrevio.common.datatypes.Speed;

/**
 * Spin-down calibration of a bike trainer: the rider speeds up to a target speed and stops
 * pedalling; the trainer measures how its flywheel slows.
 */
public interface SpinDown extends Capability {

    enum ErrorCode {
        CONNECTION_ERROR,
        WAIT_TARGET_SPEED_TIMEOUT,
        SPIN_UP_TIMEOUT,
        SPIN_DOWN_TIMEOUT,
        CONTINUED_SPEEDUP_DURING_SPINDOWN
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    boolean sendStartSpinDown();

    /** @return false where a running spin-down cannot be stopped */
    boolean abortSpindown();

    boolean isSpindownInProgress();

    /** @return the current speed during a spin-down, or null */
    Speed getSpindownSpeed();

    /** @return the speed the rider must reach, or null */
    Speed getSpindownTargetSpeed();

    /** @return the result of the last completed spin-down, or null */
    SpinDownResult getLastSpinDownResult();

    interface SpinDownResult {

        String getFirmwareVersion();

        String getSerialNumber();

        int getResultOffset();

        float getResultTemp();

        float getResultTime();
    }

    interface Listener {

        void onSpindownStarted();

        void onSpindownStateChanged();

        void onSpindownComplete(SpinDownResult result);

        void onSpindownFailed(ErrorCode errorCode);
    }
}
