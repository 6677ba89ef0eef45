package com.ralrevio.connector.packets.fec;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.connector.packets.Packet;

/**
 * FE-C page 16, general FE data: equipment type, elapsed time (1/4 s, rolls over at 64 s),
 * distance travelled (1 m, rolls over at 256 m), instantaneous speed (0.001 m/s), heart rate and
 * the capabilities / FE state byte.
 */
public class FECGeneralDataPacket extends FECPacket {

    /** FE type, bits 0-4 of byte 1. */
    public enum FECEquipmentType {
        GENERAL(16), TREADMILL(19), ELLIPTICAL(20), ROWER(22), CLIMBER(23), NORDIC_SKIER(24),
        TRAINER(25), UNKNOWN(-1);

        private final int code;

        FECEquipmentType(int code) {
            this.code = code;
        }

        public static FECEquipmentType fromCode(int code) {
            for (FECEquipmentType type : values()) {
                if (type.code == code) {
                    return type;
                }
            }
            return UNKNOWN;
        }

        public int getCode() {
            return code;
        }

        public boolean isTrainer() {
            return this == TRAINER;
        }
    }

    private final FECEquipmentType equipmentType;
    private final int elapsedTime1_4Sec;
    private final int distanceM;
    private final int speedRaw;
    private final int heartrate;
    private final boolean distanceEnabled;
    private final int feState;

    /**
     * @param decoder positioned after the page number
     */
    public FECGeneralDataPacket(Decoder decoder) {
        super(Packet.Type.FECGeneralDataPacket);
        equipmentType = FECEquipmentType.fromCode(decoder.uint8() & 0x1F);
        elapsedTime1_4Sec = decoder.uint8();
        distanceM = decoder.uint8();
        speedRaw = decoder.uint16();
        heartrate = decoder.uint8();
        final int bits = decoder.uint8();
        distanceEnabled = (bits & 0x04) != 0;
        feState = (bits >> 4) & 0x07;
    }

    public FECEquipmentType getFECEquipmentType() {
        return equipmentType;
    }

    /** Elapsed time in 1/4 s, 0..255. */
    public int getElapsedTime1_4Sec() {
        return elapsedTime1_4Sec;
    }

    /** Distance travelled in m, 0..255; 0 when the equipment does not report distance. */
    public int getDistanceM() {
        return distanceEnabled ? distanceM : 0;
    }

    /** Instantaneous speed, null when invalid (0xFFFF). */
    public Double getSpeedMps() {
        return speedRaw == 0xFFFF ? null : speedRaw / 1000.0;
    }

    /** Heart rate in bpm, null when invalid (0xFF). */
    public Integer getHeartrate() {
        return heartrate == 0xFF ? null : heartrate;
    }

    public int getFEState() {
        return feState;
    }

    @Override
    public String toString() {
        return "FECGeneralDataPacket [" + equipmentType + " time=" + elapsedTime1_4Sec + " dist=" + distanceM
                + " spd=" + getSpeedMps() + " hr=" + getHeartrate() + ']';
    }
}
