/*
 * Base for display items: a string key that round-trips through JSON, plus a binary key and source
 * used only when building byte forms. DisplayPage and DisplayGlobalString extend populateFromJson
 * and toJson by calling the base version first and adding their own members.
 */
package com.ralrevio.common.display;

import java.io.IOException;

import org.json.JSONException;

import json.JsonObjectValue;

public abstract class DisplayObject {

    private String mKey;
    private int mBinaryKey;
    private int mSource;

    /**
     * mBinaryKey stays at Java's default 0 until setBinaryKey is called, since JSON never sets it.
     */
    public DisplayObject() {
        this.mKey = "";
        this.mSource = 0x0;
    }

    public final int getBinaryKey() {
        return mBinaryKey;
    }

    public String getKey() {
        return mKey;
    }

    public final int getSource() {
        return mSource;
    }

    public final void setBinaryKey(int binaryKey) {
        mBinaryKey = binaryKey;
    }

    public final void setKey(String key) {
        mKey = key;
    }

    public final void setSource(int source) {
        mSource = source;
    }

    /**
     * Query the binary representation.
     */
    public abstract byte[] binaryRepresentationForVersion(int binaryVersion) throws IOException;

    public void populateFromJson(JsonObjectValue obj) {
        // A missing "key" becomes the empty string.
        this.mKey = obj.getString("key", "");
    }

    public JsonObjectValue toJson() {
        try {
            JsonObjectValue json = new JsonObjectValue();
            json.put("key", mKey);
            return json;
        } catch (JSONException e) {
            // A JSONException is treated as impossible and turned into an AssertionError, whereas
            // the subclasses log and return null.
            throw new AssertionError("fromJson " + e.getMessage());
        }
    }

}
