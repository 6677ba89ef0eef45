package com.pelsatro.golfpad.model;

import java.util.Arrays;
import java.util.stream.Stream;

public enum HoleLayup {
    FIRST,
    SECOND,
    THIRD;

    /**
     * Margin to allow when comparing distances.
     */
    public static final int MARGIN_DISTANCE = 50;

    /**
     * Minimum distance the ball must be from the end of layup shots
     * to the green.
     */
    public static final int MIN_DISTANCE_FROM_SHOTS_TO_GREEN = 100;

    /**
     * Streams the constants in declaration order, FIRST through THIRD.
     */
    public static Stream<HoleLayup> stream() {
        return Arrays.stream(values());
    }
}
