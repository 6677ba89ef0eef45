package eventlist;

import com.pelsatro.golfpad.events.EventExtendedListActivity;

import java.util.function.Consumer;

/** Event list: the trailing row of today (0) opens all of today's events; an upcoming row (1) its event. */
public final class EventRowClickListener implements Consumer<EventListItem> {
    private final EventExtendedListActivity mActivity;
    private final int mId;

    public EventRowClickListener(EventExtendedListActivity activity, int id) {
        mActivity = activity;
        mId = id;
    }

    @Override
    public void accept(EventListItem item) {
        if (mId == 0) {
            EventScreens.openSection(mActivity, item, 0);
        } else {
            EventScreens.openInfo(mActivity, item);
        }
    }
}
