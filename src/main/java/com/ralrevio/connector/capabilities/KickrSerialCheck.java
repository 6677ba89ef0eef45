package com.ralrevio.connector.capabilities;

/**
 * The check of a trainer's serial number and brake calibration that runs after connecting: it
 * may ask the user for the serial, for the brake strength or for an advanced spin-down.
 */
public interface KickrSerialCheck extends Capability {

    enum KickrSerialCheckState {
        READY,
        PROCESSING,
        AWAITING_SERIAL_INPUT,
        AWAITING_BRAKE_STRENGTH_INPUT,
        ADV_SPINDOWN,
        REBOOTING
    }

    enum KickrSerialCheckErrorCode {
        BLUETOOTH_ERROR,
        TIMEOUT,
        INVALID_SERIAL_INPUT,
        ERROR_SETTING_SERIAL,
        ERROR_REBOOTING_DEVICE,
        SPINDOWN_UNAVAILABLE
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    void begin();

    void cancel();

    KickrSerialCheckState getState();

    void setInputSerial(String userInputSerialString);

    void setInputBrakeStrength(double brakeStrength);

    /** The user declines the advanced spin-down asked for. */
    void rejectAdvSpindown();

    interface Listener {

        void onComplete();

        void onFailed(KickrSerialCheckErrorCode code);

        void onRequireAdvSpindown();

        void onRequireInputBrakeStrength();

        void onRequireInputSerial();
    }
}
