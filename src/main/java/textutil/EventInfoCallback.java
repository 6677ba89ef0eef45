package textutil;

import com.pelsatro.golfpad.events.EventGolferOrTeamSelectionActivity;
import com.pelsatro.golfpad.events.dto.EventTournament;

import java.util.function.Consumer;

/** The event arrived for the golfer selection: kept (every row reads its competition), and the rows are drawn once the lists are in too. */
public final class EventInfoCallback implements Consumer<EventTournament> {
    private final EventGolferOrTeamSelectionActivity mActivity;

    public EventInfoCallback(EventGolferOrTeamSelectionActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void accept(EventTournament event) {
        if (event != null) {
            mActivity.tournament = event;
            mActivity.applyEventData(null, null, null, null);
        }
    }
}
