/*
 * A caller registers a Listener, calls a send method, and gets the answer through the matching
 * callback with a success flag; these void send methods give no sign of whether the request went
 * out, unlike the boolean send methods of the other capabilities.
 */
package com.ralrevio.connector.capabilities;

/**
 * The trainer's own queries on its control point: device info, calibration, accelerometer,
 * capabilities and temperature, each answered through the Listener.
 */
public interface BikeTrainer extends Capability {

    void addListener(Listener listener);

    void removeListener(Listener listener);

    AccelerometerInfo getAccelerometerInfo();

    CalibrationInfo getCalibrationInfo();

    int getDeviceCapabilities();

    DeviceInfo getDeviceInfo();

    /**
     * This getter has no send method or listener callback of its own in this interface.
     */
    int getFactoryCalibrateStrainTicks();

    int getTemperature();

    void sendGetAccelerometerInfo();

    void sendGetCalibrationInfo();

    void sendGetDeviceCapabilities();

    void sendGetDeviceInfo();

    void sendGetTemperature();

    interface AccelerometerInfo {

        int getXAxis();

        int getYAxis();

        int getZAxis();
    }

    interface CalibrationInfo {

        int getSlope();

        double getStrainGaugeSlope();

        double getTemperatureSlope();

        int getDpot();
    }

    interface DeviceInfo {

        long getSerialNumber();

        int getAntId();
    }

    interface Listener {

        void onGetAccelerometerInfoResponse(boolean success, AccelerometerInfo accelerometerInfo);

        void onGetCalibrationInfoResponse(boolean success, CalibrationInfo calibrationInfo);

        void onGetDeviceCapabilitiesResponse(boolean success, int deviceCapabilities);

        void onGetDeviceInfoResponse(boolean success, DeviceInfo deviceInfo);

        void onGetTemperatureResponse(boolean success, int temperature);

        /**
         * This callback has no matching send method here, yet every listener must still implement
         * it.
         */
        void onTestOpticalResponse(boolean success);
    }
}
