/*
 * Computes golf scoring figures for one player of a RoundContainer: raw and net stroke totals,
 * per-hole points under stroke play, Stableford, modified Stableford and match play, per-hole
 * statistics, and a projected final score. Range methods walk a HolesRange from mStartIndex
 * inclusive to mEndIndex exclusive, skipping mExcludedIndex, and read each hole through
 * getStrokeCount, which yields 0 for a missing hole. A stroke count of 0 is treated as "not
 * played" throughout. Per-hole points all funnel into the six-argument getPoints, which nets the
 * score with the hole handicap unless isNet is false and then dispatches on the scoring method.
 */
package com.pelsatro.golfpad;

import com.pelsatro.golfpad.CourseData.HolePlay;
import com.pelsatro.golfpad.CourseData.HolePlay.FairwayStatus;
import com.pelsatro.golfpad.CourseData.Round.ScoringMethod;
import com.pelsatro.golfpad.CourseData.Stroke;

import java.util.List;

/**
 * Holds only static methods and no state, so every call re-reads the container it is given.
 */
public class ScoringUtils {
    public static int getTotalStrokes(
            RoundContainer rc,
            int playerIndex,
            HolesRange range) {
        // Sums raw strokes; for range 0..9 with mExcludedIndex 4 it adds holes 0-3 and 5-8, and
        // holes past the end of the list add 0.
        int strokeSum = 0;
        List<HolePlay> holePlays = rc.getHolesForPlayer(playerIndex);
        for (int i = range.mStartIndex; i < range.mEndIndex; ++i) {
            if (i != range.mExcludedIndex) {
                strokeSum += getStrokeCount(holePlays, i);
            }
        }

        return strokeSum;
    }

    /**
     * Sums net scores per hole; unplayed holes add 0 rather than a negative handicap-adjusted
     * value, because getPlayerScore returns 0 for 0 strokes.
     */
    public static int getTotalScores(	RoundContainer rc,
                                         int playerIndex,
                                         HolesRange range) {
        int scoreSum = 0;
        List<HolePlay> holePlays = rc.getHolesForPlayer(playerIndex);
        for (int i = range.mStartIndex; i < range.mEndIndex; ++i) {
            if (i != range.mExcludedIndex) {
                scoreSum += getPlayerScore(rc, playerIndex, i, getStrokeCount(holePlays, i));
            }
        }

        return scoreSum;
    }

