/*
 * Static, stateless helpers for stats. They provide header labels for par filters, comparison and
 * availability checks, a test for whether putting was tracked, next-shot tests on a hole's
 * strokes, and a search for rounds with a given scoring method. The availability checks combine a
 * RoundStatContext's net, finished and uncharted flags with the round's completion status and
 * nine-hole shape.
 */
package com.pelsatro.golfpad.stats.common;

import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.model.StrokeUtils;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.scoring.ScoringHelper;
import com.pelsatro.golfpad.stats.round.computer.RoundStatContext;

import java.util.List;

public class StatUtils {

    public static String getHeaderName(HoleFilter.ParFilter parFilter) {
        // A null filter means all holes, hence the overall heading. Each current ParFilter
        // constant returns inside the switch, so the empty string is not reached by any of them.
        if (parFilter == null) {
            return "Overall Scoring";
        }

        switch (parFilter) {
            case PAR3:
                return "Par 3 Scoring";
            case PAR4:
                return "Par 4 Scoring";
            case PAR5:
                return "Par 5 Scoring";
        }
        return "";
    }

    public static boolean isComparable(IStat currStat, IStat prevStat) {
        // Stats of different concrete classes are never comparable, even when both are available.
        if (currStat.getClass() != prevStat.getClass()) {
            return false;
        }
        return currStat.isAvailable() && prevStat.isAvailable();
    }

    /**
     * A positive difference is BETTER, a negative one WORSE, and zero SAME. A NaN difference fails
     * both tests and also yields SAME.
     */
    public static CompareResult comparedResult(float difference) {
        if (difference > 0) {
            return CompareResult.BETTER;
        }
        if (difference < 0) {
            return CompareResult.WORSE;
        }
        return CompareResult.SAME;
    }

    public static boolean isPuttingEnabled(RoundContainer roundContainer, int player) {
        // Putting counts as tracked when at least 60% of played holes have a putt. With 10 holes
        // holding strokes, 6 holes with putts gives 6 >= 6.0 and passes, while 5 fails.
        final float fraction = 0.6f;
        int enabledHoles = 0;
        int availableHoles = 0;
        PlayerCursor cursor = roundContainer.getPlayerCursor(player);
        // Always walks 18 hole indexes. Holes with zero strokes are ignored rather than counted
        // against putting.
        for (int hole = 0; hole < 18; ++hole) {
            HoleCursor holeCursor = cursor.getHoleCursor(hole);
            if (holeCursor.getStrokes() != 0) {
                availableHoles++;
                if (holeCursor.getPutts() > 0) {
                    enabledHoles++;
                }
            }
        }
        // With no played holes the result is false; otherwise 0 >= 0 would pass.
        return availableHoles > 0 && enabledHoles >= availableHoles * fraction;
    }

    public static boolean isTotalStatAvailable(boolean isTotalStat, boolean nineHoleStat,
                                               ScoringHelper.RoundCompleteStatus completeStatus,
                                               RoundStatContext statContext, Boolean showNetScoring,
                                               boolean unchartedAllowed) {
        // Only a true showNetScoring requires a net-scoring context; null or false skips this
        // check.
        if (showNetScoring != null && showNetScoring && !statContext.isNetScoring()) {
            return false;
        }
        // Total stats only need the round shape to fit. A nine-hole stat needs a nine-hole round,
        // and a full-round stat is rejected only when a finished round turned out to be nine
        // holes.
        if (isTotalStat) {
            if (nineHoleStat && !completeStatus.isNineHole) {
                return false;
            }
            if (!nineHoleStat && statContext.isRoundFinished() && completeStatus.isNineHole) {
                return false;
            }
            return true;
        }
        // Other stats also need a charted round (unless uncharted rounds are allowed), a complete
        // round, and matching nine-hole flags. A complete eighteen-hole round with nineHoleStat
        // true gives false.
        if (statContext.isUncharted() && !unchartedAllowed) {
            return false;
        }
        if (!completeStatus.isComplete) {
            return false;
        }
        if (completeStatus.isNineHole && nineHoleStat || !completeStatus.isNineHole && !nineHoleStat) {
            return true;
        }
        return false;
    }

    public static boolean isCommonStatAvailable(RoundStatContext context, boolean nineHole) {
        ScoringHelper.RoundCompleteStatus completeStatus = context.getCompleteStatus();
        // Active when the stat's nine-hole flag equals the round's; the round must also be
        // complete.
        boolean active =  (nineHole && completeStatus.isNineHole ||
                !nineHole && !completeStatus.isNineHole);
        return active && completeStatus.isComplete;
    }

    public static boolean isNextShotTypeOf(Stroke.StrokeType type, HolePlay holePlay, int shotNumber) {
        return StrokeUtils.isNextShotTypeOf(type, holePlay.getStrokeList(), shotNumber);
    }

    public static boolean isNextShotPutt(HolePlay holePlay, int shotNumber) {
        // The last stroke has no next shot, so this returns false before reading past the end.
        if (shotNumber + 1 >= holePlay.getStrokeCount()) {
            return false;
        }
        // The next stroke counts as a putt if either its stroke type or its club type says so.
        return isNextShotTypeOf(Stroke.StrokeType.PUTT, holePlay, shotNumber) ||
                holePlay.getStroke(shotNumber + 1).getClub().getType().equals(Club.ClubType.PUTTER);
    }

    public static boolean hasRoundsWithScoringMethod(List<RoundContainer> currRounds,
                                                     RoundContainer currRound,
                                                     Round.ScoringMethod scoringMethod,
                                                     Boolean isNetScoring  /* can be null */) {
        // Rounds in the list count only if complete. The current round is checked last, without
        // the completion test, and may be null.
        for (RoundContainer round : currRounds) {
            if (roundWithScoringMethod(round, scoringMethod, isNetScoring, true)) {
                return true;
            }
        }
        return roundWithScoringMethod(currRound, scoringMethod, isNetScoring, false);
    }

    private static boolean roundWithScoringMethod(RoundContainer round,
                                                  Round.ScoringMethod scoringMethod,
                                                  Boolean isNetScoring  /* can be null */,
                                                  boolean roundComplete) {
        if (round == null) {
            return false;
        }
        // A null scoringMethod or isNetScoring matches any round on that criterion.
        if (scoringMethod != null && !round.getScoringMethod().equals(scoringMethod)) {
            return false;
        }
        if (isNetScoring != null && isNetScoring != round.getScoringNet()) {
            return false;
        }
        if (roundComplete && !round.getOwner().isRoundComplete()) {
            return false;
        }
        return true;
    }
}
