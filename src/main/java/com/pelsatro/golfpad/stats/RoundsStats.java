/*
 * Per-round golf statistics that each gather figures from CommonStats objects, one counted round
 * per accepted accumulate call. BaseRoundsStats.accumulate first lets the subclass's countRound
 * veto the round, then asks StatUtils.isTotalStatAvailable, and only after both pass calls
 * getStatValue and increments roundCount. Subclass side totals built inside getStatValue therefore
 * stay in step with roundCount. Display and comparison both go through computeStat, which defaults
 * to the mean of stat per counted round.
 */
package com.pelsatro.golfpad.stats;

import com.pelsatro.golfpad.Utils;
import com.pelsatro.golfpad.stats.common.IStat;
import com.pelsatro.golfpad.stats.common.StatUtils;

public class RoundsStats {
    /**
     * Counts holes where sand was flagged yet par or better was still made, and reports them
     * against the running totalSand figure.
     */
    public static class ParsFromSandsStat extends BaseRoundsStats {
        /**
         * Running sum of totalSand over counted rounds, used as the denominator in computeStat.
         */
        protected int totalSands = 0;

        public ParsFromSandsStat(boolean forCurrentRound, boolean isNineHoleRoundStat) {
            super("Pars from sand", forCurrentRound, isNineHoleRoundStat, true /* moreIsBetter */);
        }

        @Override
        protected boolean countRound(CommonStats commonStats, boolean forCurrentRound) {
            // Rounds with no sand are skipped, so they add nothing to roundCount or to the
            // percentage's denominator.
            return commonStats.totalSand > 0;
        }

        @Override
        protected int getStatValue(CommonStats commonStats) {
            // The denominator grows only here, and this runs only for rounds that passed both
            // gates in accumulate.
            totalSands += commonStats.totalSand;
            int pars = 0;
            for (int i = 0; i< 18; i++) {
                // A hole counts when sand is flagged for it and its strokes are at or under its
                // par.
                if (commonStats.sand[i] && commonStats.strokes[i] <= commonStats.pars[i]) {
                    pars++;
                }
            }
            return pars;
        }

        @Override
        public String getValue(boolean allRoundsColumn) {
            // The all-rounds column shows only the percentage. The per-round column shows count
            // and percentage, e.g. 2 pars from 5 sand gives "2 (40%)".
            return allRoundsColumn ? String.format("%d%%", (int) computeStat()) : String.format("%d (%d%%)", stat, (int) computeStat());
        }

        @Override
        protected float computeStat() {
            // Whole-number percentage, e.g. stat 3 and totalSands 8 gives round(37.5) = 38. It is
            // zero when nothing was counted, which avoids division by zero.
            return (roundCount == 0 || totalSands == 0) ? 0 : Math.round(100.0f * ((float)stat/(float)totalSands));
        }
    }

    /**
     * Sand count per round, averaged over rounds in the all-rounds column; lower is better.
     */
    public static class SandsStat extends BaseRoundsStats {
        public SandsStat(boolean forCurrentRound, boolean isNineHoleRoundStat) {
            super("Sand", forCurrentRound, isNineHoleRoundStat, false /* moreIsBetter */);
        }

        @Override
        protected boolean countRound(CommonStats commonStats, boolean forCurrentRound) {
            // Only rounds flagged hasExtras contribute.
            return commonStats.hasExtras;
        }

        @Override
        protected int getStatValue(CommonStats commonStats) {
            return commonStats.totalSand;
        }
    }

    public static class PenaltiesStat extends BaseRoundsStats {
        protected int playedNineHoleRoundCount = 0;

        public PenaltiesStat(boolean forCurrentRound, boolean isNineHoleRoundStat) {
            super("Penalties", forCurrentRound, isNineHoleRoundStat, false /* moreIsBetter */);
        }

        @Override
        protected boolean countRound(CommonStats commonStats, boolean forCurrentRound) {
            // For the current round, count it while it is still in play, or once finished only if
            // putting was tracked. Across all rounds, putting tracking is required.
            return forCurrentRound ? (!commonStats.isRoundFinished || commonStats.isPuttingEnabled) : commonStats.isPuttingEnabled;
        }

        @Override
        protected int getStatValue(CommonStats commonStats) {
            return commonStats.totalPenalties;
        }
    }

    public static class PuttsStat extends BaseRoundsStats {
        public PuttsStat(boolean forCurrentRound, boolean isNineHoleRoundStat) {
            super("Number of putts", forCurrentRound, isNineHoleRoundStat, false /* moreIsBetter */);
        }

        @Override
        protected boolean countRound(CommonStats commonStats, boolean forCurrentRound) {
            // Same gate as penalties: an unfinished current round always counts, otherwise putting
            // must be enabled.
            return forCurrentRound ? (!commonStats.isRoundFinished || commonStats.isPuttingEnabled) : commonStats.isPuttingEnabled;
        }

        @Override
        protected int getStatValue(CommonStats commonStats) {
            return commonStats.totalPutts;
        }
    }

    /**
     * Average strokes over par per played hole, shown for example as "par +0.80".
     */
    public static class AverageScoreStat extends BaseRoundsStats {
        protected int totalScore = 0;
        protected int totalPar = 0;

