/*
 * Comparable wrapper around a double. Its ordering, equality and hash all rest on Double.compare
 * semantics, so they agree with each other. toString goes through the static format helper.
 */
package app.club15.model;

import models.ShotOrderCompanion;

import kotlinx.serialization.Serializable;

@Serializable
public final class ShotOrder implements java.lang.Comparable {

    public final double value;

    public static final ShotOrderCompanion Companion = new ShotOrderCompanion();

    public ShotOrder(double value) {
        this.value = value;
    }

    public static final boolean areEqual(double left, double right) {
        return Double.compare(left, right) == 0;
    }

    public static String format(double value) {
        return "ShotOrder(value=" + value + ")";
    }

    @Override
    public final int compareTo(Object o) {
        // Casts without a type check: a non-ShotOrder argument throws ClassCastException, and null
        // throws NullPointerException. The order puts -0.0 before 0.0 and NaN after every number.
        double value = ((ShotOrder) o).value;
        return Double.compare(this.value, value);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof ShotOrder) {
            double value = ((ShotOrder) o).value;
            if (Double.compare(this.value, value) == 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Double.hashCode(value);
    }

    @Override
    public final String toString() {
        return format(value);
    }
}
