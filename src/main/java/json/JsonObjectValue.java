/*
 * A mutable JSON object kept as a map from keys to plain values or nested
 * JsonObjectValue/JsonArrayValue. Parsing builds an org.json JSONObject and wraps each value
 * through wrap, recursing into nested objects and arrays. toString rebuilds a JSONObject through
 * unwrap and prints it. The get accessors throw JSONException when a key is missing or holds the
 * wrong type, while the opt and defaulted accessors return null or the given default.
 * JsonArrayValue uses the same wrap and unwrap, so the two types convert each other.
 */
package json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A JSON object as the connector library holds it: named values that are Strings, Numbers,
 * Booleans, nested JsonObjectValue/JsonArrayValue or {@link #NULL}. Parsing and printing go
 * through org.json.
 */
public class JsonObjectValue {

    /** The JSON null value. */
    public static final Object NULL = JSONObject.NULL;

    /**
     * LinkedHashMap keeps keys in the order they were put, and keys() and toJSONObject follow that
     * order.
     */
    final Map<String, Object> values = new LinkedHashMap<>();

    public JsonObjectValue() {
    }

    public JsonObjectValue(String json) throws JSONException {
        this(new JSONObject(json));
    }

    JsonObjectValue(JSONObject o) throws JSONException {
        Iterator<String> keys = o.keys();
        while (keys.hasNext()) {
            String k = keys.next();
            // For a JSON null, o.get returns JSONObject.NULL, so the key is kept holding NULL
            // instead of being dropped.
            values.put(k, wrap(o.get(k)));
        }
    }

    static Object wrap(Object o) throws JSONException {
        if (o instanceof JSONObject) return new JsonObjectValue((JSONObject) o);
        if (o instanceof JSONArray) return new JsonArrayValue((JSONArray) o);
        return o;
    }

    static Object unwrap(Object o) throws JSONException {
        if (o instanceof JsonObjectValue) return ((JsonObjectValue) o).toJSONObject();
        if (o instanceof JsonArrayValue) return ((JsonArrayValue) o).toJSONArray();
        return o;
    }

    JSONObject toJSONObject() throws JSONException {
        JSONObject o = new JSONObject();
        for (Map.Entry<String, Object> e : values.entrySet()) o.put(e.getKey(), unwrap(e.getValue()));
        return o;
    }

    public Object get(String key) throws JSONException {
        Object v = values.get(key);
        // A stored NULL is not Java null, so it is returned here; only an absent key throws.
        if (v == null) throw new JSONException("No value for " + key);
        return v;
    }

    public Object opt(String key) { return values.get(key); }
    public boolean has(String key) { return values.containsKey(key); }
    public Iterator<String> keys() { return values.keySet().iterator(); }
    public Object remove(String key) { return values.remove(key); }
    public int length() { return values.size(); }

    /**
     * As org.json: a null key or a non-finite number is refused with a JSONException; a null value
     * removes the key.
     */
    public JsonObjectValue put(String key, Object value) throws JSONException {
        if (key == null) throw new JSONException("Null key");
        if ((value instanceof Double && !Double.isFinite((Double) value))
                || (value instanceof Float && !Float.isFinite((Float) value))) {
            throw new JSONException("Forbidden numeric value: " + value);
        }
        // Putting null deletes the key, so has(key) is false afterwards; to keep an explicit JSON
        // null, put NULL instead.
        if (value == null) values.remove(key); else values.put(key, value);
        return this;
    }

    public JsonObjectValue putBoolean(String key, boolean value) throws JSONException { return put(key, value); }

    /**
     * A stored NULL comes back as the text "null" here, unlike the defaulted overload.
     */
    public String getString(String key) throws JSONException { return String.valueOf(get(key)); }

    public String getString(String key, String def) {
        Object v = opt(key);
        // A missing key and a JSON null both give def, so getString("k", "x") on {"k": null}
        // returns "x".
        return v == null || NULL.equals(v) ? def : String.valueOf(v);
    }

    public String optString(String key, String def) { return getString(key, def); }

    private Number number(String key) throws JSONException {
        Object v = get(key);
        if (v instanceof Number) return (Number) v;
        try {
            // A non-number value is parsed from its text, so "12.5" gives 12.5, which getInt then
            // truncates to 12.
            return Double.valueOf(String.valueOf(v));
        } catch (NumberFormatException e) {
            throw new JSONException(key + " is not a number");
        }
    }

    public int getInt(String key) throws JSONException { return number(key).intValue(); }
    public long getLong(String key) throws JSONException { return number(key).longValue(); }
    public double getDouble(String key) throws JSONException { return number(key).doubleValue(); }

    public int optInt(String key, int def) {
        Object v = opt(key);
        // Unlike getInt, a numeric string is not parsed here, so {"n": "5"} yields def.
        return v instanceof Number ? ((Number) v).intValue() : def;
    }

    public boolean getBoolean(String key) throws JSONException {
        Object v = get(key);
        if (v instanceof Boolean) return (Boolean) v;
        // Strings match case-insensitively, so "TRUE" reads as true; any other value throws.
        if ("true".equalsIgnoreCase(String.valueOf(v))) return true;
        if ("false".equalsIgnoreCase(String.valueOf(v))) return false;
        throw new JSONException(key + " is not a boolean");
    }

    public JsonObjectValue getJsonObject(String key) throws JSONException {
        Object v = get(key);
        if (v instanceof JsonObjectValue) return (JsonObjectValue) v;
        throw new JSONException(key + " is not an object");
    }

    public JsonObjectValue optJsonObject(String key) {
        Object v = opt(key);
        // Returns null, never throws, for both a missing key and a value that is not an object.
        return v instanceof JsonObjectValue ? (JsonObjectValue) v : null;
    }

    public JsonArrayValue getJsonArray(String key) throws JSONException {
        Object v = get(key);
        if (v instanceof JsonArrayValue) return (JsonArrayValue) v;
        throw new JSONException(key + " is not an array");
    }

    public JsonArrayValue getArray(String key) throws JSONException { return getJsonArray(key); }

    public JsonArrayValue optArray(String key) {
        Object v = opt(key);
        return v instanceof JsonArrayValue ? (JsonArrayValue) v : null;
    }

    @Override
    public String toString() {
        try {
            return toJSONObject().toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
