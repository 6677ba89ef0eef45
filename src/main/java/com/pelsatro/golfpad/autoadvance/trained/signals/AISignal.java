/*
 * Contract for a per-stroke feature: getValue returns a number for the stroke at strokeIndex
 * weighed against one candidateHole.
 */
package com.pelsatro.golfpad.autoadvance.trained.signals;

import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Stroke;

import java.util.List;

public interface AISignal {
    void prepareForStroke(RoundContainer round, List<Stroke> strokes, int strokeIndex, int holeIndex);
    double getValue(RoundContainer round, List<Stroke> strokes, int strokeIndex, int holeIndex, int candidateHole);
}
