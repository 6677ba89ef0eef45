package predicates;

import com.pelsatro.golfpad.events.EventUtils;
import com.pelsatro.golfpad.events.dto.EventTournament;

import java.util.function.Predicate;

/** An event that is not over: its day is today or later. */
public final class ActiveTournamentPredicate implements Predicate<EventTournament> {
    public static final ActiveTournamentPredicate INSTANCE = new ActiveTournamentPredicate();

    private ActiveTournamentPredicate() {
    }

    @Override
    public boolean test(EventTournament event) {
        return EventUtils.utcDateOf(event) >= EventUtils.getCurrentDateUTC();
    }
}
