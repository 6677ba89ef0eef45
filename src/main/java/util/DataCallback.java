package util;

import com.pelsatro.golfpad.events.EventInfoActivity;
import com.pelsatro.golfpad.events.dto.EventContact;

import java.util.List;
import java.util.function.Consumer;

/** The golfers of the event on the event info screen; the schedule is filled once all lists are in. */
public final class DataCallback implements Consumer<List<EventContact>> {
    private final EventInfoActivity mActivity;

    public DataCallback(EventInfoActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void accept(List<EventContact> contacts) {
        mActivity.contacts = contacts;
        if (mActivity.competitions != null && mActivity.teams != null) {
            mActivity.fillSchedule(mActivity.contacts, mActivity.competitions, mActivity.teams);
        }
    }
}
