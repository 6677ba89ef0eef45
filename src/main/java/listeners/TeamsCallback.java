package listeners;

import com.pelsatro.golfpad.events.EventInfoActivity;
import com.pelsatro.golfpad.events.dto.EventTeam;

import java.util.List;
import java.util.function.Consumer;

/** The teams of the event on the event info screen; the schedule is filled once all lists are in. */
public final class TeamsCallback implements Consumer<List<EventTeam>> {
    private final EventInfoActivity mActivity;

    public TeamsCallback(EventInfoActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void accept(List<EventTeam> teams) {
        mActivity.teams = teams;
        if (mActivity.contacts != null && mActivity.competitions != null) {
            mActivity.fillSchedule(mActivity.contacts, mActivity.competitions, mActivity.teams);
        }
    }
}
