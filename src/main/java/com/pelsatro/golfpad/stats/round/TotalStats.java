/*
 * Groups stroke-count stats that share BaseScoreStat's counters for score, par and rounds. Each
 * subclass's accumulate decides which rounds count and which holes are summed: the front nine, the
 * back nine, the full total of every qualifying round, or only the lowest total. BaseScoreStat
 * turns the counters into a Result holding the average score and the average score over par per
 * round, and it compares stats by that over-par average. All of these stats are fed one
 * RoundStatContext per round and cleared with reset.
 */
package com.pelsatro.golfpad.stats.round;

import com.pelsatro.golfpad.model.HoleRange;
import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.scoring.ScoringHelper;
import com.pelsatro.golfpad.stats.common.CompareResult;
import com.pelsatro.golfpad.stats.common.IStat;
import com.pelsatro.golfpad.stats.common.StatUtils;
import com.pelsatro.golfpad.stats.round.computer.RoundStatContext;
import com.pelsatro.golfpad.stats.round.computer.StatResult;

public class TotalStats {

    public static class Result extends StatResult {
        public int score;
        public int par;
        public float diff;
        public float avg;

        public Result(int totalCount, int score, int par, float diff, float avg) {
            // The round count is passed as both count arguments of StatResult, and the average
            // score becomes its value.
            super(totalCount, totalCount, avg);
            this.score = score;
            this.par = par;
            this.diff = diff;
            this.avg = avg;
        }
    }

    /**
     * Sums the raw strokes and par of the back nine (HoleRange.IN) across rounds.
     */
    public static class BackScoreStat extends TotalStats.BaseScoreStat {

        public BackScoreStat(boolean forCurrentRound) {
            super(forCurrentRound, false, false);
        }

        @Override
        public void accumulate(RoundStatContext context) {
            RoundContainer roundContainer = context.getRoundContainer();
            ScoringHelper.RoundCompleteStatus state = context.getCompleteStatus();

            // A current-round stat on a finished round rejects only a nine-hole round, and on an
            // unfinished round it counts whatever has been played. A stat over many rounds needs
            // the back nine complete and the round not flagged as nine-hole.
            if (forCurrentRound && context.isRoundFinished()) {
                if (state.isNineHole)
                    return;
            }
            else if (!forCurrentRound) {
                if (!state.inComplete || state.isNineHole)
                    return;
            }

            totalPar += roundContainer.getScoringHelper().getTotalPar(context.getPlayerIndex(), HoleRange.IN);
            // Reads raw total strokes from the player cursor rather than a net scorer, so this
            // stat is always gross.
            totalScore += roundContainer.getPlayerCursor(context.getPlayerIndex()).getTotalStrokes(HoleRange.IN);
            ++roundCount;
        }

        @Override
        public boolean isAvailable() {
            // Availability here rests on a nonzero stroke total rather than on the round count
            // used by the base class.
            return totalScore != 0;
        }
    }

    /**
     * The front nine (HoleRange.OUT) counterpart of BackScoreStat, with the same round-selection
     * rules except that the front nine must be complete.
     */
    public static class FrontScoreStat extends TotalStats.BaseScoreStat {

        public FrontScoreStat(boolean forCurrentRound) {
            super(forCurrentRound, false, false);
        }

        @Override
        public void accumulate(RoundStatContext context) {
            RoundContainer roundContainer = context.getRoundContainer();
            ScoringHelper.RoundCompleteStatus state = context.getCompleteStatus();

            if (forCurrentRound && context.isRoundFinished()) {
                if (state.isNineHole)
                    return;
            }
            else if (!forCurrentRound) {
                if (!state.outComplete || state.isNineHole)
                    return;
            }

            totalPar += roundContainer.getScoringHelper().getTotalPar(context.getPlayerIndex(), HoleRange.OUT);
            totalScore += roundContainer.getPlayerCursor(context.getPlayerIndex()).getTotalStrokes(HoleRange.OUT);
            ++roundCount;
        }

        @Override
        public boolean isAvailable() {
            return totalScore != 0;
        }
    }

    /**
     * Keeps only the lowest stroke-play total among qualifying rounds, together with that round's
     * par, so roundCount never goes above 1.
     */
    public static class TotalScoreBestStat extends TotalStats.BaseScoreStat {

        private boolean isNineHoleRoundStat;

        public TotalScoreBestStat(boolean forCurrentRound, boolean isNineHoleRoundStat, boolean isNet) {
            super(forCurrentRound, false, isNet);
            this.isNineHoleRoundStat = isNineHoleRoundStat;
        }

