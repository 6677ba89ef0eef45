package com.ralrevio.connector.packets.batt;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.connector.packets.Packet;

/**
 * The standard BLE battery level state characteristic: the level in percent (first byte); the
 * power state that may follow is not read.
 */
public class LevelStatePacket extends Packet {

    private final int mBatteryPercent;

    public LevelStatePacket(Decoder decoder) {
        super(Type.LevelStatePacket);
        mBatteryPercent = decoder.uint8();
    }

    public int getBatteryPercent() {
        return mBatteryPercent;
    }

    @Override
    public String toString() {
        return "LevelStatePacket [" + mBatteryPercent + "]";
    }
}
