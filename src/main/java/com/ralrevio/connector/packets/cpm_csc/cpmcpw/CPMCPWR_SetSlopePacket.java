/*
 * Builds a set-slope request holding a temperature and a slope in thousandths; the reply is only a
 * response code.
 */
package com.ralrevio.connector.packets.cpm_csc.cpmcpw;

import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.util.WFUtility;

public class CPMCPWR_SetSlopePacket extends CPMCPWR_Packet {

	public CPMCPWR_SetSlopePacket(CPMCPWR_Packet.CPMCPWR_RspCode cpmcpwRspCode) {
		super(Packet.Type.CPMCPWR_SetSlopePacket, cpmcpwRspCode);
	}
	
	public static byte[] encodeRequest(float slopeDividedBy1k, int temperature) {
		// For example, 1.5 × 1000 = 1500 (0x05DC); the fraction left after scaling is truncated.
		final int slopeAD = WFUtility.USHORT((int) (slopeDividedBy1k * 1000));
		
		// Temperature comes before slope on the wire, the reverse of the parameter order; both are
		// two bytes, low byte first.
		return new byte[] {
				CPMCPW_Packet.CPMCPW_OpCode.SET_SLOPE.getCode(),
				(byte) temperature, (byte) (temperature >> 8),
				(byte) slopeAD, (byte) (slopeAD >> 8)
		};
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("CPMCPWR_SetSlopePacket [");
		sb.append(getRspCode());
		sb.append("]");
		return sb.toString();
	}
}
