/*
 * Reports GPS availability without discovering devices or switching the GPS on. The static
 * getHardwareState(Context) reads the platform LocationManager's provider list and maps it to not
 * supported, not enabled or ready. The instance getHardwareState and isEnabled both call it, so
 * each call queries the platform again instead of using a cached value. Discovery does nothing: no
 * devices are reported, and a refresh always records SUCCESS for GPS.
 */
package com.ralrevio.connector.conn.stacks.internal;

import android.content.Context;
import android.location.LocationManager;

import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.HardwareConnectorEnums.HardwareConnectorState;
import com.ralrevio.connector.HardwareConnectorTypes.NetworkType;
import com.ralrevio.connector.conn.connections.params.ConnectionParams;
import com.ralrevio.connector.conn.stacks.Stack;
import com.ralrevio.connector.listeners.discovery.DiscoveryResult;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Provides access to the GPS.
 * <p>
 * Does NOT set the GPS to enabled.
 *
 */
public class GPSStack extends Stack {

    private static final Logger L = new Logger("GPSStack");

    /**
     * Returns the current GPS availability, WITHOUT starting the GPS stack automatically.
     *
     * @param context the context.
     * @return the current GPS availability.
     */
    public static HardwareConnectorState getHardwareState(Context context) {
        // A null LocationManager means the platform offers no location service. It is treated the
        // same as a device with no GPS provider.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return HardwareConnectorState.HARDWARE_NOT_SUPPORTED;
        }

        // Starts as null so that a failed getAllProviders call ends in HARDWARE_NOT_SUPPORTED
        // below instead of throwing.
        List<String> providers = null;
        try {
            providers = locationManager.getAllProviders();
        } catch (Exception e) {
            L.e("getHardwareState Exception", e);
            e.printStackTrace();
        }
        // The provider's presence is checked before isProviderEnabled, so a device without a "gps"
        // provider reports not supported rather than not enabled.
        if ((providers == null) || !providers.contains("gps")) {
            return HardwareConnectorState.HARDWARE_NOT_SUPPORTED;
        } else if (!locationManager.isProviderEnabled("gps")) {
            return HardwareConnectorState.HARDWARE_NOT_ENABLED;
        } else {
            return HardwareConnectorState.HARDWARE_READY;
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
    public void getDiscoveredConnectionParams(Set<ConnectionParams> discoveredDevices) {
        // Nothing to discover
    }

    @Override
    public HardwareConnectorState getHardwareState() {
        return getHardwareState(getContext());
    }

    @Override
    public NetworkType getNetworkType() {
        return NetworkType.GPS;
    }

    @Override
    public boolean isDiscovering() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return getHardwareState().ready();
    }

    /**
     * Records SUCCESS for GPS without reading the desired set, so GPS is listed whether or not it
     * was requested.
     */
    @Override
    public void refreshDiscoveryState(Set<NetworkType> desired, Map<NetworkType, DiscoveryResult.DiscoveryResultCode> results) {
        // There is nothing to discover
        results.put(NetworkType.GPS, DiscoveryResult.DiscoveryResultCode.SUCCESS);
    }

    public GPSStack(Context context, Observer observer) {
        super(context, observer);
    }

}
