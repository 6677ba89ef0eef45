/*
 * Converts a model into a JSONObject by giving ProtoArchiver an adapter that writes each field
 * under its name. Plain values are stored as they are, enums as their names and lists as
 * JSONArrays. Nested messages become JSON objects built by fresh converters that skip empty fields
 * and reuse these exclusions.
 */
package com.pelsatro.golfpad.proto;

import com.pelsatro.golfpad.utils.Assert;
import com.pelsatro.golfpad.utils.serialization.SaveArchive;
import com.google.common.primitives.Primitives;

import java.util.List;
import java.util.function.Function;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProtoJson extends ProtoArchiver<ProtoJson> implements Function<Object, JSONObject> {

    @Override
    public JSONObject apply(Object model) {
        final JSONObject json = new JSONObject();
        SaveArchive.Adapter converter = new SaveArchive.Adapter() {
            @Override
            public <T> Adapter putValue(String key, T value) {
                return putObj(key, value);
            }

            @Override
            public Adapter putObject(String key, Object value) {
                // A null object adds no key.
                if (value == null)
                    return this;
                if (value instanceof List) // don't remove this check due to first and last "if"s
                    return putObj(key, toArray((List<?>) value));
                if (value instanceof Enum)
                    return putObj(key, ((Enum) value).name());
                else
                    return putObj(key, new ProtoJson().skipEmpty().setExcludes(mExcludes).apply(value));
            }

            private JSONArray toArray(List<?> value) {
                JSONArray array = new JSONArray();
                value.stream().forEach(v -> {
                    // Strings and boxed values are stored directly; every other element becomes a
                    // nested JSON object.
                    if (Primitives.isWrapperType(v.getClass()) || v instanceof String)
                        array.put(v);
                    else
                        array.put(new ProtoJson().skipEmpty().setExcludes(mExcludes).apply(v));
                });
                return array;
            }

            private <T> Adapter putObj(String key, T value) {
                try {
                    // A JSONException drops only this key, and the conversion goes on.
                    json.put(key, value);
                } catch (JSONException e) {
                }
                return this;
            }
        };
        // Must come before accept, which requires an archive.
        setArchive(converter);
        accept(model);
        return json;
    }

    @Override
    protected ProtoJson setSkipEmpty(boolean flag) {
        // skipEmpty sets the flag directly, so nested converters never reach this override.
        return (ProtoJson) Assert.unsupported();
    }

    public static JSONObject of(Object model) {
        // Calling apply on a plain new ProtoJson writes unset fields too; only this entry point
        // and nested converters skip them.
        return new ProtoJson()
                .skipEmpty()
                .apply(model);
    }

}
