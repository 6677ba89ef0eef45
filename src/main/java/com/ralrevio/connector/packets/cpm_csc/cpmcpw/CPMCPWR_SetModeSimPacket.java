/*
 * Builds a simulation mode request made of grade, rolling resistance coefficient and wind
 * resistance, each scaled to a 16-bit value and sent low byte first; the reply is only a response
 * code.
 */
package com.ralrevio.connector.packets.cpm_csc.cpmcpw;

import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.util.WFUtility;

public class CPMCPWR_SetModeSimPacket extends CPMCPWR_Packet {

	public CPMCPWR_SetModeSimPacket(CPMCPWR_Packet.CPMCPWR_RspCode cpmcpwRspCode) {
		super(Packet.Type.CPMCPWR_SetModeSimPacket, cpmcpwRspCode);
	}
	
	public static byte[] encodeRequest(float grade, float crr, float windResistance) {
		// Each value is scaled to an integer: grade × 100, crr × 10000 and wind × 1000. For
		// example, grade 2.5 gives 250 and wind 0.5 gives 500 (0x01F4), which is sent as 0xF4,
		// 0x01.
		final int gradeAD = WFUtility.USHORT((int) (grade * 100));
		final int crrAD   = WFUtility.USHORT((int) (crr * 10000));
		final int windAD  = WFUtility.USHORT((int) (windResistance * 1000));
		
		// Seven bytes: the opcode, then grade, crr and wind in that fixed order, each two bytes
		// long.
		return new byte[] {
				CPMCPW_Packet.CPMCPW_OpCode.TRAINER_SET_SIM_MODE.getCode(),
				(byte) gradeAD, (byte) (gradeAD >> 8),
				(byte) crrAD, (byte) (crrAD >> 8),
				(byte) windAD, (byte) (windAD >> 8)
		};
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("CPMCPWR_SetModeSimPacket [");
		sb.append(getRspCode());
		sb.append("]");
		return sb.toString();
	}
}
