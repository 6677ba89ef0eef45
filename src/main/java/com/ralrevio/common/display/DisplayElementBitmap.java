/*
 * Bitmap element that carries its image as a base64 string in "value" plus a transparent color
 * index. Its byte form appends the transparent color, the image length through Encode.uint16_LE
 * and the decoded image bytes to the shared header; an empty image is written as hidden for that
 * call only.
 */
package com.ralrevio.common.display;

import android.util.Base64;

import com.ralrevio.common.codecs.Encode;
import com.ralrevio.common.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONException;

import json.JsonObjectValue;

public class DisplayElementBitmap extends DisplayElement {

    private static final Logger L = new Logger("DisplayElementBitmap");

    private static final String TYPE = "bitmap";

    private String imageBase64;             // base64 encoded bitmap data

    /**
     * Also the fallback passed to DisplayColor.fromString in populateFromJson, so a missing
     * "transparentColor" keeps this value.
     */
    private int transparentColor = 4;       // display color treated as transparent

    public DisplayElementBitmap() {
        super();
    }

    /**
     * @return number of bits per pixel in bitmap bytes
     */
    private int bitsPerPixel() {
        byte[] imageData = imageData();
        DisplayFrame frame = getDisplayFrame();
        long pixelCount = frame.getWidth() * frame.getHeight();
        long bitsPerRow = pixelCount % 8 + pixelCount;
        long bitsPerImage = imageData.length * 8L;

        if (bitsPerImage > 0 && bitsPerImage % bitsPerRow == 0) {
            return (int) (bitsPerImage / bitsPerRow);
        }

        return 0;
    }

    private static byte[] wf_dataWithBase64Encoding(String base64StringToConvert) {
        if (base64StringToConvert.length() % 4 != 0) {
            return null;
        }

        String xml = String.format(
                "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                        + "<plist version=\"1.0\"><data>%s</data></plist>", base64StringToConvert);

        return Base64.decode(xml, Base64.DEFAULT);
    }

    private boolean hasValidBitsPerPixel() {
        return true;
    }

    private byte[] imageData() {
        return wf_dataWithBase64Encoding(imageBase64);
    }


    @Override
    public int getDisplayElementType() {
        return Type.BITMAP;
    }

    /**
     * @return transparent color
     */
    @Deprecated
    public String getTransparentColor() {
        return DisplayColor.getString(transparentColor);
    }

    /**
     * @return transparent color
     */
    public int getTransparentDisplayColor() {
        return transparentColor;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    /**
     * @return base64 value
     */
    public String getValue() {
        return imageBase64;
    }

    /**
     * @param base64Value base64 value
     */
    public void setValue(String base64Value) {
        imageBase64 = base64Value;
    }

    @Override
    public byte[] binaryRepresentationForVersion(int version) throws IOException {
        // The hidden flag is saved because a null or empty image forces it on for the header
        // written by the base class. It is restored before returning, so an element with no image
        // and hidden false writes hidden byte 1 yet still reports isHidden false afterwards.
        boolean hidden = isHidden();

        if (imageBase64 == null || imageBase64.isEmpty()) {
            setHidden(true);
        }

        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        bao.write(super.binaryRepresentationForVersion(version));

        // Starts empty so that a null image, or one that fails to decode, still writes a zero
        // length and no image bytes.
        byte[] data = new byte[0];
        if (hasValidBitsPerPixel() && imageBase64 != null) {
            byte[] encoded = encodeBitmapString();
            if (encoded != null)
                data = encoded;
        }

        bao.write(getTransparentDisplayColor());
        bao.write(Encode.uint16_LE(data.length));
        bao.write(data);

        setHidden(hidden);
        return bao.toByteArray();
    }

    public byte[] encodeBitmapString() {
        // Android's Base64.decode throws IllegalArgumentException on bad input. A length that is
        // not a multiple of 4, such as "abc", is rejected before decoding, and both cases return
        // null. The caller checks imageBase64 for null before calling.
        if (imageBase64.length() % 4 != 0) {
            return null;
        }

        try {
            return Base64.decode(imageBase64, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            L.e("encodeBitmapString " + e.getMessage());
            return null;
        }
    }

    @Override
    public void populateFromJson(JsonObjectValue json) {
        super.populateFromJson(json);

        String transparentColorString = json.optString("transparentColor", "");
        transparentColor = DisplayColor.fromString(transparentColorString, 4);

        // Defaults to an empty string, which makes the byte form mark the element hidden.
        imageBase64 = json.optString("value", "");
    }

    @Override
    public JsonObjectValue toJson() {
        try {
            JsonObjectValue json = super.toJson();
            json.put("transparentColor", transparentColor);
            json.put("value", imageBase64);
            return json;
        } catch (JSONException e) {
            L.e("toJson " + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String toString() {
        return "DisplayElementBitmap [type=" + TYPE + ", key=" + getKey() + ", value=" + imageBase64
                + ", transparentColor=" + transparentColor + "]";
    }
}
