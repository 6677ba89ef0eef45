/*
 * Wraps a native Bolt watchface configuration, passing scalar getters and setters straight through
 * to the native object. Widgets are exposed as a lazily built list of wrappers over native widget
 * handles, cached in mWidgets and dropped after decode, encode and move so the next getWidgets
 * call reads fresh native state. Both a successful decode and every encode first run clean, which
 * leaves at most one widget per type and adds a default widget for each type in the widget type
 * VALUES list that is missing, so encoded bytes reflect the cleaned list rather than the raw
 * decoded one.
 */
package com.ralrevio.crux.product_specific.bolt;

import com.ralrevio.common.log.Log;
import com.ralrevio.common.log.Logger;
import com.ralrevio.common.util.Array;
import com.ralrevio.crux.CruxObject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashSet;
import java.util.Set;

/**
 * This class represents the watchface configuration of a Bolt.
 */
public class CruxBoltWatchfaceCfg extends CruxObject {
    /**
     * Int values for the visibility setters and getters; the annotation has SOURCE retention, so
     * it only marks parameters at compile time.
     */
    public static class CruxBoltWatchfaceVisibility {
        public static final int NEVER = 0;
        public static final int BUTTON = 1;
        public static final int ALWAYS = 2;

        @Retention(RetentionPolicy.SOURCE)
        public @interface CruxBoltWatchfaceVisibilityEnum {
        }
    }

    /**
     * Int values for getWatchfaceType and setWatchfaceType, with the same compile-time-only marker
     * annotation.
     */
    public static class CruxBoltWatchfaceType {
        public static final int ANALOG_UTILITY = 0;
        public static final int ANALOG_SIMPLE = 1;
        public static final int DIGITAL_UTILITY = 2;
        public static final int DIGITAL_SIMPLE = 3;

        @Retention(RetentionPolicy.SOURCE)
        public @interface CruxBoltWatchfaceTypeEnum {
        }
    }

    private static final String TAG = "CruxBoltWatchfaceCfg";

    /**
     * Returned by L(); the rest of this class logs through Log with TAG instead.
     */
    @Deprecated
    private static final Logger L = new Logger("CruxBoltWatchfaceCfg");

    @Override
    public Logger L() {
        return L;
    }

    /**
     * Lazily built wrappers over native widgets. It is reset to null after decode, encode and move
     * so the next getWidgets() rebuilds it from native state.
     */
    private Array<CruxBoltWatchfaceWidget> mWidgets = null;

    public CruxBoltWatchfaceCfg(boolean defaultConfig) {
        long cObj = create_cpp_obj(defaultConfig);
        initCppObj(cObj);
    }

    @Override
    public void onDestroyCppObj(long cppObj) {
        destroy_cpp_obj(cppObj);
    }

    public int getWatchfaceType() {
        return get_type(mCppObj);
    }

    public int getDisplayCount() {
        return get_display_count(mCppObj);
    }

    public void setNotifBadgeVisible(boolean newVal) {
        set_notif_badge_visible(mCppObj, newVal);
    }

    public boolean isNotifBadgeVisible() {
        return is_notif_badge_visible(mCppObj);
    }

    public int getVisibilityWidgets() {
        return get_widget_visibility(mCppObj);
    }

    public int getVisibilityDate() {
        return get_date_visibility(mCppObj);
    }

    public int getVisibilitySeconds() {
        return get_seconds_visibility(mCppObj);
    }

    public boolean setWatchfaceType(int newVal) {
        return this.set_type(mCppObj, newVal);
    }

    public boolean setDisplayCount(int newVal) {
        return this.set_display_count(mCppObj, newVal);
    }

    public boolean setVisibilityDate(int newVal) {
        return this.set_date_visibility(mCppObj, newVal);
    }

    public boolean setVisibilityWidgets(int newVal) {
        return this.set_widget_visibility(mCppObj, newVal);
    }

    public boolean setVisibilitySeconds(int newVal) {
        return this.set_seconds_visibility(mCppObj, newVal);
    }

    public void setWidgetsPerPage(int numPerPage) {
        set_widgets_per_page(mCppObj, numPerPage);
    }

    public boolean decode(byte[] data) {
        boolean success = decode(mCppObj, data, data.length);
        if (success) {
            clean();
        }
        // The cache is dropped even when decode fails, since native state may have changed
        // partway.
        mWidgets = null; // Invalidate the widget list
        return success;
    }

    /**
     * @return The bytes to set on the Bolt or null on error
     */
    public byte[] encode() {
        // clean mutates the native configuration before encoding, so encode can add or remove
        // widgets as a side effect.
        clean();
        mWidgets = null; // Invalidate the widget list

        encode(mCppObj);
        // Reads response slot 0 and the array under an empty name, then converts it in one call
        // rather than element by element.
        CruxResponse cruxResponse = getCruxResponse(0);
        if (cruxResponse == null) {
            Log.e(TAG, "encode no CruxResponse");
            return null;
        }

        CruxResponseArray cruxResponseArray = cruxResponse.getArray("");
        if (cruxResponseArray == null) {
            Log.e(TAG, "encode no CruxResponseArray");
            return null;
        }

        return cruxResponseArray.asByteArray();
    }

