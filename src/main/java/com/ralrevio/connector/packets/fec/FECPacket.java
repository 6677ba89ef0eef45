package com.ralrevio.connector.packets.fec;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.packets.Packet;

/**
 * Base of the ANT+ fitness equipment (FE-C) data pages. {@link #create} reads the page number in
 * byte 0 and builds the page this library reads; page numbers and layouts are those of the ANT+
 * FE-C device profile.
 */
public abstract class FECPacket extends Packet {

    private static final Logger L = new Logger("FECPacket");

    public static final int PAGE_CALIBRATION_REQUEST_RESPONSE = 0x01;
    public static final int PAGE_CALIBRATION_IN_PROGRESS = 0x02;
    public static final int PAGE_GENERAL_FE_DATA = 0x10;
    public static final int PAGE_SPECIFIC_TRAINER_DATA = 0x19;
    public static final int PAGE_BASIC_RESISTANCE = 0x30;
    public static final int PAGE_TARGET_POWER = 0x31;
    public static final int PAGE_WIND_RESISTANCE = 0x32;
    public static final int PAGE_TRACK_RESISTANCE = 0x33;
    public static final int PAGE_USER_CONFIGURATION = 0x37;

    /**
     * @return the page, or null for a page this library does not read or a payload too short
     */
    public static Packet create(Decoder decoder) {
        try {
            final int page = decoder.uint8();
            switch (page) {
                case PAGE_CALIBRATION_REQUEST_RESPONSE:
                    return new FECCalibrationRequestResponsePacket(decoder);
                case PAGE_CALIBRATION_IN_PROGRESS:
                    return new FECCalibrationInProgressPacket(decoder);
                case PAGE_GENERAL_FE_DATA:
                    return new FECGeneralDataPacket(decoder);
                case PAGE_SPECIFIC_TRAINER_DATA:
                    return new FECSpecificTrainerDataPacket(decoder);
                default:
                    L.v("create unhandled page", page);
                    return null;
            }
        } catch (RuntimeException e) {
            L.e("create", e);
            return null;
        }
    }

    protected FECPacket(Packet.Type type) {
        super(type);
    }
}
