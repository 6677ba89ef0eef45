package handlers;

import android.app.Activity;

import com.pelsatro.golfpad.events.dto.EventTournament;

import java.util.function.Function;

import eventlist.EventListItem;
import eventlist.EventScreens;

/** An event as a row of an event list; a tap opens the event's information. */
public final class EventMapper implements Function<EventTournament, EventListItem> {
    private final Activity mActivity;

    public EventMapper(Activity activity, int id) {
        mActivity = activity;
    }

    @Override
    public EventListItem apply(EventTournament event) {
        EventListItem item = new EventListItem();
        item.initEvent(EventListItem.EVENT, event);
        item.clickListener = row -> EventScreens.openInfo(mActivity, row);
        return item;
    }
}
