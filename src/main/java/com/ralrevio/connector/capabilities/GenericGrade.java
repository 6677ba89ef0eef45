package com.ralrevio.connector.capabilities;

import com.ralrevio.common.datatypes.Angle;
import com.ralrevio.common.datatypes.TimeInstant;

/**
 * The grade (slope) a sensor or machine reports.
 */
public interface GenericGrade extends Capability {

    void addListener(Listener listener);

    void removeListener(Listener listener);

    /** @return the latest reading, null before the first */
    Data getGradeData();

    interface Data extends Capability.Data {

        TimeInstant getTime();

        Angle getGrade();
    }

    interface Listener {

        void onGradeData(Data data);
    }
}