    /**
     * True only when every included hole has a non-negative match play result, meaning both
     * players have strokes there; an empty range returns true.
     */
    public static boolean hasMatchPlayRelativePoints(	RoundContainer rc,
                                                         int playerIndex,
                                                         HolesRange range) {
        List<HolePlay> holePlays = rc.getHolesForPlayer(playerIndex);
        for (int i = range.mStartIndex; i < range.mEndIndex; ++i) {
            if (i != range.mExcludedIndex) {
                int strokeCount = getStrokeCount(holePlays, i);
                float points = ScoringUtils.getPoints(
                        ScoringMethod.MATCH_PLAY, rc, playerIndex, i, strokeCount);
                if (points < 0.0f) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Adds 1, 0.5 or 0 per hole and skips the -1 and -2 markers; win, halve, loss and an unplayed
     * hole total 1.5.
     */
    public static float getMatchPlayAbsoluteTotal(
            RoundContainer rc,
            int playerIndex,
            HolesRange range) {
        List<HolePlay> holePlays = rc.getHolesForPlayer(playerIndex);
        float pointSum = 0;
        for (int i = range.mStartIndex; i < range.mEndIndex; ++i) {
            if (i != range.mExcludedIndex) {
                int strokeCount = getStrokeCount(holePlays, i);
                float points = getPoints(ScoringMethod.MATCH_PLAY, rc, playerIndex, i, strokeCount);
                if (!(points < 0.0f)) {
                    pointSum += points;
                }
            }
        }

        return pointSum;
    }

    /**
     * Counts a win as +1, a loss as -1 and a halve as 0; holes missing a score are skipped. Win,
     * win, halve, loss gives +1.
     */
    public static float getMatchPlayRelativeTotal(
            RoundContainer rc,
            int playerIndex,
            HolesRange range) {
        List<HolePlay> holePlays = rc.getHolesForPlayer(playerIndex);
        float pointSum = 0;
        for (int i = range.mStartIndex; i < range.mEndIndex; ++i) {
            if (i != range.mExcludedIndex) {
                int strokeCount = getStrokeCount(holePlays, i);
                float points = getPoints(ScoringMethod.MATCH_PLAY, rc, playerIndex, i, strokeCount);
                if (!(points < 0.0f)) {
                    if (points > 0.5f) {
                        pointSum += 1.0f;
                    } else if (points < 0.5f) {
                        pointSum -= 1.0f;
                    }
                }
            }
        }

        return pointSum;
    }

    /**
     * Passing null for isNet means net scoring.
     */
    public static int getTotalPoints(	ScoringMethod scoringMethod,
                                         RoundContainer rc,
                                         int playerIndex,
                                         HolesRange range) {
        return getTotalPoints(scoringMethod, rc, playerIndex, range, null);
    }

    /**
     * Each hole's float points are added and the compound assignment narrows the running total
     * back to int, so fractional points do not carry over.
     */
    public static int getTotalPoints(	ScoringMethod scoringMethod,
                                         RoundContainer rc,
                                         int playerIndex,
                                         HolesRange range,
                                         Boolean isNet) {
        List<HolePlay> holePlays = rc.getHolesForPlayer(playerIndex);
        int pointSum = 0;
        for (int i = range.mStartIndex; i < range.mEndIndex; ++i) {
            if (i != range.mExcludedIndex) {
                int strokeCount = getStrokeCount(holePlays, i);
                pointSum += getPoints(scoringMethod, rc, playerIndex, i, strokeCount, isNet);
            }
        }

        return pointSum;
    }

    /**
     * Looks up the player's hole list and applies the bounds-checked read below.
     */
    public static int getStrokeCount(
            RoundContainer rc,
            int playerIndex,
            int holeIndex) {
        List<HolePlay> holePlays = rc.getHolesForPlayer(playerIndex);
        return getStrokeCount(holePlays, holeIndex);
    }

    public static int getStrokeCount(
            List<HolePlay> holePlays,
            int holeIndex) {
        // A null list or an index outside the list yields 0, the same value callers use to mean
        // the hole was not played.
        return holeIndex >= 0 && holePlays != null && holeIndex < holePlays.size()
                ? holePlays.get(holeIndex).getStrokeCount()
                : 0;
    }

    /**
     * Net score is strokes minus the handicap strokes the container gives this player on this
     * hole; 5 strokes with a hole handicap of 1 gives 4.
     */
    public static int getPlayerScore(
            RoundContainer rc,
            int playerIndex,
            int holeIndex,
            int strokeCount) {
        int playerScore;
        // Keeps an unplayed hole at 0 instead of turning it into minus the handicap.
        if (strokeCount == 0) {
            playerScore = 0;
        } else {
            int handicap = rc.getPlayerHoleHandicap(playerIndex, holeIndex);
            playerScore = strokeCount - handicap;
        }

        return playerScore;
    }

    /**
     * Counts strokes of type PENALTY in the hole's stroke list; a missing hole gives 0.
     */
    public static int getPenalties(RoundContainer rc, int playerIndex, int holeIndex) {
        List<HolePlay> holePlays = rc.getHolesForPlayer(playerIndex);
        int penaltyCount = 0;

        if (holeIndex >= 0 && holePlays != null && holeIndex < holePlays.size()) {
            for (Stroke stroke : holePlays.get(holeIndex).getStrokeList()) {
                if (stroke.getType() == Stroke.StrokeType.PENALTY) {
                    penaltyCount++;
                }
            }
        }

        return penaltyCount;
    }

    /**
     * Counts strokes of type PUTT in the same way as getPenalties; a missing hole gives 0.
     */
    public static int getPutts(RoundContainer rc, int playerIndex, int holeIndex) {
        List<HolePlay> holePlays = rc.getHolesForPlayer(playerIndex);
        int puttCount = 0;

        if (holeIndex >= 0 && holePlays != null && holeIndex < holePlays.size()) {
            for (Stroke stroke : holePlays.get(holeIndex).getStrokeList()) {
                if (stroke.getType() == Stroke.StrokeType.PUTT) {
                    puttCount++;
                }
            }
        }

        return puttCount;
    }

    public static boolean getGIR(RoundContainer rc, int playerIndex, int holeIndex) {
        boolean greensInRegulation = false;
        int holePar = rc.getPlayerHolePar(playerIndex, holeIndex);
        int strokeCount = getStrokeCount(rc, playerIndex, holeIndex);
        int puttCount = getPutts(rc, playerIndex, holeIndex);

        // Strokes taken before putting must be at most par minus 2: on a par 4, 4 strokes with 2
        // putts gives 2 <= 2 (true), while 5 strokes with 2 putts gives 3 (false). The nonzero
        // check stops an unplayed hole from passing as 0 <= par - 2.
        if ((strokeCount - puttCount) <= (holePar - 2) && strokeCount != 0) {
            greensInRegulation = true;
        }

        return greensInRegulation;
    }

    public static boolean getSand(RoundContainer rc, int playerIndex, int holeIndex) {
        boolean sand = false;
        List<HolePlay> holePlays = rc.getHolesForPlayer(playerIndex);

        // Returns false when the list is null or the index is at or past its end.
        if (holePlays != null && holeIndex < holePlays.size()) {
            sand = holePlays.get(holeIndex).getSand();
        }

        return sand;
    }

    public static FairwayStatus getFairway(RoundContainer rc, int playerIndex, int holeIndex) {
        FairwayStatus fairway = FairwayStatus.NOT_SET;
        List<HolePlay> holePlays = rc.getHolesForPlayer(playerIndex);

        // Falls back to NOT_SET under the same list and index conditions as getSand.
        if (holePlays != null && holeIndex < holePlays.size()) {
            fairway = holePlays.get(holeIndex).getFairway();
        }

        return fairway;
    }

    /**
     * Returns true at the first hole with sand recorded or a fairway status other than NOT_SET; a
     * null list gives false.
     */
    public static boolean hasExtras(RoundContainer rc, int playerIndex) {
        List<HolePlay> holePlays = rc.getHolesForPlayer(playerIndex);
        if (holePlays != null) {
            for (HolePlay holePlay : holePlays) {
                if (holePlay.getSand() || !holePlay.getFairway().equals(FairwayStatus.NOT_SET)) {
                    return true;
                }
            }
        }

        return false;
    }

    public static float getPoints(	ScoringMethod scoringMethod,
                                     RoundContainer rc,
                                     int playerIndex,
                                     int holeIndex) {
        // The cast makes the Boolean isNet overload the explicit target, and that overload reads
        // the stroke count from the container.
        return getPoints(scoringMethod, rc, playerIndex, holeIndex, (Boolean) null);
    }

    public static float getPoints(	ScoringMethod scoringMethod,
                                     RoundContainer rc,
                                     int playerIndex,
                                     int holeIndex,
                                     int overrideStrokeCount) {
        // Uses the caller's stroke count with the default net scoring.
        return getPoints(scoringMethod, rc, playerIndex, holeIndex, overrideStrokeCount, null);
    }

    public static float getPoints(	ScoringMethod scoringMethod,
                                     RoundContainer rc,
                                     int playerIndex,
                                     int holeIndex,
                                     Boolean isNet) {
        int strokeCount = getStrokeCount(rc, playerIndex, holeIndex);
        return getPoints(scoringMethod, rc, playerIndex, holeIndex, strokeCount, isNet);
    }

    public static float getPoints(	ScoringMethod scoringMethod,
                                     RoundContainer rc,
                                     int playerIndex,
                                     int holeIndex,
                                     int overrideStrokeCount,
                                     Boolean isNet) {
        float points;
        // A 0 stroke count yields 0 points for every method except match play, which always goes
        // on to compare both players.
        if (overrideStrokeCount == 0 && scoringMethod != ScoringMethod.MATCH_PLAY) {
            points = 0.0f;
        } else {
            // Net score (handicap applied) unless isNet is explicitly false
            int scoreToUse;
            if (isNet == null || isNet) {
                // getPlayerScore subtracts the hole handicap and keeps 0 for an unplayed hole.
                scoreToUse = getPlayerScore(rc, playerIndex, holeIndex, overrideStrokeCount);
            } else {
                scoreToUse = overrideStrokeCount;
            }

            // Par comes from the player's own hole data, so each player can have different pars.
            int par = rc.getPlayerHolePar(playerIndex, holeIndex);

            switch (scoringMethod) {
                case STROKE_PLAY: {
                    // Stroke play points are the score itself, so lower is better.
                    points = scoreToUse;
                    break;
                }
                case STABLEFORD: {
                    points = getStablefordPoints(par, scoreToUse);
                    break;
                }
                case MODIFIED_STABLEFORD: {
                    points = getModifiedStablefordPoints(par, scoreToUse);
                    break;
                }
                case MATCH_PLAY: {
                    // Match play ignores scoreToUse, the override and isNet; it re-reads both
                    // players' recorded strokes and always nets them.
                    points = getMatchPlayPoints(rc, playerIndex, holeIndex);
                    break;
                }
                // Any other method falls back to the score itself, as in stroke play.
                default: {
                    points = scoreToUse;
                    break;
                }
            }
        }

        return points;
    }

    /**
     * Par earns 2, and each stroke under par adds 1, up to 6 at four under. Being two or more
     * over, or five or more under, earns 0. Par 4 with a score of 3 gives diff -1, which earns 3.
     */
    private static int getStablefordPoints(int parScore, int strokeCount) {
        int points = 0;
        int diff = strokeCount - parScore;
        if (diff < 2) {
            if (diff == 1) {
                points = 1;
            } else if (diff == 0) {
                points = 2;
            } else if (diff == -1) {
                points = 3;
            } else if (diff == -2) {
                points = 4;
            } else if (diff == -3) {
                points = 5;
            } else if (diff == -4) {
                points = 6;
            }
        }

        return points;
    }

    /**
     * A score of 0 earns 0 points. Otherwise two or more over earns -3, one over -1, par 0, and
     * one, two and three under earn 2, 5 and 8; four or more under falls through to 0. Par 5 with
     * a score of 2 gives diff -3, which earns 8.
     */
    private static int getModifiedStablefordPoints(int parScore, int strokeCount) {
        int points = 0;
        if (strokeCount != 0) {
            int diff = strokeCount - parScore;
            if (diff >= 2) {
                points = -3;
            } else if (diff == 1) {
                points = -1;
            } else if (diff == 0) {
                points = 0;
            } else if (diff == -1) {
                points = 2;
            } else if (diff == -2) {
                points = 5;
            } else if (diff == -3) {
                points = 8;
            }
        }

        return points;
    }

    // Returns 1 for a win, 0.5 for a halve, 0 for a loss; -1 if neither player
    // has a score on the hole, -2 if only one of them has.
    private static float getMatchPlayPoints(RoundContainer rc, int playerIndex, int holeIndex) {
        int otherPlayerIndex;

        // The match is always between player index -1 and player index 0. For any playerIndex
        // other than -1, the lists are swapped so that "main" refers to player 0's holes.
        List<HolePlay> mainPlayerHoles = rc.getHolesForPlayer(-1);
        List<HolePlay> otherPlayerHoles = rc.getHolesForPlayer(0);
        if (playerIndex == -1) {
            otherPlayerIndex = 0;
        } else {
            otherPlayerIndex = -1;
            List<HolePlay> tmp = mainPlayerHoles;
            mainPlayerHoles = otherPlayerHoles;
            otherPlayerHoles = tmp;
        }
        int mainPlayerScore = getStrokeCount(mainPlayerHoles, holeIndex);
        int otherPlayerScore = getStrokeCount(otherPlayerHoles, holeIndex);

        float points;
        // Stroke counts are never negative, so a zero sum means both are 0 and a zero product
        // means exactly one is 0; 4 and 0 give -2.
        if (mainPlayerScore + otherPlayerScore == 0) {
            points = -1.0f;
        } else if (mainPlayerScore * otherPlayerScore == 0) {
            points = -2.0f;
        } else {
            // Net scores are compared and the lower one wins: main at 5 strokes with handicap 1
            // nets 4, other at 4 strokes with handicap 0 nets 4, so the hole is halved at 0.5.
            mainPlayerScore = getPlayerScore(rc, playerIndex, holeIndex, mainPlayerScore);
            otherPlayerScore = getPlayerScore(rc, otherPlayerIndex, holeIndex, otherPlayerScore);

            if (mainPlayerScore < otherPlayerScore) {
                points = 1.0f;
            } else if (mainPlayerScore == otherPlayerScore) {
                points = 0.5f;
            } else {
                points = 0.0f;
            }
        }

        return points;
    }

    // Projects the final score from the average over/under par of the holes played so far.
    public static String getTrackingToScore(RoundContainer rc, int playerIndex, int excludeHoleIndex) {
        String trackingText;
        // A null container yields "N/A".
        if (rc == null) {
            trackingText = "N/A";
        } else {
            int trackingToScore = 0;
            int currentScore = 0;
            int currentPar = 0;
            int numPlayedHoles = 0;
            int remainingPar = 0;
            int remainingHoles = 0;
            for (int i = 0; i < rc.getHoleCount(); ++i) {
                int strokeCount = getStrokeCount(rc, playerIndex, i);
                // Unplayed holes and the excluded hole, even if it has strokes, count toward the
                // remaining par and remaining holes.
                if (strokeCount == 0 || i == excludeHoleIndex) {
                    remainingPar += rc.getPlayerHolePar(playerIndex, i);
                    remainingHoles++;
                } else {
                    currentScore += strokeCount;
                    currentPar += rc.getPlayerHolePar(playerIndex, i);
                    numPlayedHoles++;
                }
            }

            if (numPlayedHoles > 0) {
                // With 15 strokes over three played holes of total par 12, the average is +1. Six
                // remaining holes of par 24 then give an expected diff of 6 and 30 strokes, so the
                // projection is 45. The int cast truncates toward zero, so 2.5 becomes 2 and -2.5
                // becomes -2.
                double avgDiffPerHole = (double)(currentScore - currentPar) / numPlayedHoles;
                int expectedRemainingDiff = (int)(remainingHoles * avgDiffPerHole);
                // Projects at least one stroke per remaining hole, however far under par the
                // average runs.
                int expectedRemainingScore = Math.max(expectedRemainingDiff + remainingPar, remainingHoles);
                trackingToScore = currentScore + expectedRemainingScore;
            }
            // A projection of 0, which happens when no hole has been played, is shown as "N/A".
            trackingText = (trackingToScore == 0) ? "N/A" : ("" + trackingToScore);
        }

        return trackingText;
    }

    /**
     * Adds par over the range with the same start, end and exclusion rules as the stroke totals.
     */
    private static int getParForRange(RoundContainer rc, int playerIndex, HolesRange range) {
        int par = 0;
        for (int i = range.mStartIndex; i < range.mEndIndex; ++i) {
            if (i != range.mExcludedIndex) {
                par += rc.getPlayerHolePar(playerIndex, i);
            }
        }

        return par;
    }

    public static int getTotalPar(RoundContainer rc, int playerIndex, HolesRange range) {
        return getParForRange(rc, playerIndex, range);
    }

    /**
     * Uses player index -1's pars.
     */
    public static int getTotalPar(RoundContainer rc, HolesRange range) {
        return getTotalPar(rc, -1, range);
    }
}