        @Override
        public void accumulate(RoundStatContext context) {
            ScoringHelper.RoundCompleteStatus state = context.getCompleteStatus();
            if (!StatUtils.isTotalStatAvailable(forCurrentRound, isNineHoleRoundStat, state, context, isNet, false)) {
                return;
            }
            PlayerCursor cursor = context.getPlayerCursor();
            int par = cursor.getTotalPar(context.getHolesRange(state));
            // Par and score use the same hole range, so a nine-hole round is compared on nine
            // holes of par.
            int score = cursor.getScorer(Round.ScoringMethod.STROKE_PLAY).setNet(isNet).getTotalPoints(context.getHolesRange(state)).toInt();
            // A totalScore of 0 marks that no round has been taken yet, and the first qualifying
            // round seeds the values; for example, totals 90, 85 and 88 leave 85 and its par, with
            // an average of 85.0.
            if (totalScore == 0) {
                totalScore = score;
                totalPar = par;
                roundCount = 1;
            } else if (score < totalScore) {
                // keep the par of the round the best score comes from
                totalScore = score;
                totalPar = par;
            }
        }

        @Override
        public boolean isAvailable() {
            return totalScore != 0;
        }
    }


    /**
     * Adds up the stroke-play totals and par of every qualifying round.
     */
    public static class TotalScoreStat extends TotalStats.BaseScoreStat {

        private boolean isNineHoleRoundStat;

        public TotalScoreStat(boolean forCurrentRound, boolean isNineHoleRoundStat, boolean isNet) {
            super(forCurrentRound, false, isNet);
            this.isNineHoleRoundStat = isNineHoleRoundStat;
        }

        @Override
        public void accumulate(RoundStatContext context) {
            ScoringHelper.RoundCompleteStatus state = context.getCompleteStatus();
            if (StatUtils.isTotalStatAvailable(forCurrentRound, isNineHoleRoundStat, state, context, isNet, false)) {
                PlayerCursor cursor = context.getPlayerCursor();
                // For example, rounds of 90 and 84 strokes, each with par 72, give totalScore 174,
                // totalPar 144 and roundCount 2, so the Result has diff (174-144)/2 = 15.0 and avg
                // 87.0.
                totalPar += cursor.getTotalPar(context.getHolesRange(state));
                totalScore += cursor.getScorer(Round.ScoringMethod.STROKE_PLAY).setNet(isNet).getTotalPoints(context.getHolesRange(state)).toInt();
                ++roundCount;

            }
        }

        @Override
        public boolean isAvailable() {
            return totalScore != 0;
        }
    }

    /**
     * The counters have package access so that the subclasses in this package update them
     * directly.
     */
    public static abstract class BaseScoreStat implements IRoundStat {

        int totalScore = 0;
        int totalPar = 0;
        int roundCount = 0;
        boolean forCurrentRound;
        /**
         * Each subclass shown here passes false, so a lower over-par average ranks better.
         */
        private final boolean moreIsBetter;
        boolean isNet;

        public BaseScoreStat(boolean forCurrentRound, boolean moreIsBetter, boolean isNet) {
            this.forCurrentRound = forCurrentRound;
            this.moreIsBetter = moreIsBetter;
            this.isNet = isNet;
        }

        @Override
        public boolean isAvailable() {
            // A current-round stat reports itself available even before any round is added. Each
            // subclass here overrides this check.
            return forCurrentRound || roundCount > 0;
        }

        @Override
        public Result getValue() {
            // Returns null when no round was counted, and the diff field holds the average of
            // score minus par per round.
            return roundCount == 0 ? null : new Result(roundCount, totalScore, totalPar, (float) (totalScore - totalPar)  / (float) roundCount, (float) totalScore / (float) roundCount);
        }

        @Override
        public CompareResult isBetterThan(IStat stat) {
            if (!StatUtils.isComparable(this, stat))
                return CompareResult.SAME;
            TotalStats.BaseScoreStat that = (TotalStats.BaseScoreStat) stat;
            // A zero par on either side means no data, so the result is SAME and getValue is never
            // called.
            if (totalPar == 0 || that.totalPar == 0)
                return CompareResult.SAME;

            // The other stat's diff minus this one's is positive when this stat is lower over par;
            // for example, 15.0 minus 12.5 gives 2.5, and the sign is flipped when more is better.
            float diffIsBetter = (that.getValue().diff - getValue().diff);
            return StatUtils.comparedResult(moreIsBetter ? -diffIsBetter : diffIsBetter);
        }

        protected int getPar(RoundStatContext context, HoleRange holesRange) {
            // Adds each hole's par from the context over the range, and the sum starts from 0, so
            // an empty range yields 0.
            return holesRange.stream().map(context::getPar)
                    .reduce(0, (left, right) -> left + right);
        }

        @Override
        public void reset() {
            totalScore = 0;
            totalPar = 0;
            roundCount = 0;
        }
    }


}
