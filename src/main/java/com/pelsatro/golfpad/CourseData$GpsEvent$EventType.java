/*
 * Lists the GPS event kinds with wire numbers 1 and 2; forNumber maps a number back to its
 * constant.
 */
package com.pelsatro.golfpad;

/**
 * Protobuf enum {@code EventType}
 */
public enum CourseData$GpsEvent$EventType {
    READING(1),
    SIGNAL_OFF(2);

    private static com.google.protobuf.n<CourseData$GpsEvent$EventType> internalValueMap = new EventTypeValueMap();
    final int value;

    public static CourseData$GpsEvent$EventType forNumber(int value) {
        switch (value) {
            case 1:
                return READING;
            case 2:
                return SIGNAL_OFF;
            default:
                // Any other number, 0 included, gives null; GpsEvent's parser then leaves type_
                // unset and keeps the value as an unknown field.
                return null;
        }
    }

    private CourseData$GpsEvent$EventType(int value) {
        this.value = value;
    }
}
