/*
 * Lists plan providers with fixed integer codes. The code is the folder name that CruxPlanManager
 * reads back from plan paths, and it is written as one byte in an encoded CruxPlanId, so codes
 * must stay stable and within 0..255.
 */
package com.ralrevio.crux.plan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public enum CruxPlanProviderType {
    BUILT_IN_TESTS(0),
    TRAINING_PEAKS(1),
    TODAYS_PLAN(2),
    SD_FOLDER(3),
    SKY(4),
    WAHOO(5)
    ;

    public static final CruxPlanProviderType[] VALUES = CruxPlanProviderType.values();
    
    public static @Nullable CruxPlanProviderType fromCode(int code) {
        for (CruxPlanProviderType emun : VALUES) {
            if (emun.code == code)
                return emun;
        }
        return null;
    }
    
    public static @NonNull CruxPlanProviderType fromCode(int code, @NonNull CruxPlanProviderType defaultEnum) {
        CruxPlanProviderType enu = fromCode(code);
        return enu != null ? enu : defaultEnum;
    }

    private final int code;
    
    CruxPlanProviderType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
