package com.ralrevio.connector.capabilities;

import com.ralrevio.common.datatypes.Distance;
import com.ralrevio.common.datatypes.Pressure;

/**
 * Air pressure readings of a sensor and the elevations worked out from them.
 */
public interface PressureCapability extends Capability {

    void addListener(Listener listener);

    void removeListener(Listener listener);

    /** @return the latest reading, null before the first */
    Data getPressureData();

    /**
     * Calibrates the elevation against the latest reading.
     *
     * @return false if there is no reading yet
     */
    boolean calibrateElevation(Distance currentElevation);

    interface Data extends Capability.Data {

        Distance getCalibratedElevation();

        Pressure getPressure();

        Distance getStandardElevation();

        long getTimeNs();
    }

    interface Listener {

        void onPressureData(Data data);
    }
}
