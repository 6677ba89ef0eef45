/*
 * Builds a temperature slope request holding a temperature value and a slope in thousandths, with
 * the temperature first; the reply is only a response code.
 */
package com.ralrevio.connector.packets.cpm_csc.cpmcpw;

import com.ralrevio.connector.packets.Packet;

public class CPMCPWR_SetTempSlopePacket extends CPMCPWR_Packet {

	public CPMCPWR_SetTempSlopePacket(CPMCPWR_Packet.CPMCPWR_RspCode cpmcpwRspCode) {
		super(Packet.Type.CPMCPWR_SetTempSlopePacket, cpmcpwRspCode);
	}

	//SetTempSlope
	
	public static byte[] encodeRequest(float slopeAJtemperature, int prevTempBase100) {
		
		// The slope is scaled in double precision and truncated: 0.25 gives 250. Unlike the other
		// setters here, it is not passed through WFUtility.USHORT, and the byte casts keep its low
		// 16 bits.
		final int slopeAD = (int) (1000.0 * slopeAJtemperature);
		
		return new byte[] {
				CPMCPW_Packet.CPMCPW_OpCode.SET_TEMP_SLOPE.getCode(),
				(byte) prevTempBase100, (byte) (prevTempBase100 >> 8),
				(byte) slopeAD, (byte) (slopeAD >> 8)
		};
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("CPMCPWR_SetTempSlopePacket [");
		sb.append(getRspCode());
		sb.append("]");
		return sb.toString();
	}
}
