/*
 * Wraps either a parsed JSON object or a parsed JSON array. create picks which one from the first
 * non-space character of the text. Each constructor sets one field and leaves the other null. The
 * getters return the wrapper or its raw value, or null for the side that is not held.
 */
package com.ralrevio.common.io;

import com.ralrevio.common.log.Logger;

import org.json.JSONException;

import json.JsonArrayValue;
import json.JsonObjectValue;

@SuppressWarnings("WeakerAccess")
public class JsonObjectOrArray {
    private final static Logger L = new Logger("JsonObjectOrArray");

    private final JsonArray mJsonArray;

    private final JsonObject mJsonObject;

    public JsonObjectOrArray(JsonObject jsonObject) {
        mJsonObject = jsonObject;
        mJsonArray = null;
    }

    public JsonObjectOrArray(JsonArray jsonArray) {
        mJsonArray = jsonArray;
        mJsonObject = null;
    }

    public static JsonObjectOrArray create(String jsonStr) {
        try {
            // (?s) lets "." span newlines, so multi-line text still matches. " *?" skips only
            // leading spaces: "  [1,2]" goes to the array branch, while "\n[1]" fails the match
            // and is parsed as an object.
            if (jsonStr.matches("(?s)^ *?\\[.*")) {
                return new JsonObjectOrArray(new JsonArray(new JsonArrayValue(jsonStr)));
            } else {
                return new JsonObjectOrArray(new JsonObject(new JsonObjectValue(jsonStr)));
            }
        } catch (JSONException e) {
            // Parse failures are logged and end in the null return below, so callers must
            // null-check the result.
            L.e("fromStream JSONException", e.getMessage());
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public String toString() {
        if (mJsonObject != null) {
            return mJsonObject.toString();
        }
        if (mJsonArray != null) {
            return mJsonArray.toString();
        }
        // Reached only when both fields are null, which happens only if a constructor was given
        // null.
        Logger.assert_();
        return "";
    }

    public JsonArrayValue getJSONArray() {
        return mJsonArray != null ? mJsonArray.getRaw() : null;
    }

    public JsonObjectValue getJSONObject() {
        return mJsonObject != null ? mJsonObject.getRaw() : null;
    }

    public JsonArray getJsonArray() {
        return mJsonArray;
    }

    public JsonObject getJsonObject() {
        return mJsonObject;
    }
}
