package event;

import android.app.Activity;
import android.content.Intent;

import com.pelsatro.golfpad.events.EventInviteActivity;
import com.pelsatro.golfpad.events.dto.EventContact;

import eventdata.EventHelper;

import java.util.function.Consumer;

/**
 * The invited contact of an event invite link: with it and its event the invitation screen
 * opens; an unknown contact or event is a bad link. The callback learns whether the link was
 * handled.
 */
public final class InviteContactCallback implements Consumer<EventContact> {
    private final EventHelper mHelper;
    private final Consumer<Boolean> mCallback;
    private final String mEventId;

    public InviteContactCallback(EventHelper helper, Consumer<Boolean> callback, String eventId, String contactId) {
        mHelper = helper;
        mCallback = callback;
        mEventId = eventId;
    }

    @Override
    public void accept(EventContact contact) {
        if (contact == null) {
            mHelper.reportBadLink(mCallback);
            return;
        }
        mHelper.getEventDataProvider().fetchEvent(mEventId, event -> {
            if (event == null) {
                mHelper.reportBadLink(mCallback);
                return;
            }
            Activity activity = mHelper.getShell().getCurrentActivity();
            activity.startActivity(new Intent(activity, EventInviteActivity.class)
                    .putExtra("contact", mHelper.json.toJson(contact))
                    .putExtra("event", mHelper.json.toJson(event)));
            mCallback.accept(Boolean.TRUE);
        });
    }
}
