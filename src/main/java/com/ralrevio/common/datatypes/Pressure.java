package com.ralrevio.common.datatypes;

import java.text.DecimalFormat;

/**
 * Immutable Pressure class.
 * The purpose of this class is to allow conversions of Pressure between various units.
 */
public class Pressure {
    
    /**
     * DecimalFormat is not thread-safe, so toString locks this shared instance while formatting.
     */
    private static final DecimalFormat DF2 = new DecimalFormat("#.00");
    
    private final double newtonPerMeterSquared; // i.e. pascal, the SI unit of pressure.

    private Pressure(double npm2) {
        this.newtonPerMeterSquared = npm2;
    }
    
    public static Pressure fromMillibar(double millibar) {
        final double npm2 = millibar_to_NpM2(millibar);
        return new Pressure(npm2);
    }

    /**
     * 1 millibar is 100 N/m2, so 101325 N/m2 is 1013.25 mbar.
     */
    public static double NpM2_to_millibar(final double npm2) {
        return npm2 / 100;
    }

    public static double NpM2_to_psi(final double NpM2) {
        // psi_to_NpM2 uses 6894.76 rather than the exact inverse of this factor, so a round trip
        // can differ by a few parts per million.
        return NpM2 * 0.000145038;
    }

    public static Pressure fromNewtonPerMeterSquared(final double NpM2) {
        return new Pressure(NpM2);
    }

    /**
     * This is the same as fromNewtonPerMeterSquared, just as asNpM2 matches
     * asNewtonPerMeterSquared.
     */
    public static Pressure fromNpM2(final double NpM2) {
        return new Pressure(NpM2);
    }

    @Override
    public String toString() {
        synchronized (DF2) {
            return DF2.format(newtonPerMeterSquared) + " N/m2";
        }
    }

    public static double millibar_to_NpM2(final double millibar) {
        return millibar * 100;
    }

    public static double psi_to_NpM2(final double psi) {
        return psi * 6894.76;
    }

    /**
     * @return the pressure in millibar
     */
    public double asMillibar() {
        return NpM2_to_millibar(newtonPerMeterSquared);
    }
    
    /**
     * @return the pressure in N/m2
     */
    public double asNewtonPerMeterSquared() {
        return newtonPerMeterSquared;
    }
    
    /**
     * @return the pressure in N/m2
     */
    public double asNpM2() {
        return newtonPerMeterSquared;
    }
    
}
