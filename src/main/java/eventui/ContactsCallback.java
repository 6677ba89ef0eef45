package eventui;

import com.pelsatro.golfpad.events.EventGolferOrTeamSelectionActivity;
import com.pelsatro.golfpad.events.dto.EventContact;

import java.util.List;
import java.util.function.BiConsumer;

/** The event's golfers arrived for the golfer selection: all of them, and those of this install's group. */
public final class ContactsCallback implements BiConsumer<List<EventContact>, List<EventContact>> {
    private final EventGolferOrTeamSelectionActivity mActivity;

    public ContactsCallback(EventGolferOrTeamSelectionActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void accept(List<EventContact> contacts, List<EventContact> groupContacts) {
        mActivity.applyEventData(contacts, groupContacts, null, null);
    }
}
