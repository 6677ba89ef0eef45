package com.ralrevio.connector.capabilities;

import com.ralrevio.common.datatypes.Power;
import com.ralrevio.common.datatypes.TimePeriod;
import com.ralrevio.common.datatypes.Work;

/**
 * The power a bike power meter measures, with the work accumulated from it.
 */
public interface BikePower extends Capability {

    interface Data extends Capability.Data {

        Power getInstantaneousPower();

        Work getAccumulatedWork();

        double getAccumulatedWorkJoules();

        TimePeriod getAccumulationPeriod();

        long getAccumulationPeriodMs();
    }
}
