package eventapi;

import com.google.firebase.messaging.FirebaseMessaging;
import com.pelsatro.golfpad.events.EventManagerCommon;
import com.pelsatro.golfpad.proto.Event;

import java.util.Map;

/** The phone's event manager: event topics go through Firebase messaging. */
public class EventManager extends EventManagerCommon {
    /** The events this install knows (joined, invited to or fetched), by id. */
    public final Map<String, Event> joinedEvents = mKnownEvents;

    @Override
    protected void subscribeToTopic(String topic) {
        FirebaseMessaging.getInstance().subscribeToTopic(topic);
    }

    @Override
    protected void unsubscribeFromTopic(String topic) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
    }
}
