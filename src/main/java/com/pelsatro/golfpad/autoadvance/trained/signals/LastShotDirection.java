/*
 * Scores how closely the direction from the earlier stroke to the picked stroke matches the
 * tee-to-green bearing of holeIndex. The score runs from 1 for the same bearing down to 0 for the
 * opposite one. Positions fall back to the first tee and the green middle exactly as in
 * DistanceFromLastShot.
 */
package com.pelsatro.golfpad.autoadvance.trained.signals;

import com.pelsatro.golfpad.location.GeoUtils;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.Stroke;

import java.util.List;

public class LastShotDirection implements AISignal {

    private ShotProvider mShotProvider;

    public LastShotDirection(ShotProvider shotProvider) {
        mShotProvider = shotProvider;
        // PREVIOUS_ON_HOLE has no previous() constant, so it cannot supply the earlier stroke.
        if (mShotProvider == ShotProvider.PREVIOUS_ON_HOLE) {
            throw new IllegalArgumentException("Unsupported provider");
        }
    }

    @Override
    public void prepareForStroke(RoundContainer round, List<Stroke> strokes, int strokeIndex, int holeIndex) {

    }

    @Override
    public double getValue(RoundContainer containerProto, List<Stroke> strokes, int strokeIndex, int holeIndex, int candidateHole) {
        Hole holeProto = containerProto.getOwnerCourseContainer().getHole(holeIndex);
        Stroke previousStroke = mShotProvider.previous().get(containerProto, strokes, strokeIndex, holeIndex);
        Stroke stroke = mShotProvider.get(containerProto, strokes, strokeIndex, holeIndex);
        Position previousPos = null;
        Position pos = null;

        if (previousStroke == null) {
            previousPos = holeProto.getTee(0).getPos();
        }
        if (previousStroke != null && previousStroke.getGpsState().hasPos()) {
            previousPos = previousStroke.getGpsState().getPos();
        }
        if (stroke == null) {
            pos = holeProto.getGreen().getMiddle();
        }
        if (stroke != null && stroke.getGpsState().hasPos()) {
            pos = stroke.getGpsState().getPos();
        }
        // Missing positions, or a putt as the earlier stroke, give the top score 1, so putts never
        // lower the value.
        if (previousPos == null || pos == null ||
                (previousStroke != null &&
                previousStroke.getType() == Stroke.StrokeType.PUTT)) {
            return 1;
        }

        double bearing = GeoUtils.bearing(previousPos, pos);
        // Reference bearing from the first tee to the green middle.
        double correct = GeoUtils.bearing(holeProto.getTee(0).getPos(), holeProto.getGreen().getMiddle());

        // Adding 360 keeps the result non-negative for bearings in 0..360, because Java's % keeps
        // the sign of its left operand.
        double diff = (bearing - correct + 360) % 360;

        // Folds the difference to the smaller angle: diff 300 becomes 60, giving 1 - 60/180 ≈
        // 0.67, and diff 180 gives 0.
        return 1 - Math.min(diff, 360 - diff) / 180;
    }
}
