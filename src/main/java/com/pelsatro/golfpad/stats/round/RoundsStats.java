/*
 * Per-round statistics that add up a per-hole value over each round and report the result as an
 * average per round, or, for ParsFromSandsStat, as a share of sand holes.
 * BaseRoundsStats.accumulate is called once per round context. It gates the round through
 * countRound and StatUtils.isTotalStatAvailable, sums getStatValue over holes that pass the
 * HoleFilter, and then counts the round. Subclasses supply the per-hole value and may narrow
 * countRound, while HandicapStat instead reads a precomputed handicap per player and round.
 * Counters keep accumulating across calls until reset.
 */
package com.pelsatro.golfpad.stats.round;

import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.scoring.ScoringHelper;
import com.pelsatro.golfpad.stats.common.CompareResult;
import com.pelsatro.golfpad.stats.common.HoleFilter;
import com.pelsatro.golfpad.stats.common.IStat;
import com.pelsatro.golfpad.stats.common.StatUtils;
import com.pelsatro.golfpad.stats.round.computer.RoundStatContext;
import com.pelsatro.golfpad.stats.round.computer.StatResult;

import java.util.Map;

public class RoundsStats {

    /**
     * stat holds the running total, roundCount the rounds that contributed at least one hole, and
     * playedNineHoleRoundCount the nine-hole rounds among those.
     */
    public abstract static class BaseRoundsStats implements IRoundStat {
        int roundCount;
        int playedNineHoleRoundCount = 0;
        int stat;
        private final HoleFilter filter;
        boolean forCurrentRound;
        boolean isNineHoleRoundStat;
        private final boolean biggerIsBetter;

        private BaseRoundsStats(HoleFilter filter, boolean forCurrentRound, boolean isNineHoleRoundStat, boolean pBiggerIsBetter) {
            this.filter = filter;
            this.forCurrentRound = forCurrentRound;
            this.isNineHoleRoundStat = isNineHoleRoundStat;
            this.biggerIsBetter = pBiggerIsBetter;
        }

        @Override
        public void accumulate(RoundStatContext context) {
            // The subclass gate runs first, so a round it rejects never reaches the counters.
            if (!countRound(context, forCurrentRound)) {
                return;
            }

            ScoringHelper.RoundCompleteStatus status = context.getCompleteStatus();
            // StatUtils judges from the completion status and the nine-hole flag whether this
            // round can supply a total. Rounds it rejects are neither summed nor counted.
            if (!StatUtils.isTotalStatAvailable(forCurrentRound, isNineHoleRoundStat, status, context, null, true)) {
                return;
            }

            // a round only counts if at least one of its holes passed the filter
            boolean holeCounted = false;
            for (int hole : context.getHoles()) {
                if (context.countHole(filter, hole)) {
                    stat += getStatValue(context, hole);
                    holeCounted = true;
                }
            }
            if (!holeCounted) {
                return;
            }

            if (status.isNineHole) {
                playedNineHoleRoundCount++;
            }
            roundCount++;
        }

        /**
         * The default gate accepts every round; SandsStat and ParsFromSandsStat keep it unchanged.
         */
        boolean countRound(RoundStatContext context, boolean forCurrentRound) {
            return true;
        }

        @Override
        public StatResult getValue() {
            if (roundCount == 0) {
                return null;
            }

            // Example: three rounds with 32, 30 and 34 putts give a total of 96 and a value of
            // 32.0.
            return new StatResult(stat, roundCount, (float)stat / roundCount);
        }

        @Override
        public boolean isAvailable() {
            // A nine-hole stat becomes available only after at least one nine-hole round has been
            // counted, whatever roundCount holds.
            if (isNineHoleRoundStat && playedNineHoleRoundCount == 0) {
                return false;
            }

            return roundCount > 0;
        }

