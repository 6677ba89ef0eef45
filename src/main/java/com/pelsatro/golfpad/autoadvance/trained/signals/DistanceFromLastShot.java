/*
 * Computes the normalized GPS distance from the stroke picked by the provider's previous()
 * constant to the stroke picked by the provider itself. A missing earlier stroke is replaced by
 * the hole's first tee, and a missing later stroke by the green middle. candidateHole is ignored.
 */
package com.pelsatro.golfpad.autoadvance.trained.signals;

import com.pelsatro.golfpad.autoadvance.AutoAdvanceUtils;
import com.pelsatro.golfpad.location.GeoUtils;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.Stroke;

import java.util.List;

public class DistanceFromLastShot implements AISignal {

    private ShotProvider mShotProvider;

    public DistanceFromLastShot(ShotProvider shotProvider) {
        mShotProvider = shotProvider;
        // previous() steps back one enum ordinal, and PREVIOUS_ON_HOLE is the first constant, so
        // it has no predecessor and is refused.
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
        // With NEXT this is strokes[strokeIndex]; with CURRENT it is the last non-penalty stroke
        // recorded on holeIndex.
        Stroke previousStroke = mShotProvider.previous().get(containerProto, strokes, strokeIndex, holeIndex);
        Stroke stroke = mShotProvider.get(containerProto, strokes, strokeIndex, holeIndex);
        Position previousPos = null;
        Position pos = null;

        if (previousStroke == null) {
            previousPos = holeProto.getTee(0).getPos();
        }
        // A stroke that exists but has no GPS position leaves previousPos null instead of falling
        // back to the tee.
        if (previousStroke != null && previousStroke.getGpsState().hasPos()) {
            previousPos = previousStroke.getGpsState().getPos();
        }
        if (stroke == null) {
            pos = holeProto.getGreen().getMiddle();
        }
        if (stroke != null && stroke.getGpsState().hasPos()) {
            pos = stroke.getGpsState().getPos();
        }
        // Any position left unresolved yields 0 rather than a distance.
        if (previousPos == null || pos == null) {
            return 0;
        }

        double distance = GeoUtils.distance(previousPos, pos);
        return AutoAdvanceUtils.normalizeDistance(distance);
    }
}
