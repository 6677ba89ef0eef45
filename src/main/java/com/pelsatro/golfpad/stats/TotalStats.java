/*
 * Score totals for whole rounds, front and back halves, and a count of rounds played. Each
 * BaseScoreStat subclass adds one CommonStats per accumulate call when its own rule accepts the
 * round. Accepted rounds add to totalScore, totalPar and roundCount, which the base class turns
 * into per-round averages and over-par differences for display and comparison. Stroke and
 * Stableford totals are gated by StatUtils.isTotalStatAvailable. The half-round totals test
 * completeStatus directly, and the round counter uses StatUtils.isCommonStatAvailable.
 */
package com.pelsatro.golfpad.stats;

import com.pelsatro.golfpad.CourseData;
import com.pelsatro.golfpad.Utils;
import com.pelsatro.golfpad.stats.common.IStat;
import com.pelsatro.golfpad.stats.common.StatUtils;

public class TotalStats {
    /**
     * Shared accumulator of score and par totals; subclasses decide in accumulate which rounds
     * count.
     */
    public abstract static class BaseScoreStat implements IStat {
        protected int totalScore = 0;
        protected int totalPar = 0;
        protected int roundCount = 0;

        protected boolean forCurrentRound;
        private final boolean moreIsBetter;

        protected boolean isNet;

        public BaseScoreStat(boolean forCurrentRound, boolean moreIsBetter, boolean isNet) {
            this.forCurrentRound = forCurrentRound;
            this.moreIsBetter = moreIsBetter;
            this.isNet = isNet;
        }

        public boolean isAvailable() {
            // The current-round view is always available; the all-rounds view needs at least one
            // counted round.
            return forCurrentRound || roundCount > 0;
        }

        @Override
        public String getValue(boolean allRoundsColumn) {
            // The all-rounds column shows mean score and mean over-par per round, e.g. 170 over 2
            // rounds at par 144 gives "85.0 (+13.0)". The per-round column shows the raw total,
            // adding the over-par figure only when par is known.
            return allRoundsColumn ?
                    String.format("%.1f (%+.1f)", computeAverageScore(), computeDiff()) :
                    ((totalPar == 0) ? String.format("%d", totalScore) : String.format("%d (%+d)", totalScore, (int)computeDiff()));
        }

        private float computeAverageScore() {
            return (roundCount == 0) ? 0 : ((float)totalScore / (float)roundCount);
        }

        protected float computeDiff() {
            // Over-par per counted round; zero before any round is counted.
            return (roundCount == 0) ? 0 : (((float) (totalScore - totalPar)) / (float)roundCount);
        }

        @Override
        public CompareResult isBetterThan(IStat statIn) {
            if (!StatUtils.isComparable(this, statIn)) return IStat.CompareResult.SAME;
            BaseScoreStat stat = (BaseScoreStat)statIn;
            // Without par on either side there is no difference to compare, so SAME is returned.
            if (totalPar == 0 || stat.totalPar == 0) return IStat.CompareResult.SAME;

            // Other minus this, flipped when more is better, so a positive value means this one is
            // better.
            float diff = stat.computeDiff() - computeDiff();
            if (moreIsBetter) diff = -diff;
            return StatUtils.comparedResult(diff);
        }
    }

    public static class TotalScoreStat extends BaseScoreStat {
        private boolean isNineHoleRoundStat;

        public TotalScoreStat(boolean forCurrentRound, boolean isNineHoleRoundStat, boolean isNet) {
            super(forCurrentRound, false /* moreIsBetter */, isNet);
            this.isNineHoleRoundStat = isNineHoleRoundStat;
        }

        @Override
        public void accumulate(CommonStats commonStats) {
            Utils.RoundCompleteStatus completeStatus = commonStats.getCompleteStatus();

            // Par and stroke-play points are taken for the part of the round described by
            // completeStatus, and only when StatUtils accepts the round.
            if (StatUtils.isTotalStatAvailable(forCurrentRound, isNineHoleRoundStat, completeStatus, commonStats, isNet, false)) {
                totalPar += commonStats.getTotalPar(completeStatus);
                totalScore += commonStats.getTotalPoints(CourseData.Round.ScoringMethod.STROKE_PLAY, isNet, completeStatus);
                roundCount++;
            }
        }

        public boolean isAvailable() {
            // Overrides the base rule: available only once a nonzero score has been added, even
            // for the current round.
            return totalScore != 0;
        }

        public String getStatName() {
            return "Total score " + (isNet ? "(net)" : "(gross)");
        }
    }

    public static class TotalPointsStablefordStat extends BaseScoreStat {
        private boolean isNineHoleRoundStat;

