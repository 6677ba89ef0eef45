/*
 * Rounds integers to a multiple of a step and clamps a value into a range, overloaded for int,
 * long, float and double.
 */
package com.ralrevio.common.util;

public class NumberUtils {

    /**
     * Java's % keeps the sign of a, so this rounds toward zero: (17, 5) gives 15 and (-17, 5)
     * gives -15; an x of 0 throws ArithmeticException.
     */
    public static long roundDownTo(long a, long x) {
        return a - (a % x);
    }

    /**
     * A positive remainder adds one step, so (17, 5) gives 20; a negative a has a negative
     * remainder, so (-17, 5) gives -15.
     */
    public static long roundUpTo(long a, long x) {
        long remainder = a % x;
        if (remainder > 0) {
            return a - remainder + x;
        } else {
            return a - remainder;
        }
    }

    public static int roundDownTo(int a, int x) {
        return a - (a % x);
    }

    public static int roundUpTo(int a, int x) {
        int remainder = a % x;
        if (remainder > 0) {
            return a - remainder + x;
        } else {
            return a - remainder;
        }
    }

    /**
     * The upper bound is applied first, so when lower exceeds upper the result is lower; (12, 0,
     * 10) gives 10.
     */
    public static double between(double a, double lower, double upper) {
        if (a > upper) {
            a = upper;
        }
        if (a < lower) {
            return lower;
        } else {
            return a;
        }
    }

    public static float between(float a, float lower, float upper) {
        if (a > upper) {
            a = upper;
        }
        if (a < lower) {
            return lower;
        } else {
            return a;
        }
    }

    public static int between(int a, int lower, int upper) {
        if (a > upper) {
            a = upper;
        }
        if (a < lower) {
            return lower;
        } else {
            return a;
        }
    }

    public static long between(long a, long lower, long upper) {
        if (a > upper) {
            a = upper;
        }
        if (a < lower) {
            return lower;
        } else {
            return a;
        }
    }
}
