package com.ralrevio.connector.capabilities;

/**
 * Sets which activity a motion sensor records and reads, sets and resets its calibration for
 * each activity. Answers arrive through the listener.
 */
public interface ActivityControl extends Capability {

    void addListener(Listener listener);

    void removeListener(Listener listener);

    /** @return the activity last reported by the sensor, or null */
    ActivityType getActivityType();

    boolean sendGetActivityType();

    boolean sendSetActivityType(ActivityType activityType);

    boolean sendGetActivityCalibration(ActivityType activityType);

    boolean sendSetActivityCalibration(CalibrationData calibrationData);

    boolean sendResetActivityCalibration(ActivityType activityType);

    /** A calibration of one activity, as the sensor keeps it. */
    interface CalibrationData {

        ActivityType getActivityType();

        /** @return the calibration bytes from the offset on, as sent to the sensor */
        byte[] getData(int offset);

        /** @return the calibration as JSON, which CalibrationDataFactory reads back */
        String serialize();
    }

    interface Listener {

        void onGetActivityType(boolean success, ActivityType activityType);

        void onSetActivityType(boolean success, ActivityType requestedActivityType, ActivityType currentActivityType);

        void onGetActivityCalibration(boolean success, ActivityType activityType, CalibrationData calibrationData);

        void onSetActivityCalibration(boolean success, ActivityType activityType);

        void onResetActivityCalibration(boolean success, ActivityType activityType);
    }
}
