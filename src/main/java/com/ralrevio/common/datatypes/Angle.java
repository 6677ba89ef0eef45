/*
 * Holds an angle in degrees and offers static conversions between degrees, radians, FIT
 * semicircles and percent grade. The factories convert their input to degrees once, while
 * asRadians converts back on each call.
 */
package com.ralrevio.common.datatypes;

public class Angle {

    private final double mDegrees;

    private Angle(double degrees) {
        mDegrees = degrees;
    }

    public static double deg_to_rad(double deg) {
        return Math.toRadians(deg);
    }

    public static double rad_to_deg(double rad) {
        return Math.toDegrees(rad);
    }

    public static double convertDegreesToRadians(double deg) {
        return deg_to_rad(deg);
    }

    /** FIT position: 2^31 semicircles are 180 degrees. */
    public static double semi_to_deg(int semicircles) {
        // As an example, 1073741824 semicircles give 90.0 degrees and Integer.MIN_VALUE gives
        // -180.0.
        return semicircles * (180d / 2147483648d);
    }

    /** Brings an angle in degrees into -180..180. */
    public static double fix180(double deg) {
        // Java's % keeps the sign of the dividend, so d lies in (-360, 360) before the two
        // corrections. For example, 190 becomes -170 and -350 becomes 10, while exactly 180 and
        // -180 stay as they are.
        double d = deg % 360d;
        if (d > 180d) d -= 360d;
        if (d < -180d) d += 360d;
        return d;
    }

    public static Angle fromDegrees(double deg) {
        return new Angle(deg);
    }

    public static Angle fromRadians(double rad) {
        return new Angle(rad_to_deg(rad));
    }

    /** A grade in percent as the angle of that slope. */
    public static Angle fromPercent(double percent) {
        // A grade is rise over run, so the atan of percent/100 is the slope angle. A 100 percent
        // grade gives 45 degrees.
        return fromRadians(Math.atan(percent / 100d));
    }

    public double asDegrees() {
        return mDegrees;
    }

    public double asRadians() {
        return deg_to_rad(mDegrees);
    }

    @Override
    public String toString() {
        return mDegrees + "deg";
    }
}
