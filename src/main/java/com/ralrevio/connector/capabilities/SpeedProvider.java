package com.ralrevio.connector.capabilities;

import com.ralrevio.common.datatypes.Speed;
import com.ralrevio.common.datatypes.TimeInstant;

/**
 * A source of reference speed readings (for example GPS) a calibration compares against.
 */
public interface SpeedProvider {

    /** @return the latest reading, null before the first */
    Data getSpeedData();

    interface Data extends Capability.Data {

        Speed getSpeed();

        TimeInstant getTime();
    }
}
