/*
 * Value type holding joules, with the same construction, equality and printing as Energy. Because
 * it is a separate type, an Energy never equals a Work of the same joules.
 */
package com.ralrevio.common.datatypes;

/**
 * Immutable Work, held in its SI unit (J).
 */
public class Work {

    private final double joules;

    private Work(double joules) {
        this.joules = joules;
    }

    public static Work fromJoules(double joules) {
        return new Work(joules);
    }

    public double asJoules() {
        return joules;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Work && Double.compare(((Work) o).joules, joules) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(joules);
    }

    @Override
    public String toString() {
        // Prints, for example, "12.5 J", the same text an Energy of equal joules gives.
        return joules + " J";
    }
}
