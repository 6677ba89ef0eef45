/*
 * Tracks the single longest included shot in display units, with where and when it was played: the
 * course's text form, the one-based hole number and the round start time. getValue packs these
 * into a Result, or returns null when nothing has been recorded. isBetterThan compares the stored
 * longest distances after rounding the difference to a whole unit.
 */
package com.pelsatro.golfpad.stats.club;

import com.pelsatro.golfpad.location.Units;
import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.stats.club.base.BaseShotStat;
import com.pelsatro.golfpad.stats.club.base.IShotStat;
import com.pelsatro.golfpad.stats.club.base.StrokeFilter;
import com.pelsatro.golfpad.stats.club.computer.ShotStatContext;
import com.pelsatro.golfpad.stats.common.CompareResult;
import com.pelsatro.golfpad.stats.common.IStat;
import com.pelsatro.golfpad.stats.common.StatUtils;
import com.pelsatro.golfpad.stats.round.computer.StatResult;
import com.pelsatro.golfpad.utils.Utils;

public class LongestStat extends BaseShotStat implements IShotStat {
    private String mCourseName;
    private int mHoleIndex;
    private long mTimestamp;
    /**
     * -1 means no shot yet; any converted distance of zero or more replaces it, because the check
     * is strictly greater.
     */
    private double mDistance = -1;

    private Units mUnits;

    public LongestStat(StrokeFilter strokeFilter, Units units) {
        super(strokeFilter);
        mUnits = units;
    }

    @Override
    public Result getValue() {
        if (!isAvailable()) {
            // Returns null rather than an empty Result, so callers must check isAvailable or null.
            return null;
        }

        return new Result(mCourseName, mHoleIndex, mTimestamp, mDistance);
    }

    @Override
    public void reset() {
        // Only the distance is reset; the old course, hole and time stay, but getValue returns
        // null until a new shot overwrites them.
        mDistance = -1;
    }

    @Override
    public boolean isAvailable() {
        return mDistance >= 0;
    }

    @Override
    public void accumulateShot(ShotStatContext shotContext) {
        if (!isIncluded(shotContext, true)) {
            return;
        }

        double distance = Utils.getDistance(shotContext.getDistance(), mUnits);
        // Strictly greater, so on a tie the earlier shot keeps its details.
        if (distance > mDistance) {
            mDistance = distance;
            HoleCursor cursor = shotContext.getHoleCursor();
            mCourseName = cursor.getCourseContainer().toString();
            // The cursor index is zero-based; adding one gives hole numbers starting at 1.
            mHoleIndex = cursor.getIndex() + 1;
            mTimestamp = cursor.getRoundContainer().getStartTimestampMs();
        }
    }

    @Override
    public CompareResult isBetterThan(IStat stat) {
        if (!StatUtils.isComparable(this, stat)) {
            return CompareResult.SAME;
        }

        LongestStat other = (LongestStat)stat;
        // Reads its own field but the other's distance through getValue; e.g. 251.4 against 250.9
        // rounds 0.5 up to 1.
        return StatUtils.comparedResult(Math.round(mDistance - other.getValue().getDistance()));
    }

    public static class Result extends StatResult {

        private String mCourseName;
        private int mHoleIndex;
        private long mTimestamp;
        private double mDistance;

        public Result(String courseName, int holeIndex, long timestamp, double distance) {
            // Both counts are 1 because the result describes one shot; StatResult gets a float
            // copy of the distance while the double is kept here.
            super(1, 1, (float)distance);
            mCourseName = courseName;
            mHoleIndex = holeIndex;
            mTimestamp = timestamp;
            mDistance = distance;
        }

        public String getCourseName() {
            return mCourseName;
        }

        public int getHoleIndex() {
            return mHoleIndex;
        }

        public long getTimestamp() {
            return mTimestamp;
        }

        public double getDistance() {
            return mDistance;
        }
    }
}
