/*
 * Simulates a hardware stack that is always enabled and ready and, while discovery runs, announces
 * a fixed set of eight simulated devices. All discovery state lives in the RunPoller built in the
 * constructor. startDiscovery starts it, stopDiscovery stops it, and isDiscovering asks whether it
 * is polling. Each poll calls onDeviceDiscovered for every simulated device, so observers hear the
 * same devices again on every period for as long as SIM stays desired.
 */
package com.ralrevio.connector.conn.stacks.internal;

import android.content.Context;

import com.ralrevio.common.log.Logger;
import com.ralrevio.common.threading.RunPoller;
import com.ralrevio.connector.HardwareConnectorEnums.HardwareConnectorState;
import com.ralrevio.connector.HardwareConnectorTypes.NetworkType;
import com.ralrevio.connector.conn.connections.params.ConnectionParams;
import com.ralrevio.connector.conn.connections.params.SIMConnectionParams;
import com.ralrevio.connector.conn.stacks.Stack;
import com.ralrevio.connector.listeners.discovery.DiscoveryResult.DiscoveryResultCode;

import java.util.Map;
import java.util.Set;

/**
 * Fake stack, it allows "discovery" of simulated hardware devices.
 * <p>
 * Uses {@link RunPoller} to announce the devices at a frequent interval (1s).
 *
 */
public class SIMStack extends Stack {

    private static final Logger L = new Logger("SIMStack");

    /**
     * Time in milliseconds between rounds of announcements of the simulated devices.
     */
    private static final int DISCOVERY_POLL_PERIOD_MS = 1000;

    private final RunPoller mDiscoverPoller;

    public SIMStack(Context context, Observer observer) {
        super(context, observer);

        // The poller is created once here and only started and stopped later, so discovery can be
        // restarted without creating a new poller.
        mDiscoverPoller = RunPoller.main(DISCOVERY_POLL_PERIOD_MS, "SIMStack.Discover",
                new Runnable() {
                    @Override
                    public void run() {
                        mObserver.onDeviceDiscovered(SIMConnectionParams.HRM);
                        mObserver.onDeviceDiscovered(SIMConnectionParams.RFLKT);
                        mObserver.onDeviceDiscovered(SIMConnectionParams.FOOTPOD);
                        mObserver.onDeviceDiscovered(SIMConnectionParams.RPM);
                        mObserver.onDeviceDiscovered(SIMConnectionParams.BLUESC);
                        mObserver.onDeviceDiscovered(SIMConnectionParams.PWR);
                        mObserver.onDeviceDiscovered(SIMConnectionParams.PWR_SPD_CAD);
                        mObserver.onDeviceDiscovered(SIMConnectionParams.DI2);
                    }
                });
    }

    //////////////////////////////////////////////////////////////////////////////////
    // Stack
    //////////////////////////////////////////////////////////////////////////////////

    @Override
    public Logger L() {
        return L;
    }

    @Override
    public HardwareConnectorState getHardwareState() {
        return HardwareConnectorState.HARDWARE_READY;
    }

    @Override
    public NetworkType getNetworkType() {
        return NetworkType.SIM;
    }

    @Override
    public boolean isDiscovering() {
        return mDiscoverPoller.isPolling();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void getDiscoveredConnectionParams(Set<ConnectionParams> discoveredDevices) {
        // Lists the same eight devices the poller announces, but only while it is polling. Once
        // discovery stops, nothing is listed, even though the simulated set never changes.
        if (isDiscovering()) {
            discoveredDevices.add(SIMConnectionParams.HRM);
            discoveredDevices.add(SIMConnectionParams.FOOTPOD);
            discoveredDevices.add(SIMConnectionParams.RPM);
            discoveredDevices.add(SIMConnectionParams.BLUESC);
            discoveredDevices.add(SIMConnectionParams.PWR_SPD_CAD);
            discoveredDevices.add(SIMConnectionParams.PWR);
            discoveredDevices.add(SIMConnectionParams.RFLKT);
            discoveredDevices.add(SIMConnectionParams.DI2);
        }
    }

    @Override
    public void refreshDiscoveryState(Set<NetworkType> desired, Map<NetworkType, DiscoveryResultCode> results) {
        if (desired.contains(NetworkType.SIM)) {
            results.put(NetworkType.SIM, startDiscovery());
        } else {
            // Stopping writes no result code, unlike the start path.
            stopDiscovery();
        }
    }

    //////////////////////////////////////////////////////////////////////////////////

    private DiscoveryResultCode startDiscovery() {
        // Prevents a second start. A refresh while polling returns DISCOVERY_ALREADY_IN_PROGRESS
        // and leaves the running poller as it is.
        if (!mDiscoverPoller.isPolling()) {
            mDiscoverPoller.start();
            return DiscoveryResultCode.SUCCESS;
        } else {
            return DiscoveryResultCode.DISCOVERY_ALREADY_IN_PROGRESS;
        }
    }

    private void stopDiscovery() {
        mDiscoverPoller.stop();
    }

}
