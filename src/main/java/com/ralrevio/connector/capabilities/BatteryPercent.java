package com.ralrevio.connector.capabilities;

/**
 * Battery charge of a sensor in percent.
 */
public interface BatteryPercent extends Capability {

    void addListener(Listener listener);

    void removeListener(Listener listener);

    /** @return the latest reading, null before the first */
    Data getBatteryPercentData();

    interface Data extends Capability.Data {

        int getBatteryPercent();
    }

    interface Listener {

        void onBatteryPercentData(Data data);
    }
}
