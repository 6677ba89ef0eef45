/*
 * Maps system string names to integer codes and back, with 0 for anything unrecognised. fromString
 * walks the VALUES array and compares each entry's toString name with the argument. A code can be
 * found by name only if it has both an entry in VALUES and a case in the switch. toString is
 * private, so inside this class names serve only for lookup. The class keeps no state.
 */
package com.ralrevio.common.display;

import com.ralrevio.common.log.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

class DisplaySystemStringKey {

    /**
     * Fallback code returned by fromString when no name matches.
     */
    public static final int UNKNOWN = 0;
    /**
     * Start-up and connection messages fill codes 1 to 11. By name, 45 (auto power down inform)
     * belongs with them, but numerically it sits further down.
     */
    public static final int systemStringStartupCopyright = 1;
    public static final int systemStringStartupRights = 2;
    public static final int systemStringInitialURL = 3;
    public static final int systemStringSearchInform = 4;
    public static final int systemStringFactoryResetAsk = 5;
    /**
     * Connection found and lost are adjacent codes, 6 and 7.
     */
    public static final int systemStringAlertConnectionFoundInform = 6;
    public static final int systemStringAlertConnectionLostInform = 7;
    /**
     * Sync and software update messages take 8 and 9; the update outcome strings come later, at 48
     * and 49.
     */
    public static final int systemStringSyncInform = 8;
    public static final int systemStringSoftwareUpdateInform = 9;
    public static final int systemStringAlertBatteryLowInform = 10;
    public static final int systemStringAlertAutoPowerDownTap = 11;
    /**
     * Full weekday names start at Sunday, so a weekday index d counted from Sunday = 0 maps to 12
     * + d. Wednesday (d = 3) is 15.
     */
    public static final int systemStringCalendarDayOfWeekFullSun = 12;
    public static final int systemStringCalendarDayOfWeekFullMon = 13;
    public static final int systemStringCalendarDayOfWeekFullTue = 14;
    public static final int systemStringCalendarDayOfWeekFullWed = 15;
    public static final int systemStringCalendarDayOfWeekFullThu = 16;
    public static final int systemStringCalendarDayOfWeekFullFri = 17;
    public static final int systemStringCalendarDayOfWeekFullSat = 18;
    /**
     * Abbreviated weekdays keep the same order seven codes later, at 19 + d, so Friday (d = 5) is
     * 24.
     */
    public static final int systemStringCalendarDayOfWeekAbbrSun = 19;
    public static final int systemStringCalendarDayOfWeekAbbrMon = 20;
    public static final int systemStringCalendarDayOfWeekAbbrTue = 21;
    public static final int systemStringCalendarDayOfWeekAbbrWed = 22;
    public static final int systemStringCalendarDayOfWeekAbbrThu = 23;
    public static final int systemStringCalendarDayOfWeekAbbrFri = 24;
    public static final int systemStringCalendarDayOfWeekAbbrSat = 25;
    /**
     * Months run in calendar order from 26, so month m counted from January = 1 maps to 25 + m.
     * June is 31 and December is 37.
     */
    public static final int systemStringCalendarMonthAbbrJan = 26;
    public static final int systemStringCalendarMonthAbbrFeb = 27;
    public static final int systemStringCalendarMonthAbbrMar = 28;
    public static final int systemStringCalendarMonthAbbrApr = 29;
    public static final int systemStringCalendarMonthAbbrMay = 30;
    public static final int systemStringCalendarMonthAbbrJun = 31;
    public static final int systemStringCalendarMonthAbbrJul = 32;
    public static final int systemStringCalendarMonthAbbrAug = 33;
    public static final int systemStringCalendarMonthAbbrSep = 34;
    public static final int systemStringCalendarMonthAbbrOct = 35;
    public static final int systemStringCalendarMonthAbbrNov = 36;
    public static final int systemStringCalendarMonthAbbrDec = 37;
    /**
     * Three consecutive codes, 38 to 40, cover a weekly total's name, value and units.
     */
    public static final int systemStringTotalWeeklyVariableName = 38;
    public static final int systemStringTotalWeeklyVariableValue = 39;
    public static final int systemStringTotalWeeklyVariableUnits = 40;
    /**
     * Codes 41 to 44 carry language, serial number and software version text.
     */
    public static final int systemStringLanguageLocale = 41;
    public static final int systemStringLanguageName = 42;
    public static final int systemStringDeviceSerialNumber = 43;
    public static final int systemStringSoftwareVersion = 44;
    /**
     * Code 45 fills the slot between 44 and 46, not the block near 11 where VALUES lists it.
     */
    public static final int systemStringAlertAutoPowerDownInform = 45;
    /**
     * Time and date take 46 and 47, directly before the two update outcome codes.
     */
    public static final int systemStringSystemTime = 46;
    public static final int systemStringSystemDate = 47;
    public static final int systemStringSoftwareUpdateSuccessfulInform = 48;
    public static final int systemStringSoftwareUpdateFailedInform = 49;
    /**
     * Codes 50 and 51 are an instruct prompt and an inform string; 52 and 53 follow for the goal
     * and the weekly average.
     */
    public static final int systemStringAlertCloseInstruct = 50;
    public static final int systemStringInitialInform = 51;
    public static final int systemStringGoal = 52;
    public static final int systemStringWeekAverge = 53;
    /**
     * Measurement labels start at 54. Meters and kilometers each have an upper and a lower
     * abbreviation code (U then L); feet and miles have one abbreviation each.
     */
    public static final int systemStringMeasurementSteps = 54;
    public static final int systemStringMeasurementMeters = 55;
    public static final int systemStringMeasurementMeterAbbrU = 56;
    public static final int systemStringMeasurementMeterAbbrL = 57;
    public static final int systemStringMeasurementKilometers = 58;
    public static final int systemStringMeasurementKilometerAbbrU = 59;
    public static final int systemStringMeasurementKilometerAbbrL = 60;
    public static final int systemStringMeasurementFeet = 61;
    public static final int systemStringMeasurementFeetAbbr = 62;
    public static final int systemStringMeasurementMile = 63;
    public static final int systemStringMeasurementMileAbbr = 64;
    /**
     * Calories, sleep, total and lap take 65 to 68.
     */
    public static final int systemStringMeasurementCalories = 65;
    public static final int systemStringMeasurementSleep = 66;
    public static final int systemStringMeasurementTotal = 67;
    public static final int systemStringMeasurementLap = 68;
    /**
     * Codes 69 to 71 are a saving notice and two prompts.
     */
    public static final int systemStringActivitySavingInform = 69;
    public static final int systemStringInstructTap = 70;
    public static final int systemStringContinueAsk = 71;
    /**
     * At 72, hours is the highest code in the run that starts at 1.
     */
    public static final int systemStringMeasurementHours = 72;
    /**
     * Codes 73 to 240 have no constant, so fromString never returns them, and toString sends them
     * to the fallback after the switch.
     */
    public static final int systemStringMobileDeviceName = 241;
    public static final int systemStringApplicationName = 242;

