/*
 * Lists the period types with the integer codes used in serialized period definitions, and maps a
 * code back to its constant through a lookup built once at class load.
 */
package com.ralrevio.crux.track;

import android.util.SparseArray;

public enum CruxPeriodType {

    WORKOUT(0),

    LAP(1),

    INTERVAL(2),

    TOTAL(4);

    public final static CruxPeriodType[] VALUES = CruxPeriodType.values();

    // -------------------------------------------------------------------------------

    private final static SparseArray<CruxPeriodType> CODE_LOOKUP = new SparseArray<>();

    static {
        // Runs after VALUES and CODE_LOOKUP are set because both are declared above this block; a
        // repeated code aborts class initialization.
        for (CruxPeriodType pt : VALUES) {
            if (CODE_LOOKUP.indexOfKey(pt.code) >= 0) throw new AssertionError("Non unique code");
            CODE_LOOKUP.put(pt.code, pt);
        }
    }

    public static CruxPeriodType fromCode(int code) {
        // Returns null for any code not listed, such as 3, which both createStdPeriod overloads
        // treat as invalid.
        return CODE_LOOKUP.get(code);
    }

    // -------------------------------------------------------------------------------

    private final int code;

    private CruxPeriodType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public boolean isInterval() {
        return this == INTERVAL;
    }

    public boolean isLap() {
        return this == LAP;
    }

    public boolean isWorkout() {
        return this == WORKOUT;
    }
}
