package com.ralrevio.connector.capabilities;

/**
 * Zero-offset calibration of a power meter, started by the user.
 */
public interface ManualZeroCalibration extends Capability {

    void addListener(Listener listener);

    void removeListener(Listener listener);

    /** @return false if the request was not sent */
    boolean sendStartManualZeroCalibration();

    /** @return the result of the last calibration, or null */
    ManualZeroCalibrationResult getManualZeroCalibrationResult();

    interface ManualZeroCalibrationResult {

        int getTorqueOffset();

        int getStrainTicks();

        int getTemperatureDegC();
    }

    interface Listener {

        void onManualZeroCalibrationResult(boolean success, ManualZeroCalibrationResult result);
    }
}
