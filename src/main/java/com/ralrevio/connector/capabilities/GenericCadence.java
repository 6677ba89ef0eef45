package com.ralrevio.connector.capabilities;

import com.ralrevio.common.datatypes.Rate;
import com.ralrevio.common.datatypes.TimeInstant;
import com.ralrevio.common.datatypes.TimePeriod;

/**
 * The cadence a sensor or machine reports, with the movements counted.
 */
public interface GenericCadence extends Capability {

    void addListener(Listener listener);

    void removeListener(Listener listener);

    /** @return the latest reading, null before the first */
    Data getCadenceData();

    interface Data extends Capability.Data {

        TimeInstant getTime();

        Rate getCadence();

        int getAccumulatedMovements();

        TimePeriod getAccumulationPeriod();
    }

    interface Listener {

        void onCadenceData(Data data);
    }
}
