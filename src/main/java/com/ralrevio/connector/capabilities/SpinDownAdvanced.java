package com.ralrevio.connector.capabilities;

import com.ralrevio.common.datatypes.Speed;
import com.ralrevio.common.datatypes.TimePeriod;

/**
 * The two-part spin-down of a trainer with a brake: an optional warm-up, a spin-down with the
 * brake off and one with it on, from which the brake strength factor is worked out.
 */
public interface SpinDownAdvanced extends Capability {

    enum State {
        READY,
        WARMING_UP,
        BRAKE_OFF_SPINUP,
        BRAKE_OFF_SPINDOWN,
        BRAKE_ON_SPINUP,
        BRAKE_ON_SPINDOWN,
        FINALIZING
    }

    enum ErrorCode {
        ABORTED,
        KICKR_NOT_PROVIDING_DATA,
        CONTINUED_SPEEDUP_DURING_SPINDOWN,
        START_WARMUP_REQUEST_FAILED,
        START_WARMUP_RSP_FAILED,
        START_WARMUP_RSP_TIMEOUT,
        START_BRAKE_OFF_REQUEST_FAILED,
        START_BRAKE_OFF_RSP_FAILED,
        START_BRAKE_OFF_RSP_TIMEOUT,
        BRAKE_OFF_SPINUP_TIMEOUT,
        BRAKE_OFF_SPINDOWN_TIMEOUT,
        START_BRAKE_ON_REQUEST_FAILED,
        START_BRAKE_ON_RSP_FAILED,
        START_BRAKE_ON_RSP_TIMEOUT,
        BRAKE_ON_SPINUP_TIMEOUT,
        BRAKE_ON_SPINDOWN_TIMEOUT,
        READ_BRAKE_MODEL_STRENGTH_REQUEST_FAILED,
        READ_BRAKE_MODEL_STRENGTH_RSP_FAILED,
        SET_BRAKE_STRENGTH_REQUEST_FAILED,
        SET_BRAKE_STRENGTH_RSP_FAILED,
        SET_BRAKE_STRENGTH_RSP_TIMEOUT
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    boolean startSpindown(boolean includeWarmup);

    boolean abortSpindown();

    boolean isSpindownInProgress();

    State getSpindownState();

    /** @return the warm-up time left, or null when not warming up */
    TimePeriod getWarmupTimeRemaining();

    Speed getCurrentBikeSpeed();

    double getLastBrakeFactor();

    SpinDownResult getLastBrakeOffSpinDownResult();

    SpinDownResult getLastBrakeOnSpinDownResult();

    /** Sets the trainer's brake strength back to its model's default. */
    boolean resetBreakStrengthToDefault();

    interface SpinDownResult {

        String getFirmwareVersion();

        String getSerialNumber();

        int getResultOffset();

        float getResultTemp();

        float getResultTime();
    }

    interface Listener {

        void onSpinDownStateChanged(State newState);

        void onBrakeOffSpindownComplete(SpinDownResult result);

        void onBrakeOnSpindownComplete(SpinDownResult result);

        void onBrakeFactorCalculated(double brakeFactor);

        void onSpindownFailed(ErrorCode errorCode);
    }
}
