package com.ralrevio.connector.util;

/**
 * Quadratic curves y = a x² + b x + c fitted to calibration samples.
 */
public final class QuadraticCurveFitter {

    private QuadraticCurveFitter() {
    }

    /** The coefficients of one curve and how well it fits its samples. */
    public static class CurveParams {

        private final double a;
        private final double b;
        private final double c;
        private final double rating;

        public CurveParams(double a, double b, double c, double rating) {
            this.a = a;
            this.b = b;
            this.c = c;
            this.rating = rating;
        }

        public double getA() {
            return a;
        }

        public double getB() {
            return b;
        }

        public double getC() {
            return c;
        }

        /** @return a x² + b x + c */
        public double getY(double x) {
            return a * x * x + b * x + c;
        }

        @Override
        public String toString() {
            return "CurveParams [a=" + a + " b=" + b + " c=" + c + " rating=" + rating + "]";
        }
    }
}
