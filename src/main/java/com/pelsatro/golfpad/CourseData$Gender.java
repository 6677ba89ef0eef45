/*
 * Maps the three gender constants to wire numbers 0, 1 and 2; forNumber turns a wire number back
 * into its constant.
 */
package com.pelsatro.golfpad;

/**
 * Protobuf enum {@code Gender}
 */
public enum CourseData$Gender {
    UNKNOWN(0),
    MALE(1),
    FEMALE(2);

    private static com.google.protobuf.n<CourseData$Gender> internalValueMap = new GenderValueMap();
    final int value;

    public static CourseData$Gender forNumber(int value) {
        switch (value) {
            case 0:
                return UNKNOWN;
            case 1:
                return MALE;
            case 2:
                return FEMALE;
            default:
                // Any other number, for example 3, gives null so callers can tell it was not
                // recognized.
                return null;
        }
    }

    private CourseData$Gender(int value) {
        this.value = value;
    }
}
