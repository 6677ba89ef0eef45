package com.ralrevio.connector.packets.hrm;

import com.ralrevio.common.codecs.Decoder;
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

    /**
     * Decodes the standard Heart Rate Measurement characteristic: a flags byte whose bit 0 says
     * whether the rate that follows is 8 or 16 bits. Energy and RR-interval fields are not read.
     */
    public HRM_Packet(Decoder decoder) {
        super(Type.HRM_Packet);
        int flags = decoder.uint8();
        mHeartrate = (flags & 0x01) != 0 ? decoder.uint16() : decoder.uint8();
    }

    public int getHeartrate() {
        return mHeartrate;
    }

    @Override
    public String toString() {
        return "HRM_Packet [bpm=" + mHeartrate + "]";
    }
}
