/*
 * Converts a resistance between 0 and 1 to and from an inverted 14-bit scale for resistance mode,
 * where 0 on the wire means full resistance; the reply may leave the value out.
 */
package com.ralrevio.connector.packets.cpm_csc.cpmcpw;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.util.WFUtility;

public class CPMCPWR_SetModeResPacket extends CPMCPWR_Packet {

	/**
	 * Decoded resistance, where 1 means raw 0 and 0 means raw 16383; -1 means the reply carried no
	 * value.
	 */
	private final float resistance;

	public CPMCPWR_SetModeResPacket(CPMCPWR_Packet.CPMCPWR_RspCode cpmcpwRspCode, Decoder decoder) {
		super(Packet.Type.CPMCPWR_SetModeResPacket, cpmcpwRspCode);

		if (decoder.remaining() > 0) {
			// Holding the raw value as a float makes the division below a floating-point division,
			// so fractions survive: raw 8191 gives 1 - 0.49997 ≈ 0.50003.
			float resAD = decoder.uint16();	
			this.resistance = 1 - resAD / 16383;
		} else {
			this.resistance = -1;
		}
	}

	public boolean hasResistance() {
		return resistance >= 0;
	}
	
	public float getResistance() {
		return resistance;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("CPMCPWR_SetModeResPacket [resistance=");
		sb.append(resistance);
		sb.append(", getRspCode()=");
		sb.append(getRspCode());
		sb.append("]");
		return sb.toString();
	}
	
	public static byte[] encodeRequest(float resistance) {
		// The inverse of the decode step: 0.5 gives 16383 × 0.5 = 8191.5, which truncates to 8191
		// (0x1FFF) and is sent as 0xFF, 0x1F.
		final int resAD = WFUtility.USHORT((int) (16383 * (1 - resistance)));
		
		return new byte[] {
				CPMCPW_Packet.CPMCPW_OpCode.TRAINER_SET_RESISTANCE_MODE.getCode(),
				(byte) resAD,
				(byte) (resAD >> 8)
		};
	}

}
