package com.ralrevio.connector.packets.fec;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.connector.packets.Packet;

/**
 * FE-C page 1, calibration request (sent) and response (received). Byte 1 holds the calibration
 * bits: bit 6 zero offset, bit 7 spin-down. The response carries the temperature (0.5 degC, offset
 * -25 degC, 0xFF invalid), the zero offset (0xFFFF invalid) and the spin-down time in ms (0xFFFF
 * invalid).
 */
public class FECCalibrationRequestResponsePacket extends FECPacket {

    private static final int ZERO_OFFSET_BIT = 0x40;
    private static final int SPIN_DOWN_BIT = 0x80;

    public static byte[] encode(boolean zeroOffset, boolean spinDown) {
        Encoder encoder = new Encoder();
        encoder.uint8(PAGE_CALIBRATION_REQUEST_RESPONSE);
        encoder.uint8((zeroOffset ? ZERO_OFFSET_BIT : 0) | (spinDown ? SPIN_DOWN_BIT : 0));
        for (int i = 0; i < 6; i++) {
            encoder.uint8(0x00); // reserved
        }
        return encoder.toByteArray();
    }

    private final int calibrationBits;
    private final int temperatureRaw;
    private final int zeroOffsetRaw;
    private final int spinDownTimeRaw;

    /**
     * @param decoder positioned after the page number
     */
    public FECCalibrationRequestResponsePacket(Decoder decoder) {
        super(Packet.Type.FECCalibrationRequestResponsePacket);
        calibrationBits = decoder.uint8();
        decoder.uint8(); // reserved
        temperatureRaw = decoder.uint8();
        zeroOffsetRaw = decoder.uint16();
        spinDownTimeRaw = decoder.uint16();
    }

    public boolean isZeroOffsetCalibration() {
        return (calibrationBits & ZERO_OFFSET_BIT) != 0;
    }

    public boolean isSpinDownCalibration() {
        return (calibrationBits & SPIN_DOWN_BIT) != 0;
    }

    /** Temperature in degC, null when invalid. */
    public Double getTemperature() {
        return temperatureRaw == 0xFF ? null : temperatureRaw * 0.5 - 25;
    }

    public Integer getZeroOffset() {
        return zeroOffsetRaw == 0xFFFF ? null : zeroOffsetRaw;
    }

    /** Spin-down time in ms, null when invalid. */
    public Integer getSpinDownTime() {
        return spinDownTimeRaw == 0xFFFF ? null : spinDownTimeRaw;
    }

    @Override
    public String toString() {
        return "FECCalibrationRequestResponsePacket [spinDown=" + isSpinDownCalibration() + " temp=" + getTemperature()
                + " offset=" + getZeroOffset() + " time=" + getSpinDownTime() + ']';
    }
}
