/*
 * Scores the chairman game. The outright lowest score on a hole makes that player chairman, and a
 * chairman who then wins the next hole outright earns 1 point. getWinner caches each hole's result
 * in mWinner, and getChairmanPlayerIndex walks back through those results to find who holds the
 * chair. getHolePoints combines both into ChairmanPoints that show the point or "C", and gives no
 * value when the round has fewer than 2 or more than 3 players.
 */
package com.pelsatro.golfpad.scoring.calculators;

import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.scoring.Scorer;

import java.util.Arrays;
import java.util.List;

public class ChairmanScorer extends BaseScorer
{
    // winner is a player index, or UNKNOWN, or NO_WINNER on a tie
    private static final int UNKNOWN       = -100;
    /**
     * NO_WINNER shares this value, one below RoundContainer.SELF_INDEX, so a tied hole and a hole
     * where nobody holds the chair yet compare equal.
     */
    private static final int NO_CHAIRMAN = RoundContainer.SELF_INDEX - 1;
    private static final int NO_WINNER   = NO_CHAIRMAN;

    /**
     * Holds one cached result per hole for 18 holes; any index outside the array reports UNKNOWN
     * and is not cached.
     */
    private int[] mWinner = new int[18];

    public ChairmanScorer()
    {
        clear();
    }

    @Override
    public void clear()
    {
        Arrays.fill(mWinner, UNKNOWN);
    }

    @Override
    public Points getHolePoints(HoleCursor holeCursor)
    {
        if (holeCursor.getRoundContainer().getPlayerCount() < 2 ||
                holeCursor.getRoundContainer().getPlayerCount() > 3) {
            return makePoints(holeCursor, 0, false, false);
        }

        int holeIndex = holeCursor.getIndex();
        int playerIndex = holeCursor.getPlayerIndex();
        int totalWinner = getWinner(holeIndex);
        boolean isChairman = getChairmanPlayerIndex(holeIndex) == playerIndex;
        // With no known result for this hole, nothing is shown yet. A win by another player or a
        // tie still gives a value, with the chair marker if this player holds the chair.
        if (totalWinner == UNKNOWN) {
            return makePoints(holeCursor, 0, false, isChairman);
        } else if (totalWinner != playerIndex) {
            return makePoints(holeCursor, 0, true, isChairman);
        }
        // The point needs the chair to be held going into this hole. For example, if player 2 won
        // index 3 outright and index 4 was tied, player 2 still holds the chair at index 4, so an
        // outright win at index 5 scores 1.
        int prevHoleIndex = holeIndex - 1;
        boolean prevChairman = getChairmanPlayerIndex(prevHoleIndex) == playerIndex;
        if (prevChairman) {
            return makePoints(holeCursor, 1, true, isChairman);
        } else {
            return makePoints(holeCursor, 0, true, isChairman);
        }
    }

    /**
     * Recurses back through ties and unknown holes until it finds an outright winner, and ends
     * with NO_CHAIRMAN at index 0 or below.
     */
    private int getChairmanPlayerIndex(int holeIndex)
    {
        int winner = getWinner(holeIndex);
        if (winner != UNKNOWN && winner != NO_WINNER) {
            return winner;
        }
        if (holeIndex <= 0) {
            return NO_CHAIRMAN;
        }
        return getChairmanPlayerIndex(holeIndex - 1);
    }

    private int getWinner(int holeIndex)
    {
        if (holeIndex < 0 || holeIndex >= mWinner.length) {
            return UNKNOWN;
        }
        // Only UNKNOWN entries are recomputed. A stored winner or tie stays until clear() resets
        // the array, even if scores change afterwards.
        if (mWinner[holeIndex] != UNKNOWN) {
            return mWinner[holeIndex];
        }
        List<PlayerScoresHolder> scoresHolders = getSortedScoresHolders(holeIndex, false);

        // The hole stays UNKNOWN when the list is missing (an empty score or empty team) or has
        // fewer than 3 or more than 4 entries.
        if (scoresHolders == null || scoresHolders.size() < 3 || scoresHolders.size() > 4)
        {
            mWinner[holeIndex] = UNKNOWN;
        } else if (scoresHolders.get(0).mScore == scoresHolders.get(1).mScore) {
            mWinner[holeIndex] = NO_WINNER;
        } else {
            mWinner[holeIndex] = scoresHolders.get(0).mPlayerIndex;
        }
        return mWinner[holeIndex];
    }

    private Points makePoints(HoleCursor holeCursor, int pointScore, boolean hasValue, boolean isChairman)
    {
        int grossScore = holeCursor.getStrokes();
        return new ChairmanPoints()
        {
            @Override
            public int getGrossScore()
            {
                return grossScore;
            }

            @Override
            public int getPointScore()
            {
                return pointScore;
            }

            @Override
            public String toStr() {
                if (!hasValue()) {
                    return "";
                }
                // The point count takes priority over the chair marker.
                if (pointScore > 0) {
                    return "" + pointScore;
                }
                if (isChairman) {
                    return "C";
                }
                return "";
            }

            @Override
            public boolean hasValue()
            {
                return hasValue;
            }

            @Override
            public boolean isChairman()
            {
                return isChairman;
            }

            @Override
            public String toExtStr()
            {
                return "";
            }
        };
    }

    public interface ChairmanPoints extends BasePoints
    {
        public boolean isChairman();
    }
}
