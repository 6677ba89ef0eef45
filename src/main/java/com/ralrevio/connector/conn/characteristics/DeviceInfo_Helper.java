/*
 * Keeps the latest serial number, firmware revision and hardware revision strings a sensor
 * reports, in a map keyed by DeviceInfo.Type, and hands them out through getDeviceInfo. Values
 * arrive only as packets through processPacket. On connection, a BLE device is asked to read five
 * device information characteristics, and the answers come back the same way. The first stored
 * value registers the DeviceInfo capability, and a later packet of the same type replaces the
 * earlier string.
 */
package com.ralrevio.connector.conn.characteristics;

import android.content.Context;

import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.DeviceInfo;
import com.ralrevio.connector.conn.devices.btle.BTLECharacteristic;
import com.ralrevio.connector.conn.devices.btle.BTLEDevice;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.device.FirmwareRevisionPacket;
import com.ralrevio.connector.packets.device.HardwareRevisionPacket;
import com.ralrevio.connector.packets.device.SerialNumberPacket;

import java.util.EnumMap;
import java.util.Map;

/**
 * The Device Information service strings of a sensor (serial number, firmware and hardware
 * revision), as the DeviceInfo capability. A BLE device's strings are read once it connects; an ANT
 * sensor hands in the same packets from its common pages.
 */
public class DeviceInfo_Helper extends CharacteristicHelper implements DeviceInfo {

    private static final Logger L = new Logger("DeviceInfo_Helper");

    private final String mId;

    /** The BLE device whose strings are read on connection; null for an ANT sensor. */
    private final BTLEDevice mDevice;

    private final Map<DeviceInfo.Type, String> mValues = new EnumMap<>(DeviceInfo.Type.class);

    public DeviceInfo_Helper(Context context, String id, Observer observer) {
        this(context, id, observer, null);
    }

    public DeviceInfo_Helper(Context context, String id, Observer observer, BTLEDevice device) {
        super(observer);
        mId = id;
        mDevice = device;
    }

    @Override
    public void onDeviceConnected() {
        super.onDeviceConnected();
        // An ANT sensor has no device here, so nothing is queued for it. Manufacturer name and
        // model number are read too, though processPacket stores only the three types below.
        if (mDevice != null) {
            mDevice.queueRead(BTLECharacteristic.Type.DEVICE_MANUFACTURER_NAME);
            mDevice.queueRead(BTLECharacteristic.Type.DEVICE_MODEL_NUMBER);
            mDevice.queueRead(BTLECharacteristic.Type.DEVICE_SERIAL_NUMBER);
            mDevice.queueRead(BTLECharacteristic.Type.DEVICE_HARDWARE_REV);
            mDevice.queueRead(BTLECharacteristic.Type.DEVICE_FIRMWARE_REV);
        }
    }

    @Override
    public void processPacket(Packet packet) {
        // Any other packet type goes to default and is ignored, so this helper can be handed every
        // packet of the device.
        switch (packet.getType()) {
            case SerialNumberPacket:
                put(DeviceInfo.Type.SERIAL_NUMBER, ((SerialNumberPacket) packet).getSerialNumber());
                break;
            case FirmwareRevisionPacket:
                put(DeviceInfo.Type.FIRMWARE_REVISION, ((FirmwareRevisionPacket) packet).getFirmwareRevisionName());
                break;
            case HardwareRevisionPacket:
                put(DeviceInfo.Type.HARDWARE_REVISION, ((HardwareRevisionPacket) packet).getHardwareRevision());
                break;
            default:
                break;
        }
    }

    private void put(DeviceInfo.Type type, String value) {
        L.i(mId, type, value);
        // Packets and getDeviceInfo callers may run on different threads, and EnumMap is not
        // synchronized, so every access locks the map.
        synchronized (mValues) {
            mValues.put(type, value);
        }
        // Called for every value, but registerCapability tells the observer only the first time.
        registerCapability(Capability.CapabilityType.DeviceInfo);
    }

    @Override
    public String getDeviceInfo(DeviceInfo.Type type) {
        synchronized (mValues) {
            // Null until a packet of that type has arrived.
            return mValues.get(type);
        }
    }

    @Override
    public String toString() {
        return "DeviceInfo_Helper [" + mId + "]";
    }
}
