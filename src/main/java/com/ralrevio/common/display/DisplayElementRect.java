/*
 * Rectangle element with an outline color and a fill color index. Its byte form is the shared
 * header followed by the color byte and then the fill color byte, and its JSON adds "color" and
 * "fillColor" after the shared fields.
 */
package com.ralrevio.common.display;

import com.ralrevio.common.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONException;

import json.JsonObjectValue;

/**
 * DisplayElement with legacy properties
 */
public class DisplayElementRect extends DisplayElement {

    private static final Logger L = new Logger("DisplayElementRect");

    private static final String TYPE = "rect";

    /**
     * The default is 0 here and 4 for fillColor; populateFromJson passes each current value as the
     * fallback, so a missing key keeps it.
     */
    private int color = 0;

    private int fillColor = 4;

    public DisplayElementRect() {
        super();
    }

    @Override
    public byte[] binaryRepresentationForVersion(int version) throws IOException {
        ByteArrayOutputStream bao = new ByteArrayOutputStream();

        bao.write(super.binaryRepresentationForVersion(version));
        // write(int) keeps only the low 8 bits of each color index.
        bao.write(getDisplayColor());
        bao.write(getFillDisplayColor());

        return bao.toByteArray();
    }

    @Override
    public void populateFromJson(JsonObjectValue json) {
        super.populateFromJson(json);
        String colorString = json.optString("color", "");
        color = DisplayColor.fromString(colorString, color);
        String fillColorString = json.optString("fillColor", "");
        fillColor = DisplayColor.fromString(fillColorString, fillColor);
    }

    @Override
    public JsonObjectValue toJson() {
        try {
            JsonObjectValue json = super.toJson();
            // Colors are written as their numeric index here, while the deprecated getters return
            // DisplayColor.getString names.
            json.put("color", color);
            json.put("fillColor", fillColor);
            return json;
        } catch (JSONException e) {
            L.e("toJson JSONException", e);
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String toString() {
        return "DisplayElementRect [rect, key=" + getKey() + ", color=" + color + ", fillColor=" + fillColor + "]";
    }

    /**
     * @return internal color
     */
    @Deprecated
    public String getColor() {
        return DisplayColor.getString(color);
    }

    /**
     * @return internal color
     */
    public int getDisplayColor() {
        return color;
    }

    @Override
    public int getDisplayElementType() {
        return Type.RECT;
    }

    /**
     * Builds a new DisplayFrame from the frame list on each call instead of returning the stored
     * one; contains in the base class goes through this override.
     */
    @Override
    public DisplayFrame getDisplayFrame() {
        return new DisplayFrame(getFrame());
    }

    /**
     * @return internal color
     */
    @Deprecated
    public String getFillColor() {
        return DisplayColor.getString(fillColor);
    }

    /**
     * @return internal color
     */
    public int getFillDisplayColor() {
        return fillColor;
    }

    @Override
    public String getType() {
        return TYPE;
    }
}
