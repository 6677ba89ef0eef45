/*
 * Exposes static color and string resource tables, plus instance lookups that forward to them.
 * setupCommon fills both tables from the common context but leaves the string table unassigned
 * when running on a wearable.
 */
package com.pelsatro.golfpad.resources;

import com.pelsatro.golfpad.context.ContextObjectCommon;

public class Res extends ContextObjectCommon {
    protected Res() {
    }

    public static ResourceColorsCommon color;
    public static ResourceStringsCommon string;

    @Override
    protected void setupCommon() {
        super.setupCommon();
        color = getResourceColors();
        if (!isRunningOnWearable()) {
            string = getResourceStrings();
        }
    }

    /**
     * On a wearable setupCommon does not assign string, so these lookups depend on whatever value
     * string already holds.
     */
    public String getString(int resourceId) {
        return string.getString(resourceId);
    }

    public String getString(int resourceId, Object... params) {
        return string.getString(resourceId, params);
    }

    public String getQuantityString(int resourceId, int quantity) {
        return string.getQuantityString(resourceId, quantity);
    }

    public String getQuantityString(int resourceId, int quantity, Object... params) {
        return string.getQuantityString(resourceId, quantity, params);
    }

    public int getColor(int resourceId) {
        return color.getColor(resourceId);
    }
}
