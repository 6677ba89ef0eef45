package com.ralrevio.connector.packets.device;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.connector.packets.Packet;

/**
 * Serial Number String (0x2A25): the UTF-8 string of the Device Information service characteristic (Bluetooth GATT),
 * or the same value an ANT sensor gives in its common pages.
 */
public class SerialNumberPacket extends Packet {

    private final String serialNumber;

    public SerialNumberPacket(String serialNumber) {
        super(Type.SerialNumberPacket);
        this.serialNumber = serialNumber;
    }

    /** A number an ANT sensor gives, as its decimal string. */
    public SerialNumberPacket(long serialNumber) {
        this(Long.toString(serialNumber));
    }

    public SerialNumberPacket(Decoder decoder) {
        this(decoder.utf8().trim());
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    @Override
    public String toString() {
        return "SerialNumberPacket [" + serialNumber + "]";
    }
}
