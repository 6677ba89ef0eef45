package com.ralrevio.connector.packets.hrm;

import com.ralrevio.connector.packets.Packet;

/**
 * One heart rate reading, in beats per minute.
 */
public class HRM_Packet extends Packet {

    private final int mHeartrate;

    public HRM_Packet(int heartrate, long timeMs) {
        super(Type.HRM_Packet, timeMs);
        mHeartrate = heartrate;
    }

    public int getHeartrate() {
        return mHeartrate;
    }

    @Override
    public String toString() {
        return "HRM_Packet [bpm=" + mHeartrate + "]";
    }
}
