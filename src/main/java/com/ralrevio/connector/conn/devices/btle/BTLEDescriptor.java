package com.ralrevio.connector.conn.devices.btle;

import android.bluetooth.BluetoothGattDescriptor;

import java.util.UUID;

/**
 * A descriptor of a {@link BTLECharacteristic}, of a type the connector uses.
 */
public class BTLEDescriptor {

    /**
     * @return the descriptor, or null if its type is not one the connector uses
     */
    public static BTLEDescriptor create(BluetoothGattDescriptor descriptor) {
        Type type = Type.fromUuid(descriptor.getUuid());
        return type != null ? new BTLEDescriptor(descriptor, type) : null;
    }

    public enum Type {

        // enables notification and indication of its characteristic
        CLIENT_CHARACTERISTIC_CONFIGURATION(0x2902);

        private final int mCode;

        Type(int code) {
            mCode = code;
        }

        /** Matches the UUID's 16-bit code, as {@link BTLECharacteristic.Type} does. */
        public static Type fromUuid(UUID uuid) {
            int code = (int) ((uuid.getMostSignificantBits() >>> 32) & 0xFFFF);
            for (Type type : values()) {
                if (type.mCode == code) {
                    return type;
                }
            }
            return null;
        }
    }

    private final BluetoothGattDescriptor mRawDescriptor;

    private final Type mType;

    private BTLEDescriptor(BluetoothGattDescriptor raw, Type type) {
        mRawDescriptor = raw;
        mType = type;
    }

    public BluetoothGattDescriptor getRawDescriptor() {
        return mRawDescriptor;
    }

    public UUID getUuid() {
        return mRawDescriptor.getUuid();
    }

    public boolean isType(Type type) {
        return mType == type;
    }

    @Override
    public String toString() {
        return mType.name();
    }
}
