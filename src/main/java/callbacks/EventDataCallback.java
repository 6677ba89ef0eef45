package callbacks;

import com.pelsatro.golfpad.events.dto.EventTournament;
import com.pelsatro.golfpad.round.settings.RoundSettingsActivity;

import java.util.function.Consumer;

/** The event (or leaderboard) of the round was read: the new-round screen shows it on its cards. */
public final class EventDataCallback implements Consumer<EventTournament> {
    private final RoundSettingsActivity mActivity;

    public EventDataCallback(RoundSettingsActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void accept(EventTournament event) {
        if (!mActivity.isFinishing()) {
            mActivity.updateLeaderboardCard(event);
        }
    }
}
