/*
 * Instance getters that forward string, plural-string and color lookups by integer id to the two
 * static holders below; those statics must be assigned before any getter is called, or the call
 * throws a NullPointerException, and setup does nothing here.
 */
package com.pelsatro.golfpad.resources;

import com.pelsatro.golfpad.context.BaseSingletonCommon;

public class ResourcesCommon extends BaseSingletonCommon {

    public static ResourceStringsCommon string;
    public String getString(int id) {
        return string.getString(id);
    }
    public String getString(int id, Object... args) { return string.getString(id, args); }
    public String getQuantityString(int id, int quantity) { return string.getQuantityString(id, quantity); }
    public String getQuantityString(int id, int quantity, Object... args) { return string.getQuantityString(id, quantity, args); }

    public static ResourceColorsCommon color;
    public int getColor(int id) {
        return color.getColor(id);
    }

    public void setup() {
    }
}
