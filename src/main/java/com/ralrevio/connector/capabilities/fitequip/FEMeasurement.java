package com.ralrevio.connector.capabilities.fitequip;

import com.ralrevio.connector.capabilities.Capability;

/**
 * The measurements a fitness machine reports; each value is present only when the machine sent
 * it.
 */
public interface FEMeasurement extends Capability {

    /** The kinds of measurement, with the type each value has. */
    enum FEMeasurementDataType {
        /** TimePeriod */
        ELAPSED_WORKOUT_TIME,
        /** TimePeriod */
        REMAINING_WORKOUT_TIME,
        /** Integer beats per minute */
        HEARTRATE_BPM,
        /** Integer */
        LEVEL_INTENSITY,
        /** Integer */
        RESISTANCE,
        /** Speed */
        SPEED,
        /** Rate */
        CADENCE,
        /** Integer */
        MOVEMENTS,
        /** Distance */
        HORIZONTAL_DISTANCE,
        /** Distance */
        VERTICAL_DISTANCE,
        /** Distance */
        VERTICAL_DISTANCE_NEGATIVE,
        /** Energy */
        ENERGY,
        /** Rate */
        ENERGY_RATE,
        /** Double */
        METS,
        /** Power */
        POWER,
        /** Torque */
        TORQUE,
        /** Integer */
        GEAR,
        /** Angle */
        GRADE,
        /** Angle */
        ANGLE,
        /** Rate */
        FLOOR_RATE,
        /** Integer */
        FLOORS
    }

    interface Data extends Capability.Data {

        /** @return the value of the type, null if the machine did not send it */
        Object getValue(FEMeasurementDataType dataType);

        boolean hasValue(FEMeasurementDataType dataType);
    }

    interface Listener {

        void onFEMeasurementData(Data data);
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);
}
