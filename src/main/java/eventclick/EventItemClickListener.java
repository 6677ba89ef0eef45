/*
 * Consumer that passes a tapped event-list item to EventScreens.openInfo, along with the list
 * activity it was built with.
 */
package eventclick;

import com.pelsatro.golfpad.events.EventExtendedListActivity;

import java.util.function.Consumer;

import eventlist.EventListItem;
import eventlist.EventScreens;

/** Event list: a row of today's events opens its information. */
public final class EventItemClickListener implements Consumer<EventListItem> {
    /**
     * The list activity that opens the info screen.
     */
    private final EventExtendedListActivity mActivity;

    public EventItemClickListener(EventExtendedListActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void accept(EventListItem item) {
        EventScreens.openInfo(mActivity, item);
    }
}
