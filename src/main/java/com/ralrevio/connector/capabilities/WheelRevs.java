package com.ralrevio.connector.capabilities;

import com.ralrevio.common.datatypes.AngularSpeed;
import com.ralrevio.common.datatypes.TimePeriod;

/**
 * Wheel revolutions a sensor counts, with the wheel speed worked out from them.
 */
public interface WheelRevs extends Capability {

    /** @return the latest reading, null before the first */
    Data getWheelRevsData();

    interface Data extends Capability.Data {

        /** @return the revolutions as the sensor counts them */
        long getWheelRevs();

        /** @return the sensor's time of the last revolution */
        long getDeviceTimeMs();

        AngularSpeed getWheelSpeed();

        long getAccumWheelRevs();

        TimePeriod getAccumWheelRevsPeriod();

        long getAccumulatedWheelRevs();

        TimePeriod getAccumulationPeriod();

        long getAccumulationPeriodMs();
    }
}
