/*
 * Stands in for a network type that has no working implementation. It keeps the NetworkType passed
 * at construction and otherwise reports not supported, not enabled and not discovering, lists no
 * devices, and returns null for connection requests.
 */
package com.ralrevio.connector.conn.stacks.internal;

import android.content.Context;

import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.HardwareConnectorEnums.HardwareConnectorState;
import com.ralrevio.connector.HardwareConnectorTypes.NetworkType;
import com.ralrevio.connector.conn.connections.SensorConnection;
import com.ralrevio.connector.conn.connections.params.ConnectionParams;
import com.ralrevio.connector.conn.stacks.Stack;
import com.ralrevio.connector.listeners.discovery.DiscoveryResult.DiscoveryResultCode;

import java.util.Map;
import java.util.Set;

/**
 * Placeholder stack for a network type that is not supported; it never discovers
 * or connects anything.
 *
 */
public class StubStack extends Stack {

    private static final Logger L = new Logger("StubStack");

    /**
     * Returned by getNetworkType, so this one class can stand in for any unsupported network type.
     */
    private final NetworkType mNetworkType;

    public StubStack(Context context, NetworkType networkType, Observer observer) {
        super(context, observer);
        mNetworkType = networkType;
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
        return HardwareConnectorState.HARDWARE_NOT_SUPPORTED;
    }

    @Override
    public NetworkType getNetworkType() {
        return mNetworkType;
    }

    @Override
    public boolean isDiscovering() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void getDiscoveredConnectionParams(Set<ConnectionParams> discoveredDevices) {
    }

    /**
     * Adds nothing to the results map, so callers get no discovery result code for this network
     * type.
     */
    @Override
    public void refreshDiscoveryState(Set<NetworkType> desired, Map<NetworkType, DiscoveryResultCode> results) {
        // Do nothing
    }

    /**
     * Returns null for every request, so callers must handle getting no connection.
     */
    @Override
    public SensorConnection requestSensorConnection(ConnectionParams connectionParams, SensorConnection.Listener listener) {
        return null;
    }

}
