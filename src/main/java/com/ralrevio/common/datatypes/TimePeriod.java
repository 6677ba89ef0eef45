/*
 * Represents a non-negative duration held as whole milliseconds, with factories from several
 * units, arithmetic, comparison and two text renderings. Every instance is built by the private
 * constructor, which takes the absolute value, so negative inputs and reversed subtractions give
 * the same positive span. Static helpers also measure elapsed time against a monotonic millisecond
 * clock built on System.nanoTime. Text comes either as compact h/m/s/ms text or by replacing
 * bracketed tokens in a caller's pattern. Instances are immutable, and every operation returns a
 * new TimePeriod.
 */
package com.ralrevio.common.datatypes;

import java.util.concurrent.TimeUnit;

public class TimePeriod {
    
    /**
     * Static constants are built in textual order through the factories; HOUR, _10HOUR and DAY are
     * the thresholds the five-pattern format checks.
     */
    public static final TimePeriod ZERO = fromMs(0);
    
    public static final TimePeriod MAX = fromMs(Long.MAX_VALUE);
    
    public static final TimePeriod SECOND = fromSeconds(1);
    
    public static final TimePeriod MINUTE = fromMinutes(1);
    
    public static final TimePeriod HOUR = fromHours(1);
    
    public static final TimePeriod _10HOUR = fromHours(10);
    
    public static final TimePeriod DAY = fromDays(1);
    
    private final long mMilliseconds;

    private TimePeriod(long milliseconds) {
        // The absolute value makes fromMs(-500) equal to fromMs(500), which isZero, isPositive and
        // compare rely on for ordinary inputs.
        mMilliseconds = Math.abs(milliseconds);
    }
    
    public static TimePeriod between(TimeInstant a, TimeInstant b) {
        // Argument order does not matter, because the difference is made absolute before wrapping.
        return fromMs(Math.abs(a.asMillisecondsSinceRef() - b.asMillisecondsSinceRef()));
    }
    
    public static TimePeriod betweenMilliseconds(final long a, final long b) {
        return fromMs(Math.abs(a - b));
    }
    
    /**
     * Splits the absolute value into hours, minutes, seconds and leftover ms, emitting only
     * non-zero parts; hours are not rolled into days. Example: 3725004 ms gives 1h2m5s4ms and
     * 60000 gives 1m. 0 gives 0ms, because the last branch also fires when nothing was appended.
     */
    public static String convertMillisecondsToHumanReadable(final long totalTimeMs) {
        long remaining = Math.abs(totalTimeMs);

        StringBuilder sb = new StringBuilder();

        if (remaining >= TimeUnit.HOURS.toMillis(1)) {
            long hours = (remaining / TimeUnit.HOURS.toMillis(1));
            remaining %= TimeUnit.HOURS.toMillis(1);
            sb.append(hours).append("h");
        }
        if (remaining >= TimeUnit.MINUTES.toMillis(1)) {
            long min = (remaining / TimeUnit.MINUTES.toMillis(1));
            remaining %= TimeUnit.MINUTES.toMillis(1);
            sb.append(min).append("m");
        }
        if (remaining >= TimeUnit.SECONDS.toMillis(1)) {
            long sec = (remaining / TimeUnit.SECONDS.toMillis(1));
            remaining %= TimeUnit.SECONDS.toMillis(1);
            sb.append(sec).append("s");
        }
        if (remaining > 0 || (sb.length() == 0)) {
            sb.append(remaining).append("ms");
        }
        return sb.toString().trim();
    }
    
    /**
     * Each unit is computed both as a running total for [D], [H], [M] and [S], and as the
     * remainder within the next larger unit for lowercase [h], [m] and [s]. Tokens are then
     * replaced literally and case-sensitively, and doubled letters pad to two digits. Example:
     * 3723004 ms with "[H]:[mm]:[ss].[xxx]" gives 1:02:03.004, while [MM] would give 62.
     */
    public static String formatMilliseconds(final long millis, String format) {
        final long days          = TimeUnit.MILLISECONDS.toDays(millis);
        final long hours         = TimeUnit.MILLISECONDS.toHours(millis);
        final long hours_of_day  = TimeUnit.MILLISECONDS.toHours(millis) % 24;
        final long mins          = TimeUnit.MILLISECONDS.toMinutes(millis);
        final long mins_of_hour  = TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
        final long secs          = TimeUnit.MILLISECONDS.toSeconds(millis);
        final long secs_of_min   = TimeUnit.MILLISECONDS.toSeconds(millis) % 60;
        final long ms            = (millis % 1000);
        // [xx] takes the ms remainder divided by 10 and [x] divides it by 100, so 1234 ms gives 23
        // and 2.
        final long tenths        = (millis % 1000) / 10;
        final long hundredths    = (millis % 1000) / 100;
        
        format = format.replace("[D]",  "" + days);
        
        format = format.replace("[HH]",  pad2(hours));
        format = format.replace("[H]",  "" + hours);
        
        format = format.replace("[hh]",  pad2(hours_of_day));
        format = format.replace("[h]",  "" + hours_of_day);
        
        format = format.replace("[MM]",  pad2(mins));
        format = format.replace("[M]",  "" + mins);
        
        format = format.replace("[mm]",  pad2(mins_of_hour));
        format = format.replace("[m]",  "" + mins_of_hour);
        
        format = format.replace("[SS]",  pad2(secs));
        format = format.replace("[S]",  "" + secs);
        
        format = format.replace("[ss]",  pad2(secs_of_min));
        format = format.replace("[s]",  "" + secs_of_min);
        
        format = format.replace("[xxx]",  pad3(ms));
        format = format.replace("[xx]",  pad2(tenths));
        format = format.replace("[x]",  "" + hundredths);
        
        return format;
    }
    
