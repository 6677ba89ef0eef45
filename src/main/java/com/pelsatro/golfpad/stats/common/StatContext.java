/*
 * Holds the nine-hole flag and the hole filter that a stat computation uses; the one-argument
 * constructor leaves the filter null.
 */
package com.pelsatro.golfpad.stats.common;

public class StatContext {
    public boolean isNineHole;
    public HoleFilter holeFilter;

    public StatContext(boolean isNineHole, HoleFilter holeFilter) {
        this.isNineHole = isNineHole;
        this.holeFilter = holeFilter;
    }

    public StatContext(boolean isNineHole) {
        this(isNineHole, null);
    }
}
