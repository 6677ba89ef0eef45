package com.pelsatro.golfpad.stats;

import com.pelsatro.golfpad.CourseData;
import com.pelsatro.golfpad.HolesRange;
import com.pelsatro.golfpad.RoundContainer;
import com.pelsatro.golfpad.ScoringUtils;
import com.pelsatro.golfpad.Utils;
import com.pelsatro.golfpad.stats.common.StatUtils;

import java.util.List;

/**
 * The CommonStats class parses the RoundsContainer and accumulates the common stats stats that are
 * used by the other specialized stats. The idea is to pre-compute only once the total number of
 * certain stats dynamically that can be reused in different situations without having to read from
 * the round over and over again.
 */
public class CommonStats {
    /**
     * Each array is indexed by hole 0..17 and filled once in the constructor. Holes 0-8 form the
     * front ("out") nine and 9-17 the back ("in") nine.
     */
    final boolean hasExtras;
    final boolean isPuttingEnabled;
    int[] pars = new int[18];
    int[] strokes = new int[18];
    int[] putts = new int [18];
    boolean[] girs = new boolean[18];
    boolean[] sand = new boolean[18];
    final int player;
    CourseData.HolePlay.FairwayStatus[] fairways = new CourseData.HolePlay.FairwayStatus[18];
    int totalPutts;
    int totalPenalties;
    int totalPar;
    int frontPar;
    public int frontStrokes;
    int backPar;
    public int backStrokes;
    int totalSand;
    public final boolean isRoundFinished;
    public long roundDuration;
    private final RoundContainer rc;
    public final boolean isUncharted;

    public CommonStats(final RoundContainer rc, final int player) {
        this.player = player;
        this.rc = rc;
        CourseData.Round round = rc.getRound();
        mScoringMethod = round.getScoringMethod();
        scoringNet = round.getScoringNet();

        isUncharted = rc.getCourseContainer().isUncharted();

        holes = rc.getHolesForPlayer(player);
        isPuttingEnabled = StatUtils.isPuttingEnabled(rc, player);
        // A finish timestamp of 0 marks the round as unfinished. roundDuration is computed either
        // way, using that zero finish timestamp.
        isRoundFinished = (round.getFinishTimestampMs() != 0);
        roundDuration = (round.getFinishTimestampMs() - round.getStartTimestampMs());

        for (int h = 0; h < 18; h++)
        {
            // The par is per player, as given by the round container, not a single course-wide
            // value.
            pars[h] = rc.getPlayerHolePar(player, h);
            strokes[h] = ScoringUtils.getStrokeCount(rc, player, h);

            // The split at 9 feeds frontPar/backPar and frontStrokes/backStrokes, which nine-hole
            // rounds use.
            if (h < 9) {
                frontPar += pars[h];
                frontStrokes += strokes[h];
            } else {
                backPar += pars[h];
                backStrokes += strokes[h];
            }
            totalPar += pars[h];

            // read number of putts for each hole
            putts[h] = ScoringUtils.getPutts(rc, player, h);
            totalPutts = totalPutts + putts[h];
            
            // read number of total penalties for round
            totalPenalties = totalPenalties + ScoringUtils.getPenalties(rc, player, h);

            // read number of sand shots for round
            sand[h] = ScoringUtils.getSand(rc, player, h);
            // sand[h] is a flag, so totalSand counts holes with a sand shot (at most one per
            // hole), not the number of sand shots.
            totalSand = totalSand + (sand[h] ? 1 : 0);

            fairways[h] = ScoringUtils.getFairway(rc, player, h);
            girs[h] = ScoringUtils.getGIR(rc, player, h);
        }
        hasExtras = ScoringUtils.hasExtras(rc, player);
    }

    public RoundContainer getRoundContainer() {
        return rc;
    }

    public Utils.RoundCompleteStatus getCompleteStatus () {
        return Utils.getRoundCompleteState(holes);
    }

    private final List<CourseData.HolePlay> holes;

    // parameters for computing points
    public CourseData.Round.ScoringMethod mScoringMethod;
    public boolean scoringNet;

    /**
     * @param scoringMethod standard scoring method @see CourseData.Round.ScoringMethod
     * @param net if it's net
     * @param roundStatus the round status as returned by {@link #getCompleteStatus()}
     * @return the total points for the hole range {@link HolesRange} that best describes the round
     *          status as configured by roundStatus parameter
     */
    public int getTotalPoints(CourseData.Round.ScoringMethod scoringMethod, boolean net, Utils.RoundCompleteStatus roundStatus)
    {
        // A full round uses ALL. A nine-hole round uses OUT if the front nine was played, else IN;
        // OUT wins if both flags are set. A nine-hole status with neither flag throws.
        HolesRange holeRange;
        if (!roundStatus.isNineHole) {
            holeRange = HolesRange.ALL;
        } else if (roundStatus.hasOut) {
            holeRange = HolesRange.OUT;
        } else if (roundStatus.hasIn) {
            holeRange = HolesRange.IN;
        } else {
            throw new IllegalArgumentException("Unknown round state");
        }

        return ScoringUtils.getTotalPoints(scoringMethod, rc, player, holeRange, net);
    }

    /**
     * Picks holes exactly as getTotalPoints does, so points and par cover the same range. Example:
     * a back-nine round returns backPar.
     */
    public int getTotalPar(Utils.RoundCompleteStatus roundStatus)
    {
        int par;
        if (!roundStatus.isNineHole) {
            par = totalPar;
        } else if (roundStatus.hasOut) {
            par = frontPar;
        } else if (roundStatus.hasIn) {
            par = backPar;
        } else {
            throw new IllegalArgumentException("Unknown round state");
        }
        return par;
    }
}
