/*
 * Builds an ERG mode request holding target watts, and decodes a reply that may or may not echo
 * the watts back.
 */
package com.ralrevio.connector.packets.cpm_csc.cpmcpw;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.connector.packets.Packet;

public class CPMCPWR_SetModeErgPacket extends CPMCPWR_Packet {

	/**
	 * Watts echoed in the reply, or -1 when the reply has no payload.
	 */
	private final int ergWatts;

	public CPMCPWR_SetModeErgPacket(CPMCPWR_Packet.CPMCPWR_RspCode cpmcpwRspCode, Decoder decoder) {
		super(Packet.Type.CPMCPWR_SetModeErgPacket, cpmcpwRspCode);

		// The watts field is optional, so an empty payload falls back to the -1 sentinel instead
		// of a failed read.
		if (decoder.remaining() > 0) {
			this.ergWatts = decoder.uint16();
		} else {
			this.ergWatts = -1;
		}
	}

	/**
	 * Uses the -1 sentinel; a decoded uint16 is never negative.
	 */
	public boolean hasErgWatts() {
		return ergWatts >= 0;
	}
	
	public int getErgWatts() {
		return ergWatts;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("CPMCPWR_SetModeErgPacket [ergWatts=");
		sb.append(ergWatts);
		sb.append(", getRspCode()=");
		sb.append(getRspCode());
		sb.append("]");
		return sb.toString();
	}

	/**
	 * The watts go low byte first; 300 W (0x012C) becomes 0x2C, 0x01. Only the low 16 bits of
	 * watts are sent.
	 */
	public static byte[] encodeRequest(int watts) {
		return new byte[] {
				CPMCPW_Packet.CPMCPW_OpCode.TRAINER_SET_ERG_MODE.getCode(),
				(byte)watts,
				(byte)(watts >> 8)
		};
	}
}
