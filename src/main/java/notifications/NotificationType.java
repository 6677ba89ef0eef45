package notifications;

/** User notifications (hints) the app marks as seen once the user has done what they point to. */
public enum NotificationType {
    NFC
}
