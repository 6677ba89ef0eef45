/*
 * Maps system sound names to small integer codes and back, with 0 as the code for anything
 * unrecognised.
 */
package com.ralrevio.common.display;

import com.ralrevio.common.log.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

class DisplaySystemSoundKey {

    public static final int UNKNOWN = 0;

    public static final int systemSoundPowerOn = 1;
    public static final int systemSoundPowerOff = 2;
    public static final int systemSoundButton = 3;
    public static final int systemSoundNotApplicable = 4;
    public static final int systemSoundAlertDefault = 5;

    /**
     * Member-less marker kept only in source, not in class files.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DisplaySystemSoundKeyEnum {
    }

    /**
     * Holds every constant, with UNKNOWN last, so fromString("unknown") finds 0 inside the loop.
     */
    public static final int[] VALUES = {
            systemSoundPowerOn,
            systemSoundPowerOff,
            systemSoundButton,
            systemSoundNotApplicable,
            systemSoundAlertDefault,
            UNKNOWN
    };

    public DisplaySystemSoundKey() {
    }

    /**
     * Compares case-insensitively under Locale.US after trimming both sides, so "
     * SYSTEMSOUNDBUTTON" gives 3. A null argument throws NullPointerException.
     */
    public static int fromString(String string) {
        for (int value : VALUES)
            if (toString(value).toLowerCase(Locale.US).trim().equals(string.toLowerCase(Locale.US).trim()))
                return value;
        return UNKNOWN;
    }

    public static String toString(int value) {
        switch (value) {
            case UNKNOWN:
                return "UNKNOWN";
            case systemSoundPowerOn:
                return "systemSoundPowerOn";
            case systemSoundPowerOff:
                return "systemSoundPowerOff";
            case systemSoundButton:
                return "systemSoundButton";
            case systemSoundNotApplicable:
                return "systemSoundNotApplicable";
            case systemSoundAlertDefault:
                return "systemSoundAlertDefault";
        }
        // A code outside 0 to 5 is passed to Logger.assert_, and "" is returned.
        Logger.assert_(value);
        return "";
    }
}
