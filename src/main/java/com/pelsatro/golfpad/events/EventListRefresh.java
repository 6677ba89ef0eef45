package com.pelsatro.golfpad.events;

/** Refresh of the event list: the joined events are read from the server again, then listed. */
public final class EventListRefresh implements Runnable {
    private final EventExtendedListActivity mActivity;

    public EventListRefresh(EventExtendedListActivity activity, int id) {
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
