/*
 * Base for the visual elements of a display page: fromJson builds the subclass named by a JSON
 * object's "type" and fills it, and the base keeps the frame, hidden flag, optional editable
 * override and custom key/values every element shares. Subclass overrides of populateFromJson and
 * toJson call the base version first, so shared fields are handled before their own. hydrate links
 * a parsed element to its page and group; until it runs, getUpdateKey returns the bare key and
 * isEditable sees no parents.
 */
package com.ralrevio.common.display;

import com.ralrevio.common.io.JsonHelper;
import com.ralrevio.common.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import json.JsonArrayValue;
import json.JsonObjectValue;

/**
 * concrete subclasses can represent visual elements in a 'Page'
 */
public abstract class DisplayElement extends DisplayObject {

    private static final Logger L = new Logger("DisplayElement");

    /**
     * This is a place holder simply for the ability to have these constants in one place.
     */
    public static class Type {

        /**
         * Used to represent a value that has not been set
         */
        public static final int INVALID = 0xFF;

        /**
         * Used to represent a display page (as opposed to an element within the display page)
         */
        public static final int PAGE = 1;

        /**
         * This corresponds to a Rectangle class
         */
        public static final int RECT = 3;

        /**
         * This corresponds to a String class
         */
        public static final int STRING = 4;

        /**
         * This corresponds to a Timer class
         */
        public static final int TIMER = 5;

        /**
         * This corresponds to a Bitmap class
         */
        public static final int BITMAP = 6;

        @Retention(RetentionPolicy.SOURCE)
        public @interface TypeEnum {
        }

        /**
         * Matching ignores case, so "Rect" and "RECT" both give RECT; null and any other name,
         * including "group", "page" and "timer", give INVALID.
         */
        @Type.TypeEnum
        public static int fromString(String value) {
            if (null == value) {
                return INVALID;
            } else if (value.equalsIgnoreCase("rect")) {
                return RECT;
            } else if (value.equalsIgnoreCase("string")) {
                return STRING;
            } else if (value.equalsIgnoreCase("bitmap")) {
                return BITMAP;
            } else {
                return INVALID;
            }
        }
    }

    private int mCfgIndex;                      // the index of this element in the pages element array
    private DisplayElementGroup mParentGroup;   // optional parent group

    /**
     * Set only by hydrate and null before it; isEditable falls back to it when neither this
     * element nor its group decides.
     */
    private DisplayPage mParentPage;            // hydrated parent

    /**
     * Null until populateFromJson finds a "frame" array or setFrame is called; the byte writer,
     * the frame update, getFrame and contains all read it, so a frame must be set before them.
     */
    private DisplayFrame mFrame;                // position and size of this element

    private boolean mHidden;                    // true if we are not visible

    private Map<String, String> mCustom;        // key/values for protocol specific custom data

    /**
     * A Boolean rather than a boolean so that null can mean not set: isEditable then inherits, and
     * toJson leaves "canEdit" out.
     */
    private Boolean mIsEditable;                // optional (defaults to the parent group's or page's editable)

    public DisplayElement() {
        mParentGroup = null;
        mParentPage = null;
        mCustom = new HashMap<>();
        mIsEditable = null;
    }

