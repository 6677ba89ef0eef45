/*
 * Decodes a temperature reply as one unsigned byte and gives the single opcode byte used to ask
 * for it.
 */
package com.ralrevio.connector.packets.cpm_csc.cpmcpw;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.connector.packets.Packet;

public class CPMCPWR_ReadTemperaturePacket extends CPMCPWR_Packet {

	// Data
	private final int temperature;

	// Life cycle
	
	public CPMCPWR_ReadTemperaturePacket(CPMCPWR_Packet.CPMCPWR_RspCode cpmcpwRspCode, Decoder decoder) {
		super(Packet.Type.CPMCPWR_ReadTemperaturePacket, cpmcpwRspCode);
		// The payload is exactly one unsigned byte, so the stored value lies between 0 and 255.
		this.temperature = decoder.uint8();
	}

	/**
	 * Returns a bare byte rather than an array, unlike the other request builders in this package,
	 * so callers must wrap it themselves.
	 */
	public static byte encodeRequest() {
		return CPMCPW_Packet.CPMCPW_OpCode.READ_TEMPERATURE.getCode();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("CPMCPWR_ReadTemperaturePacket [temperature=");
		sb.append(temperature);
		sb.append(", getResponseCode()=");
		sb.append(getRspCode());
		sb.append("]");
		return sb.toString();
	}

	// Accessors
	
	public int getTemperature() {
		return temperature;
	}
}
