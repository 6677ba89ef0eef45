package com.ralrevio.connector.packets.fec;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.connector.packets.Packet;

/**
 * FE-C page 25, specific trainer / stationary bike data: event count, cadence, accumulated power,
 * 12-bit instantaneous power (0xFFF invalid) and the trainer status bits (bicycle power
 * calibration, resistance calibration, user configuration required).
 */
public class FECSpecificTrainerDataPacket extends FECPacket {

    private final int eventCount;
    private final int cadence;
    private final int accumulatedPowerW;
    private final int instantaneousPowerW;
    private final int trainerStatus;

    /**
     * @param decoder positioned after the page number
     */
    public FECSpecificTrainerDataPacket(Decoder decoder) {
        super(Packet.Type.FECSpecificTrainerDataPacket);
        eventCount = decoder.uint8();
        cadence = decoder.uint8();
        accumulatedPowerW = decoder.uint16();
        final int powerLsb = decoder.uint8();
        final int powerMsnStatus = decoder.uint8();
        instantaneousPowerW = powerLsb | ((powerMsnStatus & 0x0F) << 8);
        trainerStatus = (powerMsnStatus >> 4) & 0x0F;
    }

    public int getEventCount() {
        return eventCount;
    }

    /** Cadence in rpm, null when invalid (0xFF). */
    public Integer getCadence() {
        return cadence == 0xFF ? null : cadence;
    }

    public int getAccumulatedPowerW() {
        return accumulatedPowerW;
    }

    /** Instantaneous power in W, null when invalid (0xFFF). */
    public Integer getPowerW() {
        return instantaneousPowerW == 0xFFF ? null : instantaneousPowerW;
    }

    public boolean isBicyclePowerCalibrationRequired() {
        return (trainerStatus & 0x01) != 0;
    }

    public boolean isResistanceCalibrationRequired() {
        return (trainerStatus & 0x02) != 0;
    }

    public boolean isUserConfigurationRequired() {
        return (trainerStatus & 0x04) != 0;
    }

    @Override
    public String toString() {
        return "FECSpecificTrainerDataPacket [pwr=" + getPowerW() + " cad=" + getCadence() + " status=" + trainerStatus + ']';
    }
}
