/*
 * Computes the percentage of played holes whose score relative to par falls inside an inclusive
 * band, counting only holes whose par passes a ParFilter. Instances come only from the static
 * factories, which fix the band, the label and whether more is better. accumulate tallies holes
 * from each CommonStats passed in. compute, getValue and isBetterThan all read the same two
 * counters.
 */
package com.pelsatro.golfpad.stats;

import com.pelsatro.golfpad.stats.common.IStat;
import com.pelsatro.golfpad.stats.common.ParFilter;
import com.pelsatro.golfpad.stats.common.StatUtils;

public class ShotsVsParStats implements IStat {
    /**
     * Played holes that passed the par filter; the percentage's denominator.
     */
    private int totalHolesPlayed = 0;
    /**
     * Those of the played holes whose score relative to par fell inside the band.
     */
    private int matchingHolesPlayed = 0;

    private final ParFilter parFilter;
    private final int matchScoreDiffMin;
    private final int matchScoreDiffMax;

    private final boolean isMoreBetter;

    private final String name;

    private ShotsVsParStats(String name,
            ParFilter parFilter, int matchScoreDiffMin, int matchScoreDiffMax, boolean isMoreBetter) {
        this.parFilter = parFilter;
        this.matchScoreDiffMin = matchScoreDiffMin;
        this.matchScoreDiffMax = matchScoreDiffMax;
        this.isMoreBetter = isMoreBetter;
        this.name = name;
    }

    @Override
    public void accumulate(CommonStats commonStats) {
        // Uncharted rounds contribute nothing.
        if (commonStats.isUncharted) return;

        for (int i = 0; i < 18; i++) {
            int strokes = commonStats.strokes[i];
            // Zero strokes means the hole was not played.
            if (strokes == 0) continue;

            int par = commonStats.pars[i];
            if (!parFilter.matches(par)) continue;

            totalHolesPlayed++;

            // Score relative to par, e.g. 4 strokes on a par 5 gives -1.
            int score = strokes - par;
            // Both bounds are inclusive, so -5..-2 matches any score from five to two under par.
            if (score >= matchScoreDiffMin && score <= matchScoreDiffMax) {
                matchingHolesPlayed++;
            }
        }
    }

    @Override
    public String getStatName() {
        return name;
    }

    @Override
    public String getValue(boolean allRoundsColumn) {
        // E.g. 3 matches out of 10 holes gives "3 (30%)" per round and "30%" in the all-rounds
        // column.
        return allRoundsColumn ? String.format("%d%%", compute()) : String.format("%d (%d%%)", matchingHolesPlayed, compute());
    }

    public int getRawValue() {
        return matchingHolesPlayed;
    }

    @Override
    public boolean isAvailable() {
        return totalHolesPlayed > 0;
    }

    @Override
    public CompareResult isBetterThan(IStat other) {
        if (!StatUtils.isComparable(this, other)) return IStat.CompareResult.SAME;

        ShotsVsParStats shotsVsParStats = (ShotsVsParStats)other;
        // Compares percentages, not raw counts. The sign flips when fewer is better, so a positive
        // value means this one is better.
        int diff = compute() - shotsVsParStats.compute();
        if (!isMoreBetter) diff = -diff;

        return StatUtils.comparedResult(diff);
    }

    public int compute() {
        if (totalHolesPlayed == 0) return 0;
        // Whole-number percentage, e.g. 2 of 7 holes gives round(28.57) = 29.
        return Math.round(100.f * (float)matchingHolesPlayed / (float)totalHolesPlayed);
    }

    public static ShotsVsParStats getEaglesOrBetter(ParFilter parFilter) {
        return new ShotsVsParStats("Eagles or better", parFilter, -5, -2, true /* isMoreBetter */);
    }

    public static ShotsVsParStats getBirdie(ParFilter parFilter) {
        return new ShotsVsParStats("Birdies", parFilter, -1, -1, true /* isMoreBetter */);
    }

    public static ShotsVsParStats getPars(ParFilter parFilter) {
        return new ShotsVsParStats("Pars", parFilter, 0, 0, true /* isMoreBetter */);
    }

    public static ShotsVsParStats getBogeys(ParFilter parFilter) {
        return new ShotsVsParStats("Bogeys", parFilter, 1, 1, false /* isMoreBetter */);
    }

    public static ShotsVsParStats getDoubles(ParFilter parFilter) {
        return new ShotsVsParStats("Double bogeys", parFilter, 2, 2, false /* isMoreBetter */);
    }

    public static ShotsVsParStats getTriplesOrWorse(ParFilter parFilter) {
        // The upper bound of 100 leaves the band open for any score three or more over par.
        return new ShotsVsParStats("Triples or worse", parFilter, 3, 100, false /* isMoreBetter */);
    }
}
