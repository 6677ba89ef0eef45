package com.ralrevio.connector.listeners.discovery;

import com.ralrevio.connector.HardwareConnectorTypes.NetworkType;

import java.util.HashMap;
import java.util.Map;

/** The outcome of starting discovery: one result code per network the stacks tried. */
public class DiscoveryResult {

    public enum DiscoveryResultCode {
        SUCCESS,
        FAILED,
        HARDWARE_NOT_ENABLED,
        HARDWARE_NOT_SUPPORTED,
        DISCOVERY_ALREADY_IN_PROGRESS,
        INSUFFICIENT_PERMISSIONS,
        LOCATION_SERVICES_DISABLED;

        public boolean success() {
            return this == SUCCESS;
        }
    }

    private final Map<NetworkType, DiscoveryResultCode> mResults = new HashMap<>();

    public DiscoveryResult() {
    }

    public DiscoveryResult(Map<NetworkType, DiscoveryResultCode> results) {
        mResults.putAll(results);
    }

    /** @return the code for the network, null if no stack reported one */
    public DiscoveryResultCode getResult(NetworkType networkType) {
        return mResults.get(networkType);
    }

    public Map<NetworkType, DiscoveryResultCode> getResults() {
        return mResults;
    }

    /** @return true if discovery runs on the network */
    public boolean isEnabled(NetworkType networkType) {
        DiscoveryResultCode code = mResults.get(networkType);
        return code != null && code.success();
    }

    @Override
    public String toString() {
        return "DiscoveryResult " + mResults;
    }
}
