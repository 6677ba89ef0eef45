/*
 * Wraps a single native widget handle and forwards each getter and setter to native code through
 * it. The handle comes from the watchface configuration and is never freed by this class, so a
 * wrapper should not be used after its configuration changes the widget list. The nested type
 * class lists the widget type ints, the VALUES set used to fill in missing widgets, a membership
 * check, and a name lookup for logs.
 */
package com.ralrevio.crux.product_specific.bolt;

import com.ralrevio.common.log.Log;
import com.ralrevio.common.log.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This class represents a widget shown on the Bolt.
 */
public class CruxBoltWatchfaceWidget {

    public static class CruxBoltWatchfaceWidgetType {
        public static final int NONE = 0;
        public static final int WORLD_CLOCK = 1;
        public static final int STEP_COUNT = 2;
        public static final int DISTANCE = 3;
        public static final int CALORIES = 4;
        public static final int WEEKLY_ACTIVE_TIME = 5;
        public static final int BATTERY = 6;
        /**
         * NEXT and NONE are not in VALUES, so isValid rejects them and clean never adds them.
         */
        public static final int NEXT = 7; // one past the last valid widget type

        /**
         * Every type listed here gets a default widget during the watchface configuration's clean
         * if none is present, so adding a type here changes what encode produces.
         */
        public static final int[] VALUES = {WORLD_CLOCK, STEP_COUNT, DISTANCE, CALORIES, WEEKLY_ACTIVE_TIME, BATTERY};

        /**
         * Linear scan over VALUES; for example 0 and 7 return false, while 1 through 6 return
         * true.
         */
        public static boolean isValid(int widgetType) {
            for (int value : VALUES) {
                if (value == widgetType) {
                    return true;
                }
            }
            return false;
        }

        public static String toString(int type) {
            switch (type) {
                case NONE:
                    return "NONE";
                case WORLD_CLOCK:
                    return "WORLD_CLOCK";
                case STEP_COUNT:
                    return "STEP_COUNT";
                case DISTANCE:
                    return "DISTANCE";
                case CALORIES:
                    return "CALORIES";
                case WEEKLY_ACTIVE_TIME:
                    return "WEEKLY_ACTIVE_TIME";
                case BATTERY:
                    return "BATTERY";
                case NEXT:
                    return "NEXT";
                default:
                    // Any type outside 0 to 7, such as 9, is passed to Logger.assert_ and named
                    // "ERR".
                    Logger.assert_(type);
                    return "ERR";
            }
        }

        @Retention(RetentionPolicy.SOURCE)
        public @interface CruxBoltWatchfaceWidgetTypeEnum {
        }
    }

    private static final String TAG = "CruxBoltWatchfaceWidget";

    private static final Logger L = new Logger("CruxBoltWatchfaceWidget");

    /**
     * Raw native handle; this class has no destroy path, so the owning configuration controls its
     * lifetime.
     */
    private final long mCObj;

    public CruxBoltWatchfaceWidget(long cObj) {
        mCObj = cObj;
    }

    public long getPrefsPtr() {
        return mCObj;
    }

    public int getTimezoneOffsetSec() {
        return get_timezone_offset_sec(mCObj);
    }

    public int getWidgetType() {
        return get_widget_type(mCObj);
    }

    public boolean isEnabled() {
        return is_enabled(mCObj);
    }

    public String getTitle() {
        String title = get_title(mCObj);
        // An empty native title is returned as null, so callers need only a null check to detect
        // no title.
        return title.isEmpty() ? null : title;
    }

    public void setEnabled(boolean enabled) {
        Log.v(TAG, "setEnabled", enabled);
        set_enabled(mCObj, enabled);
    }

    public boolean setTimezoneOffsetSec(int timezoneOffsetSec) {
        Log.v(TAG, "setTimezoneOffsetSec", timezoneOffsetSec);
        return set_timezone_offset_sec(mCObj, timezoneOffsetSec);
    }

    public boolean setTitle(String title) {
        Log.v(TAG, "setTitle", title);
        return set_title(mCObj, title);
    }

    @Override
    public String toString() {
        // Calls into native code on each call, so it needs a live handle like the other accessors.
        return "CruxBoltWatchfaceWidget [" + getWidgetType() + ']';
    }

    // ************************************************************************
    // Native

    private native int get_timezone_offset_sec(long cObj);

    private native int get_widget_type(long cObj);

    private native boolean is_enabled(long cObj);

    private native String get_title(long cObj);

    private native boolean set_timezone_offset_sec(long cObj, int newVal);

    private native boolean set_enabled(long cObj, boolean newVal);

    private native boolean set_title(long cObj, String newVal);
}
