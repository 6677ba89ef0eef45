/*
 * Holds a speed as a single meters-per-second double and converts it to and from km/h, mph, m/min,
 * ft/min and pace in minutes per kilometer or mile. Every static factory turns its input into
 * meters per second before the private constructor stores it. Every as* getter derives its unit
 * from that one field through the static helpers. Pace getters cap their result at 99.999 so a
 * stopped or crawling speed gives a finite pace. Equality, hashing and ordering all use the stored
 * double.
 */
package com.ralrevio.common.datatypes;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * Represent a speed (values are stored as meters/second).
 */
public class Speed implements Comparable<Speed> {

    /**
     * Created through the factory like any other instance, so isZero is true for it.
     */
    public static final Speed ZERO = fromMetersPerSecond(0);

    /**
     * DecimalFormat is not thread-safe, so toString locks on this shared instance; "#.00" prints
     * two decimals with no forced leading digit, so 0.5 becomes ".50".
     */
    private static final DecimalFormat sDecimalFormat = new DecimalFormat("#.00");

    /**
     * Each [UNITn] token becomes the speed in that unit with n decimals, always with a '.' decimal
     * point because of Locale.US; the n=0 forms cast to int, so they truncate instead of rounding.
     * For 3 m/s, [KPH0] gives "10", [KPH1] gives "10.8" and [MPH2] gives "6.71". Other text and
     * unknown tokens are left as they are.
     */
    public static String formatMetersPerSecond(Speed pace, String tmplt) {
        double mph = pace.asMilesPerHour();
        double kph = pace.asKilometersPerHour();
        double mps = pace.asMetersPerSecond();

        Locale lc = Locale.US;

        return tmplt.replace("[MPS0]", String.format(lc, "%d", (int) mps)).replace("[MPS1]", String.format(lc, "%.1f", mps))
                .replace("[MPS2]", String.format(lc, "%.2f", mps)).replace("[KPH0]", String.format(lc, "%d", (int) kph))
                .replace("[KPH1]", String.format(lc, "%.1f", kph)).replace("[KPH2]", String.format(lc, "%.2f", kph))
                .replace("[MPH0]", String.format(lc, "%d", (int) mph)).replace("[MPH1]", String.format(lc, "%.1f", mph))
                .replace("[MPH2]", String.format(lc, "%.2f", mph));
    }

    /**
     * Converts the circumference to meters and rpm, then uses the double overload at the end of
     * the class.
     */
    public static Speed fromAngularSpeed(AngularSpeed angularSpeed, Circle circle) {
        double meters = circle.getCircumference().asMeters();
        return fromAngularSpeed(angularSpeed.asRevolutionsPerMinute(), meters);
    }

    public static Speed fromDistance(Distance distance, TimePeriod timePeriod) {
        double mps = distance.asMeters() / timePeriod.asSeconds();
        return new Speed(mps);
    }

    @Deprecated
    public static double convertKilometersPerHourToMilesPerHour(double kilometersPerHour) {
        // 0.621371 miles per kilometer.
        return 0.621371 * kilometersPerHour;
    }

    public static double convertKilometersPerHourToMetersPerSecond(double kilometersPerHour) {
        // 1 m/s is 3600 m/h, which is 3.6 km/h.
        return kilometersPerHour / 3.6;
    }

    @Deprecated
    public static double convertMetersPerSecondToKilometersPerHour(double speed) {
        return speed * 3.6;
    }

    @Deprecated
    public static double convertMetersPerSecondToMilesPerHour(double speed) {
        return speed * 2.23693629;
    }

    /**
     * Zero speed returns overrideIdle directly, and any other speed is capped at it; the sign is
     * dropped, so -3 and 3 m/s both give 16.6667 / 3 = 5.556 min/km.
     */
    public static double convertMetersPerSecondToMinutesPerKilometer(double meterPerSecondSpeed, double overrideIdle) {
        if (meterPerSecondSpeed == 0) {
            return overrideIdle;
        } else {
            // (60 * 1000) / 3600
            return Math.min(overrideIdle, 16.6667 / Math.abs(meterPerSecondSpeed));
        }
    }

