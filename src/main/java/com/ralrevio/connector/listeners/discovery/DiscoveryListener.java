package com.ralrevio.connector.listeners.discovery;

import com.ralrevio.connector.conn.connections.params.ConnectionParams;

/** Receives the devices a discovery finds, their signal strength, and their loss. */
public interface DiscoveryListener {

    void onDeviceDiscovered(ConnectionParams connectionParams);

    void onDiscoveredDeviceRssiChanged(ConnectionParams connectionParams, int rssi);

    void onDiscoveredDeviceLost(ConnectionParams connectionParams);
}
