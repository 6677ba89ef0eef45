package com.ralrevio.connector.capabilities;

/**
 * Torque a bike power meter measures.
 */
public interface BikeTorque {

    /** Where the torque is measured. */
    enum TorqueSource {
        UNKNOWN,
        CRANK,
        WHEEL
    }
}
