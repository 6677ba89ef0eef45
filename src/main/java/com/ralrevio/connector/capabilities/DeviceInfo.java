package com.ralrevio.connector.capabilities;

/**
 * The strings a sensor tells about itself (serial number, firmware and hardware revision).
 */
public interface DeviceInfo extends Capability {

    enum Type {
        SERIAL_NUMBER,
        FIRMWARE_REVISION,
        HARDWARE_REVISION
    }

    /** @return the value, or null if the sensor has not given it */
    String getDeviceInfo(Type type);
}
