package link;

/**
 * Where a LINK firmware update stands (the notification service's cases in this order), kept by
 * name in the update screen's preferences and in the service's intents.
 */
public enum UpdateState {
    AVAILABLE,
    STARTING,
    PROGRESS,
    SUCCESS,
    FAILED
}