        @Override
        public CompareResult isBetterThan(IStat otherStat) {
            if (!StatUtils.isComparable(this, otherStat)) {
                return CompareResult.SAME;
            }

            StatResult value = getValue();
            StatResult otherValue = ((BaseRoundsStats)otherStat).getValue();
            float diff = otherValue.getValue() - value.getValue();

            // diff is the other average minus this one, negated when bigger is better, so a
            // positive argument means this stat is better. With 30 against 32 putts, diff is 2.
            // With 10 against 8 GIR, diff is -2 and is flipped to 2.
            return StatUtils.comparedResult(biggerIsBetter ? -diff : diff );
        }

        @Override
        public void reset() {
            stat = 0;
            roundCount = 0;
            playedNineHoleRoundCount = 0;
        }

        /**
         * Returns what one hole adds to stat. It is called only for holes that pass the filter in
         * rounds that passed both gates.
         */
        protected abstract int getStatValue(RoundStatContext context, int hole);
    }

    /**
     * Averages a handicap per round, taken from mCalc keyed by contact id and then by round id,
     * instead of summing hole values.
     */
    public static class HandicapStat extends BaseRoundsStats implements CountAverageStat {
        private float mHandicap = 0f;
        private Map<String, Map<String, Float>> mCalc;

        public HandicapStat(Map<String, Map<String, Float>> pCalc, HoleFilter filter, boolean forCurrentRound, boolean isNineHoleRoundStat) {
            super(filter, forCurrentRound, isNineHoleRoundStat, false);
            mCalc = pCalc;
        }

        /**
         * Replaces the whole base accumulate: there is no completion check and no hole loop, so
         * the HoleFilter is not applied and playedNineHoleRoundCount stays 0.
         */
        @Override
        public void accumulate(RoundStatContext context) {
            if (!countRound(context, forCurrentRound)) {
                return;
            }

            PlayerCursor cursor = context.getPlayerCursor();
            // countRound has already confirmed that the contact map and the round entry exist, so
            // this lookup finds a value to unbox.
            Float handicap = mCalc.get(cursor.getContactId()).get(cursor.getRoundId());

            mHandicap += handicap;
            roundCount++;
        }

        @Override
        protected boolean countRound(RoundStatContext context, boolean forCurrentRound) {
            ScoringHelper.RoundCompleteStatus status = context.getCompleteStatus();
            if (mCalc == null) {
                return false;
            }

            PlayerCursor cursor = context.getPlayerCursor();

            Map<String, Float> roundMap = mCalc.get(cursor.getContactId());
            if (roundMap == null) {
                return false;
            }

            Float round = roundMap.get(cursor.getRoundId());
            if (round != null) {
                // A nine-hole stat accepts only nine-hole rounds. An 18-hole stat accepts rounds
                // that are not nine-hole and have status.hasIn or status.hasOut set.
                if ((isNineHoleRoundStat && status.isNineHole) || (!isNineHoleRoundStat && !status.isNineHole && (status.hasIn || status.hasOut))) {
                    return true;
                }
            }

            return false;
        }

        @Override
        protected int getStatValue(RoundStatContext context, int hole) {
            // not used!
            return 0;
        }

        @Override
        public StatResult getValue() {
            if (roundCount == 0) {
                return null;
            }

            // Total is passed as 0, and the value is summed handicap divided by rounds; for
            // example, 12.4 and 13.0 give 12.7.
            return new StatResult(0, roundCount, mHandicap / roundCount);
        }

        @Override
        public boolean isAvailable() {
            // Overridden because the base check needs playedNineHoleRoundCount, which this class
            // never increments.
            return roundCount > 0;
        }

        @Override
        public void reset() {
            super.reset();
            // mHandicap is kept apart from the base stat field, so it must be cleared here as
            // well.
            mHandicap = 0f;
        }
    }

    public static class PuttsStat extends BaseRoundsStats implements CountAverageStat {

