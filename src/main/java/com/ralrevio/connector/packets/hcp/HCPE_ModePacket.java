/*
 * Event raised when the mode setting changes, carrying one unsigned mode byte read after the event
 * code. encode returns the GET_MODE op code, the same byte that HCPR_GetModePacket.encode returns.
 */
package com.ralrevio.connector.packets.hcp;

import com.ralrevio.common.codecs.Decoder;

public class HCPE_ModePacket extends HCPE_Packet {
    private final int mMode;

    public HCPE_ModePacket(int eventCode, Decoder decoder) {
        super(Type.HCPE_ModePacket, eventCode);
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
        return "HCPE_ModePacket [" + this.mMode + ']';
    }
}
