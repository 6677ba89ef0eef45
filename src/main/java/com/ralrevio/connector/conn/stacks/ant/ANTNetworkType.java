/*
 * Maps ANT network variants to their integer codes and to the connector's wider NetworkType, in
 * both directions. Lookups return null when a value has no ANT counterpart.
 */
package com.ralrevio.connector.conn.stacks.ant;

import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.HardwareConnectorTypes.NetworkType;

public enum ANTNetworkType {
    ANT_PLUS(0),
    SHIMANO(1),
    ;

    /**
     * Cached because values() returns a new array on each call.
     */
    public static final ANTNetworkType[] VALUES = ANTNetworkType.values();

    private final int code;

    ANTNetworkType(int code) {
        this.code = code;
    }

    /**
     * Linear scan over VALUES, for example 1 gives SHIMANO and 2 gives null.
     */
    public static ANTNetworkType fromCode(int code) {
        for (ANTNetworkType antNetworkType : VALUES) {
            if (antNetworkType.code == code) {
                return antNetworkType;
            }
        }
        return null;
    }

    public static ANTNetworkType fromNetworkType(NetworkType networkType) {
        switch (networkType) {
            case ANT:
                return ANT_PLUS;
            case ANT_SHIMANO:
                return SHIMANO;
            case BTLE:
            case GPS:
            case SIM:
            case INTERNAL:
                return null;
            // Reached only by a NetworkType constant not listed above, which is logged as an
            // assertion before returning null.
            default:
                Logger.assert_(networkType);
                return null;
        }
    }

    public NetworkType getNetworkType() {
        switch (this) {
            case ANT_PLUS:
                return NetworkType.ANT;
            case SHIMANO:
                return NetworkType.ANT_SHIMANO;
            default:
                Logger.assert_(name());
                return NetworkType.ANT;
        }
    }

    public int getCode() {
        return code;
    }

    public boolean isAntPlus() {
        return this == ANT_PLUS;
    }
}
