package com.ralrevio.common.datatypes;

/**
 * Converts between barometric pressure and elevation using the barometric formula.
 * Compares current pressure with the standard (MSL) pressure to determine the altitude of the
 * current location. This may not represent the actual elevation above the datum.
 */
public class ElevationHelper {

    /**
     * P = P0 * (1 - (L * h / T0)) ^ (g * M / (R * L))
     * 
     * P0 is the pressure at sea level.
     * L is the temperature lapse rate; the ratio of temperature decrease over height increase. K/m
     * R is the molar gas constant.
     * g is the gravitional acceleration.
     * M is the molar mass of dry air.
     * T0 is the base temperature in K.
     */
    private static final double M = 0.0289644; // dry air molar mass
    private static final double g0 = 9.8066;
    /**
     * A is -(R * Lb) / (g0 * M), about 0.190264, and oneOverA is its inverse; both are fixed
     * numbers, so they must be recomputed if any of these constants changes.
     */
    private static final double Tb = 293.15;
    private static final double R = 8.31432;
    private static final double Lb = -0.0065;

    /**
     * 1/A = (g0 * M) / -(R * Lb), approx. 5.2558
     */
    private static final double oneOverA = 5.255849315768088;

    /**
     * A = -(R * Lb) / (g0 * M)
     */
    private static final double A = +0.19026420658596457;

    /**
     * Tb/Lb = -45100
     */
    private static final double TbOverLb = (Tb / Lb);

    /** Lb / Tb .. -0.0065/293.15 */
    private static final double LbOverTb = (Lb / Tb);

    public static final Pressure DEFAULT_STD_PRESSURE = Pressure.fromNewtonPerMeterSquared(101325); // standard atmospheric pressure at sea level

    public ElevationHelper() {}

    /**
     * Heights come out relative to 101325 N/m2, not to a calibrated local sea-level pressure.
     */
    public static Distance calcElevationFromPressure(final Pressure currentPressure) {
        return calcElevationFromPressure(currentPressure, DEFAULT_STD_PRESSURE);
    }

    public static Pressure calcStandardPressure(final Pressure currentPressure, final Distance ascendFromHome) {
        final Pressure p2;
        final double h = ascendFromHome.asMeters();
        final double currentPressureNpM2 = currentPressure.asNewtonPerMeterSquared();
        // For h = 1000 m the base is about 0.9778, and raised to 5.2558 it gives about 0.8888, so
        // 90000 N/m2 at home maps to about 101260 N/m2 at sea level.
        final double foo = (1.0f + h * LbOverTb);
        final double bar = Math.pow(foo, oneOverA);
        final double p2NpM2 = (currentPressureNpM2 / bar);
        // Results of 1 N/m2 or less, and NaN from a negative base, fall back to the standard
        // pressure.
        if (p2NpM2 > 1) {
            p2 = Pressure.fromNewtonPerMeterSquared(p2NpM2);
        } else {
            // too low
            p2 = DEFAULT_STD_PRESSURE;
        }
        return p2;
    }

    /**
     * Inverse of the barometric formula: h = Tb / Lb * ((P / P0) ^ A - 1)
     * 
     * @param currentPressure in N/m2
     * @param standardPressure in N/m2
     * @return the elevation
     */
    public static Distance calcElevationFromPressure(final Pressure currentPressure, final Pressure standardPressure) {
        final double f = currentPressure.asNewtonPerMeterSquared() / standardPressure.asNewtonPerMeterSquared();
        // Equal pressures give 0 m, and lower current pressure gives positive height; a ratio of
        // about 0.889 gives about 1000 m.
        final double h = TbOverLb * (Math.pow(f, A) - 1.0);
        return Distance.fromMeters(h);
    }
}
