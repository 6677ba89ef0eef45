/*
 * Reports stroke-play results: each hole carries its strokes, a net score when net scoring is on,
 * and par, and totals take the summed gross, net and par from getTotalScore. getTrackingToScore
 * separately projects a full-round score from the holes played so far.
 */
package com.pelsatro.golfpad.scoring.calculators;

import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.HoleRange;
import com.pelsatro.golfpad.scoring.Scorer;

public class StrokePlayScorer extends BaseScorer {
    @Override
    public Scorer.Points getHolePoints(final HoleCursor playerCursor) {
        final int grossScore = playerCursor.getStrokes();
        // Net mode takes the player's score from getScore(); otherwise the net value equals the
        // strokes.
        final int netScore = (isNet() ? playerCursor.getScore() : grossScore);
        return makePoints(grossScore, netScore, playerCursor.getPar(), false);
    }

    @Override
    public Scorer.Points getTotalPoints(final HoleRange holes) {
        final BaseScorer__Points.TotalScore score = getTotalScore(holes);
        return makePoints(score.alpha.intValue(), score.betta.intValue(), score.gamma.intValue(),
                true);
    }

    private Scorer.Points makePoints(final int grossScore, final int netScore, final int par,
                              final boolean forTotalScore) {
        // Net mode is read once here and captured, so the text format follows the setting as it
        // was when the points were made.
        final boolean isNet = isNet();
        return new BaseScorer__Points.BasePointsImpl(grossScore, netScore) {
            @Override
            public boolean hasValue() {
                // A hole or total with no strokes counts as having no value.
                return grossScore > 0;
            }

            @Override
            public String toStr() {
                // Empty holes show blank, but a total shows its number even when nothing has been
                // played.
                if (!hasValue() && !forTotalScore) {
                    return "";
                }
                return "" + toInt();
            }

            @Override
            public String toExtStr() {
                if (!hasValue()) {
                    return "";
                }
                // Net mode shows both figures, e.g. "85 / 72 net"; otherwise the strokes appear
                // with the signed over-par, e.g. 5 on a par 4 gives "5 (+1)" and 3 gives "3 (-1)".
                if (isNet) {
                    return grossScore + " / " + netScore + " net";
                }
                final int overPar = grossScore - par;
                return grossScore + " (" +
                        (overPar > 0 ? "+" : "") + overPar + ")";
            }
        };
    }

    /**
     * Provides an indication of the current playing progress as the score to date + an approximation of
     * the remaining score based on the score average experienced thus far.
     *
     * @return Trackable score as a string.
     */
    public String getTrackingToScore() {
        int trackingScore = 0;
        int playedScore = 0;
        int playedPar = 0;
        int playedHoles = 0;
        int unplayedPar = 0;
        int unplayedHoles = 0;
        // Sum up played and unplayed holes; the active hole counts as unplayed.
        for (final HoleCursor holeCursor : getHoles(HoleRange.ALL)) {
            final int strokes = holeCursor.getStrokes();
            // A hole counts as unplayed when it has no strokes or is the active hole, even if
            // strokes are already entered there.
            if (strokes == 0 || holeCursor.getIndex() == getActiveHole()) {
                unplayedPar += holeCursor.getPar();
                ++unplayedHoles;
            } else {
                playedScore += strokes;
                playedPar += holeCursor.getPar();
                ++playedHoles;
            }
        }

        if (playedHoles > 0) {
            // Remaining holes are assumed to be played at the average over-par so far, truncated
            // toward zero, e.g. 45 strokes on 9 holes of par 36 is +1 per hole, so 9 unplayed
            // holes of par 36 become 45 and the tracking score is 90.
            final int approxUnplayedScore = (int) (unplayedHoles * ((double) (playedScore - playedPar) / playedHoles));
            // Each remaining hole takes at least one stroke.
            trackingScore = playedScore + Math.max(unplayedPar + approxUnplayedScore, unplayedHoles);
        }

        // With no played holes the score stays 0 and "N/A" is returned.
        return ((trackingScore == 0) ? "N/A" : "" + trackingScore);
    }
}