        public PuttsStat(HoleFilter filter, boolean forCurrentRound, boolean isNineHoleRoundStat) {
            super(filter, forCurrentRound, isNineHoleRoundStat, false);
        }

        @Override
        protected boolean countRound(RoundStatContext context, boolean forCurrentRound) {
            // For the current round, an unfinished round counts even when putting is not enabled.
            // In every other case, the round counts only when putting is enabled.
            return forCurrentRound ? !context.isRoundFinished() || context.isPuttingEnabled() : context.isPuttingEnabled();
        }

        @Override
        protected int getStatValue(RoundStatContext context, int hole) {
            return context.getPuttsCount(hole);
        }
    }

    public static class GirStat extends BaseRoundsStats implements CountAverageStat {

        public GirStat(HoleFilter filter, boolean forCurrentRound, boolean isNineHoleRoundStat) {
            super(filter, forCurrentRound, isNineHoleRoundStat, true);
        }

        @Override
        protected boolean countRound(RoundStatContext context, boolean forCurrentRound) {
            // Requires putting to be enabled and the round to be charted. Bigger is better, so
            // more greens in regulation compare higher.
            return context.isPuttingEnabled() && !context.isUncharted();
        }

        @Override
        protected int getStatValue(RoundStatContext context, int hole) {
            return context.isGir(hole) ? 1 : 0;
        }
    }

    public static class PenaltiesStat extends BaseRoundsStats implements CountAverageStat {

        public PenaltiesStat(HoleFilter filter, boolean forCurrentRound, boolean isNineHoleRoundStat) {
            super(filter, forCurrentRound, isNineHoleRoundStat, false);
        }

        @Override
        protected boolean countRound(RoundStatContext context, boolean forCurrentRound) {
            return forCurrentRound ? !context.isRoundFinished() || context.isPuttingEnabled() : context.isPuttingEnabled();
        }

        @Override
        protected int getStatValue(RoundStatContext context, int hole) {
            return context.getPenaltiesCount(hole);
        }
    }

    public static class SandsStat extends BaseRoundsStats implements CountAverageStat {

        public SandsStat(HoleFilter filter, boolean forCurrentRound, boolean isNineHoleRoundStat) {
            super(filter, forCurrentRound, isNineHoleRoundStat, false);
        }

        @Override
        protected int getStatValue(RoundStatContext context, int hole) {
            // Adds 1 for each sand hole and uses the default gate that accepts every round.
            return context.isSand(hole) ? 1 : 0;
        }
    }

    public static class ParsFromSandsStat extends BaseRoundsStats implements PercentStats {
        /**
         * Sand holes seen; this replaces roundCount as the denominator for this stat.
         */
        int totalSands = 0;

        public ParsFromSandsStat(HoleFilter filter, boolean forCurrentRound, boolean isNineHoleRoundStat) {
            super(filter, forCurrentRound, isNineHoleRoundStat, true);
        }

        @Override
        protected int getStatValue(RoundStatContext context, int hole) {
            // A non-sand hole adds nothing and is left out of totalSands.
            if (!context.isSand(hole)) {
                return 0;
            }
            // This is incremented as a side effect of the base hole loop, so only sand holes that
            // pass the filter in accepted rounds are counted.
            totalSands++;

            // Par or better counts as a save: a par 4 finished in 4 gives 1, while one finished in
            // 5 gives 0.
            return context.getStrokesCount(hole) <= context.getPar(hole) ? 1 : 0;
        }

        @Override
        public StatResult getValue() {
            if (totalSands == 0) {
                return null;
            }

            // Share of sand holes saved; for example, 1 save out of 4 sand holes gives 0.25.
            return new StatResult(stat, totalSands, (float)stat / totalSands);
        }

        @Override
        public boolean isAvailable() {
            // Availability depends on sand holes seen, not on rounds or nine-hole rounds.
            return totalSands > 0;
        }

        @Override
        public void reset() {
            super.reset();
            totalSands = 0;
        }
    }
}
