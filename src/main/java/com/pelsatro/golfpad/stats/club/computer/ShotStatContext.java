/*
 * Holds a snapshot of one stroke within a hole, computed at construction: the club, the next GPS
 * position and its stroke index, the distance in meters to that position, and whether the shot
 * counts for distance stats. A first putt with no measured distance on a one-putt hole gets a
 * fixed 5-foot length when the round has putt lengths. It also gives distances from any position
 * to the approximate flag, either straight or along the hole's center line, and carries the
 * round's shared strokes gained helper.
 */
package com.pelsatro.golfpad.stats.club.computer;

import com.pelsatro.golfpad.location.GeoUtils;
import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.StrokeUtils;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.Line;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.stats.club.strokesgained.StrokesGainedStatHelper;
import com.pelsatro.golfpad.stats.common.StatUtils;

import java.util.List;

public class ShotStatContext {

    private final HoleCursor mHoleCursor;
    private final int mStrokeIndex;
    private final Position mNextPos;
    private final Club mClub;
    private boolean mFirstPutt;
    /**
     * Meters to the next positioned stroke, or NaN when either end has no position.
     */
    private double mDistance;
    private boolean mIncludedInDistanceStats;
    private int mNextStrokeIdx;
    private StrokesGainedStatHelper mSgHelper;

    /**
     * @param hasFirstPuttLengths determines whether putt positions are available
     *                            for calculation of putt distance
     * @param sgHelper           helper for strokes gained values
     */
    public ShotStatContext(HoleCursor hole, int strokeIndex, boolean isFirstPutt,
                           boolean hasFirstPuttLengths, StrokesGainedStatHelper sgHelper) {
        mHoleCursor = hole;
        mStrokeIndex = strokeIndex;
        mNextPos = hole.getNextGpsShotPosition(strokeIndex);
        mNextStrokeIdx = StrokeUtils.getNextStrokeWithPos(hole.getStrokeList(), strokeIndex);

        final Stroke stroke = hole.getStrokeList().get(mStrokeIndex);
        mClub = stroke.getClub();

        mDistance = getDistance(stroke, mNextPos);
        mFirstPutt = isFirstPutt;
        // includeShotInStats reads the stroke index and distance through getters, so it must run
        // after both are set; it sees the distance before the 5-foot fallback below.
        mIncludedInDistanceStats = includeShotInStats();

        // The fallback applies only to a PUTT with no GPS distance that is the first putt, on a
        // hole with exactly one putt, when the round has putt lengths; the distance becomes 1.524
        // m and the shot is included whatever the hole's rule said.
        if (Double.isNaN(mDistance)) {
            if (stroke.getType() == Stroke.StrokeType.PUTT) {
                if (mFirstPutt) {
                    if (hasFirstPuttLengths && hole.getPutts() == 1) {
                        // Calculate single putt distance as 5 feet
                        mDistance = 5 * 0.3048;
                        mIncludedInDistanceStats = true;
                    }
                }
            }
        }
        mSgHelper = sgHelper;
    }

    private double getDistance(Stroke stroke, Position nextPos) {
        return StrokeUtils.shotHasPosition(stroke) && nextPos != null
                ? GeoUtils.distance(stroke.getGpsState().getPos(), nextPos)
                : Double.NaN;
    }

    public double getDistance() {
        return mDistance;
    }

    public HoleCursor getHoleCursor() {
        return mHoleCursor;
    }

    public Stroke getStroke() {
        // Looks the stroke up in the list on each call instead of caching it.
        return getHoleCursor().getStrokeList().get(getStrokeIndex());
    }

    public Position getNextStrokePos() {
        return mNextPos;
    }

    public int getNextStrokeWithPosIdx() {
        return mNextStrokeIdx;
    }

    public int getStrokeIndex() {
        return mStrokeIndex;
    }

    public boolean isNextShotPenalty() {
        return StatUtils.isNextShotTypeOf(
                Stroke.StrokeType.PENALTY, mHoleCursor.getHolePlay(), mStrokeIndex);
    }

    public Club getClub() {
        return mClub;
    }

    public boolean isIncludedInDistanceStats() {
        return mIncludedInDistanceStats;
    }

    public boolean isFirstPutt() {
        return mFirstPutt;
    }

    public double getDistanceToHole(Position shotPos) {
        final Position flag = mHoleCursor.getFlagApprox();
        if (shotPos == null || flag == null) {
            return Double.NaN;
        }
        // A position at exactly 0 latitude and 0 longitude is treated as unset and yields NaN.
        if (shotPos.getLat() == 0 && shotPos.getLon() == 0) {
            return Double.NaN;
        }
        return GeoUtils.distance(shotPos, flag);
    }

    /**
     * Returns distance from shot position to flag through hole auto center line.
     */
    public double getDistanceToHoleViaCenterLine(Position shotPos) {
        final double distanceFlat = getDistanceToHole(shotPos);

        // straight the hole
        final List<Position> centerLine = getHoleCursor().getCenterLine().getPointList();
        // The center line is used only when it has at least three points, the straight distance is
        // known, and the flag is more than 91.44 m away; otherwise the straight distance is
        // returned as is, so 80 m stays 80 m.
        if (centerLine.size() < 3 || Double.isNaN(distanceFlat) || distanceFlat <= 91.44 /* 100 yards */) {
            return distanceFlat;
        }

        // The absolute offset from the center line sets the circle used in the adjustment.
        return getAdjustedDistance((float) Math.abs(GeoUtils.distanceToCenterLine(centerLine, shotPos)), shotPos);
    }

    private double getAdjustedDistance(float distance, Position pos) {
        double result = Double.NaN;
        final Line center = getHoleCursor().getCenterLine();
        final int numPoints = center.getPointCount();

        // The circle radius is twice the offset, so 15 m off the line gives 30 m; an offset of 0
        // would give no circle, so 1 m is used.
        float radius = distance * 2;
        if (radius == 0) {
            radius = 1;
        }
        int index = 0;
        Position cross = null;
        // Finds the first center-line segment, from point i-1 to point i, that the circle crosses;
        // index remembers that i.
        for (int i = 1; i < numPoints; i++) {
            final Position p2 = center.getPoint(i);
            final Position p1 = center.getPoint(i - 1);
            cross = GeoUtils.findCircleAndSectionIntersection(pos, radius, p2, p1);
            if (cross != null) {
                index = i;
                break;
            }
        }
        if (cross != null) {
            // The result starts at the radius and adds lengths from the flag through center points
            // 1, 2 and so on up to the crossed segment, ending at the crossing; with index 2 it
            // adds flag to point 1, then point 1 to the crossing.
            result = radius;
            Position prev = getHoleCursor().getFlagApprox();
            for (int i = 1; i < numPoints; i++) {
                Position centerPoint = center.getPoint(i);
                if (i == index) {
                    result = result + GeoUtils.distance(prev, cross);
                    break;
                } else {
                    result = result + GeoUtils.distance(prev, centerPoint);
                }
                prev = centerPoint;
            }
        }
        // Stays NaN when the circle crosses no segment.
        return result;
    }

    public StrokesGainedStatHelper getStokesGainedHelper() {
        return mSgHelper;
    }

    public boolean includeShotInStats() {
        // The hole decides inclusion from the stroke index and the current distance, which may be
        // NaN.
        return getHoleCursor().includeShotInStats(getStrokeIndex(), getDistance());
    }
}
