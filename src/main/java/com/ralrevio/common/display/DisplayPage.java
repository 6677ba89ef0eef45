/*
 * Models one display page: elements, possibly grouped, plus buttons, custom string pairs, a hidden
 * flag, comment, index, sound settings and an optional preview bitmap. populateFromJson fills it,
 * toJson writes the top-level elements with groups intact, and binaryRepresentationForVersion
 * writes a page header followed by each element's bytes after flattening groups. Sound source and
 * sound binary key, like the inherited binary key and source, come only from setters, so they must
 * be set before building bytes and are lost by toJson and copy.
 */
package com.ralrevio.common.display;

import android.graphics.Bitmap;

import com.ralrevio.common.io.JsonHelper;
import com.ralrevio.common.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import json.JsonArrayValue;
import json.JsonObjectValue;

public class DisplayPage extends DisplayObject {

    private static final Logger L = new Logger("DisplayPage");

    private DisplayButtonCfg mButtons;
    private Map<String, String> mCustom;
    private boolean mHidden;
    /**
     * Top-level elements as parsed; a DisplayElementGroup here stands for its children, which
     * getAllElements and the byte form expand.
     */
    private final List<DisplayElement> mElements;
    private Bitmap mBitmap;
    private String mComment;
    private int mPageIndex;
    private String mSoundKey;
    private int mSoundBinaryKey;
    private int soundSource;
    /**
     * True by default, and also when "canEdit" is missing from JSON.
     */
    private boolean mIsEditable = true;

    public DisplayPage() {
        this.mButtons = new DisplayButtonCfg();
        this.mCustom = new HashMap<>();
        this.mElements = new ArrayList<>();
        this.mPageIndex = 0;
    }

    public static DisplayPage fromJson(String string) {
        try {
            final JsonObjectValue obj = new JsonObjectValue(string);
            return fromJson(obj);
        } catch (JSONException e) {
            L.e("fromJson (string) " + e.getMessage());
            e.printStackTrace();
        }

        return null;
    }

    public static DisplayPage fromJson(JsonObjectValue object) {
        final DisplayPage page = new DisplayPage();
        page.populateFromJson(object);
        return page;
    }

    @Override
    public byte[] binaryRepresentationForVersion(int version) throws IOException {

        final ByteArrayOutputStream output = new ByteArrayOutputStream();

        // Flattened list, so the count below and the element bytes cover group members rather than
        // the groups.
        List<DisplayElement> elements = getAllElements();

        // Page.
        output.write(0x1);

        // Key.
        output.write(getBinaryKey());

        // Hidden.
        output.write(mHidden ? 0x1 : 0x0);

        // Count.
        output.write(elements.size());

        // Version 3 and up adds two sound bytes after the count. Example for version 3, hidden,
        // two elements: 0x1, key, 0x1, 2, sound source, sound key, then each element's bytes; each
        // write keeps only the low 8 bits.
        if (version >= 3) {
            output.write(soundSource);
            output.write(mSoundBinaryKey);
        }

        for (DisplayElement element : elements) {
            output.write(element.binaryRepresentationForVersion(version));
        }

        return output.toByteArray();
    }

    public List<DisplayElement> findElementsWithUpdateKey(String key) {
        final List<DisplayElement> result = new ArrayList<>();
        for (DisplayElement element : getAllElements()) {
            // A null key throws NullPointerException here, while elements with a null update key
            // just don't match. Group members are searched, not the groups.
            if (key.equals(element.getUpdateKey())) {
                result.add(element);
            }
        }
        return result;
    }

    public List<DisplayElement> getAllElements() {

        final List<DisplayElement> elements = new ArrayList<>();

        for (DisplayElement element : mElements) {
            if (element instanceof DisplayElementGroup) {
                DisplayElementGroup group = (DisplayElementGroup) element;
                // Only one level is expanded: a group nested in a group is added as an element.
                elements.addAll(group.getElements());
            } else {
                elements.add(element);
            }
        }

        return elements;
    }

    public List<DisplayElementGroup> getGroups() {
        final List<DisplayElementGroup> result = new ArrayList<>();
        for (DisplayElement element : mElements) {
            if (element instanceof DisplayElementGroup) {
                result.add((DisplayElementGroup) element);
            }
        }
        return result;
    }

