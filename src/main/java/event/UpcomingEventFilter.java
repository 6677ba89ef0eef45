package event;

import com.pelsatro.golfpad.events.dto.EventTournament;
import com.pelsatro.golfpad.history.HistoryManager;

import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/** Keeps the events still to be played: on today's day or later, and with no round of theirs in the history. */
public final class UpcomingEventFilter implements Predicate<EventTournament> {
    private final HistoryManager mHistoryManager;
    private final long mToday;

    public UpcomingEventFilter(HistoryManager historyManager, long today) {
        mHistoryManager = historyManager;
        mToday = today;
    }

    @Override
    public boolean test(EventTournament event) {
        long day = event.getDate() - event.getDate() % TimeUnit.DAYS.toMillis(1);
        String roundToken = event.getRoundToken();
        return day >= mToday && (roundToken == null || roundToken.isEmpty() || mHistoryManager.getRoundByToken(roundToken) == null);
    }
}
