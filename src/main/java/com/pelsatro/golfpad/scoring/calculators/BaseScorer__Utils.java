/*
 * Collects the score on one hole for every player, or for every team leader in team mode, and
 * sorts them lowest first. Callers read the leader from index 0 and compare it with index 1 to
 * find ties. PlayerScoresHolder pairs a player index with the score used for ordering.
 */
package com.pelsatro.golfpad.scoring.calculators;

import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.model.TeamCursor;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Round;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class BaseScorer__Utils extends BaseScorer__Player
{
    /**
     * Returns null when any team has no members. Unless ignoreEmpty is set, it also returns null
     * when any entry has zero strokes and no picked-up ball. With ignoreEmpty those entries are
     * just left out, so the list can be shorter than the player or team count.
     */
    protected List<PlayerScoresHolder> getSortedScoresHolders(int holeIndex, boolean ignoreEmpty)
    {
        List<PlayerScoresHolder> resultList;
        RoundContainer roundContainer = getPlayerCursor().getRoundContainer();
        // Any mode other than NO_TEAMS takes the team branch, where each team is represented by
        // its leader's index and by the team strokes and team score.
        if (roundContainer.getTeamMode() == Round.TeamMode.NO_TEAMS) {
            resultList = new ArrayList<>(roundContainer.getPlayerCount() + 1);
            for (PlayerCursor playerCursor : roundContainer.getPlayers()) {
                HoleCursor holeCursor = playerCursor.getHoleCursor(holeIndex);
                int strokes = holeCursor.getStrokes();
                // The picked-up check comes before the stroke check, so a picked-up ball still
                // gets an entry when no strokes are recorded.
                if (holeCursor.isBallPickedUp()) {
                    // a picked-up ball counts as a fixed score of 21
                    resultList.add(new PlayerScoresHolder(playerCursor.getPlayerIndex(), 21));
                } else if (strokes == 0) {
                    if (!ignoreEmpty) {
                        return null;
                    }
                } else {
                    int score = holeCursor.getScore();
                    resultList.add(new PlayerScoresHolder(playerCursor.getPlayerIndex(), score));
                }
            }
        } else {
            resultList = new ArrayList<>(roundContainer.getTeamCount() + 1);
            for (TeamCursor teamCursor : roundContainer.getTeams()) {
                if (teamCursor.isEmpty()) {
                    return null;
                }
                PlayerCursor playerCursor = teamCursor.getLeader();
                HoleCursor holeCursor = playerCursor.getHoleCursor(holeIndex);
                int strokes = holeCursor.getTeamStrokes();
                if (holeCursor.isBallPickedUp()) {
                    // a picked-up ball counts as a fixed score of 21
                    resultList.add(new PlayerScoresHolder(playerCursor.getPlayerIndex(), 21));
                } else if (strokes == 0) {
                    if (!ignoreEmpty) {
                        return null;
                    }
                } else {
                    int score = holeCursor.getTeamScore();
                    resultList.add(new PlayerScoresHolder(playerCursor.getPlayerIndex(), score));
                }
            }
        }
        // Ascending by score, so the lowest score comes first; callers check index 0 against index
        // 1 for a tie.
        Collections.sort(resultList);
        return resultList;
    }

    protected static class PlayerScoresHolder implements Comparable<PlayerScoresHolder>
    {
        public int mPlayerIndex;
        public int mScore;
        public int mPoints;

        private PlayerScoresHolder(int playerIndex, int score)
        {
            mPlayerIndex = playerIndex;
            mScore = score;
        }

        @Override
        public int compareTo(PlayerScoresHolder o)
        {
            return Float.compare(mScore, o.mScore);
        }
    }
}
