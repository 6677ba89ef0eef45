/*
 * Keyed view of a JSON object with lookup, presence checks and typed access to nested arrays and
 * objects.
 */
package com.pelsatro.golfpad.json;

public interface JsonObject {

    JsonElement get(String key);

    boolean has(String key);

    JsonArray getAsArray(String key);

    JsonObject getAsObject(String key);

}
