/*
 * Turns the platform's GATT callbacks into calls that carry only UUIDs, values and status codes,
 * and tracks the largest packet the connection can carry. The packet size starts at the default,
 * changes on a successful MTU change, and goes back to the default on any connection state other
 * than connected. Connection state events go to the subclass either at once or later through the
 * main handler, and only those delayed events can be cancelled by stop(). Every other event is
 * passed straight on from the thread the platform calls it on.
 */
package com.ralrevio.connector.conn.devices.btle;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import com.ralrevio.common.threading.Handler;

import java.util.UUID;

/**
 * The platform's GATT callback in the terms a {@link BTLEGattSM} uses: UUIDs and values instead of
 * GATT objects. A connection state event waits {@link #getBtleConnectionEventDelayMs()} first;
 * {@link #stop()} drops one still waiting.
 */
public abstract class BTLEGattCallback extends BluetoothGattCallback {

    /** ATT's default MTU of 23 less its 3-byte header. */
    private static final int DEFAULT_MAX_PACKET_SIZE = 20;

    private final Handler mHandler = Handler.main("BTLEGattCallback");

    /**
     * Volatile so that a size written in a GATT callback is seen by getMaxPacketSize on any
     * thread.
     */
    private volatile int mMaxPacketSize = DEFAULT_MAX_PACKET_SIZE;

    public abstract void onConnectionStateChanged(int status, int newState);

    public abstract void onServDiscovered(int status);

    public abstract void onCharWrite(UUID uuid, int status);

    public abstract void onCharRead(UUID uuid, int status, byte[] value);

    public abstract void onCharChanged(UUID uuid, byte[] value);

    public abstract void onDescripWrite(UUID charUuid, UUID descUuid, int status);

    public abstract void onMaxPacketSizeChanged(int newMaxPacketSize, int status);

    public abstract void onRssiRead(int rssi, int status);

    public abstract int getBtleConnectionEventDelayMs();

    /** @return the largest packet the negotiated MTU carries */
    public int getMaxPacketSize() {
        return mMaxPacketSize;
    }

    public void stop() {
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, final int status, final int newState) {
        // The reset happens before any delay, so while a delayed event waits, getMaxPacketSize
        // already returns 20.
        if (newState != android.bluetooth.BluetoothProfile.STATE_CONNECTED) {
            // a new connection negotiates its MTU again
            mMaxPacketSize = DEFAULT_MAX_PACKET_SIZE;
        }
        // A value of 0 or less hands the event on at once on the calling thread; a positive value
        // posts it, with status and newState captured, to the main handler.
        int delayMs = getBtleConnectionEventDelayMs();
        if (delayMs <= 0) {
            onConnectionStateChanged(status, newState);
        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onConnectionStateChanged(status, newState);
                }
            }, delayMs);
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        onServDiscovered(status);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        onCharWrite(characteristic.getUuid(), status);
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        onCharRead(characteristic.getUuid(), status, characteristic.getValue());
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        onCharChanged(characteristic.getUuid(), characteristic.getValue());
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        // The UUID of the descriptor's own characteristic is passed too, so the subclass can tell
        // which characteristic's configuration was written.
        onDescripWrite(descriptor.getCharacteristic().getUuid(), descriptor.getUuid(), status);
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // For example, a negotiated MTU of 247 gives 244. On failure the previous size stays
            // and is still reported along with the failing status.
            mMaxPacketSize = mtu - 3;
        }
        onMaxPacketSizeChanged(mMaxPacketSize, status);
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        onRssiRead(rssi, status);
    }
}
