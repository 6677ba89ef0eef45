package com.ralrevio.connector.packets.device;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.connector.firmware.FirmwareLocation;
import com.ralrevio.connector.packets.Packet;

/**
 * Firmware Revision String (0x2A26): the UTF-8 string of the Device Information service characteristic (Bluetooth GATT),
 * or the same value an ANT sensor gives in its common pages.
 */
public class FirmwareRevisionPacket extends Packet {

    private final String firmwareRevision;

    public FirmwareRevisionPacket(String firmwareRevision) {
        super(Type.FirmwareRevisionPacket);
        this.firmwareRevision = firmwareRevision;
    }

    public FirmwareRevisionPacket(Decoder decoder) {
        this(decoder.utf8().trim());
    }

    public String getFirmwareRevisionName() {
        return firmwareRevision;
    }

    /**
     * The bank the device runs from. The standard revision string does not tell it, and no code
     * here shows how a two-bank device marks it in the string, so it stays UNKNOWN (the raw string
     * is kept in {@link #getFirmwareRevisionName()}).
     */
    public FirmwareLocation getCurrentFirmwareLocation() {
        return FirmwareLocation.UNKNOWN;
    }

    @Override
    public String toString() {
        return "FirmwareRevisionPacket [" + firmwareRevision + "]";
    }
}
