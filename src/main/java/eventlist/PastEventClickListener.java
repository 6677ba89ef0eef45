/*
 * Opens the information screen of a tapped past event row. openInfo does nothing when the row has
 * no uid, so blank rows stay inert.
 */
package eventlist;

import com.pelsatro.golfpad.events.EventExtendedListActivity;

import java.util.function.Consumer;

/** Event list: a past event's row opens its information. */
public final class PastEventClickListener implements Consumer<EventListItem> {
    private final EventExtendedListActivity mActivity;

    public PastEventClickListener(EventExtendedListActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void accept(EventListItem item) {
        EventScreens.openInfo(mActivity, item);
    }
}
