package eventfeed;

import com.pelsatro.golfpad.events.dto.EventContact;

import java.util.Set;
import java.util.function.Predicate;

/** Keeps the event's golfers whose scores are reported by one of the given reporters. */
public final class BestBallFilter implements Predicate<EventContact> {
    private final Set<String> mReporters;

    public BestBallFilter(Set<String> reporters, int id) {
        mReporters = reporters;
    }

    @Override
    public boolean test(EventContact item) {
        return mReporters.contains(item.getReportedBy());
    }
}
