/*
 * Wraps the platform BluetoothAdapter so that calls catch any exception, print its stack trace and
 * return a fallback value instead of throwing. The fallbacks are false, null, an empty set or
 * STATE_OFF. Instances come only from getDefaultAdapter, which returns null on a device without an
 * adapter, so callers check for null once and can then call the other methods without try blocks.
 * getBtleState builds on getState and maps the raw state code to a BtleState value.
 */
package com.ralrevio.common.android;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.bluetooth.le.BluetoothLeScanner;

import com.ralrevio.common.intents.BluetoothIntentListener;

import java.util.HashSet;
import java.util.Set;

public class BTAdapter {
    
    /**
     * Never null, because the only constructor is private and getDefaultAdapter calls it only
     * after a null check.
     */
    private final BluetoothAdapter mBluetoothAdapter;
    
    private BTAdapter(BluetoothAdapter bluetoothAdapter) {
        mBluetoothAdapter = bluetoothAdapter;
    }
    
    public static BTAdapter getDefaultAdapter() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Null means the platform reports no Bluetooth adapter, not a failure that can be retried.
        return bluetoothAdapter == null ? null : new BTAdapter(bluetoothAdapter);
    }
    
    public boolean disable() {
        try {
            return mBluetoothAdapter.disable();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean enable() {
        try {
            return mBluetoothAdapter.enable();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    
    /**
     * Only available <code>Build.VERSION_CODES.LOLLIPOP</code> onwards.
     */
    public BluetoothLeAdvertiser getBluetoothLeAdvertiser() {
        try {
            return mBluetoothAdapter.getBluetoothLeAdvertiser();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only available <code>Build.VERSION_CODES.LOLLIPOP</code> onwards.
     */
    public BluetoothLeScanner getBluetoothLeScanner() {
        try {
            return mBluetoothAdapter.getBluetoothLeScanner();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * NEVER returns null.
     */
    public Set<BluetoothDevice> getBondedDevices() {
        try {
            Set<BluetoothDevice> set = mBluetoothAdapter.getBondedDevices();
            // Falls back to a fresh empty set both here and when the call throws, so callers can
            // iterate the result without checking it.
            return set != null ? set : new HashSet<BluetoothDevice>();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new HashSet<>();
    }

    public BluetoothIntentListener.BtleState getBtleState() {
        // A read that fails inside getState arrives here as STATE_OFF, so a broken adapter maps
        // like a switched-off one. UNKNOWN is used only when fromCode gives null for the code.
        BluetoothIntentListener.BtleState btleState = BluetoothIntentListener.BtleState.fromCode(getState());
        return btleState != null ? btleState : BluetoothIntentListener.BtleState.UNKNOWN;
    }
    
    public String getName() {
        try {
            return mBluetoothAdapter.getName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public BluetoothDevice getRemoteDevice(String deviceId) {
        try {
            // The platform throws for a malformed address string. That exception is caught here
            // and turned into null, so null covers both bad input and failure.
            return mBluetoothAdapter.getRemoteDevice(deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getState() {
        try {
            return mBluetoothAdapter.getState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The fallback is STATE_OFF rather than an error value, so callers cannot tell a failed
        // read from an adapter that is off.
        return BluetoothAdapter.STATE_OFF;
    }
    
    public boolean isEnabled() {
        try {
            return mBluetoothAdapter.isEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean setName(String newName) {
        try {
            return mBluetoothAdapter.setName(newName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    
    /**
     * @deprecated use {@link #getBluetoothLeScanner() getBluetoothLeScanner}
     */
    @Deprecated
    public boolean startLeScan(BluetoothAdapter.LeScanCallback callback) {
        try {
            return mBluetoothAdapter.startLeScan(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    
    /**
     * @deprecated use {@link #getBluetoothLeScanner() getBluetoothLeScanner}
     */
    @Deprecated
    public void stopLeScan(BluetoothAdapter.LeScanCallback callback) {
        try {
            // There is no return value, so a failure to stop a scan shows only in the printed
            // stack trace.
            mBluetoothAdapter.stopLeScan(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
