/*
 * Names where a contact's handicap came from, each with its wire number, and maps a number back to
 * its constant.
 */
package com.pelsatro.golfpad;

import com.google.protobuf.n;

public enum CourseData$Contact$HandicapSource {
    MANUAL(0),
    HISTORY_USGA(1),
    HISTORY_CONGU(2);
    
    private static n<CourseData$Contact$HandicapSource> internalValueMap = new HandicapSourceInternalMap();
    public final int value;

    private CourseData$Contact$HandicapSource(int value) {
        this.value = value;
    }

    /**
     * Numbers other than 0, 1 and 2 give null, so callers must handle an unknown source.
     */
    public static CourseData$Contact$HandicapSource forNumber(int value) {
        switch (value) {
            case 0:
                return MANUAL;
            case 1:
                return HISTORY_USGA;
            case 2:
                return HISTORY_CONGU;
            default:
                return null;
        }
    }
}
