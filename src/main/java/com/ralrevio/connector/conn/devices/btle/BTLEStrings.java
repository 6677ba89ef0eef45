/*
 * Turns the platform's scan error, GATT status and connection state codes into their constant
 * names for log messages. For a code it does not list, it returns a prefix plus the number, so a
 * new or vendor-specific code still logs as something readable. Characteristic properties are a
 * bit mask, so gattCharacteristicProperties names each set bit instead of matching a single value.
 * The methods keep no state and can be called from any thread.
 */
package com.ralrevio.connector.conn.devices.btle;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;

/**
 * Names of the platform's Bluetooth codes, for the log.
 */
public final class BTLEStrings {

    /**
     * Only static helpers, so no instance is ever made.
     */
    private BTLEStrings() {
    }

    public static String scanCallbackErrorCode(int errorCode) {
        switch (errorCode) {
            case ScanCallback.SCAN_FAILED_ALREADY_STARTED:
                return "SCAN_FAILED_ALREADY_STARTED";
            case ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED:
                return "SCAN_FAILED_APPLICATION_REGISTRATION_FAILED";
            case ScanCallback.SCAN_FAILED_INTERNAL_ERROR:
                return "SCAN_FAILED_INTERNAL_ERROR";
            case ScanCallback.SCAN_FAILED_FEATURE_UNSUPPORTED:
                return "SCAN_FAILED_FEATURE_UNSUPPORTED";
            default:
                // Any other code, for example 7, gives "SCAN_FAILED_7".
                return "SCAN_FAILED_" + errorCode;
        }
    }

    public static String gattStatus(int status) {
        switch (status) {
            case BluetoothGatt.GATT_SUCCESS:
                return "GATT_SUCCESS";
            case BluetoothGatt.GATT_READ_NOT_PERMITTED:
                return "GATT_READ_NOT_PERMITTED";
            case BluetoothGatt.GATT_WRITE_NOT_PERMITTED:
                return "GATT_WRITE_NOT_PERMITTED";
            case BluetoothGatt.GATT_INSUFFICIENT_AUTHENTICATION:
                return "GATT_INSUFFICIENT_AUTHENTICATION";
            case BluetoothGatt.GATT_REQUEST_NOT_SUPPORTED:
                return "GATT_REQUEST_NOT_SUPPORTED";
            case BluetoothGatt.GATT_INVALID_OFFSET:
                return "GATT_INVALID_OFFSET";
            case BluetoothGatt.GATT_INVALID_ATTRIBUTE_LENGTH:
                return "GATT_INVALID_ATTRIBUTE_LENGTH";
            case BluetoothGatt.GATT_INSUFFICIENT_ENCRYPTION:
                return "GATT_INSUFFICIENT_ENCRYPTION";
            case BluetoothGatt.GATT_CONNECTION_CONGESTED:
                return "GATT_CONNECTION_CONGESTED";
            case BluetoothGatt.GATT_FAILURE:
                return "GATT_FAILURE";
            default:
                // Statuses without a case, such as a controller-specific one, come out as "GATT_"
                // followed by the number.
                return "GATT_" + status;
        }
    }

    public static String gattConnectionState(int state) {
        switch (state) {
            case BluetoothProfile.STATE_DISCONNECTED:
                return "STATE_DISCONNECTED";
            case BluetoothProfile.STATE_CONNECTING:
                return "STATE_CONNECTING";
            case BluetoothProfile.STATE_CONNECTED:
                return "STATE_CONNECTED";
            case BluetoothProfile.STATE_DISCONNECTING:
                return "STATE_DISCONNECTING";
            default:
                // An unknown state, for example 5, gives "STATE_5".
                return "STATE_" + state;
        }
    }

    /**
     * @return the names of the property bits set, joined by '|'
     */
    public static String gattCharacteristicProperties(int properties) {
        // bits and names are parallel arrays matched by index, so a new property has to be added
        // to both at the same position, or names will be paired with the wrong bits.
        final int[] bits = {BluetoothGattCharacteristic.PROPERTY_BROADCAST, BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PROPERTY_INDICATE,
                BluetoothGattCharacteristic.PROPERTY_SIGNED_WRITE, BluetoothGattCharacteristic.PROPERTY_EXTENDED_PROPS};
        final String[] names = {"BROADCAST", "READ", "WRITE_NO_RESPONSE", "WRITE", "NOTIFY", "INDICATE",
                "SIGNED_WRITE", "EXTENDED_PROPS"};
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bits.length; i++) {
            // Each listed bit is tested on its own, and set bits outside the list are ignored. For
            // example, 0x12 holds READ (0x02) and NOTIFY (0x10) and gives "READ|NOTIFY".
            if ((properties & bits[i]) != 0) {
                // The separator goes only between names, never before the first one.
                if (sb.length() > 0) {
                    sb.append('|');
                }
                sb.append(names[i]);
            }
        }
        // Gives an empty string when none of the listed bits is set, for example for 0.
        return sb.toString();
    }
}
