package com.ralrevio.connector.packets.hcp;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;

public class HCPR_ResetConfigPacket extends HCPR_Packet {

    /**
     * The response carries only the op code and response code, which HCPR_Packet has read.
     */
    public HCPR_ResetConfigPacket(int rspcode, Decoder decoder) {
        super(Type.HCPR_ResetConfigPacket, rspcode);
    }

    /**
     * Request is the RESET_CONFIG op code alone, 1 byte.
     */
    public static byte[] encode() {
        Encoder encoder = new Encoder();
        encoder.uint8_latch(HCP_OpCode.RESET_CONFIG);
        return encoder.toByteArray();
    }

    @Override
    public String toString() {
        return "HCPR_ResetConfigPacket [rsp=" + getRspCode() + ']';
    }
}
