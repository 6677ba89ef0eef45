package com.ralrevio.connector.capabilities;

/**
 * Total hemoglobin concentration (g/dl) measured by a muscle oxygen sensor.
 */
public interface HemoglobinConcentration extends Capability {

    void addListener(Listener listener);

    void removeListener(Listener listener);

    /** @return the latest reading, null before the first */
    Data getHemoglobinConcentrationData();

    interface Data extends Capability.Data {

        OpticalMeasurementState getOpticalMeasurementState();

        double getTotalHemoglobinConcentration();
    }

    interface Listener {

        void onHemoglobinConcentrationData(Data data);
    }
}
