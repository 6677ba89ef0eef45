package com.ralrevio.connector;

/**
 * States and errors the connector reports. The constants carry no wire code: the only readers of
 * codes are Bolt sensor-status packets, whose codes no caller shows, so those stay out.
 */
public final class HardwareConnectorEnums {

    private HardwareConnectorEnums() {
    }

    /** State of a network's radio. */
    public enum HardwareConnectorState {
        HARDWARE_READY,
        HARDWARE_NOT_ENABLED,
        HARDWARE_NOT_SUPPORTED;

        public boolean isSupported() { return this != HARDWARE_NOT_SUPPORTED; }
        public boolean isReady() { return this == HARDWARE_READY; }
        public boolean ready() { return this == HARDWARE_READY; }
    }

    /** State of one sensor connection. */
    public enum SensorConnectionState {
        DISCONNECTED,
        CONNECTING,
        CONNECTED,
        DISCONNECTING;

        public boolean isConnected() { return this == CONNECTED; }
        public boolean connected() { return this == CONNECTED; }
        public boolean isDisconnected() { return this == DISCONNECTED; }
        public boolean isConnecting() { return this == CONNECTING; }
        public boolean isDisconnecting() { return this == DISCONNECTING; }
    }

    /** Why a sensor connection failed. */
    public enum SensorConnectionError {
        BTLE_DISABLED,
        BTLE_CONNECT_GATT_FAILURE,
        BTLE_CONNECT_GATT_TIMEOUT,
        BTLE_DISCOVER_SERVICES_FAILURE,
        BTLE_DISCOVER_SERVICES_TIMEOUT,
        BTLE_CONNECTION_LOST,
        BTLE_INTERUPTED,
        BTLE_UNEXPECTED_DFU_DEVICE
    }
}
