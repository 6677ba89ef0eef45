package scorecard;

import com.pelsatro.golfpad.events.dto.EventCompetition;
import com.pelsatro.golfpad.score.ScoreCardActivity;

import java.util.List;
import java.util.function.Consumer;

/** The event's competitions arrived: the scorecard takes them, re-checks the format and updates event scoring. */
public final class CompetitionsCallback implements Consumer<List<EventCompetition>> {
    private final ScoreCardActivity mActivity;
    private final boolean mTeamRound;

    public CompetitionsCallback(ScoreCardActivity activity, boolean teamRound, int id) {
        mActivity = activity;
        mTeamRound = teamRound;
    }

    @Override
    public void accept(List<EventCompetition> competitions) {
        mActivity.competitions = competitions;
        EventUpdates.refresh(mActivity, mTeamRound);
    }
}
