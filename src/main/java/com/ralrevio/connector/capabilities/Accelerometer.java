package com.ralrevio.connector.capabilities;

/**
 * Acceleration readings of a sensor, with and without gravity.
 */
public interface Accelerometer extends Capability {

    void addListener(Listener listener);

    void removeListener(Listener listener);

    /** @return the latest reading, null before the first */
    Data getAccelerometerData();

    interface Data extends Capability.Data {

        float getAccelerationX(boolean gravity);

        float getAccelerationY(boolean gravity);

        float getAccelerationZ(boolean gravity);

        long getTimeNs();
    }

    interface Listener {

        void onAccelerometerData(Data data);
    }
}
