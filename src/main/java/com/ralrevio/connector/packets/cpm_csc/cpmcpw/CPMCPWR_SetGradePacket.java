/*
 * Builds a set-grade request by mapping grade from the range -1 to 1 onto a 16-bit value; the
 * reply carries only a response code.
 */
package com.ralrevio.connector.packets.cpm_csc.cpmcpw;

import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.util.WFUtility;

public class CPMCPWR_SetGradePacket extends CPMCPWR_Packet {

	public CPMCPWR_SetGradePacket(CPMCPWR_Packet.CPMCPWR_RspCode cpmcpwRspCode) {
		super(Packet.Type.CPMCPWR_SetGradePacket, cpmcpwRspCode);
	}
	
	public static byte[] encodeRequest(float grade) {
		// The grade is shifted and scaled so that -1 maps to 0 and 0 maps to 32768. For example,
		// 0.1 gives 65536 × 1.1 / 2 = 36044.8, which truncates to 36044 (0x8CCC) and is sent as
		// 0xCC, 0x8C, low byte first.
		final int gradeAD = WFUtility.USHORT((int) (65536 * (1 + grade) / 2));
		
		return new byte[] {
				CPMCPW_Packet.CPMCPW_OpCode.TRAINER_SET_GRADE.getCode(),
				(byte) gradeAD,
				(byte) (gradeAD >> 8)
		};
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("CPMCPWR_SetGradePacket [");
		sb.append(getRspCode());
		sb.append("]");
		return sb.toString();
	}
}
