package event;

import com.pelsatro.golfpad.events.dto.EventContact;

import eventdata.EventDataProvider;

import java.util.function.Consumer;

/** Answer of a contact lookup of an event invite link: hands the contact (null when absent) on. */
public final class ContactResponseHandler implements Consumer<EventContact> {
    private final Consumer<EventContact> mCallback;

    public ContactResponseHandler(EventDataProvider provider, Consumer<EventContact> callback, int id) {
        mCallback = callback;
    }

    @Override
    public void accept(EventContact contact) {
        mCallback.accept(contact);
    }
}
