/*
 * Static helpers for loading, querying and saving JsonObjectValue and JsonArrayValue trees. Most
 * lookups go through the private query walker. It follows a colon-separated path of object keys
 * and array indices, and turns missing entries, JSON null and empty strings into Java null. The
 * typed query*, opt* and to* methods convert that result, and the overloads that take a default
 * fall back to it on null. Loading reads text through StreamHelper and parses it. Saving either
 * streams the tree token by token through a JsonWriter or writes its text form through gzip.
 * Parse, lookup and file failures are mostly returned as null or false rather than thrown.
 */
package com.ralrevio.common.io;

import android.util.JsonReader;
import android.util.JsonToken;
import android.util.JsonWriter;

import com.ralrevio.common.log.Logger;
import com.ralrevio.common.log.ToString;
import com.ralrevio.common.util.Convert;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;

import json.JsonArrayValue;
import json.JsonObjectValue;

@SuppressWarnings({"SimpleDateFormat", "WeakerAccess", "unused"})
public class JsonHelper {

    private static final Logger L = new Logger("JsonHelper");

    // Parses dates with a numeric offset written without a colon, for example "+0100".
    // SimpleDateFormat keeps mutable parse state, so this shared instance is only used inside a
    // synchronized block.
    private static final DateFormat ISO8601_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);

    // Same flow as fromStream but parses the text as an array; a read failure or text that is not
    // a JSON array both give null.
    public static JsonArrayValue arrayFromStream(InputStream stream, boolean close) {
        String jsonString = StreamHelper.fromStream(stream, close);

        if (jsonString == null) {
            L.e("fromStream StreamHelper.fromStream() return null");
            return null;
        }

        try {
            return new JsonArrayValue(jsonString);
        } catch (JSONException e) {
            L.e("fromStream JSONException", e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    // Unlike toBoolean, this takes a default and logs values of other types. An Integer counts as
    // true only when positive, so 1 gives true and 0 or -3 give false; a Long or a string falls to
    // the logged default.
    public static boolean bool(JsonObjectValue jsonObject, String key, boolean defVal) {
        Object obj = jsonObject.opt(key);

        if (obj == null) {
            return defVal;
        } else if (obj instanceof Boolean) {
            return (Boolean) obj;
        } else if (obj instanceof Integer) {
            return (Integer) obj > 0;
        } else {
            L.es("Unexpected type for " + key + " " + obj.getClass().getSimpleName());
            return defVal;
        }
    }

    // Deep-copies by serialising to text and parsing it again, so the result shares no nested
    // objects with the input; null if that round trip fails.
    public static JsonObjectValue copy(JsonObjectValue jsonObject) {
        try {
            return new JsonObjectValue(jsonObject.toString());
        } catch (Exception e) {
            L.e("copy Exception", e);
            e.printStackTrace();
            return null;
        }
    }

    // fromStream is told to close the FileInputStream it is given; a missing file gives null.
    public static JsonObjectValue fromFile(File file) {
        try {
            return fromStream(new FileInputStream(file), true);
        } catch (FileNotFoundException e) {
            L.e("fromStream FileNotFoundException", e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    // Passing close as true hands ownership of the stream to StreamHelper; null text or text that
    // is not a JSON object gives null.
    public static JsonObjectValue fromStream(InputStream stream, boolean close) {
        String jsonString = StreamHelper.fromStream(stream, close);

        if (jsonString == null) {
            L.e("fromStream StreamHelper.fromStream() return null");
            return null;
        }

        try {
            return new JsonObjectValue(jsonString);
        } catch (JSONException e) {
            L.e("fromStream JSONException", e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    // Turns a JSONException from the element read into null, so the callers cannot tell a failed
    // read from a stored null.
    public static Object get(JsonArrayValue jsonArray, int pos) {
        try {
            return jsonArray.get(pos);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    // Non-object elements, such as strings, numbers or nested arrays, give null rather than a
    // wrapper.
    public static JsonObject getJsonObject(JsonArrayValue jsonArray, int pos) {
        Object obj = get(jsonArray, pos);

        if (obj instanceof JsonObjectValue) {
            return new JsonObject((JsonObjectValue) obj);
        }

        return null;
    }

    /**
     * Construct either a JsonObject or a JsonArray from input stream data.
     *
     * @param stream input stream to read data from
     * @param close  should this function close the stream
     * @return a JsonArray or a JsonObject or null on failure
     */
    public static JsonObjectOrArray jsonFromStream(InputStream stream, boolean close) {
        String jsonString = StreamHelper.fromStream(stream, close);

        if (jsonString == null) {
            L.e("fromStream StreamHelper.fromStream() return null");
            return null;
        }

        return JsonObjectOrArray.create(jsonString);
    }

    // Reads only the top-level key, not a path; see toBoolean for the conversion.
    public static Boolean optBoolean(JsonObjectValue jsonObject, String key) {
        Object obj = jsonObject.opt(key);
        return toBoolean(obj);
    }

    // Numeric strings are converted through toNumber, so both 5 and "5" give a number.
    public static Number optNumber(JsonObjectValue jsonObject, String key) {
        Object obj = jsonObject.opt(key);
        return toNumber(obj);
    }

    public static String optString(JsonObjectValue jsonObject, String key, String def) {
        String value = optString(jsonObject, key);
        return value != null ? value : def;
    }

    /**
     * Adds or changes a value in a JSONObject
     *
     * @return true if the value was added or changed
     */
    public static boolean put(JsonObjectValue jsonObject, String key, Object changed) {
        try {
            Object current = jsonObject.opt(key);
            // The old value is read before put replaces it, because the return value compares the
            // two.
            jsonObject.put(key, changed);
            boolean added = current == null;
            boolean sameValue = false;
            if (!added) {
                // Comparison uses equals, so putting an Integer 5 over a stored Integer 5 returns
                // false, but it still writes the value.
                sameValue = current.equals(changed);
            }
            return added || !sameValue;
        } catch (JSONException e) {
            L.e("put JSONException", e);
            e.printStackTrace();
            return false;
        }
    }

    // Read-only walk; the path is not changed.
    public static Object query(JsonObjectValue jsonObject, String query) {
        return query(jsonObject, query, false);
    }

    public static Boolean queryBool(JsonObjectValue jsonObject, String query) {
        Object obj = query(jsonObject, query);
        return toBoolean(obj);
    }

    public static double queryDouble(JsonObjectValue jsonObject, String query, double def) {
        Double dbl = queryDouble(jsonObject, query);
        return dbl != null ? dbl : def;
    }

    // Accepts a second-resolution timestamp with a "Z" or "+hh:mm" suffix. Any other type, or a
    // string the steps below cannot reshape or parse, gives null.
    public static Date queryISO8601Date(JsonObjectValue jsonObject, String query) {
        Object obj = query(jsonObject, query);

        if (obj == null || !(obj instanceof String)) {
            return null;
        }

        try {
            String iso8601str = (String) obj;

            // Rewrites a UTC "Z" suffix as an explicit zero offset, so both forms reach the next
            // step with the same layout.
            iso8601str = iso8601str.replace("Z", "+00:00");

            // Drop the character at index 22, the colon of a "+hh:mm" offset
            iso8601str = iso8601str.substring(0, 22) + iso8601str.substring(23);

            // A 25-character "yyyy-MM-ddTHH:mm:ss+hh:mm" string has its offset colon at index 22,
            // so after the cut it becomes "+hhmm" as the pattern expects. A string shorter than 23
            // characters throws in substring and ends in the catch below.
            synchronized (ISO8601_FORMAT) {
                return ISO8601_FORMAT.parse(iso8601str);
            }
        } catch (Exception e) {
            L.e("queryISO8601Date Exception", e);
            e.printStackTrace();
            return null;
        }
    }

    // A fractional number is truncated by intValue, so 3.9 gives 3.
    public static int queryInt(JsonObjectValue jsonObject, String query, int def) {
        Number number = queryNumber(jsonObject, query);
        return number != null ? number.intValue() : def;
    }

    // Unwrapped result; the array is the live child of jsonObject, so changes to it are seen
    // through the parent.
    public static JsonArrayValue queryJSONArray(JsonObjectValue jsonObject, String query) {
        Object obj = query(jsonObject, query);

        if (obj instanceof JsonArrayValue) {
            return (JsonArrayValue) obj;
        }

        return null;
    }

    public static JsonObjectValue queryJSONObject(JsonObjectValue jsonObject, String query) {
        Object obj = query(jsonObject, query);

        if (obj instanceof JsonObjectValue) {
            return (JsonObjectValue) obj;
        }

        return null;
    }

    // Wraps the same array instance that queryJSONArray found rather than a copy.
    public static JsonArray queryJsonArray(JsonObjectValue jsonObject, String query) {
        JsonArrayValue jsonArray = queryJSONArray(jsonObject, query);
        if (jsonArray != null) {
            return new JsonArray(jsonArray);
        }
        return null;
    }

    public static JsonObject queryJsonObject(JsonObjectValue jsonObject, String query) {
        JsonObjectValue jsonChild = queryJSONObject(jsonObject, query);
        if (jsonChild != null) {
            return new JsonObject(jsonChild);
        }
        return null;
    }

    public static Long queryLong(JsonObjectValue jsonObject, String query) {
        Number number = queryNumber(jsonObject, query);
        return number != null ? number.longValue() : null;
    }

    public static Number queryNumber(JsonObjectValue jsonObject, String query, Number def) {
        Number number = queryNumber(jsonObject, query);
        return number != null ? number : def;
    }

    public static String queryString(JsonObjectValue jsonObject, String query, String def) {
        String value = queryString(jsonObject, query);
        return value != null ? value : def;
    }

    // Each readNext method consumes exactly one value: it reads it when the token matches,
    // otherwise it skips it. This keeps the reader in step for the next name or value.
    public static boolean readNextBoolean(JsonReader reader, boolean def) throws IOException {
        if (reader.peek() == JsonToken.BOOLEAN) {
            return reader.nextBoolean();
        } else {
            reader.skipValue();
            return def;
        }
    }

    public static double readNextDouble(JsonReader reader, double def) throws IOException {
        if (reader.peek() == JsonToken.NUMBER) {
            return reader.nextDouble();
        } else {
            reader.skipValue();
            return def;
        }
    }

    // nextInt can still throw when a NUMBER token does not fit an int, for example a fractional
    // value; only a non-number token takes the default.
    public static int readNextInt(JsonReader reader, int def) throws IOException {
        if (reader.peek() == JsonToken.NUMBER) {
            return reader.nextInt();
        } else {
            reader.skipValue();
            return def;
        }
    }

    public static long readNextLong(JsonReader reader, long def) throws IOException {
        if (reader.peek() == JsonToken.NUMBER) {
            return reader.nextLong();
        } else {
            reader.skipValue();
            return def;
        }
    }

    // Numbers are accepted and returned as their text. A JSON null, boolean, object or array is
    // skipped and gives null.
    public static String readNextString(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if ((token == JsonToken.STRING) || (token == JsonToken.NUMBER)) {
            return reader.nextString();
        } else {
            reader.skipValue();
            return null;
        }
    }

    // Both Java null and the JSON NULL sentinel give null, as does any type other than Boolean or
    // Integer; an Integer is true only when above zero.
    public static Boolean toBoolean(Object obj) {
        if (isNull(obj)) {
            return null;
        } else if (obj instanceof Boolean) {
            return (Boolean) obj;
        } else if (obj instanceof Integer) {
            return (Integer) obj > 0;
        } else {
            return null;
        }
    }

    // A Number is returned as is, without conversion; a String is handed to Convert.toNumber.
    public static Number toNumber(Object obj) {
        if (isNull(obj)) {
            return null;
        } else if (obj instanceof Number) {
            return (Number) obj;
        } else if (obj instanceof String) {
            return Convert.toNumber((String) obj);
        } else {
            return null;
        }
    }

    public static boolean writeToFile(JsonArrayValue jsonArray, File file) {
        return writeToFileInternal(jsonArray, file);
    }

    // Only the two JSON tree types are accepted. A null argument fails on getClass with a
    // NullPointerException before any file is touched.
    private static boolean writeToFileInternal(Object json, File file) {
        if (json instanceof JsonArrayValue || json instanceof JsonObjectValue) {
            // Good
        } else {
            throw new IllegalArgumentException(json.getClass().getSimpleName());
        }

        boolean success = true;
        JsonWriter jsonWriter = null;
        try {
            // FileWriter truncates an existing file, so a failure below leaves a partial file that
            // the delete step removes.
            jsonWriter = new JsonWriter(new BufferedWriter(new FileWriter(file)));
            writeToJsonWriter(jsonWriter, null, json);
        } catch (IOException e) {
            success = false;
            L.e("writeToFileInternal IOException", e);
            e.printStackTrace();
        } catch (JSONException e) {
            success = false;
            L.e("writeToFileInternal JSONException", e);
            e.printStackTrace();
        } finally {
            if (jsonWriter != null) {
                try {
                    // Closing flushes the BufferedWriter, so a close failure can mean the file is
                    // incomplete and it counts as a failure too.
                    jsonWriter.close();
                } catch (IOException e) {
                    success = false;
                    L.e("writeToFileInternal (close)", e);
                    e.printStackTrace();
                }
            }
        }

        // Deleting on any failure means callers never find a half-written file where writeToFile
        // returned false.
        if (!success) {
            boolean delete = file.delete();
            L.ie(delete, "writeToFileInternal delete", ToString.ok(delete));
        }

        return success;
    }

    public static boolean writeToFile(JsonObjectValue jsonObject, File file) {
        return writeToFileInternal(jsonObject, file);
    }

    /**
     * Writes the passed in JSON to a gzip encoded file.
     *
     * @param jsonObj either a JSONObject or a JSONArray
     * @param file    location to write to
     * @return true on success else false
     */
    public static boolean writeToGZipFile(Object jsonObj, File file) {
        // Unlike writeToFileInternal, a wrong argument type is logged and reported as false rather
        // than thrown.
        if (!(jsonObj instanceof JsonArrayValue || jsonObj instanceof JsonObjectValue)) {
            L.e("writeToFile not a JSONArray or JSONObject");
            return false;
        }

        boolean success = true;
        Writer writer = null;
        try {
            // The whole text form is written in one call; on failure the file is not deleted.
            writer = new OutputStreamWriter(new GZIPOutputStream(new FileOutputStream(file)), "UTF-8");
            writer.write(jsonObj.toString());
        } catch (UnsupportedEncodingException e) {
            L.e("writeToGZipFile UnsupportedEncodingException", e.getMessage());
            e.printStackTrace();
            success = false;
        } catch (FileNotFoundException e) {
            L.e("writeToGZipFile FileNotFoundException", e.getMessage());
            e.printStackTrace();
            success = false;
        } catch (IOException e) {
            L.e("writeToGZipFile IOException", e.getMessage());
            e.printStackTrace();
            success = false;
        } finally {
            // close also finishes the gzip stream and writes its trailer, so a close failure marks
            // the result as false.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    success = false;
                    L.e("writeToGZipFile IOException (close)", e);
                    e.printStackTrace();
                }
            }
        }
        return success;
    }

    // Walks the tree depth-first. name is written first when the value is an object member and is
    // null for array elements and the root. Object keys come in the iterator's order.
    private static void writeToJsonWriter(JsonWriter out, String name, Object json) throws IOException, JSONException {
        if (name != null) {
            out.name(name);
        }
        if (json instanceof JsonObjectValue) {
            JsonObjectValue jsonObject = (JsonObjectValue) json;
            out.beginObject();
            Iterator<String> keys = jsonObject.keys();
            if (keys != null) {
                while (keys.hasNext()) {
                    String jsonName = keys.next();
                    writeToJsonWriter(out, jsonName, jsonObject.get(jsonName));
                }
            }
            out.endObject();
        } else if (json instanceof JsonArrayValue) {
            JsonArrayValue jsonArray = (JsonArrayValue) json;
            out.beginArray();
            int count = jsonArray.length();
            for (int i = 0; i < count; ++i) {
                Object value = jsonArray.get(i);
                writeToJsonWriter(out, null, value);
            }
            out.endArray();
        } else if (json instanceof String) {
            out.value((String) json);
        } else if (json instanceof Integer) {
            out.value((Integer) json);
        } else if (json instanceof Number) {
            out.value((Number) json);
        } else if (json instanceof Boolean) {
            out.value((Boolean) json);
        } else {
            // Any other type, including the JSON NULL sentinel, is written as a JSON null.
            out.nullValue();
        }
    }

    // Only a stored String is returned; a number or boolean under the key gives null. An empty
    // string is kept, unlike in query.
    public static String optString(JsonObjectValue jsonObject, String key) {
        Object obj = jsonObject.opt(key);
        if (isNull(obj)) {
            return null;
        }
        if (!(obj instanceof String)) {
            return null;
        }
        return (String) obj;
    }

    // Example: for {"a":[{"b":"x"}]}, the path "a:0:b" reads key a, then index 0, then key b, and
    // gives "x". With remove set, only the last step's entry is removed from its parent, and the
    // value read before removal is returned.
    private static Object query(JsonObjectValue jsonObject, String query, boolean remove) {
        try {
            // Keys that contain a colon cannot be reached, because every colon separates path
            // steps.
            String[] keys = query.split(":");

            Object obj = jsonObject;

            for (int i = 0; i < keys.length; i++) {
                boolean last = i == (keys.length - 1);

                String key = keys[i];

                if (obj instanceof JsonObjectValue) {
                    JsonObjectValue jobj = (JsonObjectValue) obj;
                    obj = jobj.get(key);
                    if (last && remove) {
                        jobj.remove(key);
                    }
                } else if (obj instanceof JsonArrayValue) {
                    // A step that lands on an array must be a decimal index. A non-numeric step
                    // throws NumberFormatException, and the general catch logs it and returns
                    // null.
                    int idx = Integer.parseInt(key);
                    JsonArrayValue jobj = (JsonArrayValue) obj;
                    obj = jobj.get(idx);
                    if (last && remove) {
                        if (idx >= 0 && idx < jobj.length()) {
                            jobj.values.remove(idx);
                        }
                    }
                } else {
                    // A path that goes past a scalar value, for example "a:b" where a is a number,
                    // gives null.
                    return null;
                }
            }

            // Empty strings are reported as null, so every query* default also applies to "".
            if ((obj != null) && (obj instanceof String)) {
                if (obj.toString().isEmpty()) {
                    return null;
                }
            }

            return JsonObjectValue.NULL.equals(obj) ? null : obj; // handle NULL values;
        } catch (JSONException e) {
            return null;
        } catch (Exception e) {
            L.v("query", query, "FAILED", e);
            return null;
        }
    }

    public static Number queryNumber(JsonObjectValue jsonObject, String query) {
        Object obj = query(jsonObject, query);
        return toNumber(obj);
    }

    public static String queryString(JsonObjectValue jsonObject, String query) {
        Object obj = query(jsonObject, query);
        if (obj instanceof String) {
            return (String) obj;
        }
        return null;
    }

    public static boolean queryBool(JsonObjectValue jsonObject, String query, boolean def) {
        Boolean bool = queryBool(jsonObject, query);
        return bool != null ? bool : def;
    }

    // Both numbers and numeric strings are read, because queryNumber goes through toNumber.
    public static Double queryDouble(JsonObjectValue jsonObject, String query) {
        Number number = queryNumber(jsonObject, query);
        return number != null ? number.doubleValue() : null;
    }

    public static Integer queryInt(JsonObjectValue jsonObject, String query) {
        Number number = queryNumber(jsonObject, query);
        return number != null ? number.intValue() : null;
    }

    public static long queryLong(JsonObjectValue jsonObject, String query, long def) {
        Number number = queryNumber(jsonObject, query);
        return number != null ? number.longValue() : def;
    }

    public static boolean isNotNull(Object obj) {
        return !isNull(obj);
    }

    // Combines the Java null check with the JSON NULL sentinel so callers can treat both as
    // absent.
    public static boolean isNull(Object obj) {
        return (obj == null) || JsonObjectValue.NULL.equals(obj);
    }

    // Returns null instead of throwing when json is not a JSON object.
    public static JsonObjectValue newJSONObject(String json) {
        try {
            return new JsonObjectValue(json);
        } catch (JSONException e) {
            return null;
        }
    }

    // Removes the entry at the end of the path and returns its value. A null, JSON-null or
    // empty-string value still gets removed but is reported as null.
    public static Object remove(JsonObjectValue jsonObject, String query) {
        return query(jsonObject, query, true);
    }
}