    /**
     * 26.8224 is 1609.344 m per mile divided by 60. So 4 m/s gives 6.7056 min/mile, and 0.1 m/s
     * gives 268.2, which asMinutesPerMile caps to 99.999.
     */
    public static double convertMetersPerSecondToMinutesPerMile(double meterPerSecondSpeed, double overrideIdle) {
        if (meterPerSecondSpeed == 0) {
            return overrideIdle;
        } else {
            // (60 * 1000) / (3600/1.609344)
            return Math.min(overrideIdle, 26.8224 / Math.abs(meterPerSecondSpeed));
        }
    }

    @Deprecated
    public static double convertMilesPerHourToKilometersPerHour(double milesPerHour) {
        return milesPerHour * 1.60934;
    }

    @Deprecated
    public static double convertMilesPerHourToMetersPerSecond(double milesPerHour) {
        return milesPerHour / 2.23693629;
    }

    /**
     * Inverse of the pace conversion with no idle handling: 5 min/km gives 3.333 m/s, and 0 gives
     * Infinity from double division.
     */
    public static double convertMinutesPerKilometerToMetersPerSecond(double minutesPerKilometer) {
        // (60 * 1000) / 3600
        return 16.6667 / minutesPerKilometer;
    }

    /**
     * For example, 8 min/mile gives 26.8224 / 8 = 3.3528 m/s.
     */
    public static double convertMinutesPerMileToMetersPerSecond(double minutesPerMile) {
        // 1609.344 / 60
        return 26.8224 / minutesPerMile;
    }

    public static Speed fromKilometersPerHour(double kph) {
        return new Speed(kph_to_mps(kph));
    }

    /**
     * Identical to fromKilometersPerHour.
     */
    public static Speed fromKph(double kph) {
        return new Speed(kph_to_mps(kph));
    }

    /**
     * For example, 180 m/min gives 3 m/s.
     */
    public static Speed fromMetersPerMinute(double metersPerMinute) {
        return new Speed(metersPerMinute / 60.0);
    }

    public static Speed fromMetersPerSecond(double metersPerSecond) {
        return new Speed(metersPerSecond);
    }

    public static Speed fromMilesPerHour(double mph) {
        return new Speed(mph_to_mps(mph));
    }

    public static Speed fromMinutesPerKilometer(double minutesPerKilo) {
        return new Speed(convertMinutesPerKilometerToMetersPerSecond(minutesPerKilo));
    }

    public static Speed fromMinutesPerMile(double minutesPerMile) {
        return new Speed(convertMinutesPerMileToMetersPerSecond(minutesPerMile));
    }

    public static Speed fromMph(double mph) {
        return new Speed(mph_to_mps(mph));
    }

    public static Speed fromMps(double mps) {
        return new Speed(mps);
    }

    /**
     * The same factors as the deprecated convert* methods, under short names.
     */
    public static double kph_to_mph(double kph) {
        return kph * 0.621371;
    }

    public static double kph_to_mps(double kph) {
        return kph / 3.6;
    }

    public static double mph_to_kph(double mph) {
        return mph * 1.60934;
    }

    public static double mph_to_mps(double mph) {
        return mph / 2.23693629;
    }

    public static double mps_to_kph(double mps) {
        return mps * 3.6;
    }

    public static double mps_to_mph(double mps) {
        return mps * 2.23693629;
    }

    /**
     * The only state; every other unit is computed from it on demand.
     */
    private final double metersPerSecond;

    /**
     * Private, so instances come only from the static factories.
     */
    private Speed(double metersPerSecond) {
        this.metersPerSecond = metersPerSecond;
    }

