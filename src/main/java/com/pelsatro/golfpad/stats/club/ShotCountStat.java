/*
 * Counts the shots that pass the stroke filter; the distance-stats check is not applied.
 */
package com.pelsatro.golfpad.stats.club;

import com.pelsatro.golfpad.stats.club.base.BaseShotStat;
import com.pelsatro.golfpad.stats.club.base.IShotStat;
import com.pelsatro.golfpad.stats.club.base.StrokeFilter;
import com.pelsatro.golfpad.stats.club.computer.ShotStatContext;
import com.pelsatro.golfpad.stats.common.CompareResult;
import com.pelsatro.golfpad.stats.common.IStat;
import com.pelsatro.golfpad.stats.round.computer.StatResult;

public class ShotCountStat extends BaseShotStat implements IShotStat {
    private int mShotsCount;

    public ShotCountStat(StrokeFilter strokeFilter) {
        super(strokeFilter);
    }

    @Override
    public StatResult getValue() {
        // Count, total and value all carry the same number, so 7 shots yield (7, 7, 7.0).
        return new StatResult(mShotsCount, mShotsCount, mShotsCount);
    }

    @Override
    public CompareResult isBetterThan(IStat another) {
        // A bare count has no better or worse, so comparison always reports SAME.
        return CompareResult.SAME;
    }

    @Override
    public boolean isAvailable() {
        return mShotsCount > 0;
    }

    @Override
    public void accumulateShot(ShotStatContext ctx) {
        // Passing false skips the distance-stats check, so shots without GPS positions still
        // count.
        if (!isIncluded(ctx, false))
            return;
        mShotsCount++;
    }

    @Override
    public void reset() {
        mShotsCount = 0;
    }
}
