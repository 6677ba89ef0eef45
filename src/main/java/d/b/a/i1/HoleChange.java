package d.b.a.i1;

import com.pelsatro.golfpad.gameround.RoundEventSource;

/**
 * A change of the current hole and who made it.
 */
public final class HoleChange {
    private HoleChange() { }

    public enum Source {
        APP(RoundEventSource.APP);

        private final RoundEventSource mEventSource;

        Source(RoundEventSource eventSource) {
            mEventSource = eventSource;
        }

        public RoundEventSource getEventSource() {
            return mEventSource;
        }
    }
}
