/*
 * Maps six touch inputs (four corner buttons, a front button and the screen) to action name
 * strings, and exposes them by an integer button-state code. Configuration comes from JSON as
 * either an object keyed by field name or an array of key/action entries. toJson writes the object
 * form back, which fromJson reads. getCode turns a button's stored action into a small numeric
 * code for the two hardware page actions.
 */
package com.ralrevio.common.display;

import com.ralrevio.common.log.Logger;

import java.util.Locale;

import org.json.JSONException;

import json.JsonArrayValue;
import json.JsonObjectValue;

public class DisplayButtonCfg {
    
    private static final String TAG = "DisplayButtonCfg";

    private static final Logger L = new Logger(TAG);
    
    /**
     * These fields are null until assigned by JSON or setButtonFunction, while clearButtons sets
     * empty strings instead.
     */
    private String buttonNorthEastTouched;

    private String buttonNorthWestTouched;

    private String buttonSouthEastTouched;

    private String buttonSouthWestTouched;

    private String buttonFrontTouched;

    private String buttonScreenTouched;
    
    /**
     * Uses empty strings rather than null, so getButtonFunction returns "" for each button and
     * getCode returns 0.
     */
    public void clearButtons() {
        L.i("clearButtons");
        buttonNorthEastTouched = "";
        buttonNorthWestTouched = "";
        buttonSouthEastTouched = "";
        buttonSouthWestTouched = "";
        buttonScreenTouched = "";
        buttonFrontTouched = "";
    }
    
    // Button states: 0 front, 1 north east, 2 north west, 4 south east, 8 south west, 16 screen
    public String getButtonFunction(final int buttonState) {
        // Codes are 0 and powers of two up to 16. Any other value, including combinations such as
        // 3, throws AssertionError.
        switch (buttonState) {
            case 0:
                return buttonFrontTouched;
            case 1:
                return buttonNorthEastTouched;
            case 2:
                return buttonNorthWestTouched;
            case 4:
                return buttonSouthEastTouched;
            case 8:
                return buttonSouthWestTouched;
            case 16:
                return buttonScreenTouched;
            default:
                throw new AssertionError("Unexpected enum constant " + buttonState);
        }
    }
    
    /**
     * Shares the code table of getButtonFunction, so an unknown code throws AssertionError here
     * too.
     */
    public byte getCode(final int buttonState) {
        final String action = getButtonFunction(buttonState);
        if (action != null) {
            // Matching ignores case and surrounding spaces, using Locale.US, so " HardwarePageLeft
            // " yields 1.
            final String functionLowercaseTrimmed = action.toLowerCase(Locale.US).trim();
            if (functionLowercaseTrimmed.equals("hardwarepageleft")) {
                return 1;
            } else if (functionLowercaseTrimmed.equals("hardwarepageright")) {
                return 2;
            }
        }
        // Null, empty and any other action all produce 0.
        return 0;
    }
    
    public static DisplayButtonCfg fromJson(Object obj) {
        try {
            final DisplayButtonCfg cfg = new DisplayButtonCfg();
            // In object form, only keys that are present are copied, so absent buttons keep their
            // current null.
            if (obj instanceof JsonObjectValue) {
                JsonObjectValue json = (JsonObjectValue) obj;
                if (json.has("buttonNorthEastTouched"))
                    cfg.buttonNorthEastTouched = json.getString("buttonNorthEastTouched");
                if (json.has("buttonNorthWestTouched"))
                    cfg.buttonNorthWestTouched = json.getString("buttonNorthWestTouched");
                if (json.has("buttonSouthEastTouched"))
                    cfg.buttonSouthEastTouched = json.getString("buttonSouthEastTouched");
                if (json.has("buttonSouthWestTouched"))
                    cfg.buttonSouthWestTouched = json.getString("buttonSouthWestTouched");
                if (json.has("buttonFrontTouched"))
                    cfg.buttonFrontTouched = json.getString("buttonFrontTouched");
                if (json.has("buttonScreenTouched"))
                    cfg.buttonScreenTouched = json.getString("buttonScreenTouched");
            } else if (obj instanceof JsonArrayValue) {
                JsonArrayValue jsonArray = (JsonArrayValue) obj;
                int len = jsonArray.length();
                // In array form, entries lacking key or action are skipped silently, unknown keys
                // are logged, and a repeated key keeps the last action.
                for (int j=0; j<len; j++) {
                    JsonObjectValue json = jsonArray.getJsonObject(j);
                    if (json.has("key") && json.has("action")) {
                        final String key = json.getString("key");
                        final String value = json.getString("action");
                        if (key.equals("buttonNorthEastTouched")) {
                            cfg.buttonNorthEastTouched = value;
                        } else if (key.equals("buttonNorthWestTouched")) {
                            cfg.buttonNorthWestTouched = value;
                        } else if (key.equals("buttonSouthEastTouched")) {
                            cfg.buttonSouthEastTouched = value;
                        } else if (key.equals("buttonSouthWestTouched")) {
                            cfg.buttonSouthWestTouched = value;
                        } else if (key.equals("buttonFrontTouched")) {
                            cfg.buttonFrontTouched = value;
                        } else if (key.equals("buttonScreenTouched")) {
                            cfg.buttonScreenTouched = value;
                        } else {
                            L.e("fromJson unrecognized button key", key);
                        }
                    }
                }
            } else {
                // Any other type is reported through the same catch and yields null. A null obj
                // fails both instanceof tests and throws NullPointerException at getClass, which
                // this catch does not handle.
                throw new JSONException("Unexpected DisplayButtonCfg json data " + obj.getClass().getSimpleName());
            }
            return cfg;
        } catch (JSONException e) {
            L.e("fromJson " + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }
    
    public void setButtonFunction(final int buttonState, final String buttonFunction) {
        // Uses the same code table as getButtonFunction and throws AssertionError for any other
        // code.
        switch (buttonState) {
            case 0:
                this.buttonFrontTouched = buttonFunction;
            break;
            case 1:
                this.buttonNorthEastTouched = buttonFunction;
            break;
            case 2:
                this.buttonNorthWestTouched = buttonFunction;
            break;
            case 4:
                this.buttonSouthEastTouched = buttonFunction;
                break;
            case 8:
                this.buttonSouthWestTouched = buttonFunction;
                break;
            case 16:
                this.buttonScreenTouched = buttonFunction;
                break;
            default:
                throw new AssertionError("Unexpected enum constant " + buttonState);
        }
    }
    /**
     * Writes the object form with all six keys, which fromJson reads back, and returns null if a
     * put fails.
     */
    public JsonObjectValue toJson() {
        try {
            final JsonObjectValue json = new JsonObjectValue();
            json.put("buttonNorthEastTouched", buttonNorthEastTouched);
            json.put("buttonNorthWestTouched", buttonNorthWestTouched);
            json.put("buttonSouthEastTouched", buttonSouthEastTouched);
            json.put("buttonSouthWestTouched", buttonSouthWestTouched);
            json.put("buttonFrontTouched", buttonFrontTouched);
            json.put("buttonScreenTouched", buttonScreenTouched);
            return json;
        } catch (JSONException e) {
            L.e("toJson " + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

}
