/*
 * Records where approach shots finish around the green, as a distance from the flag (or green
 * middle) scaled by the green's size and a bearing relative to the direction toward the green's
 * front. accumulateShot runs per shot and appends to a list; getValue wraps that list, and reset
 * starts a new one.
 */
package com.pelsatro.golfpad.stats.club;

import com.pelsatro.golfpad.location.GeoUtils;
import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.StrokeUtils;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.Green;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.stats.club.base.BaseShotStat;
import com.pelsatro.golfpad.stats.club.base.IShotStat;
import com.pelsatro.golfpad.stats.club.base.StrokeFilter;
import com.pelsatro.golfpad.stats.club.computer.ShotStatContext;
import com.pelsatro.golfpad.stats.common.CompareResult;
import com.pelsatro.golfpad.stats.common.IStat;
import com.pelsatro.golfpad.stats.round.computer.StatResult;

import java.util.ArrayList;
import java.util.List;

public class ApproachDistribution extends BaseShotStat implements IShotStat {
    /**
     * Shots that finish farther than this from the target point are skipped. The units follow
     * GeoUtils.distance.
     */
    public static final int BOUND_RADIUS = 50;
    private List<Shot> mShots = new ArrayList<>();

    public ApproachDistribution(StrokeFilter filter) {
        super(filter);
    }

    @Override
    public void accumulateShot(ShotStatContext ctx) {
        if (!isIncluded(ctx, true))
            return;
        Position pos = ctx.getNextStrokePos();
        int index = ctx.getStrokeIndex();

        HoleCursor holeData = ctx.getHoleCursor();
        // Needs a landing position and a stroke index within the hole's stroke count.
        if (index < holeData.getStrokeCount() && pos != null) {
            Position ngPos = holeData.getFlagOrMiddle();
            double ngDist = GeoUtils.distance(ngPos, pos);
            if (ngDist > BOUND_RADIUS)
                return;
            Green green = holeData.getGreen();
            double toGreenBearing = GeoUtils.bearing(ngPos,pos);
            double greenOrientation = GeoUtils.bearing(ngPos,green.getFront());
            // The angle of the landing point is measured from the flag-to-front direction. Java's
            // % keeps the sign of the left operand, so results range over (-360, 360), e.g. 10 -
            // 350 gives -340.
            double bearing = (toGreenBearing - greenOrientation)%360;

            Stroke nextStroke = StrokeUtils.getNextStroke(holeData.getStrokeList(), ctx.getStrokeIndex());
            Stroke.LieType lieType = ctx.getStokesGainedHelper().getShotLieType(holeData, index);
            // d is fixed at 1 when the next stroke is a regular putter stroke, or when the lie
            // returned for this index is FAIRWAY. Otherwise it is the flag distance over the
            // larger of flag-to-front and flag-to-back, e.g. 12 / max(15, 20) = 0.6.
            double d = (nextStroke!=null&&nextStroke.getType().equals(Stroke.StrokeType.REGULAR) &&
            (nextStroke.getClub().getType().equals(Club.ClubType.PUTTER) || lieType == Stroke.LieType.FAIRWAY))?1:
                ngDist / Math.max(GeoUtils.distance(ngPos, green.getFront()), GeoUtils.distance(ngPos, green.getBack()));
            mShots.add(new Shot(d, bearing));
        }
    }

    @Override
    public Result getValue() {
        return new Result(mShots);
    }

    @Override
    public void reset(){
        mShots = new ArrayList<>();
    }

    @Override
    public boolean isAvailable() {
        return mShots.size()>0;
    }

    @Override
    public CompareResult isBetterThan(IStat prevStat) {
        return null;
    }

    public static class Shot {
        private double mDistanceToGreen;
        private double mBearing;

        public Shot(double distanceToGreen, double bearing) {
            mDistanceToGreen = distanceToGreen;
            mBearing = bearing;
        }

        public double getDistanceToGreen() { return mDistanceToGreen; }
        public double getBearing() {return mBearing; }
    }

    public static class Result extends StatResult {

        private final List<Shot> mShots;

        public Result(List<Shot> shots) {
            // The shot count is passed as all three base values.
            super(shots.size(),shots.size(),shots.size());
            mShots = shots;
        }

        public List<Shot> getShots() {
            return mShots;
        }
    }
}
