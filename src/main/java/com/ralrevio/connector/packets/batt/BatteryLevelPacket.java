package com.ralrevio.connector.packets.batt;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.connector.packets.Packet;

/**
 * Battery level in percent, as the standard BLE battery level characteristic gives it (one
 * unsigned byte), or as an ANT+ sensor's battery status converts to. -1 means no level.
 */
public class BatteryLevelPacket extends Packet {

    private final int mBatteryLevel;

    public BatteryLevelPacket(int batteryLevel) {
        super(Type.BatteryLevelPacket);
        mBatteryLevel = batteryLevel;
    }

    public BatteryLevelPacket(Decoder decoder) {
        this(decoder.uint8());
    }

    public int getBatteryLevel() {
        return mBatteryLevel;
    }

    @Override
    public String toString() {
        return "BatteryLevelPacket [" + mBatteryLevel + "]";
    }
}
