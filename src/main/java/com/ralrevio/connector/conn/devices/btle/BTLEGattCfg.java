package com.ralrevio.connector.conn.devices.btle;

/**
 * The GATT settings a {@link BTLEGattSM} runs with.
 */
public interface BTLEGattCfg {

    /** When the platform's GATT cache is refreshed on disconnecting. */
    enum BTLEGattCfgGattRefreshMode {
        REFRESH_ON_DFU_IMMINENT_DISCONNECT,
        REFRESH_EVERY_DISCONNECT
    }

    /** @return how long a connection state event waits before it is handled, 0 for not at all */
    int getBtleConnectionEventDelayMs();

    /** @return the packet size of a large MTU, 0 if none is to be requested */
    int getBtleLargeMtuPacketSize();

    boolean isBtlePreDiscoveryRequired();

    BTLEGattCfgGattRefreshMode getBtleGattRefreshMode();

    /** @return true if Bluetooth is turned off and on when a characteristic change is imminent */
    boolean isBtleToggleOnCharChangeImminent();

    /** @return true if the platform is also asked to reconnect by itself */
    boolean isBtleAutoConnect();
}
