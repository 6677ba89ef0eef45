/*
 * Gives the normalized distance from the picked stroke's GPS position to the center line of
 * holeIndex, using AutoAdvanceUtils.getDistanceToCenterLine. candidateHole is ignored.
 */
package com.pelsatro.golfpad.autoadvance.trained.signals;

import com.pelsatro.golfpad.autoadvance.AutoAdvanceUtils;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.Stroke;

import java.util.List;

public class DistanceToHole implements AISignal {
    private ShotProvider mShotProvider;

    public DistanceToHole(ShotProvider shotProvider) {
        mShotProvider = shotProvider;
    }

    @Override
    public void prepareForStroke(RoundContainer round, List<Stroke> strokes, int strokeIndex, int holeIndex) {}

    @Override
    public double getValue(RoundContainer round, List<Stroke> strokes, int strokeIndex, int holeIndex, int candidateHole) {
        Stroke stroke = mShotProvider.get(round, strokes, strokeIndex, holeIndex);
        // Returns 0 when there is no stroke or no stroke position, without normalizing.
        if (stroke == null || !stroke.hasGpsState() || !stroke.getGpsState().hasPos()) {
            return 0;
        }
        Position pos = stroke.getGpsState().getPos();
        // Distance is measured against holeIndex, not the candidate being scored.
        Hole hole = round.getOwnerCourseContainer().getHole(holeIndex);
        double distance = AutoAdvanceUtils.getDistanceToCenterLine(hole, pos);

        return AutoAdvanceUtils.normalizeDistance(distance);
    }
}
