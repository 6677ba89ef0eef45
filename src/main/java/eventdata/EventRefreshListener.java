package eventdata;

import com.pelsatro.golfpad.events.EventGolferOrTeamSelectionActivity;
import com.pelsatro.golfpad.events.dto.EventCompetition;
import com.pelsatro.golfpad.events.dto.EventTeam;

import java.util.List;
import java.util.function.Consumer;

/**
 * The golfer selection's event lists and round start: code 1, the event's competitions arrived;
 * code 2, its teams; code 0 (run), the event round started: the scorekeeping of the picked ones
 * is submitted as for a running round, and they are set up in it and the screen closes.
 */
public final class EventRefreshListener implements Consumer<List<?>>, Runnable {
    private final EventGolferOrTeamSelectionActivity mActivity;
    private final int mCode;

    public EventRefreshListener(EventGolferOrTeamSelectionActivity activity, int code) {
        mActivity = activity;
        mCode = code;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(List<?> list) {
        if (mCode == 1) {
            mActivity.applyEventData(null, null, (List<EventCompetition>) list, null);
        } else {
            mActivity.applyEventData(null, null, null, (List<EventTeam>) list);
        }
    }

    @Override
    public void run() {
        // The round runs now: this install's golfer is told to the server as the scorekeeper of the picked ones first.
        if (mActivity.currentContact != null) mActivity.submitScores();
        else EventGolferOrTeamSelectionActivity.finishWithScoreWarning(mActivity);
    }
}
