package callbacks;

import com.pelsatro.golfpad.events.EventsActivity;
import com.pelsatro.golfpad.proto.Event;

import java.util.List;
import java.util.function.Consumer;

/** The events of the round's course came back: the events screen lists them (a failed request keeps the list). */
public final class HelpCallback implements Consumer<List<Event>> {
    private final EventsActivity mActivity;

    public HelpCallback(EventsActivity activity) {
        mActivity = activity;
    }

    @Override
    public void accept(List<Event> events) {
        mActivity.dismissProgress();
        if (events == null || mActivity.isFinishing()) {
            return;
        }
        mActivity.adapter.events = events;
        mActivity.adapter.notifyDataSetChanged();
    }
}
