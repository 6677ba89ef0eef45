package event;

import com.pelsatro.golfpad.events.EventInfoActivity;
import com.pelsatro.golfpad.events.dto.EventTournament;

import eventdata.EventHelper;

import java.util.function.Consumer;

/**
 * The event of an event info link: it is kept and its information opens; an unknown event is a
 * bad link. The callback learns whether the link was handled.
 */
public final class EventInfoCallback implements Consumer<EventTournament> {
    private final EventHelper mHelper;
    private final Consumer<Boolean> mCallback;

    public EventInfoCallback(EventHelper helper, Consumer<Boolean> callback, int id) {
        mHelper = helper;
        mCallback = callback;
    }

    @Override
    public void accept(EventTournament event) {
        if (event == null) {
            mHelper.reportBadLink(mCallback);
            return;
        }
        mHelper.getEventDataProvider().saveEvent(event);
        EventInfoActivity.launch(mHelper.getShell().getCurrentActivity(), event.getUid());
        mCallback.accept(Boolean.TRUE);
    }
}
