/*
 * A mutable, ordered list of JSON values. On parse, JsonObjectValue.wrap turns nested org.json
 * objects and arrays into JsonObjectValue and JsonArrayValue, and unwrap turns them back for
 * printing. The typed getters check bounds and element type and throw JSONException instead of
 * returning defaults.
 */
package json;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/** A JSON array as the connector library holds it; see {@link JsonObjectValue}. */
public class JsonArrayValue {

    /** The elements, in order. */
    public final List<Object> values = new ArrayList<>();

    public JsonArrayValue() {
    }

    public JsonArrayValue(String json) throws JSONException {
        this(new JSONArray(json));
    }

    JsonArrayValue(JSONArray a) throws JSONException {
        // Each element is wrapped recursively, so an array of objects becomes a JsonArrayValue
        // holding JsonObjectValue instances.
        for (int i = 0; i < a.length(); i++) values.add(JsonObjectValue.wrap(a.get(i)));
    }

    JSONArray toJSONArray() throws JSONException {
        JSONArray a = new JSONArray();
        for (Object o : values) a.put(JsonObjectValue.unwrap(o));
        return a;
    }

    public int length() { return values.size(); }
    public int size() { return values.size(); }

    public JsonArrayValue add(Object value) {
        values.add(value);
        return this;
    }

    /**
     * Same as add; unlike JsonObjectValue.put, no null or non-finite number check is made.
     */
    public JsonArrayValue put(Object value) { return add(value); }

    public Object get(int index) throws JSONException {
        if (index < 0 || index >= values.size()) throw new JSONException("Index " + index + " out of range");
        return values.get(index);
    }

    public int getInt(int index) throws JSONException {
        Object v = get(index);
        // Any Number is truncated by intValue, so 2.9 reads as 2, and a numeric string throws.
        if (v instanceof Number) return ((Number) v).intValue();
        throw new JSONException("Element " + index + " is not a number");
    }

    public JsonObjectValue getJsonObject(int index) throws JSONException {
        Object v = get(index);
        if (v instanceof JsonObjectValue) return (JsonObjectValue) v;
        throw new JSONException("Element " + index + " is not an object");
    }

    public JsonObjectValue getObject(int index) throws JSONException { return getJsonObject(index); }

    @Override
    public String toString() {
        try {
            return toJSONArray().toString();
        } catch (JSONException e) {
            // If conversion fails, the array prints as empty instead of throwing.
            return "[]";
        }
    }
}
