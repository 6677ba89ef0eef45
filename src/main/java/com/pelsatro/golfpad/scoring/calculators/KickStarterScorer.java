/*
 * Scores the kick-starter game. The outright lowest score on a hole makes that player its winner,
 * shown as "K". A later hole earns 1 point when this player won an earlier hole and every hole
 * after that win, up to and including the current one, meets the campaign condition. Winners are
 * recomputed from sorted scores on every call, with no cache.
 */
package com.pelsatro.golfpad.scoring.calculators;

import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.HoleRange;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.ScoringSettings;
import com.pelsatro.golfpad.scoring.Scorer;

import java.util.List;

public class KickStarterScorer extends BaseScorer
{
    private static final int UNKNOWN     = -100;
    private static final int NO_FOUNDER  = RoundContainer.SELF_INDEX - 1;
    private static final int NO_WINNER   = NO_FOUNDER;

    ScoringSettings.KickStarterSettings mSettings;

    @Override
    public Scorer setSettings(ScoringSettings scoringSettings)
    {
        mSettings = scoringSettings.getKickStarterSettings();
        return this;
    }

    @Override
    public Points getHolePoints(HoleCursor holeCursor)
    {
        // A hole with no strokes gets no point and no winner marker.
        if (holeCursor.getStrokes() == 0) {
            return makePoints(holeCursor, 0, false);
        }
        int holeIndex = holeCursor.getIndex();
        int playerIndex = holeCursor.getPlayerIndex();
        boolean isWinner = getWinner(holeIndex) == playerIndex;
        if (!isCampaignGoesStrong(holeIndex)) {
            return makePoints(holeCursor, 0, isWinner);
        }
        // Walks back from the previous hole. A hole this player won ends the walk with 1 point
        // even if that hole fails the condition, and any other hole that fails it ends the walk
        // with 0. For example, a win at index 2 followed by passing holes at indexes 3 and 4 gives
        // 1 point at index 4.
        for (int i = holeIndex - 1; i >= 0; --i) {
            if (getWinner(i) == playerIndex) {
                return makePoints(holeCursor, 1, isWinner);
            }
            if (!isCampaignGoesStrong(i)) {
                return makePoints(holeCursor, 0, isWinner);
            }
        }
        return makePoints(holeCursor, 0, isWinner);
    }

    private boolean isCampaignGoesStrong(int holeIndex)
    {
        if (!HoleRange.ALL.contains(holeIndex)) {
            return false;
        }
        final HoleCursor cur = getHoleCursor(holeIndex);
        // The condition's enum number is added to par, so with par 4 and a number of 1, a score of
        // 5 or less passes. The hole is looked up through the scorer's own player cursor.
        int campaignGoesStrongCond = cur.getPar() + mSettings.getCampaignGoesStrongCondition().getNumber();
        return cur.getScore() <= campaignGoesStrongCond;
    }

    private int getWinner(int holeIndex)
    {
        if (!HoleRange.ALL.contains(holeIndex)) {
            return UNKNOWN;
        }
        List<PlayerScoresHolder> scoresHolders = getSortedScoresHolders(holeIndex, false);

        // Unlike the chairman rule, any 2 or more entries can produce a winner; a tie for lowest
        // gives NO_WINNER.
        if (scoresHolders == null || scoresHolders.size() < 2)
        {
            return UNKNOWN;
        } else if (scoresHolders.get(0).mScore == scoresHolders.get(1).mScore) {
            return NO_WINNER;
        } else {
            return scoresHolders.get(0).mPlayerIndex;
        }
    }

    private Points makePoints(HoleCursor holeCursor, int pointScore, boolean isWinner)
    {
        return new BasePointsImpl(
                holeCursor.getStrokes(),
                pointScore
            ) {
            @Override
            public String toStr()
            {
                if (pointScore > 0) {
                    return "" + pointScore;
                } else if (isWinner) {
                    return "K";
                }
                return "";
            }

            @Override
            public String getUnits()
            {
                return "pts";
            }

            @Override
            public String toExtStr()
            {
                return "";
            }
        };
    }
}
