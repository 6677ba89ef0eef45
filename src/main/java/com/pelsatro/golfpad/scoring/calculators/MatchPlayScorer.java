/*
 * Scores head-to-head match play for one player or team against the single opposing side.
 * getHoleScore decides each hole as WIN, EVEN or LOST, or gives a negative code when it can't, and
 * both display modes build on it. Absolute mode, the default, awards 1, ½ or 0 per hole and adds
 * them up. Relative mode, chosen through setAbsolute, nets +1, 0 or -1 per hole into a running
 * match status. Cursors for other holes come from getHoleCursor, and no results are cached, so
 * each call recomputes from the current scores.
 */
package com.pelsatro.golfpad.scoring.calculators;

import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.HoleRange;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.scoring.Scorer;

import java.util.concurrent.atomic.AtomicInteger;

public class MatchPlayScorer extends BaseScorer {
    /**
     * Non-negative codes are decided results; every negative code below means the hole can't be
     * scored yet, which is what hasValue() tests with >= 0 in both point types.
     */
    final static int LOST = 0;
    final static int EVEN = 1;
    final static int WIN = 2;
    final static int ONE_NO_SCORE = -1;
    final static int BOTH_NO_SCORE = -2;
    final static int NO_SCORE = -3;
    final static int UNKNOWN = -4;

    /**
     * Chooses between per-hole points (true, the default) and the relative up/down match status;
     * it is read on every call, so a switch takes effect at once.
     */
    private boolean mIsAbsolute = true;

    @Override
    public Scorer setAbsolute(final boolean isAbsolute) {
        mIsAbsolute = isAbsolute;
        return this;
    }

    @Override
    public Scorer.Points getHolePoints(final HoleCursor playerCursor) {
        if (!mIsAbsolute) {
            // Relative mode shows no single-hole result: the hole's cell gets the net status over
            // the range HoleRange.createToIndex builds from index + 1, formatted as a non-total,
            // so a level state reads "AS".
            return getRelPointsForRange(HoleRange.createToIndex(playerCursor.getIndex() + 1), false);
        } else {
            return getAbsPointsForHole(playerCursor);
        }
    }

    @Override
    public Scorer.Points getTotalPoints(HoleRange range) {
        if (!mIsAbsolute) {
            return getRelPointsForRange(range, true);
        } else {
            // Sum up the absolute points of the holes in range.
            final float pointScore = (float) range.stream()
                    .mapToDouble(holeIndex -> {
                        final AbsPoints points = getAbsPointsForHole(getHoleCursor(holeIndex));
                        // Undecided holes add nothing, e.g. WIN, EVEN, LOST and one unscored hole
                        // sum to 1 + 0.5 + 0 + 0 = 1.5, which AbsPoints.toStr shows as "1½".
                        return points.hasValue() ? points.toFloat() : 0;
                    }).sum();
            return new AbsPoints() {
                @Override
                public float toFloat() {
                    return pointScore;
                }

                @Override
                public boolean hasValue() {
                    // A total always counts as having a value, so a range with no decided holes
                    // shows "0" rather than a blank.
                    return true;
                }
            };
        }
    }

    // WIN, EVEN or LOST; a negative value when the result can't be determined.
    private int getHoleScore(HoleCursor playerCursor) {
        final RoundContainer roundContainer = playerCursor.getRoundContainer();

        int opponentIndex = 0;
        if (roundContainer.getTeamMode() == Round.TeamMode.NO_TEAMS) {
            if (roundContainer.getPlayerCount() != 1) {
                return NO_SCORE;
            }
            opponentIndex = ((playerCursor.getPlayerIndex() + 2) % 2) - 1;
        } else {
            // Team play needs exactly two teams, each with at least one player; the opponent is
            // the other team's leader, whose team-level strokes and score stand for that whole
            // side.
            if (roundContainer.getTeamCount() != 2) {
                return NO_SCORE;
            }
            final int myTeamIndex = playerCursor.getTeamCursor().getIndex();
            final int opponentTeamIndex = (myTeamIndex == 0 ? 1 : 0);
            if (roundContainer.getTeamCursor(myTeamIndex).isEmpty()
                    || roundContainer.getTeamCursor(opponentTeamIndex).isEmpty()) {
                return NO_SCORE;
            }
            opponentIndex = roundContainer.getTeamCursor(opponentTeamIndex).getLeader().getPlayerIndex();
        }
        // The opponent's cursor is taken for the same hole index as the player's.
        final HoleCursor opponentCursor = roundContainer.getPlayerCursor(opponentIndex).getHoleCursor(playerCursor.getIndex());
        final int myStrokes =
                (roundContainer.getTeamMode() == Round.TeamMode.NO_TEAMS ? playerCursor.getStrokes() : playerCursor.getTeamStrokes());
        final int opponentStrokes =
                (roundContainer.getTeamMode() == Round.TeamMode.NO_TEAMS ? opponentCursor.getStrokes() : opponentCursor.getTeamStrokes());
        final boolean isTeamBestBall = roundContainer.getTeamMode() == Round.TeamMode.TEAM_BEST_BALL;
        final int holeIndex = playerCursor.getIndex();
        // In best-ball team mode a side counts as picked up only when every one of its players has
        // picked up; in other modes the single cursor's pick-up decides.
        final boolean imPickedUp =
                (isTeamBestBall ? playerCursor.getTeamCursor().isBallPickedUpByEveryPlayer(holeIndex)
                        : playerCursor.isBallPickedUp());
        final boolean opponentPickedUp =
                (isTeamBestBall ? opponentCursor.getTeamCursor().isBallPickedUpByEveryPlayer(holeIndex)
                        : opponentCursor.isBallPickedUp());

        // Hole pick-up special case handling.
        if (imPickedUp && !opponentPickedUp) {
            // A pick-up settles the hole before strokes are looked at: a side that picked up alone
            // loses to the other, and two picked-up sides halve the hole.
            return LOST;
        } else if (!imPickedUp && opponentPickedUp) {
            return WIN;
        } else if (imPickedUp && opponentPickedUp) {
            return EVEN;
        }

        // For stroke counts of zero or more, a zero sum means neither side has entered strokes and
        // a zero product means exactly one side has none; both leave the hole undecided.
        if (myStrokes + opponentStrokes == 0) {
            return BOTH_NO_SCORE;  // N/S
        } else if (myStrokes * opponentStrokes == 0) {
            return ONE_NO_SCORE;  // --
        } else {
            // Only when both sides have strokes are their scores compared, lower winning, e.g. 4
            // against 5 is a WIN and 5 against 5 is EVEN.
            final int myScore =
                    (roundContainer.getTeamMode() == Round.TeamMode.NO_TEAMS ? playerCursor.getScore() : playerCursor.getTeamScore());
            final int opponentScore =
                    (roundContainer.getTeamMode() == Round.TeamMode.NO_TEAMS ? opponentCursor.getScore() : opponentCursor.getTeamScore());
            if (myScore < opponentScore) {
                return WIN;
            } else if (myScore == opponentScore) {
                return EVEN;
            } else {
                return LOST;
            }
        }
    }

