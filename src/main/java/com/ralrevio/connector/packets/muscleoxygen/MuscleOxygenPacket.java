/*
 * Wraps one decoded ANT+ muscle oxygen measurement page as a connector packet and exposes its two
 * readings with their states. Each getter reads straight from the held page on every call, and the
 * two state getters pass the page's own reading state through toState, so callers see only the
 * connector's OpticalMeasurementState values.
 */
package com.ralrevio.connector.packets.muscleoxygen;

import com.ralrevio.connector.capabilities.OpticalMeasurementState;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.pages.antplus.muscleoxygen.ANTMoxyMeasurementPage;

/**
 * One muscle oxygen measurement, taken from the ANT+ muscle oxygen data page: total hemoglobin
 * concentration (g/dl) and the current saturated hemoglobin percent, each with its reading state.
 */
public class MuscleOxygenPacket extends Packet {

    /**
     * Every getter and toString delegate to this page; the constructor does not check it, so a
     * null page makes each getter throw.
     */
    private final ANTMoxyMeasurementPage page;

    public MuscleOxygenPacket(ANTMoxyMeasurementPage page) {
        super(Packet.Type.MuscleOxygenPacket);
        this.page = page;
    }

    public double getTotalHemoglobinConcentration() {
        return page.getTotalHemoglobinConcentration();
    }

    public OpticalMeasurementState getTotalHemoglobinConcentrationReadingState() {
        return toState(page.getTotalHemoglobinConcentrationReadingState());
    }

    public double getSaturatedHemoglobinPercent() {
        return page.getCurrentSaturatedHemoglobinPercent();
    }

    public OpticalMeasurementState getSaturatedHemoglobinPercentReadingState() {
        return toState(page.getCurrentSaturatedHemoglobinPercentReadingState());
    }

    /**
     * VALID and AMBIENT_LIGHT_TOO_HIGH map to the values of the same name; every other reading
     * state of the page falls to INVALID.
     */
    private static OpticalMeasurementState toState(ANTMoxyMeasurementPage.ReadingState state) {
        switch (state) {
            case VALID:
                return OpticalMeasurementState.VALID;
            case AMBIENT_LIGHT_TOO_HIGH:
                return OpticalMeasurementState.AMBIENT_LIGHT_TOO_HIGH;
            default:
                return OpticalMeasurementState.INVALID;
        }
    }

    @Override
    public String toString() {
        return "MuscleOxygenPacket [" + page + ']';
    }
}