    /**
     * @return t zero-padded to at least two digits
     */
    private static String pad2(final long t) {
        if (t < 10) {
            return "0" + t;
        } else {
            return t + "";
        }
    }
    
    /**
     * Pads to three digits for the [xxx] token: 7 becomes 007 and 45 becomes 045, while values of
     * 100 or more are unchanged.
     */
    private static String pad3(final long t) {
        if (t < 10) {
            return "00" + t;
        } else if (t < 100) {
            return "0" + t;
        } else {
            return t + "";
        }
    }
    
    /**
     * Sums in a long and wraps once at the end; with no arguments the result is a zero period.
     */
    public static TimePeriod fromAdditionOf(TimePeriod ... intervals) {
        long milliseconds = 0;
        for (TimePeriod interval : intervals) {
            milliseconds += interval.asMilliseconds();
        }
        return new TimePeriod(milliseconds);
    }
    
    /**
     * @return the time elapsed (in Ms) since previousUpTimeMs
     */
    public static long upTimeElapsedMs(long previousUpTimeMs) {
        long upTimeMs = upTimeMs();
        // A start reading later than the current clock is rejected with IllegalArgumentException
        // rather than yielding a negative elapsed time.
        if (previousUpTimeMs > upTimeMs) {
            throw new IllegalArgumentException("upTimeMs=" + upTimeMs + " previousUpTimeMs=" + previousUpTimeMs);
        }
        return upTimeMs - previousUpTimeMs;
    }
    
    /**
     * @return the time elapsed since previousUpTimeMs
     */
    public static TimePeriod upTimeElapsed(long previousUpTimeMs) {
        return fromMs(upTimeElapsedMs(previousUpTimeMs));
    }
    
    /**
     * @return true if elapsedMs has elapsed since previousUpTimeMs
     */
    public static boolean upTimeHasElapsed(long previousUpTimeMs, long elapsedMs) {
        // The check is inclusive, so exactly elapsedMs counts as elapsed.
        return upTimeElapsedMs(previousUpTimeMs) >= elapsedMs;
    }

    /**
     * @return a monotonic time in ms, unaffected by changes to the system clock
     * @see TimeInstant
     * @see TimePeriod
     */
    public static long upTimeMs() {
        // nanoTime has an arbitrary origin, so this value only means something as a difference
        // between two readings in the same process. Integer division drops sub-millisecond parts.
        return System.nanoTime() / 1000000L;
    }
    
    /**
     * @return amount of time that elapses between a and b.
     */
    public static TimePeriod subtract(TimePeriod a, TimePeriod b) {
        // The constructor's absolute value makes this symmetric: subtract(1s, 3s) and subtract(3s,
        // 1s) both give 2s.
        return new TimePeriod(a.mMilliseconds - b.mMilliseconds);
    }

    /**
     * @return 1 if a &gt; b, 0 if a == b, -1 if a &lt; b
     */
    public static int compare(TimePeriod a, TimePeriod b) {
        if (a.mMilliseconds < b.mMilliseconds) {
            return -1;
        } else if (a.mMilliseconds > b.mMilliseconds) {
            return 1;
        } else {
            return 0;
        }
    }
    
    public static TimePeriod fromDays(double days) {
        // The double product is cast to long, which truncates toward zero; fromDays(0.5) gives
        // 43200000 ms.
        return new TimePeriod((long) (days * 86400000d));
    }
    
    public static TimePeriod fromHours(double hours) {
        return new TimePeriod((long) (hours * 3600000d));
    }
    
