package eventlist;

import com.pelsatro.golfpad.events.EventExtendedListActivity;

import java.util.function.Consumer;

/** The past header of the event list shows whether its section is folded. */
public final class PastHeaderBinder implements Consumer<EventListItem> {
    private final EventExtendedListActivity mActivity;

    public PastHeaderBinder(EventExtendedListActivity activity) {
        mActivity = activity;
    }

    @Override
    public void accept(EventListItem header) {
        header.expanded = SectionToggle.isExpanded(mActivity, SectionToggle.PAST);
    }
}
