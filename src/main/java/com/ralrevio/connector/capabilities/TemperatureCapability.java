package com.ralrevio.connector.capabilities;

import com.ralrevio.common.datatypes.Temperature;

/**
 * Temperature readings of a sensor.
 */
public interface TemperatureCapability extends Capability {

    void addListener(Listener listener);

    void removeListener(Listener listener);

    /** @return the latest reading, null before the first */
    Data getTemperatureData();

    interface Data extends Capability.Data {

        Temperature getTemperature();

        long getTimeNs();
    }

    interface Listener {

        void onTemperatureData(Data data);
    }
}
