/*
 * Collects tee shots on par-4 and longer holes, recording each shot's rounded distance and its
 * lateral offset from the hole's center line, and packages them with fairway-result counters and a
 * distance frame for drawing. accumulateShot runs per shot and filters through the base class;
 * adjustDistance counts the recorded fairway result and moves the offset so it agrees with that
 * result. getValue turns the running minimum and maximum distances into frame edges. reset clears
 * shots, counters and the min/max, but keeps the club type from the last included shot.
 */
package com.pelsatro.golfpad.stats.club;

import com.pelsatro.golfpad.location.GeoUtils;
import com.pelsatro.golfpad.location.Units;
import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.HolePlay;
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

public class AccuracyDistribution extends BaseShotStat implements IShotStat {

    /**
     * Fairway width in the same units as the converted offsets. Half of it (15, by integer
     * division) is the in-fairway threshold, and LEFT/RIGHT misses are plotted at plus or minus
     * 45.
     */
    static public final int FAIRWAY_WIDTH = 30;
    /**
     * Step for the frame edges in getValue: a minimum of 137 floors to 120, and a maximum of 137
     * rounds up to 180.
     */
    static private final int ROUND_TO = 60;
    private List<Shot> mShots = new ArrayList<>();
    private Club.ClubType mClub = Club.ClubType.UNKNOWN;
    private FwCounters mFwCounters = new FwCounters();
    /**
     * Starts at MAX_VALUE so the first shot always replaces it, while mDstMax starts at 0.
     */
    private int mDstMin = Integer.MAX_VALUE;
    private int mDstMax = 0;
    private final Units mUnits;

    public AccuracyDistribution(StrokeFilter filter, Units units) {
        super(filter);
        mUnits = units;
    }

    @Override
    public void accumulateShot(ShotStatContext ctx) {
        if (!super.isIncluded(ctx, true))
            return;
        mClub = ctx.getClub().getType();
        HoleCursor holeData = ctx.getHoleCursor();
        // Only the first stroke on the hole (index 0 or below) on par 4 or longer counts as a tee
        // shot.
        if (holeData.getPar() >= 4 && ctx.getStrokeIndex() <= 0) {
            // Adding 0.5 before the int cast rounds a non-negative distance to the nearest unit,
            // e.g. 212.6 becomes 213.
            int d = (int)(Utils.getDistance(ctx.getDistance(),mUnits) + 0.5);
            // This offset is truncated toward zero, not rounded. adjustDistance treats positive
            // values as left of the line and negative values as right.
            int fwDst = (int) Utils.getDistance(GeoUtils.distanceToCenterLine(holeData.getCenterLine().getPointList(), ctx.getNextStrokePos()) ,mUnits);
            fwDst = adjustDistance(holeData.getFairwayStatus().getHitType(),fwDst);
            mShots.add(new Shot(d, fwDst));
            mDstMin = Math.min(mDstMin,d);
            mDstMax = Math.max(mDstMax,d);
        }
    }

    /**
     * Returns the offset to plot. A HIT outside the half width is pulled to the edge, e.g. 22
     * becomes 15 and -22 becomes -15. A RIGHT shot that looks in the fairway or on the positive
     * side goes to -45, and a LEFT shot mirrors that at +45. SHORT and LONG keep the raw offset.
     */
    private int adjustDistance(HolePlay.FairwayHitType hitType, int distanceFromCenterLine) {
        int dst = distanceFromCenterLine;
        // The comparison is strict, so an offset of exactly 15 counts as outside the fairway.
        boolean inFairway = Math.abs(distanceFromCenterLine)<FAIRWAY_WIDTH/2;
        mFwCounters.mTotal++;
        switch(hitType){
            case HIT:
                mFwCounters.mHit++;
                if (!inFairway)
                    dst = (int)Math.signum(distanceFromCenterLine)*(FAIRWAY_WIDTH/2); //adjust for best representation
                break;
            case RIGHT:
                mFwCounters.mRight++;
                if (inFairway || distanceFromCenterLine>0)
                    dst = -FAIRWAY_WIDTH-FAIRWAY_WIDTH/2; //adjust for best representation
                break;
            case LEFT:
                mFwCounters.mLeft++;
                if (inFairway || distanceFromCenterLine<0)
                    dst = FAIRWAY_WIDTH+FAIRWAY_WIDTH/2; //adjust for best representation
                break;
            case SHORT:
                mFwCounters.mShort++;
                break;
            case LONG:
                mFwCounters.mLong++;
                break;
            default:
                // Undoes the increment above, so mTotal counts only the five classified results.
                mFwCounters.mTotal--;
                break;
        }
        return dst;
    }

