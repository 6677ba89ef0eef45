/*
 * Measures the share of included shots that are mis-hits. A shot enters the count only if its
 * distance is a number and its lie is not recovery. It is a mis-hit only when the next shot is not
 * a penalty, the context does not include it in stats, and the next shot is not a putt.
 * isBetterThan subtracts this value from the other's, the reverse order of the distance and green
 * stats.
 */
package com.pelsatro.golfpad.stats.club;

import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.stats.club.base.BaseShotStat;
import com.pelsatro.golfpad.stats.club.base.IShotStat;
import com.pelsatro.golfpad.stats.club.base.StrokeFilter;
import com.pelsatro.golfpad.stats.club.computer.ShotStatContext;
import com.pelsatro.golfpad.stats.common.CompareResult;
import com.pelsatro.golfpad.stats.common.IStat;
import com.pelsatro.golfpad.stats.common.StatUtils;
import com.pelsatro.golfpad.stats.round.computer.StatResult;

public class MisHitsStat extends BaseShotStat implements IShotStat {

    private int mMishitsCount;
    private int mShotCount;

    public MisHitsStat(StrokeFilter strokeFilter) {
        super(strokeFilter);
    }

    @Override
    public void accumulateShot(ShotStatContext shotContext) {
        if (!isIncluded(shotContext, false)) {
            return;
        }

        // NaN distances are dropped before counting, so they affect neither the mis-hits nor the
        // shot total.
        if (Double.isNaN(shotContext.getDistance())) {
            return;
        }

        Stroke stroke = shotContext.getStroke();
        // Recovery shots are left out of the shot total as well.
        if (stroke.getLieType() == Stroke.LieType.RECOVERY) {
            return;
        }

        mShotCount++;

        // All three conditions must hold; e.g. a shot left out of stats but followed by a putt
        // counts as a shot, not a mis-hit.
        if (!shotContext.isNextShotPenalty() && !shotContext.includeShotInStats()
                && !StatUtils.isNextShotPutt(shotContext.getHoleCursor().getHolePlay(), shotContext.getStrokeIndex())) {
            mMishitsCount++;
        }
    }

    @Override
    public CompareResult isBetterThan(IStat stat) {
        if (!StatUtils.isComparable(this, stat)) {
            return CompareResult.SAME;
        }

        MisHitsStat other = (MisHitsStat) stat;
        return StatUtils.comparedResult(other.getValue().getValue() - getValue().getValue());
    }

    @Override
    public boolean isAvailable() {
        return mShotCount > 0;
    }

    @Override
    public StatResult getValue() {
        // A ratio from 0 to 1, e.g. 2 mis-hits in 10 shots gives 0.2; meaningful only when
        // isAvailable is true.
        return new StatResult(mMishitsCount, mShotCount, (float)mMishitsCount/mShotCount);
    }

    @Override
    public void reset() {
        mShotCount = 0;
        mMishitsCount = 0;
    }
}
