/*
 * Response to a GET_CONFIG request. After the op and response codes, the body holds four one-byte
 * heart-rate ceilings, then a 16-bit fan speed minimum and a 16-bit maximum, 8 bytes in all.
 */
package com.ralrevio.connector.packets.hcp;

import com.ralrevio.common.codecs.Decoder;

public class HCPR_GetConfigPacket extends HCPR_Packet {
    private final int mFanSpeedMax;
    private final int mFanSpeedMin;
    private final int mHrCeiling1;
    private final int mHrCeiling2;
    private final int mHrCeiling3;
    private final int mHrCeiling4;

    public HCPR_GetConfigPacket(int rspcode, Decoder decoder) {
        super(Type.HCPR_GetConfigPacket, rspcode);
        // The reads follow wire order, not the order the fields are declared in. Swapping any two
        // reads would shift every later value.
        this.mHrCeiling1 = decoder.uint8();
        this.mHrCeiling2 = decoder.uint8();
        this.mHrCeiling3 = decoder.uint8();
        this.mHrCeiling4 = decoder.uint8();
        this.mFanSpeedMin = decoder.uint16();
        this.mFanSpeedMax = decoder.uint16();
    }

    /**
     * The request is only the op-code byte 5, with no parameters.
     */
    public static byte encode() {
        return HCP_OpCode.GET_CONFIG;
    }

    public int getHrCeiling1() {
        return this.mHrCeiling1;
    }

    public int getHrCeiling2() {
        return this.mHrCeiling2;
    }

    public int getHrCeiling3() {
        return this.mHrCeiling3;
    }

    public int getHrCeiling4() {
        return this.mHrCeiling4;
    }

    public int getFanSpeedMin() {
        return this.mFanSpeedMin;
    }

    public int getFanSpeedMax() {
        return this.mFanSpeedMax;
    }

    @Override
    public String toString() {
        return "HCPR_GetConfigPacket [hr=[" + this.mHrCeiling1 + " " + this.mHrCeiling2 + " " + this.mHrCeiling3 + " " + this.mHrCeiling4 + "] " + "min=" + this.mFanSpeedMin + " max=" + this.mFanSpeedMax + ']';
    }
}
