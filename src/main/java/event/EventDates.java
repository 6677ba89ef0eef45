package event;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/** Days as the events screens count them: local days, as whole-day multiples of the epoch. */
public final class EventDates {
    private EventDates() {
    }

    /** Start of today in local time, counted as UTC millis. */
    public static long todayMillis() {
        long now = System.currentTimeMillis();
        long local = now + TimeZone.getDefault().getOffset(now);
        return local - local % TimeUnit.DAYS.toMillis(1);
    }
}
