/*
 * Builds a request that sets wheel circumference, sent in tenths of a millimetre as a 16-bit
 * value; the reply is only a response code.
 */
package com.ralrevio.connector.packets.cpm_csc.cpmcpw;

import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.util.WFUtility;

public class CPMCPWR_SetWheelCircumferencePacket extends CPMCPWR_Packet {

	public CPMCPWR_SetWheelCircumferencePacket(CPMCPWR_Packet.CPMCPWR_RspCode cpmcpwRspCode) {
		super(Packet.Type.CPMCPWR_SetWheelCircumferencePacket, cpmcpwRspCode);
	}

	public static byte[] encodeRequest(float wheelCircumferenceInMM) {
		// Millimetres times ten: 2096.0 gives 20960 (0x51E0), which is sent as 0xE0, 0x51, low
		// byte first.
		int circumference = WFUtility.USHORT((int) (10.0 * wheelCircumferenceInMM));
		
		return new byte[] {
				CPMCPW_Packet.CPMCPW_OpCode.TRAINER_SET_WHEEL_CIRCUMFERENCE.getCode(),
				(byte) circumference, 
				(byte) (circumference >> 8) 
		};
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("CPMCPWR_SetWheelCircumferencePacket [");
		sb.append(getRspCode());
		sb.append("]");
		return sb.toString();
	}

}
