/*
 * A single JSON value that callers read as a string, a number or a nested object.
 */
package com.pelsatro.golfpad.json;

public interface JsonElement {

    String getAsString();

    float getAsFloat();

    int getAsInt();

    double getAsDouble();

    long getAsLong();

    JsonObject getAsObject();

}
