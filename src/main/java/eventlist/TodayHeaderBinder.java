package eventlist;

import com.pelsatro.golfpad.events.EventExtendedListActivity;

import java.util.function.Consumer;

/** The today header of the event list shows whether its section is folded. */
public final class TodayHeaderBinder implements Consumer<EventListItem> {
    private final EventExtendedListActivity mActivity;

    public TodayHeaderBinder(EventExtendedListActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void accept(EventListItem header) {
        header.expanded = SectionToggle.isExpanded(mActivity, SectionToggle.TODAY);
    }
}
