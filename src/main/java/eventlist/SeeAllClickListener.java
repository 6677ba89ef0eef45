package eventlist;

import com.pelsatro.golfpad.events.EventExtendedListActivity;

import java.util.function.Consumer;

/** Event list: the trailing row of the upcoming section opens all upcoming events. */
public final class SeeAllClickListener implements Consumer<EventListItem> {
    private final EventExtendedListActivity mActivity;

    public SeeAllClickListener(EventExtendedListActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void accept(EventListItem item) {
        EventScreens.openSection(mActivity, item, 1);
    }
}
