/*
 * Represents the reply to a read-mode command, holding the trainer mode decoded from a single
 * byte. It also supplies the one-byte request.
 */
package com.ralrevio.connector.packets.cpm_csc.cpmcpw;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.connector.capabilities.Kickr;
import com.ralrevio.connector.packets.Packet;

public class CPMCPWR_ReadModePacket extends CPMCPWR_Packet {

    private final Kickr.BikeTrainerMode bikeTrainerMode;

    public CPMCPWR_ReadModePacket(CPMCPWR_RspCode rspCode, Decoder decoder) {
        super(Packet.Type.CPMCPWR_ReadModePacket, rspCode);
        // One unsigned byte is read right after the header that CPMCPWR_Packet.decode consumed,
        // and it is mapped to a mode through Kickr.BikeTrainerMode.fromCode. The byte is read even
        // when the response code is not SUCCESS.
        this.bikeTrainerMode = Kickr.BikeTrainerMode.fromCode(decoder.uint8());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("CPMCPWR_ReadModePacket [");
        sb.append("bikeTrainerMode=").append(bikeTrainerMode);
        sb.append(", getResponseCode()=").append(super.getRspCode());
        sb.append("]");
        return sb.toString();
    }

    // ===========================================================================================

    public static byte encodeRequest() {
        // The request is the bare opcode byte, with no parameters.
        return CPMCPW_OpCode.TRAINER_READ_MODE.getCode();
    }

    public Kickr.BikeTrainerMode getBikeTrainerMode() {
        return bikeTrainerMode;
    }

}
