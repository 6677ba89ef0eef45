/*
 * Per-hole percentages and averages built from CommonStats, one round per accumulate call. The
 * base class first asks countRound whether to use the round. It then walks the 18 hole slots,
 * skipping holes whose par fails the optional ParFilter and holes with zero strokes. For each
 * remaining hole it increments holesPlayed and adds the subclass's per-hole value to stat.
 * computeStat turns those totals into the figure that is shown and compared. Subclasses override
 * the round filter, the per-hole value, computeStat, availability and formatting. lessIsBetter
 * flips the sign of comparisons.
 */
package com.pelsatro.golfpad.stats;

import com.pelsatro.golfpad.CourseData;
import com.pelsatro.golfpad.CourseData.HolePlay.FairwayStatus;
import com.pelsatro.golfpad.stats.common.IStat;
import com.pelsatro.golfpad.stats.common.ParFilter;
import com.pelsatro.golfpad.stats.common.StatUtils;

/**
 * HolesStats iterate the courses holes and accumulate their target parameter, based on course
 * parameters and par filter.
 */
public class HolesStats {

    private static abstract class BaseHolesStats implements IStat {

        private final String name;
        protected final ParFilter parFilter;
        /**
         * Running sum of per-hole values over accepted holes across all accumulated rounds;
         * holesPlayed counts those same holes.
         */
        protected int stat;
        protected int holesPlayed;
        /**
         * When true, a lower computeStat counts as better; this is used for putt averages and
         * fairway misses.
         */
        private final boolean lessIsBetter;

        /**
         * Called once per accepted hole, after holesPlayed has been incremented; the returned
         * amount is added to stat.
         */
        protected abstract int getValue(final CommonStats commonStats, final int holeIndex);

        private BaseHolesStats(final String name, final ParFilter parFilter, boolean lessIsBetter) {
            this.name = name;
            this.parFilter = parFilter;
            this.lessIsBetter = lessIsBetter;
        }

        /**
         * Example: stat 7 over 12 holes gives 100 * 7 / 12 = 58.33, rounded to 58. With no holes
         * it returns 0 rather than NaN.
         */
        public float computeStat() {
            // percentage rounded to a whole number
            if (holesPlayed == 0) {
                return 0f;
            }
            return Math.round(100f * (((float)stat) / holesPlayed));
        }

        /**
         * By default every round counts; subclasses narrow this.
         */
        protected boolean countRound(final CommonStats commonStats) {
            return true;
        }

        @Override
        public void accumulate(final CommonStats commonStats) {
            if (!countRound(commonStats)) {
                return;
            }
            for (int h=0; h<18; h++) {
                int par = commonStats.pars[h];
                // A null filter accepts every par.
                if (parFilter != null && !parFilter.matches(par)) {
                    continue;
                }
                if (commonStats.strokes[h] != 0) { // don't count empty holes
                    holesPlayed ++;
                    stat = stat + getValue(commonStats, h);
                }
            }
        }

        @Override
        public String getValue(boolean compactView) {
            // Compact form shows only the percentage, for example "58%"; the full form adds the
            // raw count, for example "7 (58%)".
            return  compactView ?
                String.format("%d%%", (int)computeStat()) :
                String.format("%d (%d%%)", stat, (int)computeStat());
        }

        @Override
        public boolean isAvailable() {
            return holesPlayed > 0;
        }

        @Override
        public String getStatName() {
            return name;
        }

        @Override
        public CompareResult isBetterThan(final IStat mine) {
            if (!StatUtils.isComparable(this, mine)) {
                return CompareResult.SAME;
            }
            BaseHolesStats other = (BaseHolesStats) mine;
            // When lessIsBetter is set, the difference is negated so that a lower value gives a
            // positive difference. Example: 1.6 against 1.9 average putts gives -0.3, which
            // becomes +0.3.
            float diff = computeStat() - other.computeStat();

            if (lessIsBetter) {
                diff = -diff;
            }
            return StatUtils.comparedResult(diff);
        }

        public float getRawValue() {
            return computeStat();
        }
    }

    /**
     * Player's GIR Stat = number of holes in regulation / number of holes played
     */
    public static class GirStat extends BaseHolesStats {
        protected int holesInRegulation = 0;
        protected int holesPlayed = 0;

        public GirStat(final ParFilter parFilter) {
            super("G.I.R.", parFilter, false);
        }

        /**
         * GIR is counted only for rounds with putting enabled on a charted course.
         */
        @Override
        protected boolean countRound(final CommonStats commonStats) {
            return commonStats.isPuttingEnabled && !commonStats.isUncharted;
        }

