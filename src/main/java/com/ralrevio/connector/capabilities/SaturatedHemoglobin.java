package com.ralrevio.connector.capabilities;

/**
 * Saturated hemoglobin percent (SmO2) measured by a muscle oxygen sensor.
 */
public interface SaturatedHemoglobin extends Capability {

    void addListener(Listener listener);

    void removeListener(Listener listener);

    /** @return the latest reading, null before the first */
    Data getSaturatedHemoglobinData();

    interface Data extends Capability.Data {

        OpticalMeasurementState getOpticalMeasurementState();

        double getSaturatedHemoglobinPercent();
    }

    interface Listener {

        void onSaturatedHemoglobinData(Data data);
    }
}
