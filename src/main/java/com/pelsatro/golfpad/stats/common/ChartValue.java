/*
 * Converts float stat values into label text: a truncated integer, one decimal place, or a whole
 * percent.
 */
package com.pelsatro.golfpad.stats.common;

public class ChartValue {

    public static String getIntValue(float x) {
        int y = (int) x;
        return Integer.toString(y);
    }

    public static String getFloatValue(float x) {
        return String.format("%.1f", x);
    }

    public static String getPercentValue(float x) {
        // Scales a fraction to a rounded percent, so 0.456 gives "46%".
        int y = Math.round(x * 100f);
        return String.format("%d%%", y);
    }
}
