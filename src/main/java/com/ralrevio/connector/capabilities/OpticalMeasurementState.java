package com.ralrevio.connector.capabilities;

/**
 * State of an optical (muscle oxygen) reading: a value is only meaningful when VALID.
 */
public enum OpticalMeasurementState {
    VALID,
    AMBIENT_LIGHT_TOO_HIGH,
    INVALID
}
