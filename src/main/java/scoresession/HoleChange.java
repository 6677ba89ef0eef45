package scoresession;

import com.pelsatro.golfpad.gameround.RoundEventSource;

/**
 * A change of the current hole and who made it.
 */
public interface HoleChange {

    enum Source {
        APP(RoundEventSource.APP),
        /** A page of the hole pager was selected: the round takes it as a Quickscore change. */
        APP_NO_HAPTIC(RoundEventSource.APP_QUICK_SCORE);

        private final RoundEventSource mEventSource;

        Source(RoundEventSource eventSource) {
            mEventSource = eventSource;
        }

        public RoundEventSource getEventSource() {
            return mEventSource;
        }
    }
}
