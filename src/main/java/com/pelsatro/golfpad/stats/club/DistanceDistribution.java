/*
 * Builds a histogram of shot distances for the shots the filter accepts. accumulateShot converts
 * each distance to the configured units, rounds it to an integer and stores it, while keeping a
 * running sum, min and max. getValue then picks a bucket width and range, counts each stored
 * distance into a bucket, and reports the rounded mean and the shot count. reset clears this data
 * so the instance can be reused. Comparison always returns SAME.
 */
package com.pelsatro.golfpad.stats.club;

import com.pelsatro.golfpad.location.Units;
import com.pelsatro.golfpad.stats.club.base.BaseShotStat;
import com.pelsatro.golfpad.stats.club.base.IShotStat;
import com.pelsatro.golfpad.stats.club.base.StrokeFilter;
import com.pelsatro.golfpad.stats.club.computer.ShotStatContext;
import com.pelsatro.golfpad.stats.common.CompareResult;
import com.pelsatro.golfpad.stats.common.IStat;
import com.pelsatro.golfpad.stats.round.computer.StatResult;
import com.pelsatro.golfpad.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class DistanceDistribution extends BaseShotStat implements IShotStat {
    /**
     * The range is widened until it spans at least this many buckets, so sparse data still fills a
     * chart of fixed minimum width.
     */
    private final static int MIN_CLUSTERS_COUNT = 15;
    private final static int INTERVAL_MIN_LENGTH = 100;
    /**
     * Cap on the last bucket edge in display units; distances past it are counted in the final
     * bucket.
     */
    private final static int CLUSTER_MAX = 350 ;

    /**
     * A positive value overrides the automatic bucket width; the two-argument constructor passes
     * -1 to keep the width automatic.
     */
    private final int mForceClusterSize;
    private List<Integer> mDistances = new ArrayList<>();
    private int mMax = 0;
    /**
     * Min starts at Integer.MAX_VALUE and max at zero, so the first accumulated shot sets both.
     */
    private int mMin = Integer.MAX_VALUE;

    private final Units mUnits;
    private double mSum;

    public DistanceDistribution(StrokeFilter filter, Units units, int forcedClusterSize) {
        super(filter);
        mUnits = units;
        mForceClusterSize = forcedClusterSize;
    }

    public DistanceDistribution(StrokeFilter filter, Units units) {
        this(filter, units, -1);
    }

    @Override
    public void accumulateShot(ShotStatContext context) {
        if (!isIncluded(context, true)) {
            return;
        }
        double distance = Utils.getDistance(context.getDistance(), mUnits);
        // The sum keeps the unrounded distance, so per-shot rounding below does not skew the mean.
        mSum += distance;

        // Adding 0.5 before truncation rounds half up for non-negative values, e.g. 147.6 becomes
        // 148.
        int distanceInt = (int)(distance + 0.5);
        mDistances.add(distanceInt);
        mMax = Math.max(mMax, distanceInt);
        mMin = Math.min(mMin, distanceInt);
    }

    @Override
    public CompareResult isBetterThan(IStat stat) {
        return CompareResult.SAME;
    }

    @Override
    public boolean isAvailable() {
        return mDistances.size() > 0 ;
    }

    public String getUnitsLabel() {
        return Utils.getDistanceUnits(mUnits);
    }

    @Override
    public Result getValue() {
        Result result = new Result();
        if (mForceClusterSize > 0) {
            result.mClusterSize = mForceClusterSize;
        } else {

            // The width is 10 by default and 5 when the spread is under 100 units, e.g. min 140
            // and max 210 give a spread of 70 and a width of 5.
            result.mClusterSize = 10;
            if (mMax - mMin < INTERVAL_MIN_LENGTH) {
                result.mClusterSize = 5;
            }
        }

        // Both edges are aligned to multiples of the width: with width 5, min 143 gives a first
        // edge of 140, and max 212 gives a last edge of (42+1)*5 = 215, capped at CLUSTER_MAX.
        result.mFirstCluster = mMin / result.mClusterSize * result.mClusterSize;
        result.mLastCluster = Math.min(CLUSTER_MAX, (mMax / result.mClusterSize + 1) * result.mClusterSize);

        int clusterCount = (result.mLastCluster - result.mFirstCluster) / result.mClusterSize;
        // Example: width 10, min 150, max 180 gives the range 150..190, which is 4 buckets, so 11
        // are missing. The first edge moves down 5 buckets to 100 and the last edge moves up 6
        // buckets to 250.
        if (clusterCount < MIN_CLUSTERS_COUNT) {
            int missing = MIN_CLUSTERS_COUNT - clusterCount;
            result.mFirstCluster -= (missing / 2) * result.mClusterSize;
            result.mLastCluster += (missing - missing / 2) * result.mClusterSize;

            // If padding pushed the start below zero, the overshoot is added to the end, and if
            // the end passes the cap, the excess comes off the start; this keeps the bucket count
            // where there is room, and the clamps below enforce 0 and CLUSTER_MAX.
            result.mLastCluster += Math.max(0, -result.mFirstCluster);
            result.mFirstCluster -= Math.max(0, result.mLastCluster - CLUSTER_MAX);
        }
        result.mFirstCluster = Math.max(0, result.mFirstCluster);
        result.mLastCluster = Math.min(CLUSTER_MAX, result.mLastCluster);

        result.mClusters = new int[(result.mLastCluster - result.mFirstCluster) / result.mClusterSize];

        for (Integer distance: mDistances) {
            result.add(distance);
        }

        // Rounded mean of the unrounded distances; meaningful only when isAvailable is true.
        result.mAvg = (int)(mSum / mDistances.size() + 0.5);
        result.mShotCount = mDistances.size();

        return result;
    }

    @Override
    public void reset() {
        // Restores the same start values as construction, so min and max rebuild from the next
        // shot.
        mDistances = new ArrayList<>();
        mSum = 0;
        mMax = 0;
        mMin = Integer.MAX_VALUE;
    }

    public static class Result extends StatResult {
        private int mFirstCluster;
        private int mLastCluster;
        private int[] mClusters;
        private int mClusterSize;
        private int mAvg;
        private int mShotCount;

        public Result() {
            // The inherited counts and value are zero; the histogram data lives in this class's
            // own fields.
            super(0,0, 0);
        }

        private void add(int shot) {
            // The index is the offset from the first edge divided by the width, clamped so
            // out-of-range shots land in the first or last bucket; e.g. with first edge 140 and
            // width 5, a shot of 152 goes to index 2.
            int pos = Utils.bound((shot - mFirstCluster) / mClusterSize, 0, mClusters.length - 1);
            mClusters[pos]++;
        }

        public int getFirstCluster() {
            return mFirstCluster;
        }

        public int getLastCluster() {
            return mLastCluster;
        }

        public int[] getClusters() {
            return mClusters;
        }

        public int getClusterSize() {
            return mClusterSize;
        }

        public int getAvg() {
            return mAvg;
        }

        public int getShotCount() {
            return mShotCount;
        }
    }
}
