/*
 * Represents the reply to a plain spindown command, which carries only the response code. It also
 * supplies the one-byte request.
 */
package com.ralrevio.connector.packets.cpm_csc.cpmcpw;

import com.ralrevio.connector.packets.Packet;

public class CPMCPWR_InitSpindownPacket extends CPMCPWR_Packet {

    public CPMCPWR_InitSpindownPacket(CPMCPWR_RspCode rspCode) {
        super(Packet.Type.CPMCPWR_InitSpindownPacket, rspCode);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("CPMCPWR_InitSpindownPacket [");
        sb.append(super.getRspCode());
        sb.append("]");
        return sb.toString();
    }

    // ===========================================================================================

    public static byte encodeRequest() {
        // The request is the bare opcode, returned as a single byte rather than an array.
        return CPMCPW_OpCode.TRAINER_INIT_SPINDOWN.getCode();
    }

}
