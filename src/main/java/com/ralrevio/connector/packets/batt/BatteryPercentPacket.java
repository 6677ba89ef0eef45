package com.ralrevio.connector.packets.batt;

import com.ralrevio.connector.packets.Packet;

/**
 * Battery charge in percent as a sensor's own data page reports it; not range-checked.
 */
public class BatteryPercentPacket extends Packet {

    private final int mBatteryPercent;

    public BatteryPercentPacket(int batteryPercent) {
        super(Type.BatteryPercentPacket);
        mBatteryPercent = batteryPercent;
    }

    public int getBatteryPercent() {
        return mBatteryPercent;
    }

    @Override
    public String toString() {
        return "BatteryPercentPacket [" + mBatteryPercent + "]";
    }
}
