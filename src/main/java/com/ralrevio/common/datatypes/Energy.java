/*
 * Value type built only through fromJoules, with equality and hashing based on the stored double.
 */
package com.ralrevio.common.datatypes;

/**
 * Immutable Energy, held in its SI unit (J).
 */
public class Energy {

    private final double joules;

    private Energy(double joules) {
        this.joules = joules;
    }

    public static Energy fromJoules(double joules) {
        return new Energy(joules);
    }

    public double asJoules() {
        return joules;
    }

    @Override
    public boolean equals(Object o) {
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
        // which keeps equals consistent with Double.hashCode.
        return o instanceof Energy && Double.compare(((Energy) o).joules, joules) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(joules);
    }

    @Override
    public String toString() {
        return joules + " J";
    }
}
