/*
 * Builds a scorecard by driving an IScorecardGridMaker: header rows first, then rows for each team
 * or player, depending on the round's team and leaderboard mode. Each row comes from a
 * ScorecardRow.Maker, which fills one cell per column allowed by the round's hole range.
 * setRoundContainer must be called before construct. mMatchPlayRowAdded is shared across the
 * per-player and per-team maker lists, so at most one match play row is built per construct call.
 */
package com.pelsatro.golfpad.scorecard;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.model.HoleRange;
import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.model.TeamCursor;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.setup.GlobalConfig;
import com.pelsatro.golfpad.tee.TeeUtils;
import com.pelsatro.golfpad.utils.Strings;

import java.util.ArrayList;
import java.util.List;

public abstract class ScorecardCommon extends ContextObjectCommon {
    protected RoundContainer mRoundContainer;
    protected boolean mMatchPlayRowAdded = false;

    public void setRoundContainer(RoundContainer roundContainer) {
        mRoundContainer = roundContainer;
    }

    /**
     * Sets up the scorecard one player at a time.
     * @param grid Grid maker that receives the rows and cells.
     */
    public void construct(IScorecardGridMaker grid) {
        // Resetting the flag lets each construct call add its own match play row. Without the
        // reset, a second build would have none.
        mMatchPlayRowAdded = false;

        createHeaderRows(grid, mRoundContainer.getOwner(), getHeaderMakers());

        // Empty teams are skipped. In best ball, each member gets player rows and then the team
        // gets team rows. In other team modes only the leader's rows appear.
        if (mRoundContainer.getTeamMode() != Round.TeamMode.NO_TEAMS) {
            mRoundContainer.forEachTeam(team -> {
                if (team.isEmpty()) {
                    return;
                } else if (mRoundContainer.getTeamMode() == Round.TeamMode.TEAM_BEST_BALL) {
                    team.forEachPlayer(player -> createPlayerRows(grid, player));
                    createTeamRows(grid, team, getTeamMakers(team));
                } else {
                    createPlayerRows(grid, team.getLeader());
                }
            });
        } else if (mRoundContainer.isLeaderboardRound()) {
            // In leaderboard rounds, players in the owner's round are shown, plus other players
            // who have a non-empty contact eid.
            mRoundContainer.forEachPlayer(player -> {
                if (player.isInOwnerRound()) {
                    createPlayerRows(grid, player);
                } else if (mRoundContainer.isLeaderboardRound() && !Strings.isNullOrEmpty(player.getContactEid())) {
                    createPlayerRows(grid, player);
                }
            });
        } else {
            mRoundContainer.forEachPlayer(player -> createPlayerRows(grid, player));
        }
    }

    /**
     * Subclasses can override this hook. The base version ignores the player and the maker.
     */
    protected void finishRow(IScorecardGridMaker grid, PlayerCursor player, ScorecardRow.Maker rowMaker) {
        grid.finishRow();
    }

    protected void createHeaderRows(IScorecardGridMaker grid, PlayerCursor player, List<ScorecardRow.Maker> rowMakers) {
        rowMakers.stream().forEach(rowMaker -> createAndFinishRow(grid, player, rowMaker));
    }

    protected void createPlayerRows(IScorecardGridMaker grid, PlayerCursor player) {
        createPlayerRows(grid, player, getPlayerMakers(player));
    }

    protected void createPlayerRows(IScorecardGridMaker grid, PlayerCursor player, List<ScorecardRow.Maker> rowMakers) {
        rowMakers.stream().forEach(rowMaker -> createAndFinishRow(grid, player, rowMaker));
    }

    protected void createTeamRows(IScorecardGridMaker grid, TeamCursor team, List<ScorecardRow.Maker> rowMakers) {
        rowMakers.stream().forEach(rowMaker -> createAndFinishRow(grid, team.getLeader(), rowMaker));
    }

    protected void createRow(IScorecardGridMaker grid, PlayerCursor player, ScorecardRow.Maker rowMaker) {
        final HoleRange range = HoleRange.fromProto(mRoundContainer.getHoleRange());

        grid.createRow(rowMaker);
        grid.setRowBackgroundColor(rowMaker.getBackgroundColor());

        ScorecardColumn.forEach(column -> {
            // Hole columns are kept when the range contains them. For negative columns, ALL keeps
            // all of them, OUT drops IN, and IN drops OUT. For example, an OUT round gives the
            // title, the front holes, OUT and TOTAL.
            if (range.contains(column) || (column < 0 && (range == HoleRange.ALL || (range == HoleRange.OUT && column != ScorecardColumn.IN) || (range == HoleRange.IN && column != ScorecardColumn.OUT)))) {
                createCell(grid, player, rowMaker, column);
            }
        });
    }

    protected void createCell(IScorecardGridMaker grid, PlayerCursor player, ScorecardRow.Maker rowMaker, int column) {
        grid.createCell(column);

        // With a null cell maker the cell gets no content, but it is still created and finished,
        // so the grid's calls stay paired.
        IScorecardCellMaker cellMaker = grid.getCellMaker();
        if (cellMaker != null) {
            // The last argument is true when totals are hidden. That is the case when the
            // show-total preference is off, the round is unfinished and CAME_FROM_ROUND_SUMMARY is
            // false, the same test ScoreDecorator.getTotal uses.
            rowMaker.constructCell(cellMaker, player, column, !getPrefs().getShowRoundTotal() && !getRoundManager().isRoundFinished() && !getPrefs().getBoolean("CAME_FROM_ROUND_SUMMARY", false));
        }

        grid.finishCell();
    }

