package filters;

import com.pelsatro.golfpad.events.dto.EventTournament;

import java.util.function.Predicate;

/** Every event but the given one (the featured event of the event list is shown on its own row). */
public final class TournamentFilter implements Predicate<EventTournament> {
    private final EventTournament mExcluded;

    public TournamentFilter(EventTournament excluded, int id) {
        mExcluded = excluded;
    }

    @Override
    public boolean test(EventTournament event) {
        return event != mExcluded;
    }
}