    public static TimePeriod fromMilliseconds(final long milliseconds) {
        return new TimePeriod(milliseconds);
    }
    
    /**
     * Same conversion as fromMinutes.
     */
    public static TimePeriod fromMin(double min) {
        return new TimePeriod((long) (min * 60000d));
    }
    
    public static TimePeriod fromMinutes(double min) {
        return new TimePeriod((long) (min * 60000d));
    }

    public static TimePeriod fromMs(final long milliseconds) {
        return new TimePeriod(milliseconds);
    }

    public static TimePeriod fromSeconds(double seconds) {
        // fromSeconds(1.5999) gives 1599 ms, because the cast truncates the 1599.9 product.
        return new TimePeriod((long) (seconds * 1000));
    }
    
    /**
     * @return this + milliseconds
     */
    public TimePeriod add(final long milliseconds) {
        return fromMs(mMilliseconds + milliseconds);
    }
    
    /**
     * @return this + duration
     */
    public TimePeriod add(TimePeriod duration) {
        return fromMs(mMilliseconds + duration.mMilliseconds);
    }

    /**
     * @return +ve duration or 0 
     */
    public double asDays() {
        return mMilliseconds / 86400000d;
    }
    
    /**
     * @return +ve duration or 0 
     */
    public double asHours() {
        return mMilliseconds / 3600000d;
    }

    /**
     * @return +ve duration or 0 ms 
     */
    public long asMilliseconds() {
        return mMilliseconds;
    }
    
    /**
     * @return +ve duration or 0 
     */
    public double asMin() {
        return mMilliseconds / 60000d;
    }
    
    /**
     * @return +ve duration or 0 
     */
    public double asMinutes() {
        return mMilliseconds / 60000d;
    }
    
    /**
     * @return +ve duration, or 0 ms 
     */
    public long asMs() {
        return mMilliseconds;
    }

    /**
     * @return +ve duration or 0 
     */
    public double asSeconds() {
        return mMilliseconds / 1000d;
    }

    /**
     * @return +ve duration, 0 us 
     */
    public double asUs() {
        // Derived from the millisecond count, so 3 ms gives 3000.0.
        return mMilliseconds * 1000d;
    }

    /**
     * @return 1 if this > a, 0 if this == a, -1 if this < a
     */
    public int compare(final TimePeriod a) {
        return compare(this, a);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        TimePeriod other = (TimePeriod) obj;
        // Equality depends only on the millisecond count, which keeps it consistent with hashCode.
        if (mMilliseconds != other.mMilliseconds)
            return false;
        return true;
    }
    
    /**
     * Formats using the tokens understood by {@link #formatMilliseconds(long, String)}
     */
    public String format(String formatStr) {
        return formatMilliseconds(asMilliseconds(), formatStr);
    }
    
    /**
     * Format if this is a minute or longer, formatShorterThanMinute otherwise
     */
    public String format(String formatStr, String formatShorterThanMinute) {
        // A period of exactly one minute uses formatStr.
        if (compare(MINUTE) >= 0) {
            return format(formatStr);
        } else {
            return format(formatShorterThanMinute);
        }
    }
    
    /**
     * Format using only the first non null format string that is less than the given duration.
     */
    public String format(String formatDay, String format10Hours, String formatHour, String formatMinute, String formatSecond) {
        // Tiers are tried from longest to shortest, and a null pattern skips its tier, so a 2-day
        // period with formatDay null falls to format10Hours. formatSecond is the fallback and goes
        // straight to String.replace calls, so a null there throws NullPointerException.
        if (formatDay != null && compare(DAY) >= 0) {
            return format(formatDay);
        } else if (format10Hours != null && compare(_10HOUR) >= 0) {
            return format(format10Hours);
        } else if (formatHour != null && compare(HOUR) >= 0) {
            return format(formatHour);
        } else if (formatMinute != null && compare(MINUTE) >= 0) {
            return format(formatMinute);
        } else {
            return format(formatSecond);
        }
    }
    
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Folds the high and low 32 bits together, the same mixing Long.hashCode uses, so equal
        // periods hash equally.
        result = prime * result + (int) (mMilliseconds ^ (mMilliseconds >>> 32));
        return result;
    }

    /**
     * @return true if duration > 0 
     */
    public boolean isPositive() {
        return mMilliseconds > 0;
    }

    /**
     * @return true if duration == 0 
     */
    public boolean isZero() {
        return mMilliseconds == 0;
    }
    
    /**
     * Converts the TimePeriod into human-readable text.
     * <p>
     * A period of 90500 ms is written as 1m30s500ms.
     */
    @Override
    public String toString() {
        return convertMillisecondsToHumanReadable(mMilliseconds);
    }

}
