/*
 * Immutable rectangle for a display element, built from four ints, a list or a JSON array. It is
 * written back to a list or JSON array in the same order, so asList and toJson round-trip through
 * the list constructor and fromJson. contains tests whether a point falls inside it.
 */
package com.ralrevio.common.display;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

import json.JsonArrayValue;

/**
 * Position and size of a display element: x, y, width, height, in that order in lists and JSON.
 */
public class DisplayFrame {

    private final int mX;
    private final int mY;
    private final int mWidth;
    private final int mHeight;

    public DisplayFrame(int x, int y, int width, int height) {
        mX = x;
        mY = y;
        mWidth = width;
        mHeight = height;
    }

    public DisplayFrame(List<Integer> frame) {
        // The list needs at least four entries: get throws IndexOutOfBoundsException otherwise,
        // and a null entry fails on unboxing.
        this(frame.get(0), frame.get(1), frame.get(2), frame.get(3));
    }

    public static DisplayFrame fromJson(JsonArrayValue json) {
        try {
            return new DisplayFrame(json.getInt(0), json.getInt(1), json.getInt(2), json.getInt(3));
        } catch (JSONException e) {
            // When reading the four entries throws JSONException, the caller gets null instead of
            // an exception and must check for it.
            return null;
        }
    }

    public List<Integer> asList() {
        // Each call returns a new ArrayList, so changing it leaves the frame untouched.
        return new ArrayList<>(Arrays.asList(mX, mY, mWidth, mHeight));
    }

    public JsonArrayValue toJson() {
        JsonArrayValue json = new JsonArrayValue();
        for (Integer value : asList())
            json.add(value);
        return json;
    }

    public boolean contains(int x, int y) {
        // Left and top edges count as inside, right and bottom edges as outside. A frame (10, 20,
        // 30, 40) contains (10, 20) and (39, 59) but not (40, 20).
        return x >= mX && x < mX + mWidth && y >= mY && y < mY + mHeight;
    }

    public int getX() {
        return mX;
    }

    public int getY() {
        return mY;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
