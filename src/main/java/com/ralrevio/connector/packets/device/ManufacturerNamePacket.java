package com.ralrevio.connector.packets.device;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.connector.packets.Packet;

/**
 * Manufacturer Name String (0x2A29): the UTF-8 string of the Device Information service characteristic (Bluetooth GATT),
 * or the same value an ANT sensor gives in its common pages.
 */
public class ManufacturerNamePacket extends Packet {

    private final String manufacturerName;

    public ManufacturerNamePacket(String manufacturerName) {
        super(Type.ManufacturerNamePacket);
        this.manufacturerName = manufacturerName;
    }

    public ManufacturerNamePacket(Decoder decoder) {
        this(decoder.utf8().trim());
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    @Override
    public String toString() {
        return "ManufacturerNamePacket [" + manufacturerName + "]";
    }
}
