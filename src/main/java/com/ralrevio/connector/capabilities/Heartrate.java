package com.ralrevio.connector.capabilities;

import com.ralrevio.common.datatypes.Rate;
import com.ralrevio.common.datatypes.TimePeriod;

/**
 * Heart rate readings of a sensor and the beats counted since the last reset.
 */
public interface Heartrate extends Capability {

    void addListener(Listener listener);

    void removeListener(Listener listener);

    /** @return the latest reading, null before the first */
    Data getHeartrateData();

    /** Starts the beat count again. */
    void resetHeartrateData();

    interface Data extends Capability.Data {

        float getAccumBeatCount();

        TimePeriod getAccumBeatCountPeriod();

        double getAccumulatedBeats();

        TimePeriod getAccumulationPeriod();

        Rate getAvgHeartrate();

        Rate getHeartrate();

        int getHeartrateBpm();
    }

    interface Listener {

        void onHeartrateData(Data data);

        void onHeartrateDataReset();
    }
}
