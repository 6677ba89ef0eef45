package scorecard;

import com.pelsatro.golfpad.events.dto.EventTeam;
import com.pelsatro.golfpad.score.ScoreCardActivity;

import java.util.List;
import java.util.function.Consumer;

/** The event's teams arrived (team rounds): the scorecard takes them and updates team scoring. */
public final class TeamsCallback implements Consumer<List<EventTeam>> {
    private final ScoreCardActivity mActivity;

    public TeamsCallback(ScoreCardActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void accept(List<EventTeam> teams) {
        mActivity.teams = teams;
        EventUpdates.refresh(mActivity, true);
    }
}
