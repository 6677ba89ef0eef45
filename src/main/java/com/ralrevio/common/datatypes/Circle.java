/*
 * Wraps a circumference held as a Distance, built from a Distance or from plain meters, and
 * derives the diameter from it.
 */
package com.ralrevio.common.datatypes;

/** A circle, such as a wheel, known by its circumference. */
public class Circle {

    private final Distance mCircumference;

    private Circle(Distance circumference) {
        mCircumference = circumference;
    }

    public static Circle fromCircumference(Distance circumference) {
        return new Circle(circumference);
    }

    public static Circle fromCircumferenceM(double meters) {
        return new Circle(Distance.fromMeters(meters));
    }

    public Distance getCircumference() {
        return mCircumference;
    }

    public double getDiameterM() {
        // The diameter is the circumference divided by pi, so a 2.1 m circumference gives about
        // 0.668 m.
        return mCircumference.asMeters() / Math.PI;
    }
}
