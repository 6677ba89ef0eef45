package subscriptions;

/** A live subscription of the scorecard to an event collection; remove() stops its updates. */
public interface SubscriptionHandle {
    void remove();
}
