package com.ralrevio.connector.packets.fec;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.connector.packets.Packet;

/**
 * FE-C page 2, calibration in progress: pending bits (bit 6 zero offset, bit 7 spin-down), the
 * temperature and speed conditions, the current temperature (0.5 degC, offset -25 degC), the
 * target speed (0.001 m/s) and the target spin-down time (ms); 0xFF / 0xFFFF mark invalid fields.
 */
public class FECCalibrationInProgressPacket extends FECPacket {

    private final int pendingBits;
    private final int conditions;
    private final int temperatureRaw;
    private final int targetSpeedRaw;
    private final int targetSpinDownTimeRaw;

    /**
     * @param decoder positioned after the page number
     */
    public FECCalibrationInProgressPacket(Decoder decoder) {
        super(Packet.Type.FECCalibrationInProgressPacket);
        pendingBits = decoder.uint8();
        conditions = decoder.uint8();
        temperatureRaw = decoder.uint8();
        targetSpeedRaw = decoder.uint16();
        targetSpinDownTimeRaw = decoder.uint16();
    }

    public boolean isZeroOffsetCalibrationPending() {
        return (pendingBits & 0x40) != 0;
    }

    public boolean isSpinDownCalibrationPending() {
        return (pendingBits & 0x80) != 0;
    }

    /** Temperature condition, bits 4-5 of byte 2 (0 not applicable, 1 too low, 2 ok, 3 too high). */
    public int getTemperatureCondition() {
        return (conditions >> 4) & 0x03;
    }

    /** Speed condition, bits 6-7 of byte 2 (0 not applicable, 1 too low, 2 ok). */
    public int getSpeedCondition() {
        return (conditions >> 6) & 0x03;
    }

    /** Current temperature in degC, null when invalid. */
    public Double getTemperature() {
        return temperatureRaw == 0xFF ? null : temperatureRaw * 0.5 - 25;
    }

    /** Target speed in m/s, null when invalid. */
    public Double getTargetSpeed() {
        return targetSpeedRaw == 0xFFFF ? null : targetSpeedRaw / 1000.0;
    }

    /** Target spin-down time in ms, null when invalid. */
    public Integer getTargetSpinDownTime() {
        return targetSpinDownTimeRaw == 0xFFFF ? null : targetSpinDownTimeRaw;
    }

    @Override
    public String toString() {
        return "FECCalibrationInProgressPacket [targetSpeed=" + getTargetSpeed() + " temp=" + getTemperature() + ']';
    }
}
