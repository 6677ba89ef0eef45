/*
 * ANT stack shared by the ANT+ and Shimano networks. It binds the ANT radio service when built and
 * unbinds it in shutdown. Hardware state is read from ANTService on every call, and the stack
 * counts as enabled only when that state is HARDWARE_READY. Discovery is handed to an
 * ANTDiscoveryManager2 subclass that passes its found, lost and signal-strength events on to the
 * stack's observer unchanged.
 */
package com.ralrevio.connector.conn.stacks.ant;

import android.content.Context;

import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.HardwareConnectorEnums.HardwareConnectorState;
import com.ralrevio.connector.HardwareConnectorTypes.NetworkType;
import com.ralrevio.connector.conn.connections.params.ConnectionParams;
import com.ralrevio.connector.conn.stacks.Stack;
import com.ralrevio.connector.listeners.discovery.DiscoveryResult.DiscoveryResultCode;

import java.util.Map;
import java.util.Set;

/**
 * The ANT stack, for both ANT+ and Shimano networks: binds the ANT radio service while it lives and
 * lets {@link ANTDiscoveryManager2} search the networks that discovery wants, handing on what it
 * finds.
 */
public class ANTStack extends Stack {

    private static final Logger L = new Logger("ANTStack");

    private final ANTDiscoveryManager2 mDiscoveryManager;

    public ANTStack(Context context, Observer observer) {
        super(context, observer);
        // The service is bound before the discovery manager is built, so the binding is already
        // under way when discovery starts.
        ANTService.bind(context);
        mDiscoveryManager = new ANTDiscoveryManager2(context) {
            @Override
            public void onDeviceDiscovered(ConnectionParams connectionParams) {
                // mObserver is the observer passed to Stack's constructor.
                mObserver.onDeviceDiscovered(connectionParams);
            }

            @Override
            public void onDiscoveredDeviceLost(ConnectionParams connectionParams) {
                mObserver.onDiscoveredDeviceLost(connectionParams);
            }

            @Override
            public void onDiscoveredDeviceRssiChanged(ConnectionParams cp, int newRssi) {
                mObserver.onDiscoveredDeviceRssiChanged(cp, newRssi);
            }
        };
    }

    @Override
    public Logger L() {
        return L;
    }

    @Override
    public NetworkType getNetworkType() {
        return NetworkType.ANT;
    }

    @Override
    public HardwareConnectorState getHardwareState() {
        return ANTService.getHardwareState(mContext);
    }

    @Override
    public boolean isEnabled() {
        return getHardwareState() == HardwareConnectorState.HARDWARE_READY;
    }

    @Override
    public boolean isDiscovering() {
        return mDiscoveryManager.isDiscovering();
    }

    @Override
    public void getDiscoveredConnectionParams(Set<ConnectionParams> networkCPs) {
        mDiscoveryManager.getDiscoveredConnectionParams(networkCPs);
    }

    @Override
    public void refreshDiscoveryState(Set<NetworkType> networkTypes,
                                      Map<NetworkType, DiscoveryResultCode> results) {
        // Passes a hardware state read at this moment, together with the requested networks;
        // results are written into the caller's map.
        mDiscoveryManager.refreshDiscoveryState(getHardwareState(), networkTypes, results);
    }

    @Override
    public void shutdown() {
        // Discovery is stopped before the service it relies on is unbound, and the base class
        // shuts down last.
        mDiscoveryManager.shutdown();
        ANTService.unbind();
        super.shutdown();
    }
}
