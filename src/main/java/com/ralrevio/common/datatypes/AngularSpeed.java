package com.ralrevio.common.datatypes;

/** A rotation rate, such as a wheel's or a crank's. */
public class AngularSpeed {

    public static final AngularSpeed ZERO = new AngularSpeed(0);

    private final double mRpm;

    private AngularSpeed(double rpm) {
        mRpm = rpm;
    }

    public static AngularSpeed fromRevolutionsPerMinute(double rpm) {
        return new AngularSpeed(rpm);
    }

    public double asRevolutionsPerMinute() {
        return mRpm;
    }
}
