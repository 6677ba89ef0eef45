package eventformat;

import com.pelsatro.golfpad.events.dto.EventTeam;

import java.util.Set;
import java.util.function.Predicate;

/** Keeps the event's teams whose scores are reported by one of the given reporters. */
public final class TeamFilter implements Predicate<EventTeam> {
    private final Set<String> mReporters;

    public TeamFilter(Set<String> reporters, int id) {
        mReporters = reporters;
    }

    @Override
    public boolean test(EventTeam item) {
        return mReporters.contains(item.getReportedBy());
    }
}
