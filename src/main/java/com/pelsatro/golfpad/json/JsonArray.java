/*
 * Read-only indexed view of a JSON array that returns elements by position and reports its length.
 */
package com.pelsatro.golfpad.json;

public interface JsonArray {

    JsonElement get(int i);

    int size();

}
