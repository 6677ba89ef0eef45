/*
 * Names hole results relative to par, from -3 to +3, and clamps an over-par count into a chosen
 * range of these values. Lookup relies on the constants being declared in ascending order with
 * consecutive values starting at ALBATROSS.
 */
package com.pelsatro.golfpad.model;

public enum ParRelativeHoleScore {
    ALBATROSS(-3),
    EAGLE(-2),
    BIRDIE(-1),
    PAR(0),
    BOGEY(+1),
    DOUBLE_BOGEY(+2),
    TRIPLE_BOGEY(+3);

    public int getOverPar() {
        return mOverPar;
    }

    private final int mOverPar;
    ParRelativeHoleScore(int overPar) {
        mOverPar = overPar;
    }

    /**
     * Position of this score within min..max after clamping. For example, BOGEY with min BIRDIE
     * and max DOUBLE_BOGEY gives 1 - (-1) = 2.
     */
    public int getIndex(ParRelativeHoleScore min, ParRelativeHoleScore max) {
        return shrink(min, max).getOverPar() - min.getOverPar();
    }

    public ParRelativeHoleScore shrink(ParRelativeHoleScore min, ParRelativeHoleScore max) {
        return createFromOverPar(mOverPar, min, max);
    }

    public static ParRelativeHoleScore createFromOverPar(int overPar) {
        return createFromOverPar(overPar, ALBATROSS, TRIPLE_BOGEY);
    }

    /**
     * Clamps overPar to max, then to min, and subtracts ALBATROSS's -3 to get an array index. For
     * example, overPar 5 over the full range caps at 3, giving index 6, which is TRIPLE_BOGEY.
     */
    private static ParRelativeHoleScore createFromOverPar(int overPar, ParRelativeHoleScore min, ParRelativeHoleScore max) {
        final ParRelativeHoleScore[] scores = values();
        final int min_idx = min.getOverPar();
        final int max_idx = max.getOverPar();
        final int scrl_idx = overPar;
        final int safe_idx = Math.min(scrl_idx, max_idx);
        final int capd_idx = Math.max(safe_idx, min_idx);
        final int capd_idx_offset = capd_idx - ALBATROSS.getOverPar();
        return scores[capd_idx_offset];
    }
}
