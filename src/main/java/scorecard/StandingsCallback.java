package scorecard;

import com.pelsatro.golfpad.score.ScoreCardActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The event's standings (team standings in a scramble) arrived: the scorecard keeps them, and a
 * menu or the full scorecard that waited for them opens now.
 */
public final class StandingsCallback implements Consumer<List<?>> {
    private final ScoreCardActivity mActivity;
    private final boolean mTeams;

    public StandingsCallback(ScoreCardActivity activity, boolean teams) {
        mActivity = activity;
        mTeams = teams;
    }

    @Override
    public void accept(List<?> standings) {
        mActivity.standings = new ArrayList<>(standings);
        if (mActivity.leaderboardMenuPending) {
            mActivity.openLeaderboardsMenu(null);
        }
        if (mActivity.trophyMenuPending) {
            mActivity.openEventsTrophyMenu(null);
        }
        if (mActivity.extendedScorecardPending) {
            mActivity.onExtendedScoreCardClick(null);
        }
    }
}
