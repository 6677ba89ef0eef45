/*
 * Sums Stableford or modified Stableford points over the rounds whose scoring method matches the
 * one chosen at construction, and reports the total, the round count and the average per round.
 * accumulate is called once per round context. Each qualifying round adds its point total over the
 * hole range taken from the round's completion status and adds one to the count. getValue and
 * isBetterThan read these counters, and reset zeroes them so the instance can be reused.
 */
package com.pelsatro.golfpad.stats.round;

import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.scoring.ScoringHelper;
import com.pelsatro.golfpad.stats.common.CompareResult;
import com.pelsatro.golfpad.stats.common.IStat;
import com.pelsatro.golfpad.stats.common.StatUtils;
import com.pelsatro.golfpad.stats.round.computer.RoundStatContext;
import com.pelsatro.golfpad.stats.round.computer.StatResult;

public class TotalPointsStablefordStat implements CountAverageStat {

    private int totalScore = 0;
    private int totalPar = 0;
    private int roundCount = 0;

    /**
     * Starts as plain Stableford, and the constructor switches it to modified Stableford when
     * isModified is set.
     */
    private Round.ScoringMethod method = Round.ScoringMethod.STABLEFORD;

    private boolean isNet;
    private boolean forCurrentRound;
    private boolean isNineHoleRoundStat;


    public TotalPointsStablefordStat(boolean forCurrentRound, boolean isNineHoleRoundStat, boolean isModified, boolean isNet) {
        this.isNet = isNet;
        this.forCurrentRound = forCurrentRound;
        this.isNineHoleRoundStat = isNineHoleRoundStat;
        if (isModified) {
            method = Round.ScoringMethod.MODIFIED_STABLEFORD;
        }
    }

    @Override
    public void accumulate(RoundStatContext context) {
        ScoringHelper.RoundCompleteStatus state = context.getCompleteStatus();
        // Rounds scored with any other method are skipped entirely, so a plain Stableford stat
        // never picks up modified Stableford rounds, and the reverse also holds.
        if (method != context.getScoringMethod()) {
            return;
        }
        if (StatUtils.isTotalStatAvailable(forCurrentRound, isNineHoleRoundStat, state, context, isNet, false)) {
            // The scorer is set to net or gross and given the scoring settings before totalling,
            // and only the holes in the range chosen from the completion status are summed.
            totalScore += context.getPlayerCursor().getScorer(method).setNet(isNet).setSettings(context.getScoringSettings())
                    .getTotalPoints(context.getHolesRange(state)).toInt();
            roundCount += 1;
        }

    }

    @Override
    public boolean isAvailable() {
        return roundCount > 0;
    }

    @Override
    public CompareResult isBetterThan(IStat stat) {
        if (!StatUtils.isComparable(this, stat))
            return CompareResult.SAME;
        TotalPointsStablefordStat that = (TotalPointsStablefordStat) stat;
        if (roundCount == 0 || that.roundCount == 0)
            return CompareResult.SAME;

        // The difference of the averages (this minus other) decides the result; for example,
        // averages of 36.0 and 32.5 pass 3.5 to comparedResult.
        return StatUtils.comparedResult(getValue().getValue() - that.getValue().getValue());
    }

    @Override
    public StatResult getValue() {
        // Returns null when no round qualified; for example, 70 points over 2 rounds gives total
        // 70, count 2 and value 35.0.
        return roundCount == 0 ? null : new StatResult(totalScore, roundCount, (float) totalScore / (float) roundCount);
    }

    @Override
    public void reset() {
        totalScore = 0;
        totalPar = 0;
        roundCount = 0;
    }
}
