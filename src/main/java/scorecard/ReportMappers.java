package scorecard;

import com.pelsatro.golfpad.events.dto.EventContact;

import java.util.function.Function;

/** Maps an event Contact to the golfer's id. */
public final class ReportMappers {
    public static final Function<EventContact, String> CONTACT_ID = EventContact::getUid;

    private ReportMappers() {
    }
}
