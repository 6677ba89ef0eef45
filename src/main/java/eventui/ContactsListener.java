/*
 * Consumer of one loaded list for the scoring contact screen. The id fixed at construction decides
 * how the list is cast and which of setLoadedData's three slots it fills; the other two are passed
 * null.
 */
package eventui;

import com.pelsatro.golfpad.events.ScoringContactSelectionActivity;
import com.pelsatro.golfpad.events.dto.EventCompetition;
import com.pelsatro.golfpad.events.dto.EventContact;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Lists of the event on the scoring contact screen: id 6, its golfers (those of the screen's group
 * are kept); id 7, its competitions.
 */
public final class ContactsListener implements Consumer<List<?>> {
    private final ScoringContactSelectionActivity mActivity;
    private final int mId;

    public ContactsListener(ScoringContactSelectionActivity activity, int id) {
        mActivity = activity;
        mId = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(List<?> list) {
        // Any id other than 6 is read as the competition list.
        if (mId == 6) {
            List<EventContact> group = new ArrayList<>();
            for (EventContact contact : (List<EventContact>) list) {
                // A null groupId keeps every contact. Otherwise only contacts whose group equals
                // it are kept, so a contact with a null group is dropped.
                if (mActivity.groupId == null || mActivity.groupId.equals(contact.getGroup())) {
                    group.add(contact);
                }
            }
            mActivity.setLoadedData(group, null, null);
        } else {
            mActivity.setLoadedData(null, (List<EventCompetition>) list, null);
        }
    }
}
