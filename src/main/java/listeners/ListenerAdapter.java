package listeners;

import com.pelsatro.golfpad.events.dto.EventPortal;

import java.util.function.Consumer;

import eventdata.DocJson;

/** A document read as JSON text, handed on as the event's portal (nothing when there is none). */
public final class ListenerAdapter implements Consumer<String> {
    private final Consumer<EventPortal> mCallback;

    public ListenerAdapter(Consumer<EventPortal> callback, int id) {
        mCallback = callback;
    }

    @Override
    public void accept(String text) {
        if (text != null) {
            mCallback.accept(new DocJson().fromJson(text, EventPortal.class));
        }
    }
}
