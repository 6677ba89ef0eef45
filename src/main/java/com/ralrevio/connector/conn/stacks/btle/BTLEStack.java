/*
 * Runs Bluetooth LE discovery while BTLE is among the desired networks, merging sightings from a
 * scanner and a watch checker into one map keyed by device address. The first sighting of an
 * address reaches the observer as a new device, and each later one as an RSSI change. mDiscovered
 * also serves as the lock for mDiscovering, so starts, stops and incoming results are serialised
 * against each other. An adapter-state listener, live from the constructor until shutdown, ends
 * discovery when the radio is no longer ready and forwards the new state.
 */
package com.ralrevio.connector.conn.stacks.btle;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ralrevio.common.intents.GlobalIntentListener;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.HardwareConnectorEnums.HardwareConnectorState;
import com.ralrevio.connector.HardwareConnectorTypes.NetworkType;
import com.ralrevio.connector.HardwareConnectorTypes.SensorType;
import com.ralrevio.connector.conn.connections.params.BTLEConnectionParams;
import com.ralrevio.connector.conn.connections.params.ConnectionParams;
import com.ralrevio.connector.conn.connections.params.ProductType;
import com.ralrevio.connector.conn.stacks.Stack;
import com.ralrevio.connector.listeners.discovery.DiscoveryResult.DiscoveryResultCode;
import com.ralrevio.connector.util.btle.BTLEChecker;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The Bluetooth LE stack: scans with {@link BTLEStackScanner} (and looks for a watch held by the
 * Timex app) while BTLE discovery is wanted, reports each sensor found once and then its RSSI, and
 * follows the adapter turning on and off.
 */
public class BTLEStack extends Stack {

    private static final Logger L = new Logger("BTLEStack");

    private final BTLEStackScanner mScanner;

    /** Devices found since discovery started, by address. Guarded by itself. */
    private final Map<String, BTLEConnectionParams> mDiscovered = new HashMap<>();

    /**
     * Only read or written while holding mDiscovered, so a result arriving after stopDiscovery
     * sees false and is dropped.
     */
    private boolean mDiscovering = false;

    /**
     * Devices found this way get RSSI 0, sensor type DISPLAY, no advertised data and a fixed
     * product type, so a repeated sighting shows up as an RSSI change to 0.
     */
    private final TimexChecker mTimexChecker = new TimexChecker() {
        @Override
        public void onTimexDiscovered(String name, BluetoothDevice btd) {
            onDiscoveryResult(name, btd, 0, SensorType.DISPLAY, null, ProductType.TIMEX_M054);
        }
    };

    private final GlobalIntentListener mAdapterStateListener = new GlobalIntentListener() {
        @Override
        public void onReceive(String action, Intent intent) {
            HardwareConnectorState state = getHardwareState();
            L.i("<< adapter state", state);
            // Any state but ready, including not supported, ends discovery. Devices already found
            // stay in mDiscovered, and scanning only resumes after a new refreshDiscoveryState
            // call.
            if (state != HardwareConnectorState.HARDWARE_READY) {
                // the radio is off: its scan has ended
                stopDiscovery();
            }
            mObserver.onHardwareStateChanged(BTLEStack.this, state);
        }

        @Override
        public void populateFilter(IntentFilter filter) {
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        }
    };

    public BTLEStack(Context context, Observer observer) {
        super(context, observer);
        mScanner = BTLEStackScanner.create(new BTLEStackScanner.Parent() {
            @Override
            public Context getContext() {
                return mContext;
            }

            @Override
            public void onDiscoveryResult(String name, BluetoothDevice btd, int rssi, SensorType type,
                                          BTLEAdvData advData) {
                BTLEStack.this.onDiscoveryResult(name, btd, rssi, type, advData, null);
            }
        });
        mAdapterStateListener.start(context);
    }