    private BaseScorer__Points.BasePoints getRelPointsForRange(final HoleRange holes, final boolean forTotalScore) {
        // Holds the result of the last hole the stream visits, which decides hasValue() and the
        // "--" marker; a mutable holder is needed because the lambda can only capture effectively
        // final locals, and its NO_SCORE start leaves an empty range without a value unless it is
        // a total.
        final AtomicInteger lastHoleResult = new AtomicInteger(NO_SCORE);
        final int points = holes.stream()
                .map(holeIndex -> {
                    final int result = getHoleScore(getHoleCursor(holeIndex));
                    lastHoleResult.set(result);
                    if (result < 0) {
                        return 0;
                    }
                    // Each decided hole adds +1 for a win, 0 for a half and -1 for a loss, e.g. W,
                    // L, W sums to 1, shown as "+1"; undecided holes add 0.
                    return (result == WIN ? 1 : EVEN == result ? 0 : -1);
                })
                .sum();

        return new BaseScorer__Points.BasePointsImpl(0, points) {
            @Override
            public boolean hasValue() {
                // A per-hole status is shown only once the last hole in the range is decided;
                // totals always count as valued.
                return (lastHoleResult.get() >= 0) || forTotalScore;
            }

            @Override
            public String toStr() {
                if (lastHoleResult.get() == ONE_NO_SCORE) {
                    return "--";
                }
                if (!hasValue()) {
                    return "";
                }
                // A level per-hole status reads "AS", while a level total shows "0".
                if (points == 0 && !forTotalScore) {
                    return "AS";
                }
                return (points > 0 ? "+" : "") + points;
            }

            @Override
            public String toExtStr() {
                return toStr();
            }
        };
    }

    /**
     * Turns the hole result into 1 for a win, 0.5 for a half and 0 for a loss or an undecided
     * hole; hasValue() is false for every negative code.
     */
    private AbsPoints getAbsPointsForHole(final HoleCursor playerCursor) {
        final int result = getHoleScore(playerCursor);
        return new AbsPoints() {
            @Override
            public boolean hasValue() {
                return result >= 0;
            }

            @Override
            public String toStr() {
                if (result == ONE_NO_SCORE) {
                    return "--";
                }
                return AbsPoints.super.toStr();
            }

            @Override
            public float toFloat() {
                switch (result) {
                    case EVEN:
                        return 0.5f;
                    case WIN:
                        return 1;
                    case LOST:
                    default:
                        return 0;
                }
            }
        };
    }

    /**
     * Points for absolute mode, held as a float so halved holes can be represented; toInt()
     * truncates, so 1.5 becomes 1.
     */
    public interface AbsPoints extends Scorer.Points {
        float toFloat();

        default int toInt() {
            return (int) toFloat();
        }

        default String toStr() {
            if (!hasValue()) {
                return "";
            }
            String myStr;
            final float absScore = toFloat();
            // A fractional value is written as its integer part followed by the half character,
            // e.g. 1.5 gives "1½" and 0.5 gives only "½"; the fraction is taken to be a half,
            // which is what sums of 1, 0.5 and 0 produce.
            if ((int) absScore != absScore) { // if not in integer
                final int intPart = (int) absScore;
                myStr = (intPart != 0 ? "" + intPart : "") + "\u00bd";
            } else {
                // 0, 1, 2...
                myStr = "" + (int) absScore;
            }
            return myStr;
        }

        default String toExtStr() {
            return toStr();
        }
    }
}
