/*
 * Value type built only through fromNewtonMeters, compared and hashed by the stored double.
 */
package com.ralrevio.common.datatypes;

/**
 * Immutable Torque, held in its SI unit (Nm).
 */
public class Torque {

    private final double newtonMeters;

    private Torque(double newtonMeters) {
        this.newtonMeters = newtonMeters;
    }

    public static Torque fromNewtonMeters(double newtonMeters) {
        return new Torque(newtonMeters);
    }

    public double asNewtonMeters() {
        return newtonMeters;
    }

    @Override
    public boolean equals(Object o) {
        // Equality uses Double.compare and hashing uses Double.hashCode, both keyed on the
        // double's bits, so two equal torques get the same hash.
        return o instanceof Torque && Double.compare(((Torque) o).newtonMeters, newtonMeters) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(newtonMeters);
    }

    @Override
    public String toString() {
        return newtonMeters + " Nm";
    }
}
