/*
 * Decodes a fitness equipment program name as UTF-8 text and exposes it through a getter.
 */
package com.ralrevio.connector.packets.gymconn;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.connector.packets.Packet;

public class GCProgramNamePacket extends Packet {

    private final String programName;

    public GCProgramNamePacket(Decoder decoder) {
        super(Type.GCProgramNamePacket);

        // Kept exactly as decoded, with no whitespace trimming, unlike the device name packet.
        programName = decoder.utf8();
    }

    public String getFEProgramName() {
        return programName;
    }

    @Override
    public String toString() {
        return "GCProgramNamePacket [programName=" + programName + "]";
    }



}
