/*
 * Simulated stack that reports seven fixed devices under the SIM network type. startDiscovery
 * stores a listener and starts a one-second poller that sends every device to that listener on
 * each tick. stopDiscovery clears the listener and stops the poller; both methods hold the
 * holder's lock. refreshDiscoveryState starts or stops discovery depending on whether SIM is among
 * the wanted networks, and records the start result in the given map. The stack always reports
 * itself enabled and ready.
 */
package com.ralrevio.connector.conn.stacks;

import android.content.Context;

import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.HardwareConnectorEnums;
import com.ralrevio.connector.HardwareConnectorTypes;
import com.ralrevio.connector.conn.connections.params.ConnectionParams;
import com.ralrevio.connector.conn.connections.params.ProductType;
import com.ralrevio.connector.conn.connections.params.SIMConnectionParams;
import com.ralrevio.connector.listeners.discovery.DiscoveryListener;
import com.ralrevio.connector.listeners.discovery.DiscoveryResult;
import com.ralrevio.connector.util.threading.Poller;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

/**
 * Simulated stack that reports a fixed set of devices while discovering.
 */
public class SIMStack extends Stack {

    /**
     * Returned by L().
     */
    private static final Logger log = new Logger("TestStack");

    public SIMStack(Context context, Observer observer) {
        super(context, observer);
    }

    /**
     * 1000 ms period, so while discovering each simulated device is reported once per second.
     */
    private final Poller poller = new Poller(1000) {

        @Override
        public void onPoll() {
            reportSimulatedDevices();
        }
    };

    private void reportSimulatedDevices() {
        // Holding the holder lock keeps stopDiscovery from changing the listener partway through a
        // tick. The same seven params objects go out on every tick, so the receiver sees each
        // device repeatedly.
        synchronized (listenerHolder) {
            listenerHolder.listener.onDeviceDiscovered(heartRateParams);
            listenerHolder.listener.onDeviceDiscovered(displayParams);
            listenerHolder.listener.onDeviceDiscovered(footpodParams);
            listenerHolder.listener.onDeviceDiscovered(rpmParams);
            listenerHolder.listener.onDeviceDiscovered(blueScParams);
            listenerHolder.listener.onDeviceDiscovered(bikePowerParams);
            listenerHolder.listener.onDeviceDiscovered(powerSpeedCadenceParams);
        }
    }

    /**
     * Each entry is built from a sensor type, a product type and a name; the two BIKE_POWER
     * entries share product type GENERIC_BIKE_POWER and differ only by name.
     */
    private final ConnectionParams heartRateParams = new SIMConnectionParams(HardwareConnectorTypes.SensorType.HEARTRATE,
            ProductType.GENERIC_HEARTRATE, "HRM-1");

    private final ConnectionParams bikePowerParams = new SIMConnectionParams(HardwareConnectorTypes.SensorType.BIKE_POWER,
            ProductType.GENERIC_BIKE_POWER, "PWR-1");

    private final ConnectionParams footpodParams = new SIMConnectionParams(HardwareConnectorTypes.SensorType.FOOTPOD,
            ProductType.GENERIC_FOOTPOD, "FOOTPOD-1");

    private final ConnectionParams rpmParams = new SIMConnectionParams(HardwareConnectorTypes.SensorType.BIKE_SPEED_CADENCE,
            ProductType.WAHOO_RPM, "RPM-1");

    private final ConnectionParams blueScParams = new SIMConnectionParams(HardwareConnectorTypes.SensorType.BIKE_SPEED_CADENCE,
            ProductType.WAHOO_BLUESC, "BLUE-SC-1");

    private final ConnectionParams powerSpeedCadenceParams = new SIMConnectionParams(HardwareConnectorTypes.SensorType.BIKE_POWER,
            ProductType.GENERIC_BIKE_POWER, "PWR-SPD-CAD-1");

    private final ConnectionParams displayParams = new SIMConnectionParams(HardwareConnectorTypes.SensorType.DISPLAY,
            ProductType.WAHOO_RFLKT_PLUS, "RFLKT-PLUS-1");

    /**
     * A non-null listener marks discovery as started for startDiscovery, and the holder instance
     * is the lock for it.
     */
    public static class ListenerHolder {
        public DiscoveryListener listener;

        private ListenerHolder() {}
    }

    private final ListenerHolder listenerHolder = new ListenerHolder();

    public void destroy() {
        // Tearing down is the same as stopping discovery.
        stopDiscovery();
    }

    public DiscoveryResult.DiscoveryResultCode startDiscovery(DiscoveryListener discoveryListener) {
        synchronized (listenerHolder) {
            // A second start keeps the first listener and returns DISCOVERY_ALREADY_IN_PROGRESS;
            // otherwise the result is always SUCCESS.
            if (listenerHolder.listener != null) {
                return DiscoveryResult.DiscoveryResultCode.DISCOVERY_ALREADY_IN_PROGRESS;
            }

            listenerHolder.listener = discoveryListener;

            poller.start();

            return DiscoveryResult.DiscoveryResultCode.SUCCESS;
        }
    }

    public void stopDiscovery() {
        synchronized (listenerHolder) {
            listenerHolder.listener = null;
            poller.stop();
        }
    }

    @Override
    public boolean isDiscovering() {
        // Tracks the poller rather than the listener.
        return poller.isPolling();
    }

    @Override
    public void getDiscoveredConnectionParams(Set<ConnectionParams> networkCPs) {
        // All seven devices are added while polling, none otherwise.
        if (isDiscovering()) {
            // Adds to the caller's set without clearing it, so entries that set already holds
            // remain.
            networkCPs.addAll(Arrays.asList(
                    heartRateParams,
                    footpodParams,
                    rpmParams,
                    blueScParams,
                    powerSpeedCadenceParams,
                    bikePowerParams,
                    displayParams
            ));
        }
    }

    @Override
    public Logger L() {
        return log;
    }

    /**
     * Discovery reports to the stack's observer while the SIM network is wanted.
     */
    @Override
    public void refreshDiscoveryState(Set<HardwareConnectorTypes.NetworkType> networkTypes, Map<HardwareConnectorTypes.NetworkType, DiscoveryResult.DiscoveryResultCode> previouslyEnabledNetworkTypesAndErrors) {
        if (networkTypes.contains(HardwareConnectorTypes.NetworkType.SIM)) {
            // When SIM is wanted and discovery is already running, the map records
            // DISCOVERY_ALREADY_IN_PROGRESS rather than SUCCESS; mObserver comes from the
            // superclass and serves as the discovery listener.
            previouslyEnabledNetworkTypesAndErrors.put(HardwareConnectorTypes.NetworkType.SIM, startDiscovery(mObserver));
        } else {
            // When SIM is not wanted, discovery stops and the map is left unchanged.
            stopDiscovery();
        }
    }

    @Override
    public HardwareConnectorTypes.NetworkType getNetworkType() {
        return HardwareConnectorTypes.NetworkType.SIM;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public HardwareConnectorEnums.HardwareConnectorState getHardwareState() {
        return HardwareConnectorEnums.HardwareConnectorState.HARDWARE_READY;
    }

}
