/*
 * Represents a point in time as one count of milliseconds since the Unix epoch, which is what
 * fromMs, fromDate and now all feed in. Arithmetic methods return new instances and never change
 * the receiver. Calendar-based helpers for midnights, age, week and year work in the JVM's default
 * time zone and locale. Seconds on a 2001-based scale are converted through a fixed offset. A
 * shared formatter used by toString is locked because SimpleDateFormat is not thread-safe.
 */
package com.ralrevio.common.datatypes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Represents a very specific point in time.
 */
public class TimeInstant implements Comparable<TimeInstant> {

	/**
	 * Offset in seconds between the epoch scale and the 2001-based scale used by ms1970_to_sec2001
	 * and sec2001_to_ms1970.
	 */
	private static final long UNIX_SEC_2001 = 978307200L;

	/**
	 * The epoch instant itself.
	 */
	public static final TimeInstant ZERO = new TimeInstant(0);

	public static Calendar convertTimeInstantToCalendar(TimeInstant time) {
		// Each call builds a new Calendar in the default zone and locale, so callers may change it
		// freely.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time.asMs());
		return calendar;
	}

	public static TimeInstant fromSecondsSinceRef(double secondsSinceRef) {
		// The cast truncates toward zero, so 1.9999 s becomes 1999 ms.
		long millis = (long) (secondsSinceRef * 1000);
		return new TimeInstant(millis);
	}