    public CruxBoltWatchfaceWidget getWidget(int targetWidgetType) {
        // Builds the cache first if needed and returns the first widget of the requested type, or
        // null after logging if none matches.
        CruxBoltWatchfaceWidget cruxBoltWatchfaceWidget = findWidget(getWidgets(), targetWidgetType);
        if (cruxBoltWatchfaceWidget != null) {
            return cruxBoltWatchfaceWidget;
        }
        Log.e(TAG, "getWidget " +
                "widgetType not found", targetWidgetType);
        return null;
    }

    public Array<CruxBoltWatchfaceWidget> getWidgets() {
        if (mWidgets == null) {
            mWidgets = new Array<>();

            // The count and each handle are read once here; later native changes are not seen
            // until mWidgets is reset to null.
            int num = get_widget_count(mCppObj);

            Log.v(TAG, "getWidgets", num);

            for (int i = 0; i < num; ++i) {
                long cWidget = get_widget(mCppObj, i);
                CruxBoltWatchfaceWidget widget = new CruxBoltWatchfaceWidget(cWidget);

                mWidgets.add(widget);

                int widgetType = widget.getWidgetType();
                String name = CruxBoltWatchfaceWidget.CruxBoltWatchfaceWidgetType.toString(widgetType);
                Log.v(TAG, "getWidgets", i, name);
            }
        }
        return mWidgets;
    }

    /**
     * Moves the widget at position from to position to
     */
    public void move(int from, int to) {
        move(mCppObj, from, to);
        // Indices shift after a move, so the cached wrappers no longer line up with native
        // positions.
        mWidgets = null;
    }

    /**
     * Does not reset mWidgets itself; every caller, here only clean, is followed by a cache reset
     * in decode or encode.
     */
    private void removeWidgetAt(int index) {
        remove_widget_at(mCppObj, index);
    }

    /**
     * Removes duplicate widget types and adds default widgets for any missing types.
     */
    private void clean() {
        Set<Integer> existingWidgetTypes = new HashSet<>();

        boolean checkAgain = true;

        // After each removal the scan starts again from index 0 with an empty set, because the
        // count and indices have shifted. For example, types [1, 2, 1, 3] find a duplicate 1 at
        // index 2, remove it, then rescan [1, 2, 3] with no duplicates, and the loop ends.
        while (checkAgain) {
            checkAgain = false;

            int numWidgets = get_widget_count(mCppObj);

            for (int i = 0; i < numWidgets; ++i) {
                long cWidget = get_widget(mCppObj, i);
                CruxBoltWatchfaceWidget cruxBoltWatchfaceWidget = new CruxBoltWatchfaceWidget(cWidget);
                int widgetType = cruxBoltWatchfaceWidget.getWidgetType();
                String name = CruxBoltWatchfaceWidget.CruxBoltWatchfaceWidgetType.toString(widgetType);

                Log.v(TAG, "clean checking widgetType", name, "at", i);

                if (existingWidgetTypes.contains(widgetType)) {
                    Log.w(TAG, "clean duplicate widgetType", name, "at", i);
                    removeWidgetAt(i);
                    // Cleared so the rescan rebuilds the set; once a pass finds no duplicate, the
                    // set holds exactly the types present.
                    existingWidgetTypes.clear();
                    checkAgain = true;
                    break;
                } else {
                    existingWidgetTypes.add(widgetType);
                }
            }
        }

        // Continuing the example, the set {1, 2, 3} leads to default widgets being added for types
        // 4, 5 and 6 with replace set to false.
        for (int widgetType : CruxBoltWatchfaceWidget.CruxBoltWatchfaceWidgetType.VALUES) {
            if (!existingWidgetTypes.contains(widgetType)) {
                Log.w(TAG, "clean adding missing widgetType", CruxBoltWatchfaceWidget.CruxBoltWatchfaceWidgetType.toString(widgetType));
                add_widget_default(mCppObj, widgetType, false);
            }
        }
    }

    /**
     * Linear scan returning the first match, so with duplicates only the earliest widget of a type
     * is found.
     */
    private static CruxBoltWatchfaceWidget findWidget(Array<CruxBoltWatchfaceWidget> widgets, int targetWidgetType) {
        for (CruxBoltWatchfaceWidget widget: widgets) {
            int widgetType = widget.getWidgetType();
            if (widgetType == targetWidgetType) {
                return widget;
            }
        }
        return null;
    }

    // ************************************************************************
    // Native

    private native long create_cpp_obj(boolean default_config);

    private native void destroy_cpp_obj(long cppObj);

    private native boolean decode(long cppObj, byte[] data, int size);

    private native void encode(long cppObj);

    private native int get_display_count(long cppObj);

    private native void set_notif_badge_visible(long cppObj, boolean visible);

    private native boolean is_notif_badge_visible(long cppObj);

    private native int get_widget_visibility(long cppObj);

    private native int get_date_visibility(long cppObj);

    private native int get_seconds_visibility(long cppObj);

    private native int get_type(long cppObj);

    private native void set_widgets_per_page(long internalPtr, int numPerPage);

    private native boolean set_display_count(long cppObj, int numDisplays);

    private native boolean set_widget_visibility(long cppObj, int visibilityWidgets);

    private native boolean set_date_visibility(long cppObj, int visibilityDate);

    private native boolean set_seconds_visibility(long cppObj, int visibilitySeconds);

    private native boolean set_type(long cppObj, int newType);

    private native int get_widget_count(long cppObj);

    private native long get_widget(long cppObj, int index);

    private native void move(long cppObj, int fromPos, int toPos);

    private native void remove_widget_at(long cppObj, int index);

    private native long add_widget_default(long cppObj, int widgetType, boolean replace);
}