    /**
     * Member-less marker kept only in source, not in class files.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DisplaySystemStringKeyEnum {
    }

    /**
     * Sets the lookup order for fromString. Entries are not in numeric order (45 comes right after
     * 11). This does not change any result, because each name appears once in the switch; it only
     * changes how many comparisons a lookup makes. UNKNOWN is last, so "unknown" is matched in the
     * loop and gives 0, the same as the fallback.
     */
    public static final int[] VALUES = {
            systemStringStartupCopyright, systemStringStartupRights, systemStringInitialURL,
            systemStringSearchInform, systemStringFactoryResetAsk, systemStringAlertConnectionFoundInform,
            systemStringAlertConnectionLostInform, systemStringSyncInform, systemStringSoftwareUpdateInform,
            systemStringAlertBatteryLowInform, systemStringAlertAutoPowerDownTap, systemStringAlertAutoPowerDownInform,
            systemStringCalendarDayOfWeekFullSun, systemStringCalendarDayOfWeekFullMon,
            systemStringCalendarDayOfWeekFullTue, systemStringCalendarDayOfWeekFullWed,
            systemStringCalendarDayOfWeekFullThu, systemStringCalendarDayOfWeekFullFri,
            systemStringCalendarDayOfWeekFullSat, systemStringCalendarDayOfWeekAbbrSun,
            systemStringCalendarDayOfWeekAbbrMon, systemStringCalendarDayOfWeekAbbrTue, systemStringCalendarDayOfWeekAbbrWed,
            systemStringCalendarDayOfWeekAbbrThu, systemStringCalendarDayOfWeekAbbrFri, systemStringCalendarDayOfWeekAbbrSat,
            systemStringCalendarMonthAbbrJan, systemStringCalendarMonthAbbrFeb, systemStringCalendarMonthAbbrMar,
            systemStringCalendarMonthAbbrApr, systemStringCalendarMonthAbbrMay, systemStringCalendarMonthAbbrJun,
            systemStringCalendarMonthAbbrJul, systemStringCalendarMonthAbbrAug, systemStringCalendarMonthAbbrSep,
            systemStringCalendarMonthAbbrOct, systemStringCalendarMonthAbbrNov, systemStringCalendarMonthAbbrDec,
            systemStringTotalWeeklyVariableName, systemStringTotalWeeklyVariableValue, systemStringTotalWeeklyVariableUnits,
            systemStringLanguageLocale, systemStringLanguageName, systemStringDeviceSerialNumber,
            systemStringSoftwareVersion, systemStringSystemTime,
            systemStringSystemDate, systemStringSoftwareUpdateSuccessfulInform, systemStringSoftwareUpdateFailedInform,
            systemStringAlertCloseInstruct, systemStringInitialInform, systemStringGoal,
            systemStringWeekAverge, systemStringMeasurementSteps, systemStringMeasurementMeters,
            systemStringMeasurementMeterAbbrU, systemStringMeasurementMeterAbbrL, systemStringMeasurementKilometers,
            systemStringMeasurementKilometerAbbrU, systemStringMeasurementKilometerAbbrL, systemStringMeasurementFeet,
            systemStringMeasurementFeetAbbr, systemStringMeasurementMile, systemStringMeasurementMileAbbr,
            systemStringMeasurementCalories, systemStringMeasurementSleep, systemStringMeasurementTotal,
            systemStringMeasurementLap, systemStringActivitySavingInform, systemStringInstructTap,
            systemStringContinueAsk, systemStringMeasurementHours, systemStringMobileDeviceName,
            systemStringApplicationName,
            UNKNOWN
    };

