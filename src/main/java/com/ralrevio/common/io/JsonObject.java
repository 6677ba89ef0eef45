/*
 * Wraps one JsonObjectValue and forwards every lookup and change to JsonHelper. The get* methods
 * read a single top-level key, while the query* methods take a colon-separated path into nested
 * objects and arrays. Each overload that takes a default calls its nullable partner and returns
 * the default only when that gives null. put and remove change the wrapped object itself, so the
 * change is also seen by any code holding the value from getRaw or the parent it came from.
 */
package com.ralrevio.common.io;

import com.ralrevio.common.datatypes.TimeInstant;

import java.util.Date;

import json.JsonArrayValue;
import json.JsonObjectValue;

@SuppressWarnings("unused")
public class JsonObject {

    private final JsonObjectValue mJson;

    public JsonObject(JsonObjectValue jsonObject) {
        mJson = jsonObject;
    }

    public Boolean getBoolean(String key) {
        // Booleans and Integer flags are accepted, with a positive Integer meaning true; any other
        // type gives null.
        Boolean ret = JsonHelper.optBoolean(mJson, key);
        return ret == null ? null : ret;
    }

    /**
     * Numeric strings count, so a stored "2.5" gives 2.5 rather than def.
     */
    public double getDouble(String key, double def) {
        Double ret = getDouble(key);
        return (ret != null) ? ret : def;
    }

    public int getInteger(String key, int def) {
        // A fractional value is truncated, so a stored 7.8 gives 7.
        Integer ret = getInteger(key);
        return ret != null ? ret : def;
    }

    public String getString(String key) {
        // Only actual strings are returned; a number under the key gives null.
        return JsonHelper.optString(mJson, key);
    }

    public Boolean queryBool(String query) {
        return JsonHelper.queryBool(mJson, query);
    }

    public Double queryDouble(String query) {
        return JsonHelper.queryDouble(mJson, query);
    }

    public Integer queryInt(String query) {
        // Results are converted through intValue, so fractional numbers lose their fraction here
        // too.
        return JsonHelper.queryInt(mJson, query);
    }

    public Long queryLong(String query) {
        return JsonHelper.queryLong(mJson, query);
    }

    public Number queryNumber(String query) {
        return JsonHelper.queryNumber(mJson, query);
    }

    public String queryString(String query) {
        return JsonHelper.queryString(mJson, query);
    }

    public TimeInstant queryTimeInstant_ISO8601(String query) {
        // A null from the ISO-8601 parse, whether the value is missing or malformed, gives null
        // without calling TimeInstant.fromDate.
        Date date = JsonHelper.queryISO8601Date(mJson, query);
        return date != null ? TimeInstant.fromDate(date) : null;
    }

    @Override
    public String toString() {
        return "JsonObject [" + mJson + ']';
    }

    public boolean getBoolean(String key, boolean def) {
        Boolean ret = getBoolean(key);
        return ret != null ? ret : def;
    }

    public String getString(String key, String def) {
        String ret = getString(key);
        return ret != null ? ret : def;
    }

    public boolean queryBool(String query, boolean def) {
        return JsonHelper.queryBool(mJson, query, def);
    }

    public double queryDouble(String query, double def) {
        return JsonHelper.queryDouble(mJson, query, def);
    }

    public int queryInt(String query, int def) {
        return JsonHelper.queryInt(mJson, query, def);
    }

    public long queryLong(String query, long def) {
        return JsonHelper.queryLong(mJson, query, def);
    }

    public Number queryNumber(String query, Number def) {
        return JsonHelper.queryNumber(mJson, query, def);
    }

    public String queryString(String query, String def) {
        return JsonHelper.queryString(mJson, query, def);
    }

    public Double getDouble(String key) {
        Number ret = JsonHelper.optNumber(mJson, key);
        return ret != null ? ret.doubleValue() : null;
    }

    public Integer getInteger(String key) {
        Number ret = JsonHelper.optNumber(mJson, key);
        return ret != null ? ret.intValue() : null;
    }

    public JsonObjectValue getRaw() {
        return mJson;
    }

    public boolean put(String key, Object value) {
        // Returns true when the key was new or its value differed by equals, false when the same
        // value was stored again or the put failed.
        return JsonHelper.put(mJson, key, value);
    }

    public JsonArrayValue queryJSONArray(String query) {
        return JsonHelper.queryJSONArray(mJson, query);
    }

    public JsonObjectValue queryJSONObject(String query) {
        return JsonHelper.queryJSONObject(mJson, query);
    }

    public JsonArray queryJsonArray(String query) {
        return JsonHelper.queryJsonArray(mJson, query);
    }

    public JsonObject queryJsonObject(String query) {
        return JsonHelper.queryJsonObject(mJson, query);
    }

    public Object remove(String query) {
        // Removes only the final step of the path; intermediate objects and arrays stay in place.
        return JsonHelper.remove(mJson, query);
    }

    /**
     * Checked exception whose message is the key that was expected in the JSON data.
     */
    public static class MissingJsonObjectDataException extends Exception {

        public MissingJsonObjectDataException(String optKey) {
            super(optKey);
        }
    }
}
