package com.ralrevio.connector.capabilities;

import com.ralrevio.common.datatypes.Speed;

/**
 * Calibration of a running sensor's speed against a reference speed (e.g. GPS): an automatic
 * run, and reading or resetting the calibration the sensor keeps.
 */
public interface RunCalibration extends Capability {

    enum Result {
        SUCCESS,
        BUSY,
        CONNECTION_ERROR,
        DEVICE_ERROR,
        TIMEOUT,
        USER_CANCELLED
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    /** Starts an automatic calibration against the phone's own speed. */
    Result startAutoCalibration();

    /** Starts an automatic calibration against the given reference speed. */
    Result startAutoCalibration(SpeedProvider speedProvider);

    void stopAutoCalibration();

    boolean isCalibrating();

    /** @return the progress of the running calibration in percent */
    int getProgress();

    Speed getLastReferenceSpeed();

    Speed getLastCurrentSpeed();

    Speed getLastCalibratedSpeed();

    /** @return how the last calibration ended, or null */
    Result getLastCalibrationResult();

    Result sendGetCalibration();

    Result sendResetCalibration();

    interface Listener {

        void onCalibrationStarted();

        void onCalibrationProgress(int progress, Speed referenceSpeed, Speed currentSpeed, Speed calibratedSpeed);

        void onCalibrationSent(ActivityControl.CalibrationData calibrationData);

        void onCalibrationStopped(Result result);

        void onGetCalibration(boolean success, ActivityControl.CalibrationData calibrationData);

        void onResetCalibration(boolean success);
    }
}
