/*
 * Holds AvgTrueDistanceStat, a distance average that uses TrueDistance's value for each included
 * shot when that value is non-negative, and the raw shot distance otherwise. Unlike the base
 * class, it compares unrounded values and returns null, not SAME, when the stats are not
 * comparable.
 */
package com.pelsatro.golfpad.stats.club;

import com.pelsatro.golfpad.clubr12n.TrueDistance;
import com.pelsatro.golfpad.location.Units;
import com.pelsatro.golfpad.stats.club.base.StrokeFilter;
import com.pelsatro.golfpad.stats.club.computer.ShotStatContext;
import com.pelsatro.golfpad.stats.common.CompareResult;
import com.pelsatro.golfpad.stats.common.IStat;
import com.pelsatro.golfpad.stats.common.StatUtils;
import com.pelsatro.golfpad.stats.round.computer.StatResult;
import com.pelsatro.golfpad.utils.Utils;

public class DistanceShotStatExt {

    public static class AvgTrueDistanceStat extends DistanceShotStat {

        private double mDistance;
        private int mShotsCount = 0;

        public AvgTrueDistanceStat(StrokeFilter strokeFilter, Units units) {
            super(strokeFilter, units);
        }

        @Override
        public void accumulateShot(ShotStatContext shotContext) {
            if (!isIncluded(shotContext, true)) {
                return;
            }

            // A negative return means no true distance, and the raw context distance is used
            // instead, so every included shot adds to both the count and the sum.
            double trueDistance = TrueDistance.getTrueDistance(shotContext.getHoleCursor(),
                    shotContext.getStrokeIndex(), shotContext.getDistance()) ;
            mShotsCount++;

            if (trueDistance < 0) {
                trueDistance = shotContext.getDistance();
            }

            mDistance += Utils.getDistance(trueDistance, mUnits);
        }

        @Override
        public CompareResult isBetterThan(IStat stat) {
            if (!StatUtils.isComparable(this, stat)) {
                // Callers must handle null here, since the base class returns SAME in the same
                // case.
                return null;
            }

            // Compares the exact float difference, e.g. 150.3 against 150.1 passes 0.2 instead of
            // rounding it to 0.
            float subtract = getValue().getValue() - stat.getValue().getValue();
            return StatUtils.comparedResult(subtract);
        }

        @Override
        public StatResult getValue() {
            // The double sum is cast to float before dividing; meaningful only when isAvailable is
            // true.
            return new StatResult(mShotsCount, mShotsCount, (float)mDistance/mShotsCount);
        }

        @Override
        public void reset() {
            mShotsCount = 0;
            mDistance = 0;
        }

        @Override
        public boolean isAvailable() {
            return mShotsCount > 0;
        }
    }
}
