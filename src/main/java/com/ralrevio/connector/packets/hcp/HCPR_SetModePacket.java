/*
 * Builds the SET_MODE request and decodes its reply. The request writes op code 4 and then the
 * mode as a signed 16-bit value, while the reply carries the mode back as one unsigned byte.
 */
package com.ralrevio.connector.packets.hcp;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;

public class HCPR_SetModePacket extends HCPR_Packet {
    private final int mMode;

    public HCPR_SetModePacket(int rspcode, Decoder decoder) {
        super(Type.HCPR_SetModePacket, rspcode);
        this.mMode = decoder.uint8();
    }

    public static byte[] encode(int mode) {
        Encoder encoder = new Encoder();
        encoder.uint8(HCP_OpCode.SET_MODE);
        encoder.sint16_latch(mode);
        return encoder.toByteArray();
    }

    public int getMode() {
        return this.mMode;
    }

    @Override
    public String toString() {
        return "HCPR_SetModePacket [" + this.mMode + ']';
    }
}
