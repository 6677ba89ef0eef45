/*
 * Turns metric measurements into display strings for the chosen unit system and hashes bytes to
 * hex. Distances and elevations are converted to yards or feet when units are YARDS and left in
 * meters otherwise. They are then clamped and rounded to whole numbers by getRoundedValue and
 * optionally given a unit label. Temperature, pressure and speed use a METERS check to choose
 * between metric and imperial output.
 */
package com.pelsatro.golfpad.utils;

import com.pelsatro.golfpad.location.Units;
import com.pelsatro.golfpad.setup.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;

public class UtilsShared {

    public static final String LOG_TAG = "UtilsShared";

    /**
     * Conversion happens before rounding, so the digit caps apply to yards rather than meters.
     */
    public static String getRoundedDistance(double distance, Units units, DistanceFormat format, boolean includeUnits) {
        distance = getDistance(distance, units);
        String suffix = includeUnits ? getDistanceUnits(units) : "";
        return getRoundedValue(distance, format) + suffix;
    }

    public static String getRoundedElevation(double elevation, Units units, DistanceFormat format, boolean includeUnits) {
        elevation = getElevation(elevation, units);
        String suffix = includeUnits ? getElevationUnits(units) : "";
        return getRoundedValue(elevation, format) + suffix;
    }

    /**
     * THREE_DIGITS and FOUR_DIGITS cap the value at plus or minus 999 or 9999, and other formats
     * skip the cap. For example, 1234.6 returns 999 under THREE_DIGITS and 1235 under FOUR_DIGITS.
     */
    public static String getRoundedValue(double value, DistanceFormat format) {
        switch (format) {
            case THREE_DIGITS:
                if (value > 999) {
                    return "999";
                }
                if (value < -999) {
                    return "-999";
                }
                break;
            case FOUR_DIGITS:
                if (value > 9999) {
                    return "9999";
                }
                if (value < -9999) {
                    return "-9999";
                }
                break;
        }
        // The regex removes a leading minus when the whole result is zero, so -0.3, which formats
        // as "-0", displays as "0".
        return new DecimalFormat("#").format(value).replaceAll("^-(?=0(\\.0*)?$)", "");
    }

    public static double getDistance(double distanceInMeters, Units currentUnits) {
        // Multiplies by 1.0936133 yards per meter, so 100 m becomes about 109.4.
        return (currentUnits.equals(Units.YARDS)) ? 1.0936133 * distanceInMeters : distanceInMeters;
    }

    public static double getDistanceInMeters(double distanceInCurrentUnits, Units currentUnits) {
        // Divides by the same factor as getDistance, so 109.36 yards returns about 100 m.
        return (currentUnits.equals(Units.YARDS)) ? distanceInCurrentUnits / 1.0936133 : distanceInCurrentUnits;
    }

    public static double getElevation(double elevationInMeters, Units currentUnits) {
        // Under YARDS the elevation is shown in feet at 3.2808399 per meter, so 10 m becomes about
        // 32.8.
        return (currentUnits.equals(Units.YARDS)) ? 3.2808399 * elevationInMeters : elevationInMeters;
    }

    public static String getDistance(double distanceInMeters, Units units, boolean isElevation) {
        if (isElevation) {
            // Elevation gets an ft suffix only for YARDS, while the distance branch never appends
            // a unit.
            return getRoundedValue(getElevation(distanceInMeters, units), DistanceFormat.FOUR_DIGITS) + ((units == Units.YARDS) ? "ft" : "");
        } else {
            return getRoundedDistance(distanceInMeters, units, DistanceFormat.FOUR_DIGITS, false);
        }
    }

    public static String getTemperature(float temperature, Units units, boolean use24) {
        // Celsius is used for METERS units or whenever use24 is set, and character 176 is the
        // degree sign placed after the letter.
        if (units == Units.METERS || use24) {
            return new DecimalFormat("#").format(temperature) + "C" + (char)176;
        } else {
            // Fahrenheit is computed as C*9/5+32, so 20 shows as 68F followed by the degree sign.
            return new DecimalFormat("#").format(temperature*9/5 + 32) + "F" + (char)176;
        }
    }

    public static String getPressure(float pressurePascal, Units units) {
        if (units == Units.METERS) {
            // Pascals are divided by 133 for mmHg or by 3386 for inHg, so 101325 Pa shows as
            // 762mmHg or 29.9inHg.
            return new DecimalFormat("#").format(pressurePascal/133) + "mmHg";
        } else {
            return new DecimalFormat("#.#").format(pressurePascal/3386) + "inHg";
        }
    }

    public static String getSpeedInCurrentUnits(float speedInMetersPerSecond, Units currentUnits) {
        if (currentUnits == Units.METERS) {
            return new DecimalFormat("#.#").format(speedInMetersPerSecond) + "m/s";
        } else {
            // Uses 2.237 mph per m/s, so 10 m/s shows as 22.4mph.
            return new DecimalFormat("#.#").format(speedInMetersPerSecond*2.237) + "mph";
        }
    }

    public static String getElevationUnits(Units currentUnits) {
        return (currentUnits == Units.YARDS) ? "ft" : "m";
    }

    public static String getDistanceUnits(Units currentUnits) {
        return (currentUnits == Units.YARDS) ? "yd" : "m";
    }

    public static String getMd5Hash(byte[] bytesOfData) {
        final StringBuilder hexString = new StringBuilder();
        try {
            final MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(bytesOfData);
            final byte[] digest = md.digest();
            for (final byte aDigest: digest) {
                // Masking with 0xFF reads the byte as unsigned, which avoids eight-character
                // ffffff-prefixed output for negative bytes, and single digits are then
                // left-padded to two.
                String hex = Integer.toHexString(0xFF & aDigest);
                while(hex.length() < 2) {
                    hex = "0" + hex;
                }
                hexString.append(hex);
            }
        } catch (final NoSuchAlgorithmException e) {
            // If MD5 is unavailable, the error is logged and an empty string is returned.
            Log.e(LOG_TAG, "", e);
        }
        return hexString.toString();
    }

}
