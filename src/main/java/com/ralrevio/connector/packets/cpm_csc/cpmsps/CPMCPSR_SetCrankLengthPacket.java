package com.ralrevio.connector.packets.cpm_csc.cpmsps;

import com.ralrevio.common.codecs.Encoder;

/** Set Crank Length (op code 0x04) of the Cycling Power Control Point, and its response. */
public class CPMCPSR_SetCrankLengthPacket extends CPMCPSR_Packet {

    CPMCPSR_SetCrankLengthPacket(int resultCode) {
        super(Type.CPMCPSR_SetCrankLengthPacket, resultCode);
    }

    /** The request: the op code, then the length as uint16 in 1/2 mm. */
    public static byte[] encodeRequest(double crankLengthMm) {
        Encoder encoder = new Encoder();
        encoder.uint8(OP_SET_CRANK_LENGTH);
        encoder.uint16((int) Math.round(crankLengthMm * 2));
        return encoder.toByteArray();
    }
}
