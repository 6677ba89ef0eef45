/*
 * Decodes a fitness equipment state name as UTF-8 text, keeps it untrimmed and returns it through
 * a getter.
 */
package com.ralrevio.connector.packets.gymconn;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.connector.packets.Packet;

public class GCStateNamePacket extends Packet {

    private final String stateName;

    public GCStateNamePacket(Decoder decoder) {
        super(Type.GCStateNamePacket);

        // Everything the decoder yields as UTF-8 becomes the name, with no length check.
        stateName = decoder.utf8();
    }

    public String getFEStateName() {
        return stateName;
    }

    @Override
    public String toString() {
        return "GCStateNamePacket [stateName=" + stateName + "]";
    }



}
