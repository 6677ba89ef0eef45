/*
 * Names the inputs that CruxPlanManager.setValue passes to the native engine by integer code;
 * setActive sends ACTIVE as 1.0 or 0.0. Codes 1 and 3 have no constant, so fromCode returns null
 * for them, or the given default.
 */
package com.ralrevio.crux.plan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public enum CruxTriggerType {

    NONE(0),
    MESG_DURATION_SEC(2),
    MESG_DISTANCE_M(4),
    ACTIVE(5),
    DELTA_DURATION_SEC(6),
    DELTA_DISTANCE_M(7),
    ;

    public static final CruxTriggerType[] VALUES = CruxTriggerType.values();

    public static @Nullable
    CruxTriggerType fromCode(int code) {
        for (CruxTriggerType emun : VALUES) {
            if (emun.code == code)
                return emun;
        }
        return null;
    }

    public static @NonNull
    CruxTriggerType fromCode(int code, @NonNull CruxTriggerType defaultEnum) {
        CruxTriggerType enu = fromCode(code);
        return enu != null ? enu : defaultEnum;
    }

    private final int code;

    CruxTriggerType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
