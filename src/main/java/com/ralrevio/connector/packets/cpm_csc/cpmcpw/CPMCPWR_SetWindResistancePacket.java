/*
 * Builds the three-byte command that sets the trainer's wind resistance coefficient, and
 * represents the trainer's reply to it, which carries only a response code. Encoding is static and
 * needs no instance; an instance holds just the code handed to its constructor.
 */
package com.ralrevio.connector.packets.cpm_csc.cpmcpw;

import com.ralrevio.connector.util.WFUtility;

public class CPMCPWR_SetWindResistancePacket extends CPMCPWR_Packet {

    //////////////////////////////////////////////////////////////////
	// Static Encode Methods
	//////////////////////////////////////////////////////////////////

	public static byte[] encodeRequest(float wc) {
		// Scales the coefficient to thousandths and truncates toward zero, so 0.5 becomes 500.
		int wcus = (int) (wc * 1000);
		int wcu = WFUtility.USHORT(wcus);
		// The low byte goes first, then the high byte, so 500 (0x01F4) is sent as 0xF4 then 0x01.
		byte wcub = (byte) wcu;
		byte wcub2 = (byte) (wcu >> 8);
		byte[] data = new byte[] { CPMCPW_OpCode.TRAINER_SET_C.getCode(), wcub, wcub2 };
		return data;
	}

	//////////////////////////////////////////////////////////////////
	// Misc
	//////////////////////////////////////////////////////////////////

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("CPMCPWR_SetWindResistancePacket [");
        sb.append(getRspCode());
        sb.append("]");
        return sb.toString();
    }

    //////////////////////////////////////////////////////////////////
    // Constructor
    //////////////////////////////////////////////////////////////////

    public CPMCPWR_SetWindResistancePacket(CPMCPWR_RspCode rspCode) {
        super(Type.CPMCPWR_SetWindResistancePacket, rspCode);
    }
}
