/*
 * Builds the SET_FAN_SPEED request and decodes its reply, whose body is one unsigned byte kept as
 * a double percentage.
 */
package com.ralrevio.connector.packets.hcp;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;

public class HCPR_SetFanSpeedPacket extends HCPR_Packet {
    private final double mFanSpeedPercent;

    public HCPR_SetFanSpeedPacket(int rspcode, Decoder decoder) {
        super(Type.HCPR_SetFanSpeedPacket, rspcode);
        this.mFanSpeedPercent = decoder.uint8();
    }

    public static byte[] encode(double fanSpeedPercent) {
        Encoder encoder = new Encoder();
        encoder.uint8(HCP_OpCode.SET_FAN_SPEED);
        // The percentage is truncated to an int before encoding, so 42.9 is sent as 42. It is
        // written as a signed 8-bit value after op-code byte 2.
        encoder.sint8_latch((int) fanSpeedPercent);
        return encoder.toByteArray();
    }

    public double getFanSpeedPercent() {
        return this.mFanSpeedPercent;
    }

    @Override
    public String toString() {
        return "HCPR_SetFanSpeedPacket [" + this.mFanSpeedPercent + ']';
    }
}
