/*
 * Builds an FTP mode request with an FTP power and a percentage, and decodes a reply that echoes
 * both values or neither.
 */
package com.ralrevio.connector.packets.cpm_csc.cpmcpw;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.connector.packets.Packet;

public class CPMCPWR_SetModeFtpPacket extends CPMCPWR_Packet {

	/**
	 * Echoed FTP power, or -1 when the reply has no payload.
	 */
	private final int ftpPower;

	/**
	 * Echoed percentage; it is -1 exactly when ftpPower is -1.
	 */
	private final int ftpPercent;

	public CPMCPWR_SetModeFtpPacket(CPMCPWR_Packet.CPMCPWR_RspCode cpmcpwRspCode, Decoder decoder) {
		super(Packet.Type.CPMCPWR_SetModeFtpPacket, cpmcpwRspCode);

		// Only the presence of any payload is checked. Once something remains, the code expects
		// both uint16 values to follow, power first and then percent.
		if (decoder.remaining() > 0) {
			this.ftpPower = decoder.uint16();
			this.ftpPercent = decoder.uint16();
		} else {
			this.ftpPower = -1;
			this.ftpPercent = -1;
		}
	}

	public int getFtpPercent() {
		return ftpPercent;
	}

	public int getFtpPower() {
		return ftpPower;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("CPMCPWR_SetModeFtpPacket [ftpPower=");
		sb.append(ftpPower);
		sb.append(", ftpPercent=");
		sb.append(ftpPercent);
		sb.append(", getRspCode()=");
		sb.append(getRspCode());
		sb.append("]");
		return sb.toString();
	}

	/**
	 * The opcode, then power, then percent, each written by Encoder.uint16, in the same order the
	 * constructor reads them back.
	 */
	public static byte[] encodeRequest(int ftpPower, int ftpPercent) {
		Encoder encoder = new Encoder();

		encoder.uint8(CPMCPW_Packet.CPMCPW_OpCode.TRAINER_SET_FTP_MODE.getCode());
		encoder.uint16(ftpPower);
		encoder.uint16(ftpPercent);

		return encoder.toByteArray();
	}
}
