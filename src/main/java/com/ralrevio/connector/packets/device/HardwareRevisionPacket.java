package com.ralrevio.connector.packets.device;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.connector.packets.Packet;

/**
 * Hardware Revision String (0x2A27): the UTF-8 string of the Device Information service characteristic (Bluetooth GATT),
 * or the same value an ANT sensor gives in its common pages.
 */
public class HardwareRevisionPacket extends Packet {

    private final String hardwareRevision;

    public HardwareRevisionPacket(String hardwareRevision) {
        super(Type.HardwareRevisionPacket);
        this.hardwareRevision = hardwareRevision;
    }

    /** A number an ANT sensor gives, as its decimal string. */
    public HardwareRevisionPacket(int hardwareRevision) {
        this(Long.toString(hardwareRevision));
    }

    public HardwareRevisionPacket(Decoder decoder) {
        this(decoder.utf8().trim());
    }

    public String getHardwareRevision() {
        return hardwareRevision;
    }

    @Override
    public String toString() {
        return "HardwareRevisionPacket [" + hardwareRevision + "]";
    }
}
