/*
 * Counts the shots that pass the stroke filter and how many of them are directly followed by a
 * penalty stroke, and reports that share as a ratio. Each shot arrives through accumulateShot.
 * Both counters only grow until reset sets them back to zero.
 */
package com.pelsatro.golfpad.stats.club;

import com.pelsatro.golfpad.stats.club.base.BaseShotStat;
import com.pelsatro.golfpad.stats.club.base.IShotStat;
import com.pelsatro.golfpad.stats.club.base.StrokeFilter;
import com.pelsatro.golfpad.stats.club.computer.ShotStatContext;
import com.pelsatro.golfpad.stats.common.CompareResult;
import com.pelsatro.golfpad.stats.common.IStat;
import com.pelsatro.golfpad.stats.common.StatUtils;
import com.pelsatro.golfpad.stats.round.PercentStats;
import com.pelsatro.golfpad.stats.round.computer.StatResult;

public class PenaltiesStat extends BaseShotStat implements IShotStat, PercentStats {

    private int mShotsCount;
    private int mPenaltiesCount;

    public PenaltiesStat(StrokeFilter strokeFilter) {
        super(strokeFilter);
    }

    @Override
    public void accumulateShot(ShotStatContext ctx) {
        if (!isIncluded(ctx, false))
            return;
        mShotsCount++;
        if (ctx.isNextShotPenalty()) mPenaltiesCount++;
    }

    @Override
    public CompareResult isBetterThan(IStat another) {
        if (!StatUtils.isComparable(this, another))
            return CompareResult.SAME;

        PenaltiesStat other = (PenaltiesStat) another;
        // The difference is taken as other minus this, so a lower penalty rate here gives a
        // positive argument; for example, other 0.25 and this 0.10 pass 0.15.
        return StatUtils.comparedResult(other.getValue().getValue() - getValue().getValue());
    }

    @Override
    public boolean isAvailable() {
        return mShotsCount > 0;
    }

    @Override
    public StatResult getValue() {
        // Float division; with zero shots this is 0f/0, which is NaN, and isAvailable reports
        // false in exactly that case.
        return new StatResult(mPenaltiesCount, mShotsCount, (float) mPenaltiesCount / mShotsCount);
    }

    @Override
    public void reset() {
        mShotsCount = 0;
        mPenaltiesCount = 0;
    }
}
