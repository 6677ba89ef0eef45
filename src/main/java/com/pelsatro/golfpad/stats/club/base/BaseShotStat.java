/*
 * Gives each shot stat an optional StrokeFilter and one shared inclusion check.
 */
package com.pelsatro.golfpad.stats.club.base;

import com.pelsatro.golfpad.stats.club.computer.ShotStatContext;

public class BaseShotStat {

    private final StrokeFilter mStrokeFilter;

    protected BaseShotStat(StrokeFilter strokeFilter) {
        mStrokeFilter = strokeFilter;
    }

    protected boolean isIncluded(ShotStatContext ctx, boolean validateDistance) {
        // When requested, the distance check runs first, so a shot outside distance stats is
        // rejected before the filter is consulted.
        if (validateDistance && !ctx.isIncludedInDistanceStats()) {
            return false;
        }
        // A null filter accepts every shot.
        if (mStrokeFilter == null)
            return true;
        return mStrokeFilter.countStroke(ctx);
    }
}
