package com.ralrevio.common.datatypes;

/**
 * Conversions between energy units.
 */
public final class EnergyConverter {

    /** Joules in one food Calorie (kilocalorie). */
    private static final double JOULES_PER_CAL = 4184.0;

    private EnergyConverter() {
    }

    /** @return the joules of metabolic energy in the given food Calories */
    public static double Cal_to_metabolicJoules(double cal) {
        return cal * JOULES_PER_CAL;
    }
}
