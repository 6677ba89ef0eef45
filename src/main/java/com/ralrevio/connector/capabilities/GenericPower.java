package com.ralrevio.connector.capabilities;

import com.ralrevio.common.datatypes.Power;
import com.ralrevio.common.datatypes.TimePeriod;
import com.ralrevio.common.datatypes.Work;

/**
 * The power a sensor or machine reports, with the work accumulated from it.
 */
public interface GenericPower extends Capability {

    void addListener(Listener listener);

    void removeListener(Listener listener);

    /** @return the latest reading, null before the first */
    Data getPowerData();

    interface Data extends Capability.Data {

        Power getPower();

        double getPowerWatts();

        Work getAccumulatedWork();

        double getAccumulatedWorkJoules();

        TimePeriod getAccumulationPeriod();

        long getAccumulationPeriodMs();
    }

    interface Listener {

        void onPowerData(Data data);
    }
}
