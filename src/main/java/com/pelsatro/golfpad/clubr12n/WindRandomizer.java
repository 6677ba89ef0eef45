/*
 * Produces a repeatable direction and speed jitter for wind, derived from the round start time and
 * the whole minutes elapsed since it. The value changes at most once per minute.
 */
package com.pelsatro.golfpad.clubr12n;

class WindRandomizer {
    private static final long REFRESH_PERIOD_MS = 60 * 1000; // update every minute
    private static final int MOD_BEARING = 30;
    private static final int MOD_SPEED = 10;

    public static double[] getNextWindAdjustment(long startTimeMs) {
        // no round start time, no adjustment
        if (startTimeMs == 0) {
            return new double[]{0, 0};
        }

        // shift is (start mod 10000) times the minutes since start. For example, start mod 10000 =
        // 1234 after 3 minutes gives 3702.
        long shift = (startTimeMs - startTimeMs/10000*10000)*((System.currentTimeMillis() - startTimeMs)/REFRESH_PERIOD_MS);
        // For a non-negative shift the direction jitter lies in −15…14 degrees. 3702 % 30 = 12
        // gives −3.
        double dispD = (float)((shift % MOD_BEARING) - MOD_BEARING/2);
        // Speed jitter lies in −0.5…0.4 for a non-negative shift. 3702 % 10 = 2 gives −0.3.
        double dispR = ((shift % MOD_SPEED) - MOD_SPEED/2) / 10f;

        return new double[]{dispD, dispR};
    }
}
