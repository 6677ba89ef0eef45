package eventapi;

import com.pelsatro.golfpad.proto.Event;

import java.util.function.Consumer;

import callbacks.EventCallbackHolder;

/** The server's answer to creating an event (null when the request failed) goes to the editor's holder. */
public final class EventRequestCallback implements Consumer<Event> {
    private final EventCallbackHolder mHolder;

    public EventRequestCallback(EventCallbackHolder holder, int id) {
        mHolder = holder;
    }

    @Override
    public void accept(Event event) {
        mHolder.onEventSaved(event);
    }
}
