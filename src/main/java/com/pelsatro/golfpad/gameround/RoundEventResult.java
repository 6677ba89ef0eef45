package com.pelsatro.golfpad.gameround;

/** Results of actions sent to live round service */
public enum RoundEventResult {
    /**
     * Only SUCCESS leads setFlagPosition to stamp the hole's flag time.
     */
    SUCCESS,
    MAX_SCORE,
    NO_GPS,
    UNKNOWN_TAG,
    NO_UNDO,
    INVALID_TAG,
    NO_CLUB,
    NO_SHOT,
    UNKNOWN,
    UNCHARTED
}
