/*
 * Chooses which stroke a signal looks at: the last non-penalty stroke recorded on holeIndex, the
 * stroke at strokeIndex, or the one after it. Constant order matters, because previous() steps
 * back one ordinal. NEXT.previous() is CURRENT and CURRENT.previous() is PREVIOUS_ON_HOLE.
 */
package com.pelsatro.golfpad.autoadvance.trained.signals;

import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.proto.Stroke;

import java.util.List;

public enum ShotProvider {
    PREVIOUS_ON_HOLE {
        @Override
        public Stroke get(RoundContainer round, List<Stroke> strokes, int strokeIndex, int holeIndex) {
            List<HolePlay> holePlays = round.getOwner().getHolePlays();
            // A hole with no recorded play, or with only penalty strokes, yields null.
            if (holePlays.size() > holeIndex) {
                HolePlay lastHolePlay = holePlays.get(holeIndex);
                List<Stroke> strokeList = lastHolePlay.getStrokeList();
                for (int i = strokeList.size() - 1; i >= 0; --i) {
                    Stroke stroke = strokeList.get(i);
                    if (stroke.getType() != Stroke.StrokeType.PENALTY) {
                        return stroke;
                    }
                }
            }
            return null;
        }
    },
    CURRENT {
        @Override
        public Stroke get(RoundContainer round, List<Stroke> strokes, int strokeIndex, int holeIndex) {
            // No bounds check here, unlike NEXT, so strokeIndex must lie within strokes.
            return strokes.get(strokeIndex);
        }
    },
    NEXT {
        @Override
        public Stroke get(RoundContainer round, List<Stroke> strokes, int strokeIndex, int holeIndex) {
            if (strokes.size() > strokeIndex + 1) {
                return strokes.get(strokeIndex + 1);
            }
            return null;
        }
    };

    /**
     * On PREVIOUS_ON_HOLE (ordinal 0) this indexes -1 and throws ArrayIndexOutOfBoundsException.
     */
    ShotProvider previous() {
        return values()[ordinal() - 1];
    }

    public abstract Stroke get(RoundContainer round, List<Stroke> strokes, int strokeIndex, int holeIndex);
}
