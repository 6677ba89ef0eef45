// Stand-in for com.dsi.ant.plugins.antplus.pcc.defines.BatteryStatus of the ANT+ Android plugin library
// (no Maven coordinates): the battery status of the ANT+ common battery page (3 bits), with the codes
// the public ANT+ common pages give (the connector's ANTPlusBatteryStatus lists the same).
package com.dsi.ant.plugins.antplus.pcc.defines;

public enum BatteryStatus {
    NEW(1),
    GOOD(2),
    OK(3),
    LOW(4),
    CRITICAL(5),
    INVALID(7),
    UNRECOGNIZED(-1);

    private final int mIntValue;

    BatteryStatus(int intValue) {
        mIntValue = intValue;
    }

    public static BatteryStatus getValueFromInt(int intValue) {
        for (BatteryStatus status : values()) {
            if (status.mIntValue == intValue) return status;
        }
        return UNRECOGNIZED;
    }
}
