/*
 * Decodes a UTF-8 device name from a Decoder and keeps it with leading and trailing whitespace
 * removed.
 */
package com.ralrevio.connector.packets.general;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.connector.packets.Packet;

/**
 * DeviceName packet.
 */
public class DeviceNamePacket extends Packet {

    private final String deviceName;

    public DeviceNamePacket(Decoder decoder) {
        super(Type.DeviceNamePacket);

        // trim() strips the padding or trailing control characters that some devices add, so
        // "Sensor  " becomes "Sensor".
        deviceName = decoder.utf8().trim();
    }

    public String getDeviceName() {
        return deviceName;
    }

    @Override
    public String toString() {
        return "DeviceNamePacket [" + deviceName + "]";
    }

}
