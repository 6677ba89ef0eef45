/*
 * Builds the SET_CONFIG request and decodes its reply, which echoes the configuration in the same
 * layout as GET_CONFIG: four one-byte heart-rate ceilings, then a 16-bit fan speed minimum and
 * maximum.
 */
package com.ralrevio.connector.packets.hcp;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;

public class HCPR_SetConfigPacket extends HCPR_Packet {
    private final int mFanSpeedMax;
    private final int mFanSpeedMin;
    private final int mHrCeiling1;
    private final int mHrCeiling2;
    private final int mHrCeiling3;
    private final int mHrCeiling4;

    public HCPR_SetConfigPacket(int rspcode, Decoder decoder) {
        super(Type.HCPR_SetConfigPacket, rspcode);
        // These reads must keep the order in which encode writes the parameters, or every value
        // after the first swap is misplaced.
        this.mHrCeiling1 = decoder.uint8();
        this.mHrCeiling2 = decoder.uint8();
        this.mHrCeiling3 = decoder.uint8();
        this.mHrCeiling4 = decoder.uint8();
        this.mFanSpeedMin = decoder.uint16();
        this.mFanSpeedMax = decoder.uint16();
    }

    public static byte[] encode(int hrc1, int hrc2, int hrc3, int hrc4, int fsmin, int fsmax) {
        Encoder encoder = new Encoder();
        // The request is op code 6 followed by the six parameters, 1 + 4 + 2 + 2 = 9 bytes. Each
        // value goes through the encoder's latch variants rather than the plain writers.
        encoder.uint8_latch(HCP_OpCode.SET_CONFIG);
        encoder.uint8_latch(hrc1);
        encoder.uint8_latch(hrc2);
        encoder.uint8_latch(hrc3);
        encoder.uint8_latch(hrc4);
        encoder.uint16_latch(fsmin);
        encoder.uint16_latch(fsmax);
        return encoder.toByteArray();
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
        return "HCPR_SetConfigPacket [hr=[" + this.mHrCeiling1 + " " + this.mHrCeiling2 + " " + this.mHrCeiling3 + " " + this.mHrCeiling4 + "] " + "min=" + this.mFanSpeedMin + " max=" + this.mFanSpeedMax + ']';
    }
}
