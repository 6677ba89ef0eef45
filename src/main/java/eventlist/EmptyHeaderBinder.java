package eventlist;

import java.util.function.Consumer;

/** Binder of a row that is no section header: nothing to set. */
public final class EmptyHeaderBinder implements Consumer<EventListItem> {
    public static final EmptyHeaderBinder INSTANCE = new EmptyHeaderBinder();

    private EmptyHeaderBinder() {
    }

    @Override
    public void accept(EventListItem item) {
    }
}
