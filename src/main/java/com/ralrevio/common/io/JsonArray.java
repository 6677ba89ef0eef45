/*
 * Wraps a JsonArrayValue. getJsonObject delegates to JsonHelper and gives null when the element is
 * not a JSON object or cannot be read.
 */
package com.ralrevio.common.io;

import json.JsonArrayValue;

@SuppressWarnings("unused")
public class JsonArray {

    private final JsonArrayValue mArray;

    public JsonArray(JsonArrayValue jsonArray) {
        mArray = jsonArray;
    }

    public JsonObject getJsonObject(int pos) {
        return JsonHelper.getJsonObject(mArray, pos);
    }

    public JsonArrayValue getRaw() {
        return mArray;
    }

    public int length() {
        return mArray.length();
    }

    @Override
    public String toString() {
        return "JsonArray [" + mArray + ']';
    }
}
