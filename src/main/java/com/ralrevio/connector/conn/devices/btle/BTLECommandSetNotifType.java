package com.ralrevio.connector.conn.devices.btle;

/**
 * What a set-notification command writes to a characteristic's client configuration descriptor.
 */
public enum BTLECommandSetNotifType {
    NOTIF,
    INDIC,
    DISABLE;

    /** @return true if the characteristic's changes are to be delivered */
    public boolean isEnabled() {
        return this != DISABLE;
    }
}
