package com.ralrevio.connector.conn.stacks.btle;

/**
 * One value of a BLE advertisement.
 */
public final class BTLEAdvDataValue {

    private BTLEAdvDataValue() {
    }

    /**
     * The kinds of advertised value. No caller names one, so none is listed.
     */
    public enum Type {
    }
}
