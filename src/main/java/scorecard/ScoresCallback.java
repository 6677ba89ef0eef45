package scorecard;

import com.pelsatro.golfpad.events.dto.EventReportedScores;
import com.pelsatro.golfpad.events.dto.EventScores;
import com.pelsatro.golfpad.score.ScoreCardActivity;

import java.util.List;
import java.util.function.Consumer;

/**
 * The event's scores arrived: golfers' scores, or in a scramble the teams' reported scores; the
 * scorecard keeps them and updates its scoring.
 */
public final class ScoresCallback implements Consumer<List<?>> {
    private final ScoreCardActivity mActivity;
    private final boolean mTeams;

    public ScoresCallback(ScoreCardActivity activity, boolean teams) {
        mActivity = activity;
        mTeams = teams;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(List<?> scores) {
        if (mTeams) {
            mActivity.reportedScores = (List<EventReportedScores>) scores;
            mActivity.updateTeamScoring();
        } else {
            mActivity.scores = (List<EventScores>) scores;
            mActivity.updateEventScoring();
        }
    }
}
