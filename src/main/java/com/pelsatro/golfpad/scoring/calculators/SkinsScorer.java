/*
 * Computes skins for an 18-hole round: a hole goes to the player with the single best score on it,
 * and tied holes carry their skin into a pot that the next outright winner collects. On the first
 * getHolePoints call all 18 holes are evaluated together and cached in mHolesSkins, each hole
 * built from the previous hole's pot. After that, every hole also records who will collect what is
 * carried from it. The cache stays until clear() empties it, so scores changed after the first
 * call show only once clear() has run.
 */
package com.pelsatro.golfpad.scoring.calculators;

import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.HoleRange;
import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.scoring.Scorer;

import java.util.Arrays;
import java.util.List;

public class SkinsScorer extends BaseScorer {
    /**
     * Player-index sentinel for holes with no outright winner, used in both the winner and the
     * next-winner fields.
     */
    private static final int NO_WINNER = -100;
    /**
     * One entry per hole index 0 to 17; null means not yet computed, and a non-null entry 17 marks
     * the whole table as filled.
     */
    private HoleInfo[] mHolesSkins = new HoleInfo[18];

    public SkinsScorer() {
        clear();
    }

    @Override
    public Scorer.Points getHolePoints(final HoleCursor playerCursor) {
        final int holeIndex = playerCursor.getIndex();
        // With no players in a round that isn't reported, or a negative hole index, an empty
        // skipped result is returned without touching the cache.
        if ((!playerCursor.getRoundContainer().isReportedRound() && playerCursor.getRoundContainer().getPlayerCount() == 0) ||
                holeIndex < 0) {
            return makePoints(0, 0, NO_WINNER, 0, true, false, false);
        }

        if (mHolesSkins[17] == null) {
            // Requesting hole 17 recurses down to hole 0 and fills every entry in order, which the
            // next-winner loop needs because it reads later holes.
            getHoleInfo(17, playerCursor.getRoundContainer().isReportedRound());
            for (int i = 0; i <= 17; ++i) {
                mHolesSkins[i].setNextWinner(getNextWinner(i));
            }
        }
        if (playerCursor.getRoundContainer().getTeamMode() == Round.TeamMode.TEAM_BEST_BALL) {
            // In best-ball mode the team leader's team strokes and player index are used, so every
            // team member gets the same gross score and is matched against the winner by the
            // leader's index.
            final PlayerCursor teamLeaderCursor = playerCursor.getTeamCursor().getLeader();
            final int teamScore = teamLeaderCursor.getHoleCursor(holeIndex).getTeamStrokes();
            return makePoints(mHolesSkins[holeIndex], teamScore, teamLeaderCursor.getPlayerIndex());
        } else {
            return makePoints(mHolesSkins[holeIndex], playerCursor.getStrokes(),
                    playerCursor.getPlayerIndex());
        }
    }

    private HoleInfo getHoleInfo(int holeIndex, final boolean useReportedScores) {
        if (holeIndex < 0) {
            // Before the first hole nothing is carried, so the base case is an empty skipped hole
            // with a pot of 0.
            return new HoleInfo(0, NO_WINNER, 0, true);
        }

        if (mHolesSkins[holeIndex] == null) {
            final HoleInfo last = getHoleInfo(holeIndex - 1, useReportedScores);
            final List<BaseScorer__Utils.PlayerScoresHolder> sorted = getSortedScoresHolders(holeIndex, useReportedScores);
            if (sorted != null && sorted.size() >= 2) {
                // A tie for best score pushes this hole's skin into the pot; an outright best
                // takes the previous pot plus this skin and empties the pot, e.g. ties on holes 0
                // and 1 leave pots of 1 and 2, and a win on hole 2 is worth 3.
                if (sorted.get(0).mScore == sorted.get(1).mScore) {
                    mHolesSkins[holeIndex] = new HoleInfo(last.mSkinsPointsInPot + 1, NO_WINNER, 0);
                } else {
                    mHolesSkins[holeIndex] = new HoleInfo(0, sorted.get(0).mPlayerIndex, last.mSkinsPointsInPot + 1);
                }
            } else if (sorted != null && useReportedScores && (sorted.size() == 1 && sorted.get(0).mScore > 0)) {
                mHolesSkins[holeIndex] = new HoleInfo(0, sorted.get(0).mPlayerIndex, last.mSkinsPointsInPot + 1);
            } else {
                // Holes without enough scores are marked skipped and pass the pot on unchanged.
                mHolesSkins[holeIndex] = new HoleInfo(last.mSkinsPointsInPot, NO_WINNER, 0, true);
            }
        }

        return mHolesSkins[holeIndex];
    }