    /**
     * 3.2808399 feet per meter, so 1 m/s gives 196.85 ft/min.
     */
    public double asFeetPerMinute() {
        return metersPerSecond * 60.0 * 3.2808399;
    }

    public double asKilometersPerHour() {
        return mps_to_kph(metersPerSecond);
    }

    public double asKph() {
        return mps_to_kph(metersPerSecond);
    }

    public double asMetersPerMinute() {
        return metersPerSecond * 60.0;
    }

    public double asMetersPerSecond() {
        return metersPerSecond;
    }

    public double asMilesPerHour() {
        return mps_to_mph(metersPerSecond);
    }

    /**
     * 99.999 is the cap returned for zero speed and for any pace slower than it.
     */
    public double asMinutesPerKilometer() {
        return convertMetersPerSecondToMinutesPerKilometer(metersPerSecond, 99.999);
    }

    public double asMinutesPerMile() {
        return convertMetersPerSecondToMinutesPerMile(metersPerSecond, 99.999);
    }

    public double asMph() {
        return mps_to_mph(metersPerSecond);
    }

    public double asMps() {
        return metersPerSecond;
    }

    /**
     * Passes the capped pace, so a stopped speed becomes 99.999 minutes.
     */
    public TimePeriod asTimePeriodPerKilometer() {
        return TimePeriod.fromMinutes(asMinutesPerKilometer());
    }

    public TimePeriod asTimePeriodPerMile() {
        return TimePeriod.fromMinutes(asMinutesPerMile());
    }

    /**
     * Double.compare places -0.0 before 0.0 and NaN after every other value.
     */
    @Override
    public int compareTo(Speed another) {
        return Double.compare(metersPerSecond, another.metersPerSecond);
    }

    /**
     * Comparing raw bits makes NaN equal to NaN and 0.0 unequal to -0.0, in line with compareTo
     * and hashCode.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Speed other = (Speed) obj;
        if (Double.doubleToLongBits(metersPerSecond) != Double.doubleToLongBits(other.metersPerSecond))
            return false;
        return true;
    }

    public String format(String tmplt) {
        return formatMetersPerSecond(this, tmplt);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        long temp;
        temp = Double.doubleToLongBits(metersPerSecond);
        // Folds the 64 bits into an int the same way Double.hashCode does.
        result = prime * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    public boolean isNegative() {
        return metersPerSecond < 0;
    }

    public boolean isPositive() {
        return metersPerSecond > 0;
    }

    /**
     * Uses ==, so -0.0 also counts as zero; NaN is none of zero, negative or positive.
     */
    public boolean isZero() {
        return metersPerSecond == 0;
    }

    @Deprecated
    public String toString(String indent) {
        StringBuilder sb = new StringBuilder();
        // Each line starts with the caller's indent; there is no trailing newline after the last
        // one.
        sb.append(indent).append(" asKilometersPerHour ").append(asKilometersPerHour()).append("\n");
        sb.append(indent).append(" asMetersPerSecond ").append(asMetersPerSecond()).append("\n");
        sb.append(indent).append(" asMilesPerHour ").append(asMilesPerHour()).append("\n");
        sb.append(indent).append(" asMinutesPerKilometer ").append(asMinutesPerKilometer()).append("\n");
        sb.append(indent).append(" asMinutesPerMile ").append(asMinutesPerMile());
        return sb.toString();
    }

    @Override
    public String toString() {
        // For example, 2.5 m/s prints as "2.50 mps".
        synchronized (sDecimalFormat) {
            return sDecimalFormat.format(metersPerSecond) + " mps";
        }
    }
    
    /**
     * Circumference times rpm gives meters per minute: 2 m at 90 rpm is 180 m/min, or 3 m/s.
     */
    public static Speed fromAngularSpeed(double angularSpeedRpm, double circumferenceMeters) {
        return fromMetersPerMinute(circumferenceMeters * angularSpeedRpm);
    }
}
