package eventui;

import com.pelsatro.golfpad.events.ScoringContactSelectionActivity;
import com.pelsatro.golfpad.events.dto.EventTournament;

import java.util.function.Consumer;

/** The event of the scoring contact screen arrived: kept, and the rows are built once the lists are in too. */
public final class EventCallback implements Consumer<EventTournament> {
    private final ScoringContactSelectionActivity mActivity;

    public EventCallback(ScoringContactSelectionActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void accept(EventTournament event) {
        if (event != null) {
            mActivity.tournament = event;
            mActivity.setLoadedData(null, null, null);
        }
    }
}
