/*
 * Counts, across all accumulated rounds, the holes whose strokes minus par fall within an
 * inclusive range set by a factory method. The count is reported as a fraction of played holes
 * that pass the HoleFilter. Callers feed one RoundStatContext per round to accumulate, then read
 * getValue or compare results with isBetterThan, and call reset before reuse.
 */
package com.pelsatro.golfpad.stats.round;

import com.pelsatro.golfpad.stats.common.CompareResult;
import com.pelsatro.golfpad.stats.common.HoleFilter;
import com.pelsatro.golfpad.stats.common.IStat;
import com.pelsatro.golfpad.stats.common.StatUtils;
import com.pelsatro.golfpad.stats.round.computer.RoundStatContext;
import com.pelsatro.golfpad.stats.round.computer.StatResult;

/**
 * Share of played holes whose score versus par falls within a given range.
 */
public class ShotsVsParStats implements IRoundStat, PercentStats {

    /**
     * Denominator: played holes that pass the filter, counted across rounds.
     */
    private int totalHolesPlayed = 0;
    private int matchingHolesPlayed = 0;
    private final HoleFilter holeFilter;
    private final int matchScoreDiffMin;
    private final int matchScoreDiffMax;
    /**
     * True when a higher share is better (eagles, birdies, pars) and false for bogeys and worse.
     */
    private final boolean isMoreBetter;

    private ShotsVsParStats(HoleFilter pHoleFilter, int pMatchScoreDiffMin, int pMatchScoreDiffMax, boolean pIsMoreBetter) {
        this.holeFilter = pHoleFilter;
        this.matchScoreDiffMin = pMatchScoreDiffMin;
        this.matchScoreDiffMax = pMatchScoreDiffMax;
        this.isMoreBetter = pIsMoreBetter;
    }

    @Override
    public void accumulate(RoundStatContext context) {
        // An uncharted round contributes no holes at all.
        if (context.isUncharted()) {
            return;
        }

        for (int hole : context.getHoles()) {
            int strokes = context.getStrokesCount(hole);
            // A stroke count of 0 marks the hole as not played, so it is kept out of the
            // denominator as well.
            if (strokes == 0) {
                continue;
            }
            int par = context.getPar(hole);

            boolean counted = context.countHole(holeFilter, hole);
            if (!counted) {
                continue;
            }

            ++totalHolesPlayed;

            int diff = strokes - par;
            // The range is inclusive: a par 4 played in 3 gives a diff of -1, which matches only
            // the birdie range -1 to -1.
            if (diff >= matchScoreDiffMin && diff <= matchScoreDiffMax) {
                ++matchingHolesPlayed;
            }
        }
    }

    @Override
    public StatResult getValue() {
        if (totalHolesPlayed == 0) {
            return null;
        }

        // Example: 4 birdies over 36 counted holes give about 0.111.
        return new StatResult(matchingHolesPlayed, totalHolesPlayed, (float) matchingHolesPlayed / totalHolesPlayed);
    }

    @Override
    public boolean isAvailable() {
        return totalHolesPlayed > 0;
    }

    /**
     * Compares to another ShotsVsPars stats, should be the same criteria set (otherwise useless).
     */
    @Override
    public CompareResult isBetterThan(IStat otherStat) {
        if (!StatUtils.isComparable(this, otherStat)) {
            return CompareResult.SAME;
        }

        ShotsVsParStats otherShotsVsParStats = (ShotsVsParStats) otherStat;
        // This share minus the other, negated when more is worse, so a positive argument means
        // this stat is better.
        float result = getValue().getValue() - otherShotsVsParStats.getValue().getValue();
        result = !isMoreBetter ? -result : result;

        return StatUtils.comparedResult(result);
    }

    @Override
    public void reset() {
        totalHolesPlayed = 0;
        matchingHolesPlayed = 0;
    }

    public static ShotsVsParStats getEaglesOrBetter(HoleFilter pHoleFilter) {
        // The range -5 to -2 covers eagles and better; for example, a par 5 played in 2 gives -3.
        return new ShotsVsParStats(pHoleFilter, -5, -2, true);
    }
    public static ShotsVsParStats getBirdie(HoleFilter pHoleFilter) {
        return new ShotsVsParStats(pHoleFilter, -1, -1, true);
    }
    public static ShotsVsParStats getPars(HoleFilter pHoleFilter) {
        return new ShotsVsParStats(pHoleFilter, 0, 0, true);
    }
    public static ShotsVsParStats getBogeys(HoleFilter pHoleFilter) {
        return new ShotsVsParStats(pHoleFilter, 1, 1, false);
    }
    public static ShotsVsParStats getDoubles(HoleFilter pHoleFilter) {
        return new ShotsVsParStats(pHoleFilter, 2, 2, false);
    }
    public static ShotsVsParStats getTriplesOrWorse(HoleFilter pHoleFilter) {
        // An upper bound of 100 keeps triple bogeys and anything worse within the range.
        return new ShotsVsParStats(pHoleFilter, 3, 100, false);
    }
}
