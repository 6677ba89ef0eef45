/*
 * Lightweight view of one team in a round, identified by a RoundContainer and a team index. It
 * reads team data from the container on each call rather than storing it. Players are resolved by
 * mapping each team contact ID to the container's player index and then to a PlayerCursor. Point
 * values come from the scorer of the first listed player, while score and stroke totals go through
 * the container's ScoringHelper, keyed by team index.
 */
package com.pelsatro.golfpad.model;

import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.scoring.Scorer;
import com.pelsatro.golfpad.scoring.ScoringHelper;

import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public class TeamCursor implements Scorable {
    private static final String LOG_TAG = TeamCursor.class.getSimpleName();

    private final RoundContainer mRoundContainer;
    private final int mTeamIndex;

    /**
     * Equality uses the identity of the container, not container equality, plus the team index;
     * hashCode matches this by using identityHashCode.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj.getClass() == getClass()) {
            TeamCursor that = (TeamCursor)obj;
            return (this.mTeamIndex == that.mTeamIndex &&
                    this.mRoundContainer == that.mRoundContainer);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 31 * System.identityHashCode(mRoundContainer) + mTeamIndex;
    }

    @Override
    public RoundContainer getRoundContainer() {
        return mRoundContainer;
    }

    private RoundContainer getRC() {
        return getRoundContainer();
    }

    private ScoringHelper getSH() {
        return getRC().getScoringHelper();
    }

    public int getIndex() {
        return mTeamIndex;
    }

    public Round.Team getTeam() {
        return mRoundContainer.getTeam(mTeamIndex);
    }

    public List<String> getContactIdList() {
        return getTeam().getContactIdList();
    }

    public int getContactIdCount() {
        return getTeam().getContactIdCount();
    }

    public boolean isEmpty() {
        return getContactIdCount() == 0;
    }

    public Iterable<PlayerCursor> getPlayers() {
        // The count is captured once per getPlayers call, so players added later are not seen.
        final int count = getContactIdCount();
        // Each iterator() call starts a new pass from contact 0, so the Iterable can be looped
        // more than once; the one-element array holds the mutable position.
        return () -> new Iterator<PlayerCursor>() {
            private final int[] index = {0};

            @Override
            public boolean hasNext() {
                return index[0] < count;
            }

            @Override
            public PlayerCursor next() {
                return getPlayerCursor(index[0]++);
            }
        };
    }

    public void forEachPlayer(Consumer<PlayerCursor> consumer) {
        for (PlayerCursor pc : getPlayers()) {
            consumer.accept(pc);
        }
    }

    public String getTeamEid() {
        return getTeam().getTeamEid();
    }

    public Stream<PlayerCursor> playerStream() {
        return StreamSupport.stream(getPlayers().spliterator(), false);
    }

    /**
     * contactIndex is a position within this team's contact list, not a round-wide player index.
     */
    public PlayerCursor getPlayerCursor(int contactIndex) {
        return mRoundContainer.getPlayerCursor(
                mRoundContainer.getPlayerIndex(getTeam().getContactId(contactIndex)));
    }

    /**
     * Team hole points come from the leader's scorer rather than from the ScoringHelper.
     */
    public Scorer.Points getPoints(int holeIndex) {
        return getLeader().getScorer().getTeamHolePoints(holeIndex);
    }

    public Scorer.Points getTeamTotalPoints(HoleRange range) {
        return getLeader().getScorer().getTeamTotalPoints(range);
    }

    /**
     * The leader is whichever contact is listed first for the team.
     */
    public PlayerCursor getLeader() {
        return getPlayerCursor(0);
    }

    public int getTotalTeamScore(HoleRange range) {
        return getSH().getTotalTeamScore(mTeamIndex, range);
    }

    public int getTotalTeamStrokes(HoleRange range) {
        return getSH().getTotalTeamStrokes(mTeamIndex, range);
    }

    public int getTeamScore(int holeIndex) {
        return getSH().getTeamScore(getIndex(), holeIndex);
    }

    public int getTeamStrokes(int holeIndex) {
        return getSH().getTeamStrokes(getIndex(), holeIndex);
    }

    /**
     * Players are checked only in best-ball mode; in any other team mode, and for a team with no
     * players, the result is true.
     */
    public boolean isBallPickedUpByEveryPlayer(int holeIndex) {
        if (getRC().getTeamMode() == Round.TeamMode.TEAM_BEST_BALL) {
            for (PlayerCursor p : getPlayers()) {
                if (!p.getHole(holeIndex).getBallPickedUp()) {
                    return false;
                }
            }
        }
        return true;
    }

    public TeamCursor(RoundContainer rc, int teamIndex) {
        mRoundContainer = rc;
        mTeamIndex = teamIndex;
    }

}
