package remote;

/** A subscription to a document or collection of the event data; remove ends it. */
public interface ListenerRegistration {
    void remove();
}
