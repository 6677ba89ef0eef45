package com.ralrevio.connector.packets.cpm_csc.cpmsps;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;

/**
 * Request Crank Length (op code 0x05) of the Cycling Power Control Point, and its response, whose
 * parameter is the length as uint16 in 1/2 mm.
 */
public class CPMCPSR_GetCrankLengthPacket extends CPMCPSR_Packet {

    private final double mCrankLengthMm;

    CPMCPSR_GetCrankLengthPacket(int resultCode, Decoder decoder) {
        super(Type.CPMCPSR_GetCrankLengthPacket, resultCode);
        mCrankLengthMm = (resultCode == RESULT_SUCCESS && decoder.remaining() >= 2) ? decoder.uint16() / 2.0 : 0;
    }

    public static byte[] encodeRequest() {
        return new byte[] { OP_REQUEST_CRANK_LENGTH };
    }

    public double getCrankLengthMm() {
        return mCrankLengthMm;
    }

    @Override
    public String toString() {
        return super.toString() + " " + mCrankLengthMm + "mm";
    }
}