        /**
         * Format pattern whose %s is filled with net or gross in getStatName.
         */
        private String name = "Stableford points (%s)";
        private CourseData.Round.ScoringMethod method = CourseData.Round.ScoringMethod.STABLEFORD;
        public TotalPointsStablefordStat(boolean forCurrentRound, boolean isNineHoleRoundStat, boolean modifiedStableford, boolean isNet) {
            super(forCurrentRound, true /* moreIsBetter */, isNet);
            this.isNineHoleRoundStat = isNineHoleRoundStat;
            // Modified Stableford uses its own label and scoring method.
            if (modifiedStableford) {
                name = "Stableford(M, %s) points";
                method = CourseData.Round.ScoringMethod.MODIFIED_STABLEFORD;
            }
        }

        @Override
        public void accumulate(CommonStats commonStats) {
            Utils.RoundCompleteStatus completeStatus = commonStats.getCompleteStatus();
            // Only rounds played under the same Stableford variant contribute, so standard and
            // modified points never mix.
            if (method == commonStats.mScoringMethod &&
                    StatUtils.isTotalStatAvailable(forCurrentRound, isNineHoleRoundStat, completeStatus, commonStats, isNet, false)) {
                totalPar += commonStats.getTotalPar(completeStatus);
                totalScore += commonStats.getTotalPoints(method, isNet, completeStatus);
                roundCount++;
            }
        }

        public String getStatName() {
            String s = isNet ? "net" : "gross";
            return String.format(name, s);
        }

        public boolean isAvailable() {
            return roundCount > 0;
        }

        @Override
        public String getValue(boolean allRoundsColumn) {
            // Shows points only, without the over-par difference that the base class appends.
            return allRoundsColumn ?
                    String.format("%.1f", super.computeAverageScore()) :
                    String.format("%d", totalScore);
        }
    }

    public static class BackScoreStat extends BaseScoreStat {
        public BackScoreStat(boolean forCurrentRound) {
            super(forCurrentRound, false /* moreIsBetter */, false /* isNet */);
        }

        @Override
        public void accumulate(CommonStats commonStats) {
            Utils.RoundCompleteStatus completeStatus = commonStats.getCompleteStatus();
            // For the current round, only a finished nine-hole round is skipped. Across all
            // rounds, inComplete must hold and the round must not be nine-hole. E.g. an unfinished
            // nine-hole current round still counts.
            if (!(forCurrentRound && commonStats.isRoundFinished && completeStatus.isNineHole) &&
                !(!forCurrentRound && (!completeStatus.inComplete || completeStatus.isNineHole)))  {
                totalPar += commonStats.backPar;
                totalScore += commonStats.backStrokes;
                roundCount++;
            }
        }

        public boolean isAvailable() {
            return totalScore != 0;
        }

        public String getStatName() {
            return "Back score";
        }
    }

    public static class FrontScoreStat extends BaseScoreStat {
        public FrontScoreStat(boolean forCurrentRound) {
            super(forCurrentRound, false /* moreIsBetter */, false /* isNet */);
        }

        @Override
        public void accumulate(CommonStats commonStats) {
            Utils.RoundCompleteStatus completeStatus = commonStats.getCompleteStatus();
            // Same rule as the back score, but with outComplete. A finished nine-hole current
            // round, or any incomplete or nine-hole round in the all-rounds view, is skipped.
            if (!(forCurrentRound && commonStats.isRoundFinished && completeStatus.isNineHole) &&
                !(!forCurrentRound && (!completeStatus.outComplete || completeStatus.isNineHole)))  {
                totalPar += commonStats.frontPar;
                totalScore += commonStats.frontStrokes;
                roundCount++;
            }
        }

        public boolean isAvailable() {
            return totalScore != 0;
        }

        public String getStatName() {
            return "Front score";
        }
    }

    /**
     * Counts rounds only; score and par totals stay zero.
     */
    public static class PlayedRoundStat extends BaseScoreStat {
        private boolean isNineHoleRoundStat;

        public PlayedRoundStat(boolean isNineHoleRoundStat) {
            super(false /* forCurrentRound */, true /* moreIsBetter */, false /* isNet */);
            this.isNineHoleRoundStat = isNineHoleRoundStat;
        }

        @Override
        public void accumulate(CommonStats commonStats) {
            // Rounds are counted when StatUtils.isCommonStatAvailable accepts them for the nine-
            // or eighteen-hole selection.
            if (StatUtils.isCommonStatAvailable(commonStats, isNineHoleRoundStat)) {
                roundCount++;
            }
        }

        public String getStatName() {
            return "Rounds played";
        }

        public boolean isAvailable() {
            return true;
        }

        @Override
        public String getValue(boolean allRoundsColumn) {
            // The count is shown only across rounds; the per-round column stays blank.
            return allRoundsColumn ? String.valueOf(roundCount) : "";
        }

        public int getRawValue() {
            return roundCount;
        }
    }
}
