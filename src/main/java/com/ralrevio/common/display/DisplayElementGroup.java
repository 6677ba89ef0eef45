/*
 * Group element that owns an ordered list of child elements, read from and written to an
 * "elements" JSON array. Each child is built through DisplayElement.fromJson, so groups can nest.
 * It has no byte form of its own: its element type is INVALID and binaryRepresentationForVersion
 * returns null.
 */
package com.ralrevio.common.display;

import com.ralrevio.common.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import json.JsonArrayValue;
import json.JsonObjectValue;

/**
 * DisplayElement holding child elements
 */
public class DisplayElementGroup extends DisplayElement {

    private static final Logger L = new Logger("DisplayElementGroup");

    private static final String TAG = "DisplayElementGroup";

    private static final String TYPE = "group";

    private final List<DisplayElement> elements = new ArrayList<>();

    public DisplayElementGroup() {
        super();
    }

    /**
     * Linear search of direct children only, not of nested groups; if keys repeat, the first match
     * wins, and null means no match.
     */
    public DisplayElement getElement(String elementKey) {
        for (DisplayElement element : elements)
            if (element.getKey().equals(elementKey))
                return element;

        return null;
    }

    /**
     * Returns the list field itself, so changes made by the caller change the group.
     */
    public List<DisplayElement> getElements() {
        return elements;
    }

    @Override
    public int getDisplayElementType() {
        return Type.INVALID;
    }

    @Override
    public byte[] binaryRepresentationForVersion(int version) {
        return null;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public void populateFromJson(JsonObjectValue json) {
        super.populateFromJson(json);

        try {
            // Children are appended to the existing list, and an absent "elements" key leaves the
            // list unchanged.
            if (json.has("elements")) {
                JsonArrayValue array = json.getArray("elements");
                int elementCount = array.length();

                for (int elementIndex = 0; elementIndex < elementCount; ++elementIndex) {
                    DisplayElement element = DisplayElement.fromJson(array.getObject(elementIndex));
                    // A child that fails to parse is logged and skipped, so list positions can
                    // differ from array positions: if entry 1 of 3 fails, entry 2 ends up at index
                    // 1.
                    if (element != null) {
                        elements.add(element);
                    } else {
                        L.e("populateFromJson failed to parse element index", elementIndex);
                    }
                }
            }
        } catch (JSONException e) {
            L.e("populateFromJson " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public JsonObjectValue toJson() {
        try {
            JsonObjectValue json = super.toJson();

            JsonArrayValue array = new JsonArrayValue();

            for (DisplayElement element : elements)
                array.add(element.toJson());

            json.put("elements", array);

            return json;
        } catch (JSONException e) {
            L.e("toJson " + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String toString() {
        return "DisplayElementGroup [type=" + TYPE + ", elements=" + elements
                + ", key=" + getKey() + ", frame=" + getFrame() + "]";
    }
}
