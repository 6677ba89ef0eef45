package event;

import com.pelsatro.golfpad.events.dto.EventContact;

import eventdata.DocJson;
import eventdata.EventDataProvider;

import java.util.function.Consumer;

/**
 * Answer of a contact lookup of an event invite link: the contact document read as the contact
 * (null when absent) and handed on.
 */
public final class ContactResponseHandler implements Consumer<String> {
    private final Consumer<EventContact> mCallback;

    public ContactResponseHandler(EventDataProvider provider, Consumer<EventContact> callback, int id) {
        mCallback = callback;
    }

    @Override
    public void accept(String document) {
        mCallback.accept(new DocJson().fromJson(document, EventContact.class));
    }
}
