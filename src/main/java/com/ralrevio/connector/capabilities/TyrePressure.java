package com.ralrevio.connector.capabilities;

/**
 * Tyre pressure of a tyre pressure sensor.
 */
public interface TyrePressure extends Capability {

    void addListener(Listener listener);

    void removeListener(Listener listener);

    /** @return the latest valid reading, null before the first */
    Data getTyrePressureData();

    interface Data extends Capability.Data {
    }

    interface Listener {

        void onTyrePressureData(Data data);
    }
}