        /**
         * Holes with nonzero strokes; this is the divisor in computeStat.
         */
        protected int totalPlayedHoleCount = 0;

        public AverageScoreStat(boolean forCurrentRound, boolean isNineHoleRoundStat) {
            super("Average score", forCurrentRound, isNineHoleRoundStat, false /* moreIsBetter */);
        }

        @Override
        protected boolean countRound(CommonStats commonStats, boolean forCurrentRound) {
            // Uncharted rounds are skipped.
            return !commonStats.isUncharted;
        }

        @Override
        protected int getStatValue(CommonStats commonStats) {
            // Totals live in this class's own fields. Returning 0 leaves the inherited stat at
            // zero, so the base per-round average is not used.
            for (int i = 0; i < 18; i++) {
                int strokes = commonStats.strokes[i];
                // A hole with zero strokes is treated as unplayed and adds nothing.
                if (strokes > 0) {
                    totalScore += strokes;
                    totalPar += commonStats.pars[i];
                    totalPlayedHoleCount++;
                }
            }
            return 0;
        }

        public boolean isAvailable() {
            // The average is taken per played hole, so at least one played hole is required.
            return ((!isNineHoleRoundStat || playedNineHoleRoundCount != 0) &&
                    totalPlayedHoleCount > 0);
        }

        public String getValue(boolean allRoundsColumn) {
            // Both columns show the same text with an explicit sign.
            return String.format("par %+.2f", computeStat());
        }

        @Override
        protected float computeStat() {
            // E.g. 24 strokes against par 20 over 5 played holes gives (24 - 20) / 5 = 0.8.
            return (totalPlayedHoleCount == 0) ? 0 : (((float) totalScore - (float)totalPar) / (float)totalPlayedHoleCount);
        }
    }

    /**
     * Common base for round statistics; subclasses override countRound and getStatValue, and some
     * also override computeStat and getValue.
     */
    private static abstract class BaseRoundsStats implements IStat {
        /**
         * Rounds that passed both gates in accumulate; the divisor for the default average.
         */
        protected int roundCount;
        // The statistic value aggregated over all rounds of interest.
        protected int stat;

        /**
         * Counted rounds that were nine-hole rounds. A nine-hole statistic stays unavailable while
         * this is zero.
         */
        protected int playedNineHoleRoundCount = 0;
        protected boolean forCurrentRound;
        protected boolean isNineHoleRoundStat;

        private final String name;
        private final boolean biggerIsBetter;


        private BaseRoundsStats(String name, boolean forCurrentRound, boolean isNineHoleRoundStat, boolean biggerIsBetter) {
            this.forCurrentRound = forCurrentRound;
            this.isNineHoleRoundStat = isNineHoleRoundStat;
            this.name = name;
            this.biggerIsBetter = biggerIsBetter;
        }

        /**
         * Amount this round adds to stat. It is called at most once per accumulate call, and only
         * after both gates pass.
         */
        protected abstract int getStatValue(CommonStats commonStats);

        protected float computeStat() {
            // Mean per counted round, e.g. 62 putts over 2 rounds gives 31.0.
            return (roundCount == 0) ? 0 : ((float) stat / (float) roundCount);
        }

        protected boolean countRound(CommonStats commonStats, boolean forCurrentRound) {
            // By default every round is accepted; subclasses narrow this.
            return true;
        }

        public void accumulate(CommonStats commonStats) {
            // The subclass filter runs before the completion status is looked up.
            if (!countRound(commonStats, forCurrentRound))  {
                return;
            }
            Utils.RoundCompleteStatus completeStatus = commonStats.getCompleteStatus();

            // Rounds that StatUtils.isTotalStatAvailable rejects are dropped without touching any
            // counter.
            if (StatUtils.isTotalStatAvailable(forCurrentRound, isNineHoleRoundStat, completeStatus, commonStats, null, true)) {
                if (completeStatus.isNineHole) {
                    playedNineHoleRoundCount++;
                }
                // stat and roundCount move together, so the average in computeStat stays
                // consistent.
                stat += getStatValue(commonStats);
                roundCount++;
            }
        }

        public String getStatName() {
            return name;
        }

        public boolean isAvailable() {
            return ((!isNineHoleRoundStat || playedNineHoleRoundCount != 0) &&
                    roundCount > 0);
        }

        public String getValue(boolean allRoundsColumn) {
            // The all-rounds column shows the per-round average with one decimal; otherwise the
            // raw accumulated total.
            return allRoundsColumn ? String.format("%.1f", computeStat()) : String.format("%d", stat);
        }

        public IStat.CompareResult isBetterThan(IStat statIn) {
            // Statistics that cannot be compared are reported as SAME.
            if (!StatUtils.isComparable(this, statIn)) return IStat.CompareResult.SAME;
            BaseRoundsStats stat = (BaseRoundsStats)statIn;

            // Other minus this, negated when bigger is better. For either kind of stat, a positive
            // value therefore means this one is better.
            float val = stat.computeStat() - computeStat();
            if (biggerIsBetter) val = -val;
            return StatUtils.comparedResult(val);
        }

    }
}
