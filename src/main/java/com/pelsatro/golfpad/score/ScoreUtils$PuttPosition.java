package com.pelsatro.golfpad.score;

/**
 * Indicates where to add position when putting.
 */
public enum ScoreUtils$PuttPosition {
    /**
     * NONE never records putt locations, and FIRST_ONLY records only the first putt's location.
     */
    NONE,
    FIRST_ONLY,
    ALL;
}
