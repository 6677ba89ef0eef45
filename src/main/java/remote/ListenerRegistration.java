package remote;

/** A subscription to a document or collection of the event data; remove ends it (the scorecard holds it as its SubscriptionHandle). */
public interface ListenerRegistration extends subscriptions.SubscriptionHandle {
    void remove();
}
