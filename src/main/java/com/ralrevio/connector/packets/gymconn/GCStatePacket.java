/*
 * Reads a one-byte fitness equipment state code and turns it into an FEStateCode through
 * FEStateCode.fromCode, then exposes it through a getter.
 */
package com.ralrevio.connector.packets.gymconn;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.connector.capabilities.fitequip.FEState.FEStateCode;
import com.ralrevio.connector.packets.Packet;

/**
 * GCStatePacket packet.
 */
public class GCStatePacket extends Packet {

    private final FEStateCode stateCode;

    public GCStatePacket(Decoder decoder) {
        super(Type.GCStatePacket);

        // Unsigned byte, so the code passed to fromCode is always between 0 and 255.
        int code = decoder.uint8();
        stateCode = FEStateCode.fromCode(code);
    }

    public FEStateCode getFEState() {
        return stateCode;
    }

    @Override
    public String toString() {
        return "GCStatePacket [stateCode=" + stateCode.toString() + "]";
    }

}
