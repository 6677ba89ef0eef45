/*
 * A base class and three variants for distance-based per-club stats. Each variant passes shots
 * through isIncluded, converts distances to the configured units through Utils, keeps its own
 * running totals, and returns the figure as a StatResult. The shared isBetterThan rounds the
 * difference this minus other to a whole number before passing it to comparedResult.
 * DistanceToGreenStat averages how far the next stroke lay from the green middle. MedianStat keeps
 * every distance in order to take a median. AverageStat averages shot distances, optionally
 * through the elevation conversion.
 */
package com.pelsatro.golfpad.stats.club;

import com.pelsatro.golfpad.location.GeoUtils;
import com.pelsatro.golfpad.location.Units;
import com.pelsatro.golfpad.proto.Green;
import com.pelsatro.golfpad.stats.club.base.BaseShotStat;
import com.pelsatro.golfpad.stats.club.base.IShotStat;
import com.pelsatro.golfpad.stats.club.base.StrokeFilter;
import com.pelsatro.golfpad.stats.club.computer.ShotStatContext;
import com.pelsatro.golfpad.stats.common.CompareResult;
import com.pelsatro.golfpad.stats.common.IStat;
import com.pelsatro.golfpad.stats.common.StatUtils;
import com.pelsatro.golfpad.stats.round.computer.StatResult;
import com.pelsatro.golfpad.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class DistanceShotStat extends BaseShotStat implements IShotStat {

    /**
     * Package-private so that subclasses read it directly in accumulateShot.
     */
    final Units mUnits;


    DistanceShotStat(StrokeFilter strokeFilter, Units units) {
        super(strokeFilter);
        mUnits = units;
    }

    @Override
    public CompareResult isBetterThan(IStat stat) {
        // Stats that are not comparable give SAME, so the cast below runs only after isComparable
        // passes.
        if (!StatUtils.isComparable(this, stat)) {
            return CompareResult.SAME;
        }

        DistanceShotStat other = (DistanceShotStat) stat;
        // Rounding first means a gap of 0.4 passes 0 and a gap of 0.6 passes 1 to comparedResult.
        return StatUtils.comparedResult(Math.round(getValue().getValue() - other.getValue().getValue()));
    }

    public static class DistanceToGreenStat extends DistanceShotStat {

        private float mDistance;
        private int mShotsCount;

        public DistanceToGreenStat(StrokeFilter strokeFilter, Units units) {
            super(strokeFilter, units);
        }

        @Override
        public void accumulateShot(ShotStatContext shotContext) {
            if (!isIncluded(shotContext, true)) {
                return;
            }

            Green green = shotContext.getHoleCursor().getGreen();
            // Shots are skipped, not counted, when the green has no middle or there is no next
            // stroke position, so the mean covers only measurable shots.
            if (green.hasMiddle() && shotContext.getNextStrokePos() != null) {
                mDistance += Utils.getDistance(GeoUtils.distance(shotContext.getNextStrokePos(),
                        green.getMiddle()), mUnits) ;
                mShotsCount++;
            }
        }

        @Override
        public boolean isAvailable() {
            return mShotsCount > 0;
        }

        @Override
        public StatResult getValue() {
            // Both counts are the shot count and the value is the mean; meaningful only when
            // isAvailable is true.
            return new StatResult(mShotsCount, mShotsCount, mDistance/mShotsCount);
        }

        @Override
        public void reset() {
            mShotsCount = 0;
            mDistance = 0;
        }
    }

    public static class MedianStat extends DistanceShotStat {

        /**
         * Every converted distance is kept, because a median needs the whole sample rather than a
         * running total.
         */
        private List<Double> mDistances = new ArrayList<>();

        public MedianStat(StrokeFilter strokeFilter, Units units) {
            super(strokeFilter, units);
        }

        @Override
        public StatResult getValue() {
            // Sorts the stored list in place on each call.
            Collections.sort(mDistances);
            int distancesCount = mDistances.size();
            // An even count averages the two middle values, e.g. [100, 120, 140, 160] gives
            // (120+140)/2 = 130, while an odd count takes the middle element. Precondition:
            // isAvailable is true, since an empty list reaches get(-1) here.
            if (distancesCount % 2 == 0) {
                int middle = distancesCount / 2;
                return new StatResult(distancesCount, distancesCount, (float)(mDistances.get(middle - 1) + mDistances.get(middle)) / 2);
            }

            return new StatResult(distancesCount, distancesCount, (float)(mDistances.get(distancesCount/2) + 0D));
        }

        @Override
        public void reset() {
            mDistances = new ArrayList<>();
        }

        @Override
        public boolean isAvailable() {
            return mDistances.size() > 0;
        }

        @Override
        public void accumulateShot(ShotStatContext shotContext) {
            if (!isIncluded(shotContext, true)) {
                return;
            }

            mDistances.add(Utils.getDistance(shotContext.getDistance(), mUnits));
        }
    }


    public static class AverageStat extends DistanceShotStat {

        private float mDistance;
        private int mShotsCount;
        /**
         * When set, distances go through Utils.getElevation instead of getDistance, using that
         * conversion's units.
         */
        private boolean mIsInFt;

        public AverageStat(StrokeFilter strokeFilter, Units units, boolean isInFt) {
            super(strokeFilter, units);
            mIsInFt = isInFt;
        }

        @Override
        public StatResult getValue() {
            return new StatResult(mShotsCount, mShotsCount, mDistance/mShotsCount);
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

        @Override
        public void accumulateShot(ShotStatContext shotContext) {
            if (!isIncluded(shotContext, true)) {
                return;
            }

            if (mIsInFt) {
                mDistance += Utils.getElevation(shotContext.getDistance(), mUnits);
            } else {
                mDistance += Utils.getDistance(shotContext.getDistance(), mUnits);
            }
            // The count grows only for included shots, matching the sum it divides.
            mShotsCount++;
        }
    }
}
