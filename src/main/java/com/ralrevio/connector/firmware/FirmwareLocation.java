package com.ralrevio.connector.firmware;

/**
 * The firmware bank a device runs from. A device with two banks takes a new image into the one it
 * is not running from.
 */
public enum FirmwareLocation {
    A_SIDE,
    B_SIDE,
    UNKNOWN;

    /** @return the other bank; UNKNOWN for UNKNOWN */
    public FirmwareLocation opposite() {
        switch (this) {
            case A_SIDE:
                return B_SIDE;
            case B_SIDE:
                return A_SIDE;
            default:
                return UNKNOWN;
        }
    }
}
