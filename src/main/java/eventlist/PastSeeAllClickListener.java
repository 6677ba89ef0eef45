package eventlist;

import com.pelsatro.golfpad.events.EventExtendedListActivity;

import java.util.function.Consumer;

/** Event list: the trailing row of the past section opens all past events. */
public final class PastSeeAllClickListener implements Consumer<EventListItem> {
    private final EventExtendedListActivity mActivity;

    public PastSeeAllClickListener(EventExtendedListActivity activity) {
        mActivity = activity;
    }

    @Override
    public void accept(EventListItem item) {
        EventScreens.openSection(mActivity, item, -1);
    }
}
