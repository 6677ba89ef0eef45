/*
 * Builds a cut-down scorecard grid for event or live leaderboard rounds: only the hole header and
 * one score-difference row per shown player, limited to a window of holes. evalDisplayedCols sets
 * that window and should run before construct, since createCell reads it and the fields start at
 * zero. Best-ball teams list every member, other team modes list only the leader, and without
 * teams only players in the owner's round appear.
 */
package com.pelsatro.golfpad.events;

import com.pelsatro.golfpad.model.HoleRange;
import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.model.TeamCursor;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.scorecard.IScorecardGridMaker;
import com.pelsatro.golfpad.scorecard.ScorecardRow;
import com.pelsatro.golfpad.scorecard.plain.PlainScorecardCommon;
import com.pelsatro.golfpad.utils.Utils;

import java.util.Arrays;
import java.util.List;

public class EventConfirmScorecardCommon extends PlainScorecardCommon {

    private static final String LOG_TAG = "EventScoreConfirmScorecard";

    private int mBeginHole, mEndHole;

    @Override
    public void construct(IScorecardGridMaker maker) {
        // Other round kinds get no rows at all.
        if (!mRoundContainer.isEventOrLL()
                ) {
            return;
        }

        mMatchPlayRowAdded = false;

        createHeaderRows(maker, mRoundContainer.getOwner(), getHeaderMakers());

        if (mRoundContainer.getTeamMode()!=Round.TeamMode.NO_TEAMS) {
            mRoundContainer.forEachTeam(team -> {
                if (team.isEmpty()) {
                    return;
                }
                if (mRoundContainer.getTeamMode()==Round.TeamMode.TEAM_BEST_BALL) {
                    team.forEachPlayer(player -> {
                        createPlayerRows(maker, player);
                    });
                    // createTeamRows is empty in this class, so this adds no team row.
                    createTeamRows(maker, team, getTeamMakers(team));
                }
                else {
                    createPlayerRows(maker, team.getLeader());
                }
            });
        }
        else {
            mRoundContainer.forEachPlayer(player -> {
                if (player.isInOwnerRound()) {
                    createPlayerRows(maker, player);
                }
            });
        }
    }

    /**
     * Starts one hole before firstHole and two after lastHole, clipped to the range, then widens
     * leftward first and rightward next until the window spans cols or fills the range. Example:
     * holes 5 to 7, range 0 to 18 and cols 6 give 4 and 9, then 3 and 9.
     */
    public void evalDisplayedCols(int cols, int firstHole, int lastHole, HoleRange range) {
        mBeginHole = Math.max(firstHole-1, range.getStartIndex());
        mEndHole = Math.min(lastHole+2, range.getEndIndex());
        while (mEndHole-mBeginHole<cols) {
            if (mBeginHole>range.getStartIndex()) {
                mBeginHole--;
            }
            else if (mEndHole<range.getEndIndex()) {
                mEndHole++;
            }
            else {
                break;
            }
        }
    }

    @Override
    protected void createHeaderRows(IScorecardGridMaker maker, PlayerCursor owner, List<ScorecardRow.Maker> rowMakers) {
        for (ScorecardRow.Maker rowMaker : rowMakers) {
            // Only the first hole maker is kept; every other header maker is dropped.
            if (rowMaker instanceof ScorecardRow.Hole) {
                super.createHeaderRows(maker, owner, Arrays.asList(rowMaker));
                break;
            }
        }
    }

    @Override
    protected void createTeamRows(IScorecardGridMaker maker, TeamCursor team, List<ScorecardRow.Maker> rowMakers) {
    }

    @Override
    protected void createPlayerRows(IScorecardGridMaker maker, PlayerCursor player, List<ScorecardRow.Maker> rowMakersExtend) {

        String playerName = getContactHelper().getContactDisplayName(player.getContact(), !player.isInOwnerRound());
        // The makers passed in are discarded, so every player gets a single Diff row titled with
        // the display name.
        rowMakersExtend = Arrays.asList(new ScorecardRow.Diff(getEventRoundService()) {
            @Override
            protected String getTitle() {
                return playerName;
            }
        });
        super.createPlayerRows(maker, player, rowMakersExtend);
    }

    @Override
    protected void createCell(IScorecardGridMaker maker, PlayerCursor player, ScorecardRow.Maker rowMaker, int holeId) {
        // Hole id -2 is always drawn, whatever the window.
        if (Utils.inRange(holeId, mBeginHole, mEndHole) || holeId==-2) {
            super.createCell(maker, player, rowMaker, holeId);
        }
    }
}
