package com.ralrevio.connector.conn.devices.btle;

/**
 * The outcome of queueing a read, write or notification change on a BTLE device.
 */
public enum BTLEQueueResult {
    /** The command was queued. */
    QUEUE_COMMAND_OK,
    /** There is no connected GATT, so nothing can be queued. */
    QUEUE_DISABLED,
    /** The device has no such characteristic. */
    CHAR_NOT_FOUND;

    public boolean success() {
        return this == QUEUE_COMMAND_OK;
    }
}
