package com.ralrevio.connector.capabilities;

import com.ralrevio.common.datatypes.Angle;
import com.ralrevio.common.datatypes.Distance;
import com.ralrevio.common.datatypes.Speed;
import com.ralrevio.common.datatypes.TimeInstant;
import com.ralrevio.common.datatypes.TimePeriod;

/**
 * Position fixes of the phone's own GPS, with the speed and the distance covered.
 */
public interface Gps extends Capability {

    void addListener(Listener listener);

    void removeListener(Listener listener);

    /** @return the latest fix, null before the first */
    Data getGpsData();

    /** @return whether the fixes are accurate enough to use */
    boolean isGpsAccurate();

    interface Data extends Capability.Data {

        TimeInstant getFixTime();

        double getLatitude();

        double getLongitude();

        Distance getAltitude();

        Distance getAccuracy();

        Angle getBearing();

        Speed getSpeed();

        Distance getAccumulatedDistance();

        TimePeriod getAccumulationPeriod();

        int getNumSats();
    }

    interface Listener {

        void onGpsData(Data data);

        void onGpsAccuracyLost();
    }
}
