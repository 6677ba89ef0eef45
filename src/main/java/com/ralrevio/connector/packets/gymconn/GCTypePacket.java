/*
 * Wraps a fitness equipment model type code. The static create method reads one byte, maps it with
 * FETypeModelCode.fromCode, and builds a packet only when that mapping succeeds.
 */
package com.ralrevio.connector.packets.gymconn;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.connector.capabilities.fitequip.FEType.FETypeModelCode;
import com.ralrevio.connector.packets.Packet;

public class GCTypePacket extends Packet {

    private final FETypeModelCode typeCode;

    public GCTypePacket(FETypeModelCode typeCode) {
        super(Type.GCTypePacket);
        this.typeCode = typeCode;
    }

    public FETypeModelCode getFEType() {
        return typeCode;
    }

    @Override
    public String toString() {
        return "GCTypePacket [typeCode=" + typeCode.toString() + "]";
    }

    /**
     * Returns null when fromCode returns null for the byte read, so callers must check the result
     * before using it.
     */
    public static GCTypePacket create(Decoder decoder) {
        // Consumes exactly one unsigned byte, a value from 0 to 255.
        FETypeModelCode typeCode = FETypeModelCode.fromCode(decoder.uint8());
        if (typeCode == null) {
            return null;
        } else {
            return new GCTypePacket(typeCode);
        }
    }

}