    /**
     * The "type" match is case-sensitive, unlike Type.fromString, and it also accepts "group". An
     * unknown type is logged and yields null, as does a JSONException from reading "type", so
     * callers must check the result.
     */
    public static DisplayElement fromJson(JsonObjectValue json) {
        try {
            String type = json.getString("type");

            DisplayElement element;

            switch (type) {
                case "bitmap":
                    element = new DisplayElementBitmap();
                    break;

                case "group":
                    element = new DisplayElementGroup();
                    break;

                case "rect":
                    element = new DisplayElementRect();
                    break;

                case "string":
                    element = new DisplayElementString();
                    break;

                default:
                    L.e("fromJson unexpected class", type);
                    element = null;
                    break;
            }

            if (element != null)
                element.populateFromJson(json);

            return element;
        } catch (JSONException e) {
            L.e("fromJson " + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Header layout: element type, binary key, hidden as 1 or 0, then one byte per frame value.
     * ByteArrayOutputStream.write(int) keeps only the low 8 bits and byteValue truncates as well,
     * so a frame value of 300 goes out as 44.
     */
    @Override
    public byte[] binaryRepresentationForVersion(int version) throws IOException {
        ByteArrayOutputStream bao = new ByteArrayOutputStream();

        bao.write(getDisplayElementType());

        bao.write(getBinaryKey());

        bao.write(mHidden ? 1 : 0);

        for (Integer value : mFrame.asList())
            bao.write(value.byteValue());

        return bao.toByteArray();
    }

    /**
     * key of element, or group.element
     */
    public String getUpdateKey() {
        // Only one group level is prefixed, because the group's plain key is used rather than its
        // own update key: element "speed" in group "hdr" gives "hdr.speed".
        if (mParentGroup != null)
            return mParentGroup.getKey() + "." + getKey();
        else
            return getKey();
    }

    public void hydrate(int cfgIndex, DisplayPage parentPage,
                        DisplayElementGroup parentGroup) {
        mCfgIndex = cfgIndex;
        mParentPage = parentPage;
        mParentGroup = parentGroup;
    }

    /**
     * @return the editable flag of this element if set, else that of the parent group or parent page, else true
     */
    public boolean isEditable() {
        // Lookup order is this element's own flag, then the group, then the page, then true. The
        // group's isEditable runs the same chain, so with canEdit unset here and false on the
        // group, the result is false even when the page is editable; once a group is linked, the
        // page is reached only through it.
        if (mIsEditable != null)
            return mIsEditable;

        if (mParentGroup != null)
            return mParentGroup.isEditable();

        if (mParentPage != null)
            return mParentPage.isEditable();

        return true;
    }

    @Override
    public void populateFromJson(JsonObjectValue json) {
        super.populateFromJson(json);

        JsonArrayValue frame = json.optArray("frame");
        // A missing "frame" key leaves any existing frame in place rather than clearing it.
        if (frame != null)
            mFrame = DisplayFrame.fromJson(frame);

        mHidden = JsonHelper.bool(json, "hidden", false);

        // Read only when the key is present, so an absent "canEdit" keeps the override null and
        // the inheritance in isEditable applies.
        if (json.has("canEdit"))
            mIsEditable = JsonHelper.bool(json, "canEdit", true);

        mCustom = DisplayJsonHelper.queryMap(json, "custom", mCustom);
    }

    @Override
    public JsonObjectValue toJson() {
        try {
            JsonObjectValue json = super.toJson();

            if (mFrame != null)
                json.put("frame", mFrame.toJson());

            json.put("hidden", mHidden);

            if (mIsEditable != null)
                json.put("canEdit", mIsEditable.booleanValue());

            // The getType string is the same word that fromJson switches on, so this output can be
            // parsed back into the same subclass.
            json.put("type", getType());

            json.put("custom", DisplayJsonHelper.mapToJson(mCustom));

            return json;
        } catch (JSONException e) {
            L.e("fromJson " + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a single-property update: binary key, property index, then the new value. Only index
     * 1 (frame) and index 9 (hidden) are handled; any other index returns null. With frame values
     * 10, 20, 100, 30, the frame update is the key, 1, 10, 20, 100, 30; a hidden element gives the
     * key, 9, 1.
     */
    public ByteArrayOutputStream updateDataForProperty(int propertyIndex) throws IOException {
        switch (propertyIndex) {
            case 1: { // frame
                L.i("updateDataForProperty", propertyIndex);
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                data.write(getBinaryKey());
                data.write(propertyIndex);
                for (Integer value : mFrame.asList())
                    data.write(value.byteValue());
                return data;
            }
            case 9: { // hidden
                L.i("updateDataForProperty", propertyIndex);
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                data.write(getBinaryKey());
                data.write(propertyIndex);
                data.write(mHidden ? 1 : 0);
                return data;
            }
        }
        return null;
    }

    public boolean contains(int x, int y) {
        return getDisplayFrame().contains(x, y);
    }

    public int getCfgIndex() {
        return mCfgIndex;
    }

    public String getCustom(String key) {
        return mCustom.get(key);
    }

    public abstract int getDisplayElementType();

    public DisplayFrame getDisplayFrame() {
        return mFrame;
    }

    public List<Integer> getFrame() {
        return mFrame.asList();
    }

    public DisplayElementGroup getParentGroup() {
        return mParentGroup;
    }

    public DisplayPage getParentPage() {
        return mParentPage;
    }

    public abstract String getType();

    public boolean isHidden() {
        return mHidden;
    }

    public boolean isVisible() {
        return !mHidden;
    }

    public void setFrame(List<Integer> frame) {
        mFrame = new DisplayFrame(frame);
    }

    public void setHidden(boolean hidden) {
        mHidden = hidden;
    }

    public DisplayElement setVisible(boolean visible) {
        mHidden = !visible;
        return this;
    }

}