    @Override
    public void populateFromJson(JsonObjectValue obj) {
        super.populateFromJson(obj);

        try {
            this.mButtons = DisplayJsonHelper.buttons(obj);
            // Passing the current map as fallback keeps existing custom values when "custom" is
            // absent; when present, the parsed map replaces them.
            this.mCustom = DisplayJsonHelper.queryMap(obj, "custom", mCustom);
            this.mHidden = JsonHelper.bool(obj, "hidden", false);
            this.mComment = obj.getString("comment", "");
            this.mPageIndex = obj.optInt("pageIndex", 0);
            this.mSoundKey = obj.getString("soundKey", "");
            this.mIsEditable = JsonHelper.bool(obj, "canEdit", true);

            // Parsed elements are appended, so populating a page that already has elements adds to
            // its list. An element that fails to parse is logged by index and skipped.
            if (obj.has("elements")) {

                JsonArrayValue elements = obj.getJsonArray("elements");
                int count = elements.length();
                for (int i = 0; i < count; i++) {
                    final DisplayElement parsed = DisplayElement.fromJson(elements.getJsonObject(i));
                    if (parsed != null) {
                        this.mElements.add(parsed);
                    } else {
                        L.e("populateFromJson failed to parse element index", i);
                    }
                }
            }
        } catch (JSONException e) {
            // Parsing stops here; fields set before the failure keep their new values and the rest
            // keep their previous ones.
            L.e("populateFromJson " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * A null value removes the key instead of storing null.
     */
    public DisplayPage setCustom(String key, String value) {
        if (value != null) {
            this.mCustom.put(key, value);
        } else {
            mCustom.remove(key);
        }
        return this;
    }

    @Override
    public JsonObjectValue toJson() {
        try {
            JsonObjectValue obj = super.toJson();
            obj.put("buttons", mButtons.toJson());
            obj.put("custom", DisplayJsonHelper.mapToJson(mCustom));

            JsonArrayValue elements = new JsonArrayValue();
            // Top-level elements are written, so groups stay groups in JSON, unlike the flattened
            // byte form.
            for (DisplayElement element : mElements) {
                elements.add(element.toJson());
            }

            obj.put("elements", elements);
            obj.putBoolean("hidden", mHidden);
            obj.put("comment", mComment);
            obj.put("pageIndex", mPageIndex);
            obj.put("soundKey", mSoundKey);
            obj.putBoolean("canEdit", mIsEditable);
            return obj;
        } catch (JSONException e) {
            L.e("toJson " + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String toString() {
        return "DisplayPage [pageIndex=" + mPageIndex + "]";
    }


    public DisplayPage copy() {
        // Round-trips through JSON, so the copy lacks the bitmap, sound source, sound binary key
        // and the inherited binary key and source, none of which toJson writes.
        return DisplayPage.fromJson(toJson());
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public DisplayButtonCfg getButtonCfg() {
        return mButtons;
    }

    public String getComment() {
        return mComment;
    }

    public String getCustom(String key) {
        return mCustom.get(key);
    }

    public List<DisplayElement> getElements() {
        // A new list of the top-level elements; adding or removing on it leaves the page
        // unchanged, but the elements are shared.
        return new ArrayList<>(mElements);
    }

    @Deprecated // Use findElementsWithUpdateKey()
    public List<DisplayElement> getElementsForKey(String key) {
        return findElementsWithUpdateKey(key);
    }

    public int getPageIndex() {
        return mPageIndex;
    }

    public String getSoundKey() {
        return mSoundKey;
    }

    public DisplayPage hydrate(int pageIndex) {
        this.mPageIndex = pageIndex;
        return this;
    }

    public boolean isEditable() {
        return mIsEditable;
    }

    public boolean isHidden() {
        return mHidden;
    }

    public DisplayPage setBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
        return this;
    }

    public DisplayPage setComment(String comment) {
        this.mComment = comment;
        return this;
    }

    public DisplayPage setHidden(boolean hidden) {
        this.mHidden = hidden;
        return this;
    }

    /**
     * Sound binary key and source feed only the version 3+ header and are never read from or
     * written to JSON, unlike mSoundKey.
     */
    public DisplayPage setSoundBinaryKey(int binaryKey) {
        this.mSoundBinaryKey = binaryKey;
        return this;
    }

    public DisplayPage setSoundSource(int soundSource) {
        this.soundSource = soundSource;
        return this;
    }
}
