/*
 * Names a hole result by strokes relative to par, from -3 to +3, and maps any over-par value onto
 * that scale by clamping it with Utils.bound.
 */
package com.pelsatro.golfpad.model;

import com.pelsatro.golfpad.utils.Utils;

public enum HoleScore {
    ALBATROSS(-3),
    EAGLE(-2),
    BIRDIE(-1),
    PAR(0),
    BOGEY(1),
    DOUBLE_BOGEY(2),
    TRIPLE_BOGEY(3);

    private final int mOverPar;

    HoleScore(int overPar) {
        mOverPar = overPar;
    }

    public int getOverPar() {
        return mOverPar;
    }

    /**
     * Linear index comparing {@code this} to {@code min}.
     */
    public int getIndex(HoleScore min, HoleScore max) {
        // EAGLE.getIndex(BIRDIE, BOGEY) clamps to BIRDIE and gives 0, while BOGEY gives 2.
        return shrink(min, max).getOverPar() - min.getOverPar();
    }

    /**
     * Bounds this score to the given range.
     */
    public HoleScore shrink(HoleScore min, HoleScore max) {
        return createFromOverPar(mOverPar, min, max);
    }

    public static HoleScore createFromOverPar(int overPar) {
        return createFromOverPar(overPar, ALBATROSS, TRIPLE_BOGEY);
    }

    private static HoleScore createFromOverPar(int overPar, HoleScore min, HoleScore max) {
        // Indexing values() relies on the declaration order matching consecutive over-par values
        // from -3, so +5 clamps to 3 and picks index 6, TRIPLE_BOGEY.
        return values()[Utils.bound(overPar, min.getOverPar(), max.getOverPar()) - ALBATROSS.getOverPar()];
    }
}
