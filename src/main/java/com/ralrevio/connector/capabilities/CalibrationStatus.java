/*
 * Data gives no list of types, so callers check each CalibrationType constant with isSupported and
 * isRequired in turn.
 */
package com.ralrevio.connector.capabilities;

/**
 * Which calibrations a trainer supports and which it needs.
 */
public interface CalibrationStatus extends Capability {

    /**
     * Each constant added here is one more type that every Data implementation must answer for.
     */
    enum CalibrationType {
        BRAKE_STRENGTH_SPINDOWN,
        FACTORY_CALIBRATION,
        MANUAL_ZERO,
        SLOPE,
        TEMPERATURE_SLOPE,
        SYSTEM_DRAG_SPINDOWN,
        WHEEL_CIRCUMFERENCE
    }

    interface Data extends Capability.Data {

        boolean isRequired(CalibrationType calibrationType);

        boolean isSupported(CalibrationType calibrationType);
    }
}
