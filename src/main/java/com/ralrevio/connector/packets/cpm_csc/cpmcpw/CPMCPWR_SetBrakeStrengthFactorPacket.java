/*
 * Sends a brake strength factor in thousandths as a 16-bit value and decodes the factor the
 * trainer echoes back, using the same scale.
 */
package com.ralrevio.connector.packets.cpm_csc.cpmcpw;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.connector.packets.Packet;

public class CPMCPWR_SetBrakeStrengthFactorPacket extends CPMCPWR_Packet {

	/**
	 * Factor echoed by the trainer; the raw 1250 becomes 1.25.
	 */
	public final double reportedBrakeStrengthFactor;
	
	public CPMCPWR_SetBrakeStrengthFactorPacket(CPMCPWR_Packet.CPMCPWR_RspCode cpmcpwRspCode, Decoder decoder) {
		super(Packet.Type.CPMCPWR_SetBrakeStrengthFactorPacket, cpmcpwRspCode);
		this.reportedBrakeStrengthFactor = decoder.uint16() / 1000d;
	}

	public static byte[] encodeReq(double brakeStrengthFactor) {
		Encoder encoder = new Encoder();
		encoder.uint8(CPMCPW_Packet.CPMCPW_OpCode.TRAINER_SET_BRAKE_STRENGTH_FACTOR.getCode());
		// The cast truncates toward zero, so 1.2345 is sent as 1234 and is read back as 1.234.
		encoder.uint16((int)(1000d * brakeStrengthFactor));
		return encoder.toByteArray();
	}
	
	public double getReportedBrakeStrengthFactor() {
		return reportedBrakeStrengthFactor;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("CPMCPWR_SetBrakeStrengthFactorPacket [getRspCode()=");
		sb.append(getRspCode());
		sb.append(": ");
		sb.append(reportedBrakeStrengthFactor);
		sb.append("]");
		return sb.toString();
	}
}
