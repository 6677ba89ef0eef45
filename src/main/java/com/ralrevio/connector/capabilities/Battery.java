package com.ralrevio.connector.capabilities;

import com.ralrevio.common.util.ReadOnlyArray;
import com.ralrevio.common.util.ReadOnlyMap;

/**
 * Battery levels of a sensor, per component.
 */
public interface Battery extends Capability {

    enum BatteryLevel {
        GOOD,
        LOW,
        CRITICAL,
        UNKNOWN
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    /** @return the latest levels, null before the first */
    Data getBatteryData();

    /** Asks the sensor for its levels again. @return false if the request was not sent */
    boolean sendReadBatteryData();

    interface Data extends Capability.Data {

        ReadOnlyArray<SensorComponent> getSensorComponents();

        /** @return the lowest voltage reported, null if none was */
        Float getLowestBatteryVoltage();

        int getBatteryCount();

        ReadOnlyMap<SensorComponent, BatteryLevel> getBatteryLevels();

        BatteryLevel getBatteryLevel(SensorComponent sensorComponent);

        BatteryLevel getLowestBatteryLevel();

        /** @return the level of the whole system */
        BatteryLevel getBatteryLevel();
    }

    interface Listener {

        void onBatteryData(Data data);
    }
}