        @Override
        protected int getValue(final CommonStats commonStats, final int holeIndex) {
            // Each GIR hole adds 1, so stat is the GIR count and computeStat gives its percentage
            // of played holes.
            return commonStats.girs[holeIndex] ? 1 : 0;
        }
    }

    /**
     * Player's average putts Stat
     */
    public static class AveragePuttsStat extends BaseHolesStats {

        public AveragePuttsStat(final ParFilter parFilter) {
            super("Average putts", parFilter, true);
        }

        @Override
        protected boolean countRound(final CommonStats commonStats) {
            return commonStats.isPuttingEnabled;
        }

        @Override
        protected int getValue(final CommonStats commonStats, final int holeIndex) {
            // Adds the hole's putts to stat; computeStat below returns a plain mean, for example
            // 30 putts over 18 holes = 1.67, shown as "1.7".
            return commonStats.putts[holeIndex];
        }

        @Override
        public float computeStat() {
            return holesPlayed == 0 ? 0f :
                (float)stat / holesPlayed;
        }

        @Override
        public String getValue(boolean compactView) {
            // The same one-decimal format is used for both compact and full views.
            return String.format("%.1f", computeStat());
        }
    }

    /**
     * Player's Putts per GIR stat (on a per hole basis):
     *   - Find all of the holes that were hit in regulation
     *   - Add together the total number of putts on those holes
     *   - Divide by the number of holes hit in regulation
     */
    public static class AveragePuttsPerGirStat extends BaseHolesStats {

        /**
         * Separate counters, because the base stat and holesPlayed cover every accepted hole, not
         * only GIR holes.
         */
        protected int holesPlayedWithGIR = 0;
        protected int totalPuttsWithGris = 0;

        public AveragePuttsPerGirStat(final ParFilter parFilter) {
            super("Putts per G.I.R.", parFilter, true);
        }

        @Override
        protected boolean countRound(final CommonStats commonStats) {
            return commonStats.isPuttingEnabled;
        }

        @Override
        protected int getValue(final CommonStats commonStats, final int holeIndex) {
            // Counting happens as a side effect here, and 0 is returned so the base stat stays
            // zero. The figure comes only from these counters: GIR holes with 2, 1 and 2 putts
            // give 5 / 3 = 1.67, shown as "1.7".
            if (commonStats.girs[holeIndex]) {
                holesPlayedWithGIR++;
                totalPuttsWithGris += commonStats.putts[holeIndex];
            }
            return 0;
        }

        @Override
        public boolean isAvailable() {
            // Needs at least one GIR hole, not just one played hole.
            return holesPlayedWithGIR > 0;
        }

        @Override
        public String getValue(boolean compactView) {
            return String.format("%.1f", computeStat());
        }

        @Override
        public float computeStat() {
            return holesPlayedWithGIR == 0 ? 0f : (float)totalPuttsWithGris / holesPlayedWithGIR;
        }
    }

    /**
     * Player's Fairways Hit Stat
     */
    public static class FairwaysStat extends BaseHolesStats {

        private FairwayStatus fairwaysFilter;

        private int totalFairways = 0;

        public FairwaysStat(FairwayStatus fairwaysFilter) {
            // The name is left empty because getStatName is overridden. Every filter other than
            // HIT sets lessIsBetter, so fewer misses compare as better.
            super("", null, !fairwaysFilter.equals(FairwayStatus.HIT));
            this.fairwaysFilter = fairwaysFilter;
        }

        @Override
        protected int getValue(final CommonStats commonStats, final int i) {
            int result = 0;

            final FairwayStatus currentFairway = commonStats.fairways[i];
            // Holes whose fairway status is NOT_SET do not count toward the denominator.
            if (!currentFairway.equals(FairwayStatus.NOT_SET)) {
                totalFairways++;
                if (currentFairway == fairwaysFilter) {
                    result = 1;
                }
            }
            return result;
        }

        @Override
        public String getStatName() {
            String name = "";
            // Any status not listed here, such as NOT_SET, yields an empty name.
            switch (fairwaysFilter) {
                case HIT: {
                    name = "Hit";
                    break;
                }
                case LEFT: {
                    name = "Miss left";
                    break;
                }
                case RIGHT: {
                    name = "Miss right";
                    break;
                }
                case SHORT: {
                    name = "Miss short";
                    break;
                }
                case LONG: {
                    name = "Miss long";
                    break;
                }
            }

            return name;
        }

        @Override
        public boolean isAvailable() {
            // Needs at least one hole with a fairway status set.
            return totalFairways > 0;
        }

        @Override
        public float computeStat() {
            // Divides by holes with a set fairway status rather than by holesPlayed. Example: 5
            // matches among 8 set holes gives 62.5, which rounds to 63.
            return Math.round(100f * (((float)stat) / totalFairways));
        }
    }
   
}
