package currentround;

import com.pelsatro.golfpad.gameround.RoundEventSource;

/**
 * Who selects a hole; each value stands for the round event source of the same name.
 */
public enum HoleSource {
    APP_NOTIFICATION(RoundEventSource.APP_NOTIFICATION);

    private final RoundEventSource mEventSource;

    HoleSource(RoundEventSource eventSource) {
        mEventSource = eventSource;
    }

    public RoundEventSource getEventSource() {
        return mEventSource;
    }
}
