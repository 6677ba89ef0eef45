/*
 * Splits nine points per hole among three players by the order getSortedScoresHolders returns,
 * with position 0 receiving the most and tied neighbours sharing a level: 3/3/3, 4/4/1, 5/2/2 or
 * 5/3/1. Per-hole points carry the player's score alongside, and totals are a plain sum through
 * the base class.
 */
package com.pelsatro.golfpad.scoring.calculators;

import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.HoleRange;
import com.pelsatro.golfpad.scoring.Scorer;

import java.util.List;

/**
 * 9's scoring method variant.
 * <br/><br/>
 * Supported player count: 3
 */
public class NinesScorer extends BaseScorer {
    @Override
    public Scorer.Points getHolePoints(final HoleCursor playerCursor) {
        if (playerCursor.getRoundContainer().getPlayerCount() != 2) {
            return makePoints(0, 0);
        }

        final List<BaseScorer__Utils.PlayerScoresHolder> holder = getSortedScoresHolders(playerCursor.getIndex(), false);
        // With no score holders for the hole, the player gets zero points.
        if (holder == null) {
            return makePoints(0, 0);
        }

        // Only neighbouring positions are compared, so the four branches cover every tie pattern
        // of three ordered scores, and each split adds up to 9, e.g. scores 4, 4 and 6 give 4, 4
        // and 1.
        if (holder.get(0).mScore == holder.get(1).mScore && holder.get(1).mScore == holder.get(2).mScore) {
            holder.get(0).mPoints = 3;
            holder.get(1).mPoints = 3;
            holder.get(2).mPoints = 3;
        } else if (holder.get(0).mScore == holder.get(1).mScore && holder.get(1).mScore != holder.get(2).mScore) {
            holder.get(0).mPoints = 4;
            holder.get(1).mPoints = 4;
            holder.get(2).mPoints = 1;
        } else if (holder.get(0).mScore != holder.get(1).mScore && holder.get(1).mScore == holder.get(2).mScore) {
            holder.get(0).mPoints = 5;
            holder.get(1).mPoints = 2;
            holder.get(2).mPoints = 2;
        } else {
            holder.get(0).mPoints = 5;
            holder.get(1).mPoints = 3;
            holder.get(2).mPoints = 1;
        }

        // Finds the cursor's player among the three holders; a player not found among them gets
        // zero points.
        for (int i = 0; i <= 2; ++i) {
            if (playerCursor.getPlayerIndex() == holder.get(i).mPlayerIndex) {
                return makePoints(holder.get(i).mScore, holder.get(i).mPoints);
            }
        }
        return makePoints(0, 0);
    }

    @Override
    public Scorer.Points getTotalPoints(HoleRange range) {
        // The total score is a simple sum regardless of the scoring method's native point award
        // amounts.
        return makeSimplePoints(range, true);
    }

    private Scorer.Points makePoints(int score, int points) {
        return makeSimplePoints(score, points, false);
    }
}