    /**
     * Returns the winner of the first later hole that has one, who will collect what is carried
     * here; a skipped hole ends the search with NO_WINNER.
     */
    private int getNextWinner(int holeIndex) {
        for (++holeIndex; holeIndex < 18; ++holeIndex) {
            final HoleInfo current = mHolesSkins[holeIndex];
            if (current.mSkipped) {
                return NO_WINNER;
            }
            if (current.mHoleWinner != NO_WINNER) {
                return current.mHoleWinner;
            }
        }
        return NO_WINNER;
    }

    @Override
    public Scorer.Points getTotalPoints(final HoleRange range) {
        // Totals come from getTotalScore over the range and are labelled in skins.
        return new BaseScorer__Points.BasePointsImpl(getTotalScore(range)) {
            @Override
            public String getUnits() {
                return "skins";
            }
        };
    }

    @Override
    public void clear() {
        Arrays.fill(mHolesSkins, null);
    }

    private Scorer.Points makePoints(final HoleInfo holeInfo, final int grossScore, final int playerIndex) {
        // The winner and next-winner flags are settled here by comparing the hole's indexes with
        // the given player, so the returned points are specific to that player.
        return makePoints(grossScore, holeInfo.mSkinsPointsInPot, holeInfo.mHoleWinner, holeInfo.mWonPoints,
                holeInfo.mSkipped, holeInfo.mHoleWinner == playerIndex, holeInfo.mNextWinner == playerIndex);
    }

    private Scorer.Points makePoints(final int grossScore, final int skinsPointsInPot, final int holeWinner,
                              final int wonPoints, final boolean skipped, final boolean winner,
                              final boolean nextWinner) {
        return new SkinsPoints() {
            @Override
            public int getGrossScore() {
                return grossScore;
            }

            @Override
            public int getPointScore() {
                // Only the hole winner is credited the won skins; every other player gets 0.
                return winner ? wonPoints : 0;
            }

            @Override
            public int getPot() {
                // One more than the skins carried in this hole's record, e.g. a hole that leaves 2
                // carried skins reports 3.
                return skinsPointsInPot + 1;
            }

            @Override
            public String toStr() {
                // Skipped holes show blank; decided holes show the player's skins, 0 for
                // non-winners; on a tied hole the player who will collect the pot is marked "->".
                if (skipped) {
                    return "";
                } else if (holeWinner != NO_WINNER) {
                    return "" + getPointScore();
                } else if (nextWinner) {
                    return "->";
                } else {
                    return "";
                }
            }

            @Override
            public String toExtStr() {
                return "";
            }
        };
    }

    /**
     * Cached result of one hole: skins carried forward, the outright winner or NO_WINNER, skins
     * won, whether the hole was skipped, and the next winner, which is set only after all holes
     * are built.
     */
    private class HoleInfo {
        private int mSkinsPointsInPot;
        private int mHoleWinner;
        private boolean mSkipped;
        private int mNextWinner;
        private int mWonPoints;

        HoleInfo(int skinsPointsInPot, int holeWinner, int wonPoints) {
            this(skinsPointsInPot, holeWinner, wonPoints, false);
        }

        HoleInfo(int skinsPointsInPot, int holeWinner, int wonPoints, boolean skipped) {
            mSkinsPointsInPot = skinsPointsInPot;
            mHoleWinner = holeWinner;
            mSkipped = skipped;
            mWonPoints = wonPoints;
        }

        void setNextWinner(int nextWinner) { mNextWinner = nextWinner; }
    }

    public interface SkinsPoints extends BaseScorer__Points.BasePoints {
        int getPot();
    }
}
