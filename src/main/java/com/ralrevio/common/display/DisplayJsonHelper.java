/*
 * Static helpers the display classes use for JSON: converting between a flat JSON object and a
 * string map, reading an optional nested map with a fallback, and reading the optional "buttons"
 * configuration.
 */
package com.ralrevio.common.display;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;

import json.JsonObjectValue;

class DisplayJsonHelper {

    public static Map<String, String> jsonToMap(JsonObjectValue object) {
        // A new HashMap on each call, so later changes to the map do not touch the JSON object.
        Map<String, String> map = new HashMap<>();
        Iterator<String> iter = object.keys();
        while (iter.hasNext()) {
            String key = iter.next();
            String value = object.getString(key);
            map.put(key, value);
        }
        return map;
    }

    public static JsonObjectValue mapToJson(Map<String, String> map) {
        JsonObjectValue object = new JsonObjectValue();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            object.put(entry.getKey(), entry.getValue());
        }
        return object;
    }

    public static Map<String, String> queryMap(JsonObjectValue object,
            String key, Map<String, String> fallback) {

        // When optJsonObject yields null, the fallback instance itself is returned, not a copy, so
        // changing the result changes the fallback.
        final JsonObjectValue inner = object.optJsonObject(key);
        if (inner != null) {
            return jsonToMap(inner);
        }
        return fallback;
    }

    public static DisplayButtonCfg buttons(JsonObjectValue object) throws JSONException {
        // A missing "buttons" member gives a default configuration; a present one that
        // DisplayButtonCfg.fromJson cannot turn into a config raises JSONException rather than
        // falling back.
        if (object.has("buttons")) {
            final DisplayButtonCfg cfg = DisplayButtonCfg.fromJson(object.getJsonObject("buttons"));
            if (cfg == null) {
                throw new JSONException("buttons FAILED");
            }
            return cfg;
        }
        return new DisplayButtonCfg();
    }
}
