package com.ralrevio.connector.packets.device;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.connector.packets.Packet;

/**
 * Model Number String (0x2A24): the UTF-8 string of the Device Information service characteristic (Bluetooth GATT),
 * or the same value an ANT sensor gives in its common pages.
 */
public class ModelNumberPacket extends Packet {

    private final String modelNumber;

    public ModelNumberPacket(String modelNumber) {
        super(Type.ModelNumberPacket);
        this.modelNumber = modelNumber;
    }

    /** A number an ANT sensor gives, as its decimal string. */
    public ModelNumberPacket(int modelNumber) {
        this(Long.toString(modelNumber));
    }

    public ModelNumberPacket(Decoder decoder) {
        this(decoder.utf8().trim());
    }

    public String getModelNumber() {
        return modelNumber;
    }

    @Override
    public String toString() {
        return "ModelNumberPacket [" + modelNumber + "]";
    }
}
