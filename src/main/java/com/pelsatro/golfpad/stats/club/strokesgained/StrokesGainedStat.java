/*
 * Accumulates strokes-gained points for one category over shots that pass both the main stroke
 * filter and the category filter, and reports them as an average per hole. accumulateShot adds
 * each non-NaN score from the context's helper and counts a hole whenever the hole index differs
 * from the last one scored, so shots must arrive grouped by hole. reset clears all three counters
 * so the object can be reused.
 */
package com.pelsatro.golfpad.stats.club.strokesgained;

import com.pelsatro.golfpad.stats.club.base.BaseShotStat;
import com.pelsatro.golfpad.stats.club.base.IShotStat;
import com.pelsatro.golfpad.stats.club.base.StrokeFilter;
import com.pelsatro.golfpad.stats.club.computer.ShotStatContext;
import com.pelsatro.golfpad.stats.common.CompareResult;
import com.pelsatro.golfpad.stats.common.IStat;
import com.pelsatro.golfpad.stats.common.StatUtils;
import com.pelsatro.golfpad.stats.round.computer.StatResult;

public class StrokesGainedStat extends BaseShotStat implements IShotStat {

    private float mPoints;
    private int mHolesCount;
    /**
     * -1 marks that no hole has been scored yet, so the first scored shot counts its hole.
     */
    private int mLastHoleIndex = -1;

    private StrokesGainedCategoryFilter mCategoryFilter;

    public StrokesGainedStat(StrokeFilter mainFilter, StrokesGainedCategoryFilter categoryFilter) {
        super(mainFilter);

        mCategoryFilter = categoryFilter;
    }


    @Override
    public void accumulateShot(ShotStatContext ctx) {
        if (isIncluded(ctx, false)) {

            final float points = ctx.getStokesGainedHelper().getPoints(ctx, mCategoryFilter);

            // NaN scores are skipped entirely, so a hole whose shots all score NaN adds nothing to
            // the count.
            if (!Float.isNaN(points)) {
                mPoints += points;

                final int holeIndex = ctx.getHoleCursor().getIndex();
                // Counts changes of hole index, not distinct holes: shots on holes 3, 3, 4, 3 give
                // a count of 3.
                if (mLastHoleIndex != holeIndex) {
                    mLastHoleIndex = holeIndex;
                    ++mHolesCount;
                }
            }
        }
    }

    @Override
    public CompareResult isBetterThan(IStat stat) {
        if (!isAvailable())
            return CompareResult.SAME;

        // Compares the total, not the per-hole average, rounded to two decimals. For example 1.236
        // becomes 123.6, rounds to 124 and comes back as 1.24. The stat argument is not used.
        return StatUtils.comparedResult((float)Math.round(mPoints*100)/100);
    }

    @Override
    public boolean isAvailable() {
         return mHolesCount > 0;
    }

    @Override
    public StatResult getValue() {
        if (!isAvailable())
            return null;

        // Example: scores of 1.5 and -0.5 on hole 3 and 0.2 on hole 4 give 1.2 over 2 holes, a
        // value of 0.6.
        return new StatResult(0, mHolesCount, mPoints/mHolesCount);
    }

    @Override
    public void reset() {
        mPoints = 0f;
        mHolesCount = 0;
        mLastHoleIndex = -1;
    }
}