    private void createAndFinishRow(IScorecardGridMaker grid, PlayerCursor player, ScorecardRow.Maker rowMaker) {
        // Score rows get the ScoreDecorator configured with a scorer built for this player. setup
        // also sets the decorator's rules for "--" and empty cells from the scoring method.
        if (rowMaker instanceof ScorecardRow.Score) {
            ScorecardRow.Score scoreRow = (ScorecardRow.Score) rowMaker;
            scoreRow.setFiller(getScoreDecorator().setup(scoreRow.makeScorer(player, null)));
        }

        // Only the maker decides whether a row appears. A skipped row makes no grid calls at all.
        if (rowMaker.shouldCreateRow(player)) {
            createRow(grid, player, rowMaker);
            finishRow(grid, player, rowMaker);
        }
    }

    protected List<ScorecardRow.Maker> getHeaderMakers() {
        final List<ScorecardRow.Maker> output = new ArrayList<>();

        // The hole row is always present. Par and handicap rows need a charted course, and the
        // handicap row also needs a tee found by getTeeWithSameHoleHandicaps.
        output.add(new ScorecardRow.Hole());

        if (!mRoundContainer.getOwnerCourseContainer().isUncharted()) {
            output.add(new ScorecardRow.Par());

            if (TeeUtils.getTeeWithSameHoleHandicaps(mRoundContainer) != null) {
                output.add(new ScorecardRow.Handicap());
            }
        }

        return output;
    }

    /**
     * Players in a reported round who are not in the owner's round skip the putt, penalty,
     * fairway, sand and GIR rows.
     */
    protected boolean isLLPlayer(PlayerCursor player) {
        return player.getRoundContainer().isReportedRound() && !player.isInOwnerRound();
    }

    /**
     * Builds the list of rows shown for a player.
     */
    private List<ScorecardRow.Maker> getPlayerMakers(PlayerCursor player) {
        final List<ScorecardRow.Maker> output = new ArrayList<>();

        // In debug builds, subclasses whose simple name contains "Plain" title the main row with
        // the contact's display name.
        if (GlobalConfig.DEBUG && getClass().getSimpleName().contains("Plain")) {
            output.add(new ScorecardRow.Main(0) {
                @Override
                protected String getTitle() {
                    return ScorecardCommon.this.getContactHelper().getContactDisplayName(getPlayerCursor().getContact());
                }
            });
        } else {
            output.add(new ScorecardRow.Main(0));
        }

        if (!isLLPlayer(player)) {
            output.add(new ScorecardRow.Putt());
            output.add(new ScorecardRow.Penalty());
            output.add(new ScorecardRow.Fairway());
            output.add(new ScorecardRow.Sand());

            if (!mRoundContainer.getOwnerCourseContainer().isUncharted()) {
                output.add(new ScorecardRow.Gir());
            }
        }

        if (mRoundContainer.getScoringNet()) {
            output.add(new ScorecardRow.Net());
        }

        // A points row is added only when stroke play is not among the scoring methods. Best-ball
        // rounds that score match play or skins are excluded, because their points go on the team
        // rows.
        if ((mRoundContainer.getTeamMode() == Round.TeamMode.TEAM_BEST_BALL && mRoundContainer.isScoringAnyOf(Round.ScoringMethod.MATCH_PLAY, Round.ScoringMethod.SKINS)) == false) {
            if (mRoundContainer.isScoringNoneOf(Round.ScoringMethod.STROKE_PLAY))
                output.add(new ScorecardRow.Points().setShowOverPar(false));
        }

        // In best ball the match play row goes to the team rows instead, through getTeamMakers.
        if (mRoundContainer.getTeamMode() != Round.TeamMode.TEAM_BEST_BALL) {
            addMatchplayIfNeeded(output);
        }

        return output;
    }

    protected List<ScorecardRow.Maker> getTeamMakers(TeamCursor team) {
        final List<ScorecardRow.Maker> output = new ArrayList<>();

        output.add(new ScorecardRow.TeamStrokes());
        // Team points appear only for a non-empty team under match play, skins or either
        // stableford method.
        if (!team.isEmpty() && team.getRoundContainer().isScoringAnyOf(Round.ScoringMethod.MATCH_PLAY, Round.ScoringMethod.SKINS, Round.ScoringMethod.STABLEFORD, Round.ScoringMethod.MODIFIED_STABLEFORD))
            output.add(new ScorecardRow.TeamPoints());
        addMatchplayIfNeeded(output);

        return output;
    }

    /**
     * The first list built in a construct call takes the row. With two players in a match play
     * round without teams, only the first player's rows include it.
     */
    private void addMatchplayIfNeeded(List<ScorecardRow.Maker> output) {
        if (!mMatchPlayRowAdded && mRoundContainer.isScoringAnyOf(Round.ScoringMethod.MATCH_PLAY)) {
            mMatchPlayRowAdded = true;
            output.add(new ScorecardRow.MatchPlay());
        }
    }
}