	public static TimeInstant fromSecondsSinceRef(long secondsSinceRef) {
		// The multiplication is unchecked, so inputs beyond about 9.2e15 seconds wrap around.
		return new TimeInstant(secondsSinceRef * 1000L);
	}
	/**
	 * Shared and not thread-safe, which is why toString synchronizes on it.
	 */
	private static final SimpleDateFormat TO_STRING_FMT = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);

	public static TimeInstant fromString(String format, String value) {
		// Uses the default time zone because no zone is set on the new formatter.
		return fromString(new SimpleDateFormat(format, Locale.US), value);
	}
	
	public static TimeInstant fromString(String format, String value, TimeZone timeZone) {
		SimpleDateFormat simpleFormat = new SimpleDateFormat(format, Locale.US);
		simpleFormat.setTimeZone(timeZone);
		return fromString(simpleFormat, value);
	}

	public static TimeInstant fromString(SimpleDateFormat format, String value) {
		try {
			// Any exception during parsing, including bad text, gives null instead of an
			// exception, so callers must check for null.
			return TimeInstant.fromDate(format.parse(value));
		} catch (Exception e) {
			return null;
		}
	}

	public static TimeInstant nextMidnight() {
		// Clears today's time fields in the default zone, then adds one day; Calendar rolls the
		// month and year, so the 31st moves to the 1st. At exactly midnight this returns the
		// following midnight, not now.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		return TimeInstant.fromCalendar(calendar);
	}

	public static TimeInstant prevMidnight() {
		// Start of the current local day, which equals now at exactly midnight.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return TimeInstant.fromCalendar(calendar);
	}

	public static TimeInstant eternity() {
		// Serves as a "never" value; add or addMs on it overflows to a negative count.
		return new TimeInstant(Long.MAX_VALUE);
	}

	public static TimeInstant fromCalendar(Calendar calendar) {
		return fromMs(calendar.getTimeInMillis());
	}

	public static TimeInstant fromDate(Date date) {
		return fromMs(date.getTime());
	}

	public static TimeInstant fromDaysSinceRef(double daysSinceRef) {
		// 1000 * 3600 * 24 = 86,400,000 fits in an int, and the cast truncates: 1.5 days gives
		// 129,600,000 ms.
		long millis = (long) (daysSinceRef * (1000 * 3600 * 24));
		return new TimeInstant(millis);
	}

	public static TimeInstant fromMillisecondsSinceRef(long millisecondsSinceRef) {
		return new TimeInstant(millisecondsSinceRef);
	}

	public static TimeInstant fromMs(long millisecondsFrom1970) {
		return new TimeInstant(millisecondsFrom1970);
	}

	public static double ms1970_to_sec2001(long millisecondsFrom1970) {
		// For example, 978307260000 ms gives 60.0 seconds on the 2001 scale.
		return millisecondsFrom1970 / 1000. - UNIX_SEC_2001;
	}

	public static TimeInstant now() {
		return new TimeInstant(System.currentTimeMillis());
	}

	public static long nowMs() {
		return System.currentTimeMillis();
	}

	public static long sec2001_to_ms1970(long sec2001) {
		// The inverse for whole seconds: 60 gives 978307260000 ms.
		return (sec2001 + UNIX_SEC_2001) * 1000;
	}

	/**
	 * Style codes meant for format(Integer, Integer).
	 */
	public static class DateTimeStyle {
		// These are taken from DateFormat!
		public static final int FULL = 0;
		public static final int LONG = 1;
		public static final int MEDIUM = 2;
		public static final int SHORT = 3;

		/**
		 * Source retention means the annotation is dropped at compile time and has no members.
		 */
		@Retention(RetentionPolicy.SOURCE)
		public @interface DateTimeStyleEnum {
		}
	}

	private TimeInstant mPreviousMidnight;

	/**
	 * The only state read by equals, hashCode and compareTo.
	 */
	private final long mMillisecondsSinceRef;

	private TimeInstant(long msSinceRef) {
		mMillisecondsSinceRef = msSinceRef;
	}

	public TimeInstant add(TimePeriod timePeriod) {
		// Returns a new instance, and the sum is not checked for overflow.
		return fromMs(mMillisecondsSinceRef + timePeriod.asMs());
	}

	public TimeInstant addMs(long ms) {
		return fromMs(mMillisecondsSinceRef + ms);
	}

	public Calendar asCalandar() {
		return convertTimeInstantToCalendar(this);
	}

	public Date asDate() {
		return new Date(mMillisecondsSinceRef);
	}

	public double asDaysSinceRef() {
		// Epoch-based, with no time-zone offset applied, so the day boundaries fall at UTC
		// midnight.
		return mMillisecondsSinceRef / (double) (1000 * 3600 * 24);
	}

	public double asHoursSinceRef() {
		return mMillisecondsSinceRef / (double) (1000 * 3600);
	}

	public long asMillisecondsSinceRef() {
		return mMillisecondsSinceRef;
	}

	public double asMinutesSinceRef() {
		return mMillisecondsSinceRef / (double) (1000 * 60);
	}

	public long asMs() {
		return mMillisecondsSinceRef;
	}

	public double asSecondsSince2001Ref() {
		return ms1970_to_sec2001(asMs());
	}

	public double asSecondsSinceRef() {
		return mMillisecondsSinceRef / 1000.;
	}

	@Override
	public int compareTo(TimeInstant another) {
		return Long.compare(mMillisecondsSinceRef, another.mMillisecondsSinceRef);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		TimeInstant other = (TimeInstant) obj;
		if (mMillisecondsSinceRef != other.mMillisecondsSinceRef)
			return false;
		return true;
	}

	public String format(SimpleDateFormat format) {
		return format.format(new Date(mMillisecondsSinceRef));
	}

	/**
	 * Uses the default locale, while fromString parses with Locale.US, so month or day names may
	 * not round-trip.
	 */
	public String format(String format) {
		return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(mMillisecondsSinceRef));
	}
	
	public String format(String format, TimeZone timeZone) {
		SimpleDateFormat simpleFormat = new SimpleDateFormat(format, Locale.getDefault());
		simpleFormat.setTimeZone(timeZone);
		return simpleFormat.format(new Date(mMillisecondsSinceRef));
	}

	public String format(Integer datePattern, Integer timePattern) {
		// Either argument may be null to leave that part out, and both null gives an empty string.
		// Non-null values should be the DateTimeStyle codes; DateFormat rejects other values with
		// IllegalArgumentException.
		if ((datePattern != null) && (timePattern != null)) {
			DateFormat f = DateFormat.getDateTimeInstance(datePattern.intValue(), timePattern.intValue());
			return f.format(asDate());
		} else if (datePattern != null) {
			DateFormat f = DateFormat.getDateInstance(datePattern.intValue());
			return f.format(asDate());
		} else if (timePattern != null) {
			DateFormat f = DateFormat.getTimeInstance(timePattern.intValue());
			return f.format(asDate());
		} else {
			return "";
		}
	}

	/**
	 * Returns how long ago this happened. If this happened just now the age should
	 * be a few ms, e.g. 32ms!
	 * 
	 * @return time information about this time instant.
	 */
	public TimePeriod getAge() {
		return TimePeriod.fromMilliseconds(getAgeMs());
	}

	/**
	 * 
	 * Calculate the number of midnights that have passed until now
	 */
	public long getAgeInMidnights() {
		return getAgeInMidnights(TimeInstant.now());
	}

	/**
	 * Shifts each instant by the default zone's offset at that instant, converts it to fractional
	 * days, truncates to a local day number and subtracts. In a UTC+2 zone, 23:30 on one day and
	 * 00:30 the next are one hour apart but count as 1 midnight.
	 */
	public long getAgeInMidnights(TimeInstant tNow) {
		// Map the given time instant to its midnight
		long mn1 = (long) (tNow.asDaysSinceRef() + (TimeZone.getDefault().getOffset(tNow.asMs()) / (double) (1000 * 3600 * 24)));
		// Map this time instant to its midnight
		long mn0 = (long) (asDaysSinceRef() + (TimeZone.getDefault().getOffset(asMs()) / (double) (1000 * 3600 * 24)));
		return mn1 - mn0;
	}

	public long getAgeMs() {
		// Positive for past instants and negative for future ones.
		return System.currentTimeMillis() - mMillisecondsSinceRef;
	}

	/**
	 * Calculate the users age
	 */
	public int getAgeInYears() {
		// Takes the year difference, then subtracts one if this year's month and day have not yet
		// been reached. A date of birth on the 15th of this month, checked on the 10th, gives one
		// year less.
		Calendar dob = asCalandar();
		Calendar today = Calendar.getInstance();

		if (dob.after(today)) {
			// There is a problem with this data so return 0;
			return 0;
		}

		int year1 = today.get(Calendar.YEAR);
		int year2 = dob.get(Calendar.YEAR);
		int age = year1 - year2;

		int month1 = today.get(Calendar.MONTH);
		int month2 = dob.get(Calendar.MONTH);
		if (month2 > month1) {
			age--;
		} else if (month1 == month2) {
			int day1 = today.get(Calendar.DAY_OF_MONTH);
			int day2 = dob.get(Calendar.DAY_OF_MONTH);
			if (day2 > day1) {
				age--;
			}
		}

		return age;
	}

	@Deprecated
	public long getMillisecondsSinceRef() {
		return mMillisecondsSinceRef;
	}

	/**
	 * Adds one calendar day to the previous midnight instead of a fixed 24 hours, so across a
	 * daylight-saving change the gap is 23 or 25 hours.
	 */
	public TimeInstant getNextMidnight() {

		TimeInstant prevMidnight = getPreviousMidnight();
		Calendar calendar = prevMidnight.asCalandar();
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		TimeInstant nextMid = fromCalendar(calendar);

		return nextMid;
	}

	public int getOffsetFromUtcSecs() {
		// Includes daylight saving in effect at this instant, so a UTC+2 offset gives 7200.
		return TimeZone.getDefault().getOffset(mMillisecondsSinceRef) / 1000;
	}

	/**
	 * Get a TimeInstant that represents the previous midnight wrt this date.
	 *
	 * @return a TimeInstant that represents the previous midnight wrt this date
	 */
	public TimeInstant getPreviousMidnight() {
		Calendar calendar = asCalandar();
		// These fields are local wall-clock fields of the default zone.
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return fromCalendar(calendar);
	}

	public int getWeekOfYear() {
		// Week numbering follows the default locale's first day of week and minimal days.
		return asCalandar().get(Calendar.WEEK_OF_YEAR);
	}

	public int getYear() {
		return asCalandar().get(Calendar.YEAR);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The same fold Long.hashCode uses.
		result = prime * result + (int) (mMillisecondsSinceRef ^ (mMillisecondsSinceRef >>> 32));
		return result;
	}

	public boolean isInFuture() {
		// Strictly later than the current clock reading; an instant equal to now is not in the
		// future.
		return mMillisecondsSinceRef > System.currentTimeMillis();
	}

	public TimeInstant nearestSecond() {
		// Math.round rounds half up and returns a long, which selects the long overload: 1500 ms
		// gives 2 s, and 1499 ms gives 1 s.
		return TimeInstant.fromSecondsSinceRef(Math.round(asSecondsSinceRef()));
	}

	public TimeInstant subtract(TimePeriod timePeriod) {
		return fromMs(asMs() - timePeriod.asMs());
	}

	public TimeInstant subtractMs(long ms) {
		return fromMs(asMs() - ms);
	}

	@Override
	public String toString() {
		// Prints the local time as yyyy/MM/dd HH:mm:ss, followed by the raw millisecond count in
		// parentheses.
		synchronized (TO_STRING_FMT) {
			return format(TO_STRING_FMT) + " (" + mMillisecondsSinceRef + ")";
		}
	}
}
