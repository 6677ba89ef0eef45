/*
 * Decodes which calibration types a trainer supports and which it requires, each held as a 16-bit
 * bit mask, and answers questions about them through CalibrationStatus.Data. The flag constants
 * assign one bit to each calibration type, and isBitSet maps a type to its bit. isSupported and
 * isRequired differ only in which mask they pass in. The request is the bare opcode with no
 * parameters.
 */
package com.ralrevio.connector.packets.cpm_csc.cpmcpw;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.CalibrationStatus;
import com.ralrevio.connector.packets.Packet;

public class CPMCPWR_ReadTrainerCalibrationCapabilitiesPacket extends CPMCPWR_Packet implements CalibrationStatus.Data {

	private static final int FLAG_WHEEL_CIRCUMFERENCE    = 0x01;
	private static final int FLAG_SYSTEM_DRAG_SPINDOWN   = 0x02;
	private static final int FLAG_BRAKE_STRENGTH_SPINDOWN= 0x04;
	private static final int FLAG_MANUAL_ZERO            = 0x08;
	private static final int FLAG_FACTORY_CALIBRATION    = 0x10;
	private static final int FLAG_SLOPE                  = 0x20;
	private static final int FLAG_TEMPERATURE_SLOPE      = 0x40;
	
	// Data
	
	private final int required;
	
	/**
	 * Bit mask of the calibration types that are available, using the same bits as required.
	 */
	private final int supported;

	// Life cycle
	
	public CPMCPWR_ReadTrainerCalibrationCapabilitiesPacket(CPMCPWR_Packet.CPMCPWR_RspCode cpmcpwRspCode, Decoder decoder) {
		super(Packet.Type.CPMCPWR_ReadTrainerCalibrationCapabilitiesPacket, cpmcpwRspCode);
		
		// The supported mask comes first on the wire and the required mask second, even though the
		// fields are declared in the other order; swapping these two reads would swap the answers
		// of isSupported and isRequired.
		supported = decoder.uint16();
		required = decoder.uint16();
	}
	
	public static byte[] encodeRequest() {
		Encoder encoder = new Encoder();
		encoder.uint8(CPMCPW_Packet.CPMCPW_OpCode.TRAINER_READ_CALIBRATION_CAPABILITIES.getCode());
		return encoder.toByteArray();
	}

	/**
	 * Tests the one bit tied to the type. For example, flags 0x0A have MANUAL_ZERO (0x08) and
	 * SYSTEM_DRAG_SPINDOWN (0x02) set, and every other type tests false. The > 0 test holds
	 * because uint16 masks are never negative.
	 */
	private boolean isBitSet(CalibrationStatus.CalibrationType calibrationType, int flags) {
		switch (calibrationType) {
		case BRAKE_STRENGTH_SPINDOWN:
			return (flags & FLAG_BRAKE_STRENGTH_SPINDOWN) > 0;
		case FACTORY_CALIBRATION:
			return (flags & FLAG_FACTORY_CALIBRATION) > 0;
		case MANUAL_ZERO:
			return (flags & FLAG_MANUAL_ZERO) > 0;
		case SLOPE:
			return (flags & FLAG_SLOPE) > 0;
		case TEMPERATURE_SLOPE:
			return (flags & FLAG_TEMPERATURE_SLOPE) > 0;
		case SYSTEM_DRAG_SPINDOWN:
			return (flags & FLAG_SYSTEM_DRAG_SPINDOWN) > 0;
		case WHEEL_CIRCUMFERENCE:
			return (flags & FLAG_WHEEL_CIRCUMFERENCE) > 0;
		default:
			// A type with no case here is passed to Logger.assert_ and is reported as neither
			// supported nor required.
			Logger.assert_(calibrationType);
			return false;
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("CPMCPWR_ReadTrainerCalibrationCapabilitiesPacket [");
		sb.append(getRspCode());
		sb.append("]");
		return sb.toString();
	}

	@Override
	public boolean isRequired(CalibrationStatus.CalibrationType calibrationType) {
		return isBitSet(calibrationType, required);
	}

	@Override
	public boolean isSupported(CalibrationStatus.CalibrationType calibrationType) {
		return isBitSet(calibrationType, supported);
	}
}
