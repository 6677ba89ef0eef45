/*
 * Lists four scoring methods with fixed wire numbers 0 to 3, exposed through value.
 */
package com.pelsatro.golfpad;

public enum CourseData$Round$ScoringMethod {
    STROKE_PLAY(0),
    STABLEFORD(1),
    MODIFIED_STABLEFORD(2),
    MATCH_PLAY(3);
    
    private static com.google.protobuf.n<CourseData$Round$ScoringMethod> internalValueMap = new ScoringMethodValueMap();

    public final int value;

    private CourseData$Round$ScoringMethod(int i) {
        this.value = i;
    }

    /**
     * Maps a wire number back to its constant; any other number, including negatives, returns
     * null.
     */
    public static CourseData$Round$ScoringMethod forNumber(int i) {
        switch (i) {
            case 0:
                return STROKE_PLAY;
            case 1:
                return STABLEFORD;
            case 2:
                return MODIFIED_STABLEFORD;
            case 3:
                return MATCH_PLAY;
            default:
                return null;
        }
    }
}
