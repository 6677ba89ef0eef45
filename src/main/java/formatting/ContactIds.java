package formatting;

import com.pelsatro.golfpad.events.dto.EventContact;

import java.util.function.Function;

/** Maps an event Contact to the golfer's id. */
public final class ContactIds {
    public static final Function<EventContact, String> MAPPER = EventContact::getUid;

    private ContactIds() {
    }
}
