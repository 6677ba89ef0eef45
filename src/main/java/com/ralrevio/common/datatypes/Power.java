/*
 * Value type built only through fromWatts, compared and hashed by the stored double.
 */
package com.ralrevio.common.datatypes;

/**
 * Immutable Power, held in its SI unit (W).
 */
public class Power {

    private final double watts;

    private Power(double watts) {
        this.watts = watts;
    }

    public static Power fromWatts(double watts) {
        return new Power(watts);
    }

    public double asWatts() {
        return watts;
    }

    @Override
    public boolean equals(Object o) {
        // Comparing with Double.compare makes two NaN powers equal and keeps 0.0 W unequal to -0.0
        // W, which matches Double.hashCode.
        return o instanceof Power && Double.compare(((Power) o).watts, watts) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(watts);
    }

    @Override
    public String toString() {
        return watts + " W";
    }
}
