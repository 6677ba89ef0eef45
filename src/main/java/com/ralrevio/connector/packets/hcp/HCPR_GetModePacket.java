/*
 * Response to a GET_MODE request, which is the single op-code byte 3. The body is one unsigned
 * byte holding the current mode.
 */
package com.ralrevio.connector.packets.hcp;

import com.ralrevio.common.codecs.Decoder;

public class HCPR_GetModePacket extends HCPR_Packet {
    private final int mMode;

    public HCPR_GetModePacket(int rspcode, Decoder decoder) {
        super(Type.HCPR_GetModePacket, rspcode);
        this.mMode = decoder.uint8();
    }

    public static byte encode() {
        return HCP_OpCode.GET_MODE;
    }

    public int getMode() {
        return this.mMode;
    }

    @Override
    public String toString() {
        return "HCPR_GetModePacket [" + this.mMode + ']';
    }
}
