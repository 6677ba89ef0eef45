package com.ralrevio.connector.capabilities;

import com.ralrevio.common.datatypes.Distance;
import com.ralrevio.common.datatypes.TimePeriod;

/**
 * Speed and distance of a sensor or machine, whatever it measures them from; a source of
 * reference speed as well.
 */
public interface GenericSpeed extends Capability, SpeedProvider {

    void addListener(Listener listener);

    void removeListener(Listener listener);

    @Override
    Data getSpeedData();

    interface Data extends SpeedProvider.Data {

        Distance getAccumulatedDistance();

        TimePeriod getAccumulationPeriod();
    }

    interface Listener {

        void onSpeedData(Data data);
    }
}
