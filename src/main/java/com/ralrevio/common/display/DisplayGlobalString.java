/*
 * Holds a string value with a constant flag, read from and written to JSON, and produces two byte
 * layouts from it: a full record from binaryRepresentationForVersion and an update payload from
 * updateData. Both start with the source and binary key inherited from DisplayObject, which JSON
 * parsing never sets, so they must be assigned beforehand.
 */
package com.ralrevio.common.display;

import com.ralrevio.common.codecs.Encode;
import com.ralrevio.common.io.JsonHelper;
import com.ralrevio.common.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONException;

import json.JsonObjectValue;

public class DisplayGlobalString extends DisplayObject {

    private static final String TAG = "DisplayGlobalString";
    private static final Logger L = new Logger(TAG);

    /**
     * Limit handed to DisplayElementString.updateDataForString for the update payload; the full
     * record does not apply it.
     */
    private final byte maxLength = 18;
    private boolean constant;
    private String value;

    public static DisplayGlobalString fromJson(JsonObjectValue object) {
        DisplayGlobalString element = new DisplayGlobalString();
        element.populateWithJson(object);
        return element;
    }

    private void populateWithJson(JsonObjectValue obj) {
        super.populateFromJson(obj);
        this.constant = JsonHelper.bool(obj, "constant", false);
        this.value = obj.getString("value", "");
    }

    @Override
    public byte[] binaryRepresentationForVersion(int version) throws IOException {
        // The payload is built in its own stream so its size can be written ahead of it. For a
        // non-constant "ABC": source, key, 0x12, 3, 'A', 'B', 'C' is 7 bytes, so output is 0x9, 7
        // encoded by Encode.uint16_LE, then those 7 bytes.
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        ByteArrayOutputStream update = new ByteArrayOutputStream();
        // ByteArrayOutputStream.write(int) keeps only the low 8 bits, so source, key, flag and
        // value length take one byte each.
        update.write(getSource());
        update.write(getBinaryKey());
        update.write(constant ? 0x0 : 0x12);
        // getBytes() uses the platform default charset, so the byte count can differ from the
        // character count.
        byte[] valueData = value.getBytes();
        update.write(valueData.length);
        update.write(valueData);

        output.write(0x9);
        output.write(Encode.uint16_LE(update.size()));
        byte[] updateData = update.toByteArray();
        output.write(updateData);


        return output.toByteArray();
    }

    @Override
    public JsonObjectValue toJson() {
        try {
            JsonObjectValue obj = super.toJson();
            obj.putBoolean("constant", constant);
            obj.put("value", value);
            return obj;
        } catch (JSONException e) {
            L.e("toJson " + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    public ByteArrayOutputStream updateData() throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.write(getSource());
        o.write(getBinaryKey());
        byte[] valueData = DisplayElementString.updateDataForString(value, maxLength);
        o.write(valueData);
        return o;
    }
}
