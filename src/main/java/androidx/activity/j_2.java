package androidx.activity;

import com.pelsatro.golfpad.events.EventExtendedListActivity;

/** Refresh of the event list: the joined events are read from the server again, then listed. */
public final class j_2 implements Runnable {
    private final EventExtendedListActivity mActivity;

    public j_2(EventExtendedListActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void run() {
        mActivity.getEventDataProvider().refreshEvents(() -> {
            if (mActivity.isAlive()) {
                mActivity.populateEvents(mActivity.getEventDataProvider().getEvents());
            }
        });
    }
}
