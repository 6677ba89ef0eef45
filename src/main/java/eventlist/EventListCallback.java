package eventlist;

import com.pelsatro.golfpad.events.EventExtendedListActivity;

import java.util.function.Consumer;

/**
 * Event list: binder of the upcoming header (0), which shows whether the section is folded, and
 * the tap on the "no past events" row (1), which has nothing to open.
 */
public final class EventListCallback implements Consumer<EventListItem> {
    private final EventExtendedListActivity mActivity;
    private final int mId;

    public EventListCallback(EventExtendedListActivity activity, int id) {
        mActivity = activity;
        mId = id;
    }

    @Override
    public void accept(EventListItem item) {
        if (mId == 0) {
            item.expanded = SectionToggle.isExpanded(mActivity, SectionToggle.UPCOMING);
        }
    }
}
