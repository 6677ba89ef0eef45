/*
 * Maps plan progress kinds to the integer codes the native engine uses; CruxPlanManager reads the
 * code as an action value and converts it with the defaulting fromCode. Lookup goes by code, not
 * by declaration order, so NONE being listed third has no effect.
 */
package com.ralrevio.crux.plan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public enum CruxPlanProgressType {
    DURATION(1),
    DISTANCE(2),
    NONE(0),
    MIXED(3),
    ;

    public static final CruxPlanProgressType[] VALUES = CruxPlanProgressType.values();
    
    public static @Nullable CruxPlanProgressType fromCode(int code) {
        for (CruxPlanProgressType emun : VALUES) {
            if (emun.code == code)
                return emun;
        }
        return null;
    }
    
    public static @NonNull CruxPlanProgressType fromCode(int code, @NonNull CruxPlanProgressType defaultEnum) {
        CruxPlanProgressType enu = fromCode(code);
        return enu != null ? enu : defaultEnum;
    }

    private final int code;
    
    CruxPlanProgressType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
    
    /**
     * Only DISTANCE counts; MIXED returns false.
     */
    public boolean isDistance() {
        return this == DISTANCE; 
    }
}
