/*
 * Indicator signal that returns 1 when candidateHole equals holeIndex (CURRENT mode) or the hole
 * just before it (any other mode), otherwise 0.
 */
package com.pelsatro.golfpad.autoadvance.trained.signals;

import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Stroke;

import java.util.List;

public class LastHole implements AISignal {

    public final static int CURRENT = 0;
    public final static int PREVIOUS = 1;

    private int mMode;

    /**
     * @param mode 0 same hole, 1 previous hole
     */
    public LastHole(int mode) {
        mMode = mode;
    }

    @Override
    public void prepareForStroke(RoundContainer round, List<Stroke> strokes, int strokeIndex, int holeIndex) {}

    @Override
    public double getValue(RoundContainer round, List<Stroke> strokes, int strokeIndex, int holeIndex, int candidateHole) {
        // Any mode value other than CURRENT takes the previous-hole branch.
        if (mMode == CURRENT)
            return candidateHole == holeIndex ? 1 : 0;
        else {
            // Wraps on an 18-hole round: holeIndex 0 gives (0 - 1 + 18) % 18 = 17.
            int previousHole = (holeIndex - 1 + 18) % 18;
            return candidateHole == previousHole ? 1 : 0;
        }
    }
}
