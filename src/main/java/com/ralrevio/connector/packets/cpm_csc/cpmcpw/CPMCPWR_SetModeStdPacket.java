/*
 * Builds a standard mode request holding a level byte, and decodes a reply that may echo the level
 * back.
 */
package com.ralrevio.connector.packets.cpm_csc.cpmcpw;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.connector.packets.Packet;

public class CPMCPWR_SetModeStdPacket extends CPMCPWR_Packet {

	/**
	 * Echoed level, from 0 to 255, or -1 when the reply has no payload.
	 */
	private final int level;

	public CPMCPWR_SetModeStdPacket(CPMCPWR_Packet.CPMCPWR_RspCode cpmcpwRspCode, Decoder decoder) {
		super(Packet.Type.CPMCPWR_SetModeStdPacket, cpmcpwRspCode);

		// An empty payload leaves the -1 sentinel, which hasLevel checks.
		if (decoder.remaining() > 0) {
			this.level = decoder.uint8();
		} else {
			this.level = -1;
		}
	}

	public boolean hasLevel() {
		return level >= 0;
	}
	
	public int getLevel() {
		return level;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("CPMCPWR_SetModeStdPacket [level=");
		sb.append(level);
		sb.append(", getRspCode()=");
		sb.append(getRspCode());
		sb.append("]");
		return sb.toString();
	}

	/**
	 * The (byte) cast keeps only the low 8 bits of level, so 300 would go out as 44.
	 */
	public static byte[] encodeReq(int level) {
		return new byte[] {
				CPMCPW_Packet.CPMCPW_OpCode.TRAINER_SET_STANDARD_MODE.getCode(),
				(byte) level,
		};
	}
}
