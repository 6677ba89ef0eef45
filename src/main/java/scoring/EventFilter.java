package scoring;

import com.pelsatro.golfpad.events.EventSimpleListActivity;
import com.pelsatro.golfpad.events.dto.EventTournament;

import java.util.function.Predicate;

import eventdata.EventFormat;

/**
 * The events of the simple list's section, by their start against the start of the local day:
 * past (mode -1), upcoming from the next day on (mode 1), else today's.
 */
public final class EventFilter implements Predicate<EventTournament> {
    private final EventSimpleListActivity mActivity;
    private final long mToday;

    public EventFilter(EventSimpleListActivity activity, long todayStart) {
        mActivity = activity;
        mToday = todayStart;
    }

    @Override
    public boolean test(EventTournament event) {
        long start = EventFormat.getStartTime(event);
        if (mActivity.mode < 0) {
            return start < mToday;
        } else if (mActivity.mode > 0) {
            return start >= mToday + EventFormat.DAY_MILLIS;
        }
        return start >= mToday && start < mToday + EventFormat.DAY_MILLIS;
    }
}