    /**
     * There are no fields to set; every member is static.
     */
    public DisplaySystemStringKey() {
    }

    /**
     * Lowercases under Locale.US and trims both the argument and each candidate name, so "
     * SYSTEMSTRINGGOAL " yields 52. The argument is lowercased again for each entry, and a null
     * argument throws NullPointerException on the first comparison. Trimming also lets
     * "systemStringApplicationName" match 242, even though toString returns that name with a
     * trailing space.
     */
    public static int fromString(String string) {
        for (int value : VALUES)
            if (toString(value).toLowerCase(Locale.US).trim().equals(string.toLowerCase(Locale.US).trim()))
                return value;
        // Reached for any name not in the switch, including "". No VALUES entry maps to "", so an
        // empty argument never matches inside the loop.
        return UNKNOWN;
    }

    /**
     * Each case returns the constant's own identifier as text. Case order differs from numeric
     * order (Monday before Sunday, and 241 and 242 among the 40s), which has no effect on a
     * switch.
     */
    private static String toString(int value) {
        switch (value) {
            // UNKNOWN has its own case, so the VALUES loop can match "unknown" rather than relying
            // on the fallback.
            case UNKNOWN:
                return "UNKNOWN";
            case systemStringStartupCopyright:
                return "systemStringStartupCopyright";
            case systemStringStartupRights:
                return "systemStringStartupRights";
            case systemStringInitialURL:
                return "systemStringInitialURL";
            case systemStringSearchInform:
                return "systemStringSearchInform";
            case systemStringFactoryResetAsk:
                return "systemStringFactoryResetAsk";
            case systemStringAlertConnectionFoundInform:
                return "systemStringAlertConnectionFoundInform";
            case systemStringAlertConnectionLostInform:
                return "systemStringAlertConnectionLostInform";
            case systemStringSyncInform:
                return "systemStringSyncInform";
            case systemStringSoftwareUpdateInform:
                return "systemStringSoftwareUpdateInform";
            case systemStringAlertBatteryLowInform:
                return "systemStringAlertBatteryLowInform";
            case systemStringAlertAutoPowerDownTap:
                return "systemStringAlertAutoPowerDownTap";
            // Weekday cases begin at Monday here; the full and abbreviated Sunday cases come after
            // Saturday.
            case systemStringCalendarDayOfWeekFullMon:
                return "systemStringCalendarDayOfWeekFullMon";
            case systemStringCalendarDayOfWeekFullTue:
                return "systemStringCalendarDayOfWeekFullTue";
            case systemStringCalendarDayOfWeekFullWed:
                return "systemStringCalendarDayOfWeekFullWed";
            case systemStringCalendarDayOfWeekFullThu:
                return "systemStringCalendarDayOfWeekFullThu";
            case systemStringCalendarDayOfWeekFullFri:
                return "systemStringCalendarDayOfWeekFullFri";
            case systemStringCalendarDayOfWeekFullSat:
                return "systemStringCalendarDayOfWeekFullSat";
            case systemStringCalendarDayOfWeekFullSun:
                return "systemStringCalendarDayOfWeekFullSun";
            case systemStringCalendarDayOfWeekAbbrMon:
                return "systemStringCalendarDayOfWeekAbbrMon";
            case systemStringCalendarDayOfWeekAbbrTue:
                return "systemStringCalendarDayOfWeekAbbrTue";
            case systemStringCalendarDayOfWeekAbbrWed:
                return "systemStringCalendarDayOfWeekAbbrWed";
            case systemStringCalendarDayOfWeekAbbrThu:
                return "systemStringCalendarDayOfWeekAbbrThu";
            case systemStringCalendarDayOfWeekAbbrFri:
                return "systemStringCalendarDayOfWeekAbbrFri";
            case systemStringCalendarDayOfWeekAbbrSat:
                return "systemStringCalendarDayOfWeekAbbrSat";
            case systemStringCalendarDayOfWeekAbbrSun:
                return "systemStringCalendarDayOfWeekAbbrSun";
            case systemStringCalendarMonthAbbrJan:
                return "systemStringCalendarMonthAbbrJan";
            case systemStringCalendarMonthAbbrFeb:
                return "systemStringCalendarMonthAbbrFeb";
            case systemStringCalendarMonthAbbrMar:
                return "systemStringCalendarMonthAbbrMar";
            case systemStringCalendarMonthAbbrApr:
                return "systemStringCalendarMonthAbbrApr";
            case systemStringCalendarMonthAbbrMay:
                return "systemStringCalendarMonthAbbrMay";
            case systemStringCalendarMonthAbbrJun:
                return "systemStringCalendarMonthAbbrJun";
            case systemStringCalendarMonthAbbrJul:
                return "systemStringCalendarMonthAbbrJul";
            case systemStringCalendarMonthAbbrAug:
                return "systemStringCalendarMonthAbbrAug";
            case systemStringCalendarMonthAbbrSep:
                return "systemStringCalendarMonthAbbrSep";
            case systemStringCalendarMonthAbbrOct:
                return "systemStringCalendarMonthAbbrOct";
            case systemStringCalendarMonthAbbrNov:
                return "systemStringCalendarMonthAbbrNov";
            case systemStringCalendarMonthAbbrDec:
                return "systemStringCalendarMonthAbbrDec";
            case systemStringTotalWeeklyVariableName:
                return "systemStringTotalWeeklyVariableName";
            case systemStringTotalWeeklyVariableValue:
                return "systemStringTotalWeeklyVariableValue";
            case systemStringTotalWeeklyVariableUnits:
                return "systemStringTotalWeeklyVariableUnits";
            case systemStringLanguageLocale:
                return "systemStringLanguageLocale";
            case systemStringLanguageName:
                return "systemStringLanguageName";
            case systemStringDeviceSerialNumber:
                return "systemStringDeviceSerialNumber";
            case systemStringSoftwareVersion:
                return "systemStringSoftwareVersion";
            case systemStringAlertAutoPowerDownInform:
                return "systemStringAlertAutoPowerDownInform";
            // Codes 241 and 242 sit between 45 and 46 in this switch.
            case systemStringMobileDeviceName:
                return "systemStringMobileDeviceName";
            case systemStringApplicationName:
                // The returned text ends in a space. Since fromString trims it away before
                // comparing, lookup by the bare name still gives 242.
                return "systemStringApplicationName ";
            case systemStringSystemTime:
                return "systemStringSystemTime";
            case systemStringSystemDate:
                return "systemStringSystemDate";
            case systemStringSoftwareUpdateSuccessfulInform:
                return "systemStringSoftwareUpdateSuccessfulInform";
            case systemStringSoftwareUpdateFailedInform:
                return "systemStringSoftwareUpdateFailedInform";
            case systemStringAlertCloseInstruct:
                return "systemStringAlertCloseInstruct";
            case systemStringInitialInform:
                // This text also ends in a space; because fromString trims both sides, lookup by
                // "systemStringInitialInform" still gives 51.
                return "systemStringInitialInform ";
            case systemStringGoal:
                return "systemStringGoal";
            case systemStringWeekAverge:
                return "systemStringWeekAverge";
            case systemStringMeasurementSteps:
                return "systemStringMeasurementSteps";
            case systemStringMeasurementMeters:
                return "systemStringMeasurementMeters";
            case systemStringMeasurementMeterAbbrU:
                return "systemStringMeasurementMeterAbbrU";
            case systemStringMeasurementMeterAbbrL:
                return "systemStringMeasurementMeterAbbrL";
            case systemStringMeasurementKilometers:
                return "systemStringMeasurementKilometers";
            case systemStringMeasurementKilometerAbbrU:
                return "systemStringMeasurementKilometerAbbrU";
            case systemStringMeasurementKilometerAbbrL:
                return "systemStringMeasurementKilometerAbbrL";
            case systemStringMeasurementFeet:
                return "systemStringMeasurementFeet";
            case systemStringMeasurementFeetAbbr:
                return "systemStringMeasurementFeetAbbr";
            case systemStringMeasurementMile:
                return "systemStringMeasurementMile";
            case systemStringMeasurementMileAbbr:
                return "systemStringMeasurementMileAbbr";
            case systemStringMeasurementCalories:
                return "systemStringMeasurementCalories";
            case systemStringMeasurementSleep:
                return "systemStringMeasurementSleep";
            case systemStringMeasurementTotal:
                return "systemStringMeasurementTotal";
            case systemStringMeasurementLap:
                return "systemStringMeasurementLap";
            case systemStringActivitySavingInform:
                return "systemStringActivitySavingInform";
            case systemStringInstructTap:
                return "systemStringInstructTap";
            case systemStringContinueAsk:
                return "systemStringContinueAsk";
            // Last case in the contiguous run; it returns the name for code 72.
            case systemStringMeasurementHours:
                return "systemStringMeasurementHours";
        }
        // Any code without a case, such as 73 or 240, is passed to Logger.assert_, and "" is
        // returned. Every VALUES entry has a case, so lookups through fromString never reach this
        // line.
        Logger.assert_(value);
        return "";
    }
}
