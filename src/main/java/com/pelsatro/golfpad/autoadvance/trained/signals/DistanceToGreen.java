/*
 * Gives the normalized distance from the picked stroke's GPS position to the green of holeIndex,
 * using AutoAdvanceUtils.getDistanceToGreenSimple. candidateHole is ignored, so every candidate
 * gets the same value.
 */
package com.pelsatro.golfpad.autoadvance.trained.signals;

import com.pelsatro.golfpad.autoadvance.AutoAdvanceUtils;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.Stroke;

import java.util.List;

public class DistanceToGreen implements AISignal {
    private ShotProvider mShotProvider;

    public DistanceToGreen(ShotProvider shotProvider) {
        mShotProvider = shotProvider;
    }

    @Override
    public void prepareForStroke(RoundContainer round, List<Stroke> strokes, int strokeIndex, int holeIndex) {

    }

    @Override
    public double getValue(RoundContainer round, List<Stroke> strokes, int strokeIndex, int holeIndex, int candidateHole) {
        Stroke stroke = mShotProvider.get(round, strokes, strokeIndex, holeIndex);
        // No stroke, as with NEXT at the last index, yields 0 instead of a normalized distance.
        if (stroke == null) {
            return 0;
        }
        // Returns 0 as well when the stroke has no recorded position.
        if (!stroke.getGpsState().hasPos()) {
            return 0;
        }
        Position pos = stroke.getGpsState().getPos();
        // The hole is always holeIndex, the hole being played, never candidateHole.
        Hole hole = round.getOwnerCourseContainer().getHole(holeIndex);
        double distance = AutoAdvanceUtils.getDistanceToGreenSimple(hole, pos);

        return AutoAdvanceUtils.normalizeDistance(distance);
    }
}
