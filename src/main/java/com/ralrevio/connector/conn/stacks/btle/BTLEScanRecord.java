package com.ralrevio.connector.conn.stacks.btle;

import android.os.ParcelUuid;

import com.ralrevio.connector.HardwareConnectorTypes.SensorType;

import java.util.List;
import java.util.UUID;

/**
 * Reads a BLE advertisement: the sensor type its service UUIDs stand for, and its advertised data.
 * A UUID counts by its 16-bit code, as {@code BTLECharacteristic.Type} does. Only the standard
 * sensor services are known; no caller shows the service codes of other products.
 */
public final class BTLEScanRecord {

    // AD structure types holding service UUID lists (Bluetooth Core Specification Supplement)
    private static final int AD_UUID16_INCOMPLETE = 0x02;
    private static final int AD_UUID16_COMPLETE = 0x03;
    private static final int AD_UUID128_INCOMPLETE = 0x06;
    private static final int AD_UUID128_COMPLETE = 0x07;

    private BTLEScanRecord() {
    }

    /**
     * @return the sensor type of the first known service the raw record lists, null if none
     */
    public static SensorType getSensorTypeFromScanRecord(byte[] scanRecord) {
        if (scanRecord == null) {
            return null;
        }
        int i = 0;
        while (i + 1 < scanRecord.length) {
            // one AD structure: length (of type and data), type, data
            int len = scanRecord[i] & 0xFF;
            int end = i + 1 + len;
            if (len == 0 || end > scanRecord.length) {
                break;
            }
            int adType = scanRecord[i + 1] & 0xFF;
            int data = i + 2;
            if (adType == AD_UUID16_INCOMPLETE || adType == AD_UUID16_COMPLETE) {
                for (int j = data; j + 2 <= end; j += 2) {
                    SensorType type = fromServiceCode((scanRecord[j] & 0xFF) | (scanRecord[j + 1] & 0xFF) << 8);
                    if (type != null) {
                        return type;
                    }
                }
            } else if (adType == AD_UUID128_INCOMPLETE || adType == AD_UUID128_COMPLETE) {
                // little endian: the 16-bit code is bytes 12 and 13 of the 16
                for (int j = data; j + 16 <= end; j += 16) {
                    SensorType type = fromServiceCode((scanRecord[j + 12] & 0xFF) | (scanRecord[j + 13] & 0xFF) << 8);
                    if (type != null) {
                        return type;
                    }
                }
            }
            i = end;
        }
        return null;
    }

    /**
     * @return the sensor type of the first known service in the list, null if none
     */
    public static SensorType getSensorTypeFromServiceUuids(List<ParcelUuid> serviceUuids) {
        for (ParcelUuid parcelUuid : serviceUuids) {
            UUID uuid = parcelUuid.getUuid();
            SensorType type = fromServiceCode((int) ((uuid.getMostSignificantBits() >>> 32) & 0xFFFF));
            if (type != null) {
                return type;
            }
        }
        return null;
    }

    /**
     * No caller names a value an advertisement carries ({@link BTLEAdvDataValue.Type} has none),
     * so there is no advertised data to read: always null, which the scanner passes on as "none".
     */
    public static BTLEAdvData getAdvDataFromScanRecord(SensorType type, byte[] scanRecord) {
        return null;
    }

    private static SensorType fromServiceCode(int code) {
        switch (code) {
            case 0x180D: // Heart Rate
                return SensorType.HEARTRATE;
            case 0x1814: // Running Speed and Cadence
                return SensorType.FOOTPOD;
            case 0x1816: // Cycling Speed and Cadence
                return SensorType.BIKE_SPEED_CADENCE;
            case 0x1818: // Cycling Power
                return SensorType.BIKE_POWER;
            default:
                return null;
        }
    }
}
