/*
 * Response to a GET_FAN_SPEED request, whose request is the single op-code byte 1. The constructor
 * reads one unsigned byte after the response code and stores it as a double percentage.
 */
package com.ralrevio.connector.packets.hcp;

import com.ralrevio.common.codecs.Decoder;

public class HCPR_GetFanSpeedPacket extends HCPR_Packet {
    private final double mFanSpeedPercent;

    public HCPR_GetFanSpeedPacket(int rspcode, Decoder decoder) {
        super(Type.HCPR_GetFanSpeedPacket, rspcode);
        this.mFanSpeedPercent = decoder.uint8();
    }

    public static byte encode() {
        return HCP_OpCode.GET_FAN_SPEED;
    }

    public double getFanSpeedPercent() {
        return this.mFanSpeedPercent;
    }

    @Override
    public String toString() {
        return "HCPR_GetFanSpeedPacket [" + this.mFanSpeedPercent + ']';
    }
}
