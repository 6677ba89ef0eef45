/*
 * Defines one sensor connection and its two callback interfaces. Listener tells the app of state
 * changes, errors and capabilities as they appear. Observer lets a connection ask its owning set
 * to disconnect it, report a firmware mismatch, pass on state changes and use the owner's
 * discovery.
 */
package com.ralrevio.connector.conn.connections;

import android.content.Context;

import com.ralrevio.connector.HardwareConnectorEnums;
import com.ralrevio.connector.HardwareConnectorTypes;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.conn.connections.params.ConnectionParams;
import com.ralrevio.connector.conn.connections.params.ProductType;
import com.ralrevio.connector.conn.devices.BaseDevice;
import com.ralrevio.connector.listeners.discovery.DiscoveryListener;
import com.ralrevio.connector.listeners.discovery.DiscoveryResult;

import java.util.Collection;

/**
 * A connection to one sensor. Its capabilities ({@link Capability}) appear as the sensor reports
 * them; listeners hear of state changes, errors and new capabilities.
 */
public interface SensorConnection {

    /** Callbacks to the app, on the main thread. */
    interface Listener {

        void onSensorConnectionStateChanged(SensorConnection sensorConnection,
                HardwareConnectorEnums.SensorConnectionState state);

        void onSensorConnectionError(SensorConnection sensorConnection,
                HardwareConnectorEnums.SensorConnectionError error);

        void onNewCapabilityDetected(SensorConnection sensorConnection,
                Capability.CapabilityType capabilityType);
    }

    /** Callbacks to the set that owns the connection, on the reporting thread. */
    interface Observer {

        /**
         * A request to the owner, which is separate from the connection's own disconnect().
         */
        void onDeviceDisconnectRequested(SensorConnection sensorConnection);

        /**
         * Carries both the version found and the version required, as strings.
         */
        void onFirmwareUpdateRequired(SensorConnection sensorConnection, String currentVersion, String requiredVersion);

        void onSensorConnectionStateChanged(SensorConnection sensorConnection,
                HardwareConnectorEnums.SensorConnectionState newConnectionState);

        /**
         * Asks the owner whether discovery runs on one network.
         */
        boolean isDiscovering(HardwareConnectorTypes.NetworkType networkType);

        /**
         * The varargs let one call cover several networks; the owner's DiscoveryResult is returned
         * unchanged.
         */
        DiscoveryResult startDiscovery(DiscoveryListener discoveryListener, HardwareConnectorTypes.NetworkType... networkTypes);

        /**
         * Stops the discovery started with the same listener.
         */
        void stopDiscovery(DiscoveryListener discoveryListener);
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    void disconnect();

    ConnectionParams getConnectionParams();

    HardwareConnectorEnums.SensorConnectionState getConnectionState();

    Context getContext();

    /**
     * The capabilities reported so far; getExpectedCapabilities gives those expected in advance.
     */
    Collection<Capability.CapabilityType> getCurrentCapabilities();

    Capability getCurrentCapability(Capability.CapabilityType capabilityType);

    BaseDevice getDevice();

    String getDeviceName();

    Collection<Capability.CapabilityType> getExpectedCapabilities();

    String getId();

    HardwareConnectorTypes.NetworkType getNetworkType();

    ProductType getProductType();

    int getRssi();

    boolean isConnected();
}
