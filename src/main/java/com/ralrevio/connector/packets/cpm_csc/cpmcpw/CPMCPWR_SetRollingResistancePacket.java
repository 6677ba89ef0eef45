/*
 * Builds a request that sets the rolling resistance coefficient in units of one ten-thousandth;
 * the reply is only a response code.
 */
package com.ralrevio.connector.packets.cpm_csc.cpmcpw;

import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.util.WFUtility;

public class CPMCPWR_SetRollingResistancePacket extends CPMCPWR_Packet {

	public CPMCPWR_SetRollingResistancePacket(CPMCPWR_Packet.CPMCPWR_RspCode cpmcpwRspCode) {
		super(Packet.Type.CPMCPWR_SetRollingResistancePacket, cpmcpwRspCode);
	}

	/**
	 * Sets the rolling resistance coefficient.
	 * 
	 * @param crrDivide10k  coefficient, sent multiplied by 10000
	 * @return the encoded request
	 */
	public static byte[] encodeRequest(float crrDivide10k) {
		// For example, 0.25 × 10000 = 2500 (0x09C4), which is sent as 0xC4, 0x09; the cast drops
		// any fraction left after scaling.
		int crrAD = WFUtility.USHORT((int) (crrDivide10k * 10000));
		
		return new byte[] {
				CPMCPW_Packet.CPMCPW_OpCode.TRAINER_SET_CRR_ROLLING_RESISTANCE_COEF.getCode(),
				(byte) crrAD,
				(byte) (crrAD >> 8)
		};
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("CPMCPWR_SetRollingResistancePacket [");
		sb.append(getRspCode());
		sb.append("]");
		return sb.toString();
	}
}