    @Override
    public CompareResult isBetterThan(IStat prevStat) {
        // Always SAME: two accumulations of this stat are never ranked.
        return CompareResult.SAME;
    }

    @Override
    public boolean isAvailable() {
        return mShots.size() > 0;
    }

    @Override
    public Result getValue() {
        boolean isAvailable = isAvailable();
        // Default frame of 50 to 350, kept as-is when there are no shots.
        int minFrame = 50;
        int maxFrame = 350;
        if (isAvailable){
            // Clubs whose ordinal is at or below WOOD_5 get a floor of 100; the wedge range below
            // drops the floor to 0.
            if (mClub.ordinal()<= Club.ClubType.WOOD_5.ordinal())
                minFrame = 100;
            if (mClub.ordinal()>=Club.ClubType.WEDGE_GAP.ordinal()&&mClub.ordinal()<=Club.ClubType.WEDGE_70.ordinal())
                minFrame = 0;
            // The low edge is the minimum floored to a multiple of 60, but never under the club
            // floor. The high edge is one step above the maximum, capped at 350. For a wedge with
            // shots from 95 to 230, that gives max(0,60)=60 and min(350,240)=240.
            minFrame = Math.max(minFrame, (mDstMin/ROUND_TO)*ROUND_TO);
            maxFrame = Math.min(350,(mDstMax/ROUND_TO+1)*ROUND_TO);
        }
        // The Result gets the live list and counter objects. Later accumulateShot calls still show
        // through it, but reset swaps in new ones and leaves it alone.
        return new Result(mShots,minFrame,maxFrame, mFwCounters);
    }

    @Override
    public void reset(){
        mShots = new ArrayList<>();
        mFwCounters = new FwCounters();
        mDstMin = Integer.MAX_VALUE;
        mDstMax = 0;
    }

    public static class Shot {
        private int mDistance;
        private int mCenterDistance;

        public Shot(int distance, int centerDistance) {
            mDistance = distance;
            mCenterDistance = centerDistance;
        }

        public int getDistance(){
            return mDistance;
        }

        public int getCenterDistance(){
            return mCenterDistance;
        }
    }
    /**
     * A non-static inner class, so each instance belongs to one AccuracyDistribution. Each counter
     * is bumped only in adjustDistance.
     */
    public class FwCounters {
        private int mHit;
        private int mLeft;
        private int mRight;
        private int mShort;
        private int mLong;
        private int mTotal;

        public int getTotal() { return mTotal; }
        public int getLeft() { return mLeft; }
        public int getRight() { return mRight; }
        public int getShort() { return mShort; }
        public int getLong() { return mLong; }
        public int getHit() { return mHit; }
    }

    public static class Result extends StatResult {

        private final List<Shot> mShots;
        private final int mFairwayWidth = FAIRWAY_WIDTH;
        private final FwCounters mFwCounters;
        private final int mLowEdge;
        private final int mUpperEdge;

        public Result(List<Shot> shots, int minFrame, int maxFrame, FwCounters fwCounters) {
            // The shot count is passed as all three base values.
            super(shots.size(),shots.size(),shots.size());
            mShots = shots;
            mFwCounters = fwCounters;
            mLowEdge = minFrame;
            mUpperEdge = maxFrame;
        }

        public List<Shot> getShots() {
            return mShots;
        }

        public int getLowEdge() {
            return mLowEdge;
        }

        public int getUpperEdge() {
            return mUpperEdge;
        }

        public FwCounters getFwCounters() {
            return mFwCounters;
        }

        public int getFairwayWidth() {
            return mFairwayWidth;
        }
    }
}
