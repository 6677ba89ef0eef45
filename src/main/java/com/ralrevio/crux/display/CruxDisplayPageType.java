/*
 * Lists every display page kind, each with a numeric code that is the form stored in binary and
 * JSON page data. Per-kind switches decide whether a page may be edited, disabled or deleted and
 * how many fields it can show, with some limits depending on the device type. A lookup built once
 * at class load maps a stored code back to its constant and rejects duplicate codes. Every switch
 * covers all constants, so its trailing assertion is reached only if a constant is added without a
 * matching case.
 */
package com.ralrevio.crux.display;

import android.support.annotation.NonNull;
import android.util.SparseArray;

import com.ralrevio.common.log.Logger;
import com.ralrevio.crux.product_specific.bolt.CruxBoltType;

public enum CruxDisplayPageType {
    
    WORKOUT(0),
    LAP(1),
    CLIMB(2),
    MAP(3),
    KICKR(4),
    /**
     * Codes need not follow declaration order; lookups go through CODE_LOOKUP, not ordinal, and
     * code 7 is not assigned.
     */
    PLANNED_WORKOUT(15),
    ZOOM(5),
    GRAPH(6),
    SEGMENT(8),

    MINI_WORKOUT(9),
    MINI_LAP(10),
    MINI_CADENCE(11),
    MINI_HEARTRATE(12),
    MINI_CALORIES(13), 
    
    MINI_CUSTOM(14),

    RNNR_WORKOUT(16),
    RNNR_CADENCE(17), 
    RNNR_LAP(18), 
    RNNR_CLIMB(19), 
    RNNR_HEARTRATE(20), 
    RNNR_POWER(21), 

    RNNR_CUSTOM(22);
    
    /**
     * Declared before the static block, so it is already filled when that block iterates it.
     */
    public static final CruxDisplayPageType[] VALUES = CruxDisplayPageType.values();
    
    /**
     * Persisted value, so changing it would break pages that were already saved.
     */
    private final int code;
    
    CruxDisplayPageType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public boolean isWorkout() {
        return this == WORKOUT; 
    }

    public boolean isLap() {
        return this == LAP; 
    }
    
    public boolean isClimb() {
        return this == CLIMB; 
    }
    
    public boolean isMap() {
        return this == MAP; 
    }
    
    public boolean isKickr() {
        return this == KICKR; 
    }
    
    public boolean isSegment() {
        return this == SEGMENT; 
    }
    
    public boolean isPlannedWorkout() {
        return this == PLANNED_WORKOUT; 
    }

    /**
     * Only the five fixed MINI pages and SEGMENT refuse editing.
     */
    public boolean canEdit() {
        switch (this) {
        case PLANNED_WORKOUT:
        case KICKR:
        case WORKOUT:
        case LAP:
        case CLIMB:
        case GRAPH:
        case MAP:
        case ZOOM:
        case MINI_CUSTOM:
        case RNNR_CUSTOM:
        case RNNR_CADENCE:
        case RNNR_LAP:
        case RNNR_CLIMB:
        case RNNR_HEARTRATE:
        case RNNR_POWER:
        case RNNR_WORKOUT:
            return true;

        case MINI_CADENCE:
        case MINI_CALORIES:
        case MINI_HEARTRATE:
        case MINI_LAP:
        case MINI_WORKOUT:
        case SEGMENT:
            return false;
        }

        // Reached only for a constant missing from the switch above; false is then returned.
        Logger.assert_(this);
        return false;
    }

    /**
     * PLANNED_WORKOUT, KICKR and SEGMENT are the only kinds that cannot be switched off.
     */
    public boolean canDisable() {
        switch (this) {
        case PLANNED_WORKOUT:
        case KICKR:
        case SEGMENT:
            return false;

        case WORKOUT:
        case LAP:
        case CLIMB:
        case MAP:
        case GRAPH:
        case MINI_CUSTOM:
        case RNNR_CUSTOM:
        case RNNR_CADENCE:
        case RNNR_LAP:
        case RNNR_CLIMB:
        case RNNR_HEARTRATE:
        case RNNR_POWER:
        case RNNR_WORKOUT:
        case MINI_CADENCE:
        case MINI_CALORIES:
        case MINI_HEARTRATE:
        case MINI_LAP:
        case MINI_WORKOUT:
        case ZOOM:
            return true;
        }

        Logger.assert_(this);
        return false;
    }

    /**
     * Deletion is allowed only for MINI_CUSTOM, RNNR_CUSTOM and ZOOM.
     */
    public boolean canDelete() {
        switch (this) {
        case PLANNED_WORKOUT:
        case KICKR:
        case WORKOUT:
        case LAP:
        case CLIMB:
        case GRAPH:
        case MAP:
        case SEGMENT:
        case MINI_CADENCE:
        case MINI_CALORIES:
        case MINI_HEARTRATE:
        case MINI_LAP:
        case MINI_WORKOUT:
        case RNNR_CADENCE:
        case RNNR_LAP:
        case RNNR_CLIMB:
        case RNNR_HEARTRATE:
        case RNNR_POWER:
        case RNNR_WORKOUT:
            return false;

        case MINI_CUSTOM:
        case RNNR_CUSTOM:
        case ZOOM:
            return true;
        }

        Logger.assert_(this);
        return false;
    }
    
    /**
     * Gives the field limit used by getDefnCountToDisplay; LAP, WORKOUT, ZOOM and MAP shrink by
     * two on a Bolt, and the other kinds ignore the device.
     */
    public int getMaxFields(@NonNull CruxBoltType cruxBoltType) {
        switch (this) {
        case LAP:
        case WORKOUT:
        case ZOOM:
            return cruxBoltType.isBolt() ? 9 : 11;
        case CLIMB:
            return 7;
        case MAP:
            return cruxBoltType.isBolt() ? 4 : 6;
        case KICKR:
            return 4;
        case PLANNED_WORKOUT:
            return 8;
        case MINI_CADENCE:
        case MINI_CALORIES:
        case MINI_HEARTRATE:
        case MINI_LAP:
        case MINI_WORKOUT:
            return 3;
        case MINI_CUSTOM:
            return 3;
        case SEGMENT:
            return 7;

        case RNNR_CADENCE:
        case RNNR_LAP:
        case RNNR_WORKOUT:
        case RNNR_CUSTOM:
        case RNNR_POWER:
            return 5;
        case RNNR_CLIMB:
        case RNNR_HEARTRATE:
            return 2;

        // A GRAPH page shows no fields, so its display count is always 0.
        case GRAPH:
            return 0;
        }

        Logger.assert_(this);
        return 0;
    }

    // ====================================================================
    // STATICS
    // ====================================================================

    private static SparseArray<CruxDisplayPageType> CODE_LOOKUP = new SparseArray<>();
    
    static {
        // Fails class loading with an AssertionError if two constants share a code, so fromCode
        // can never be ambiguous.
        for (CruxDisplayPageType cruxDisplayPageType : VALUES) {
            final int code = cruxDisplayPageType.getCode();
            if (CODE_LOOKUP.indexOfKey(code) >= 0) throw new AssertionError("Non unique code");
            CODE_LOOKUP.put(code, cruxDisplayPageType);
        }
    }

    /**
     * Returns null for an unassigned code; decode logs that and returns null, while fromJson
     * throws.
     */
    public static CruxDisplayPageType fromCode(int code) {
        return CODE_LOOKUP.get(code);
    }

}
