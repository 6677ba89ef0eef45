package eventlist;

import com.pelsatro.golfpad.events.EventExtendedListActivity;

import java.util.function.Consumer;

/** Event list: the "no upcoming events" panel leads to joining an event. */
public final class PanelClickListener implements Consumer<EventListItem> {
    private final EventExtendedListActivity mActivity;

    public PanelClickListener(EventExtendedListActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void accept(EventListItem item) {
        EventScreens.openJoin(mActivity);
    }
}
