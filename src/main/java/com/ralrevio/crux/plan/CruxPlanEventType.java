/*
 * Names the integer codes of plan events: workout, stream, interval and sub-interval start,
 * completion and restart, plus auto laps. fromCode maps a code back by linear search over VALUES;
 * an unmatched code gives null, or the default in the two-argument form, so fromCode(11,
 * WORKOUT_STARTED) returns WORKOUT_STARTED.
 */
package com.ralrevio.crux.plan;

public enum CruxPlanEventType {

    WORKOUT_STARTED(0), 
    
    WORKOUT_COMPLETE(1),
    
    STREAM_STARTED(2),
    
    STREAM_COMPLETE(3),
    
    INTERVAL_STARTED(4),

    INTERVAL_COMPLETE(5),

    INTERVAL_RESTARTED(6),
    
    SUB_INTERVAL_STARTED(7),
    
    SUB_INTERVAL_COMPLETE(8),
    
    SUB_INTERVAL_RESTARTED(9),
    
    CRUX_PLAN_EVENT_TYPE_AUTO_LAP(10),

    ;

    public static final CruxPlanEventType[] VALUES = CruxPlanEventType.values();
    
    public static CruxPlanEventType fromCode(int code, CruxPlanEventType defVal) {
        CruxPlanEventType retVal = fromCode(code);
        return (retVal != null) ? retVal : defVal;
    }

    public static CruxPlanEventType fromCode(int code) {
        for (CruxPlanEventType val : VALUES) {
            if (val.code == code) return val;
        }
        return null;
    }
    
    private final int code;
    
    private CruxPlanEventType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
    
}