    /**
     * Under the lock, the first sighting of an address fixes its name, type and product type.
     * Later sightings only replace the advertised data (even with null) and the RSSI. Example:
     * address AA seen at -60 and then at -55 gives onDeviceDiscovered, then
     * onDiscoveredDeviceRssiChanged(params, -55).
     */
    private void onDiscoveryResult(String name, BluetoothDevice btd, int rssi, SensorType type,
                                   BTLEAdvData advData, ProductType productType) {
        BTLEConnectionParams params;
        boolean isNew;
        synchronized (mDiscovered) {
            if (!mDiscovering) {
                return;
            }
            params = mDiscovered.get(btd.getAddress());
            isNew = params == null;
            if (isNew) {
                params = new BTLEConnectionParams(btd, name, type, productType);
                mDiscovered.put(btd.getAddress(), params);
            }
            params.setBTLEAdvData(advData);
            params.setRssi(rssi);
        }
        // The observer is called only after the lock is released.
        if (isNew) {
            mObserver.onDeviceDiscovered(params);
        } else {
            mObserver.onDiscoveredDeviceRssiChanged(params, rssi);
        }
    }

    /**
     * Earlier results are cleared only on a fresh start, and the scanner's code is returned
     * unchanged. mDiscovering is set and the watch checker started only on SUCCESS, so after a
     * failed start the next refresh tries again.
     */
    private DiscoveryResultCode startDiscovery() {
        synchronized (mDiscovered) {
            if (mDiscovering) {
                return DiscoveryResultCode.DISCOVERY_ALREADY_IN_PROGRESS;
            }
            mDiscovered.clear();
            DiscoveryResultCode code = mScanner.startDiscovery();
            if (code == DiscoveryResultCode.SUCCESS) {
                mDiscovering = true;
                mTimexChecker.startDiscovery(mContext);
            }
            return code;
        }
    }

    /**
     * Does nothing when idle, so the adapter listener, refreshDiscoveryState and shutdown may all
     * call it. Results stay readable through getDiscoveredConnectionParams.
     */
    private void stopDiscovery() {
        synchronized (mDiscovered) {
            if (!mDiscovering) {
                return;
            }
            mDiscovering = false;
            mScanner.stopDiscovery();
            mTimexChecker.stopDiscovery();
        }
    }

    //////////////////////////////////////////////////////////////////////////////////
    // Stack
    //////////////////////////////////////////////////////////////////////////////////

    @Override
    public Logger L() {
        return L;
    }

    @Override
    public NetworkType getNetworkType() {
        return NetworkType.BTLE;
    }

    @Override
    public HardwareConnectorState getHardwareState() {
        // Support is checked first, so unsupported hardware never reports NOT_ENABLED.
        if (!BTLEChecker.checkStatus(mContext).isSupported()) {
            return HardwareConnectorState.HARDWARE_NOT_SUPPORTED;
        }
        return BTLEChecker.isEnabled() ? HardwareConnectorState.HARDWARE_READY
                : HardwareConnectorState.HARDWARE_NOT_ENABLED;
    }

    @Override
    public boolean isEnabled() {
        return getHardwareState() == HardwareConnectorState.HARDWARE_READY;
    }

    @Override
    public boolean isDiscovering() {
        synchronized (mDiscovered) {
            return mDiscovering;
        }
    }

    @Override
    public void getDiscoveredConnectionParams(Set<ConnectionParams> discoveredDevices) {
        synchronized (mDiscovered) {
            discoveredDevices.addAll(mDiscovered.values());
        }
    }

    @Override
    public void refreshDiscoveryState(Set<NetworkType> desired, Map<NetworkType, DiscoveryResultCode> results) {
        // A code is recorded only when BTLE is wanted, and it is DISCOVERY_ALREADY_IN_PROGRESS if
        // discovery is already running. Stopping records no code.
        if (desired.contains(NetworkType.BTLE)) {
            results.put(NetworkType.BTLE, startDiscovery());
        } else {
            stopDiscovery();
        }
    }

    @Override
    public void shutdown() {
        stopDiscovery();
        mAdapterStateListener.stop();
        super.shutdown();
    }
}
