package com.ralrevio.crux.fit;

/**
 * FIT time helpers. FIT timestamps count seconds since 1989-12-31 00:00:00 UTC (FIT SDK).
 */
public class CruxFitUtils {

    /** Seconds from 1970-01-01 (Unix epoch) to 1989-12-31 (FIT epoch). */
    public static final long FIT_EPOCH_OFFSET_SECS = 631065600L;

    /** @return the FIT timestamp as Unix milliseconds */
    public static long toTimeMs(long fitTimeSecs) {
        return (fitTimeSecs + FIT_EPOCH_OFFSET_SECS) * 1000L;
    }
}
