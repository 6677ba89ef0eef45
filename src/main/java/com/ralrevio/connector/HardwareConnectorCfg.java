package com.ralrevio.connector;

import android.content.Context;

import com.ralrevio.connector.conn.devices.btle.BTLEGattCfg;

/**
 * The connector's settings for a device's GATT connection. None is configurable from outside, so
 * each holds its plain value: no event delay, no large MTU, no pre-discovery, a cache refresh only
 * before a firmware change, no radio toggling and no platform auto-connect.
 */
public class HardwareConnectorCfg implements BTLEGattCfg {

    public HardwareConnectorCfg(Context context) {
    }

    @Override
    public int getBtleConnectionEventDelayMs() {
        return 0;
    }

    @Override
    public int getBtleLargeMtuPacketSize() {
        return 0;
    }

    @Override
    public boolean isBtlePreDiscoveryRequired() {
        return false;
    }

    @Override
    public BTLEGattCfgGattRefreshMode getBtleGattRefreshMode() {
        return BTLEGattCfgGattRefreshMode.REFRESH_ON_DFU_IMMINENT_DISCONNECT;
    }

    @Override
    public boolean isBtleToggleOnCharChangeImminent() {
        return false;
    }

    @Override
    public boolean isBtleAutoConnect() {
        return false;
    }
}
