package com.ralrevio.connector.capabilities;

/**
 * The kind of activity a motion sensor records and is calibrated for.
 */
public enum ActivityType {
    RUNNING,
    X_COUNTING
}
