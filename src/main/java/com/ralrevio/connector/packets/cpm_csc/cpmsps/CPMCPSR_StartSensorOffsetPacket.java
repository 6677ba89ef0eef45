package com.ralrevio.connector.packets.cpm_csc.cpmsps;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.connector.capabilities.ManualZeroCalibration;

/**
 * Start Offset Compensation (op code 0x0C) of the Cycling Power Control Point, and its response,
 * whose parameter is the raw offset as sint16 (force in N or torque in 1/32 Nm, as the sensor
 * measures). The standard response carries no strain ticks or temperature: those read 0.
 */
public class CPMCPSR_StartSensorOffsetPacket extends CPMCPSR_Packet
        implements ManualZeroCalibration.ManualZeroCalibrationResult {

    private final int mOffset;

    CPMCPSR_StartSensorOffsetPacket(int resultCode, Decoder decoder) {
        super(Type.CPMCPSR_StartSensorOffsetPacket, resultCode);
        mOffset = (resultCode == RESULT_SUCCESS && decoder.remaining() >= 2) ? decoder.sint16() : 0;
    }

    public static byte[] encodeRequest() {
        return new byte[] { OP_START_OFFSET_COMPENSATION };
    }

    @Override
    public int getTorqueOffset() {
        return mOffset;
    }

    @Override
    public int getStrainTicks() {
        return 0;
    }

    @Override
    public int getTemperatureDegC() {
        return 0;
    }

    @Override
    public String toString() {
        return super.toString() + " offset=" + mOffset;
    }
}
