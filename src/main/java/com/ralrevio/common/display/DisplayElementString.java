/*
 * Text element whose value, alignment, font, bold flag, color and maximum length come from JSON
 * and go out as bytes in one of two layouts chosen by protocol version. Value updates go through
 * updateDataForString, which sends small whole numbers and short decimals as numeric codes and
 * anything else as raw bytes. An element without a key counts as constant; the byte writers give
 * such elements a fixed binary key on the element itself, so the change persists after the call.
 */
package com.ralrevio.common.display;

import com.ralrevio.common.io.JsonHelper;
import com.ralrevio.common.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.json.JSONException;

import json.JsonObjectValue;

public class DisplayElementString extends DisplayElement {

    private static final Logger L = new Logger("DisplayElementString");

    private static final String TYPE = "string";

    /**
     * The bold bit is ORed into the font byte: font 2 in bold is written as 0x82.
     */
    private static final short WF_DISPLAY_NORMAL_FONT = 0x00;
    private static final short WF_DISPLAY_BOLD_FONT = 0x80;

    /**
     * Written as fixed bytes in the version 1 and 2 layout only.
     */
    private static final short WF_DISPLAY_STRING_SCROLL = 0x69;
    private static final short WF_DISPLAY_STRING_DELAY = 0;

    private boolean mBold;      // if true set WF_DISPLAY_BOLD_FONT
    private boolean mConstant;  // true if the value is fixed and not updated
    private int mAlign;         // see enum DisplayAlignment {...}
    private int mFont;          // see enum DisplayFont {...}
    private int mColor;         // see enum DisplayColor {...}
    private byte mMaxLength;    // maxLength of value(s)

    private String mValue;

    public DisplayElementString() {
        super();
        // Alignment starts at 255 and maxLength at 18, the same default populateFromJson uses when
        // "maxLength" is absent.
        mAlign = 255;
        mMaxLength = 18;
        mValue = "";
    }

    /**
     * Layout after the shared header: alignment, font with the bold bit, color, scroll, delay, the
     * value length in one byte, then the value bytes. A keyless or constant element gets binary
     * key -1 before the header is written, so the header carries that key.
     */
    private byte[] binaryRepresentationForVersion1or2(int version) throws IOException {
        String key = getKey();

        if ((key == null) || key.isEmpty() || isConstant()) {
            setBinaryKey(-1);
        }

        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        bao.write(super.binaryRepresentationForVersion(version));

        // getBytes uses the platform default charset, so the length byte counts bytes rather than
        // characters.
        byte[] valueData = mValue.getBytes();

        bao.write(getAlignment());
        bao.write(getFont() | (isBold() ? WF_DISPLAY_BOLD_FONT : WF_DISPLAY_NORMAL_FONT));
        bao.write(getColor());

        bao.write(WF_DISPLAY_STRING_SCROLL);
        bao.write(WF_DISPLAY_STRING_DELAY);

        bao.write(valueData.length);
        bao.write(valueData);

        return bao.toByteArray();
    }

    /**
     * Same as the version 1 and 2 layout except that max length and source replace scroll and
     * delay. A keyless element is also marked constant here, and every constant element gets
     * binary key 0xFF.
     */
    private byte[] binaryRepresentationForVersion3(int version) throws IOException {
        String key = getKey();

        if ((key == null) || key.isEmpty() || isConstant()) {
            setConstant(true);
            setBinaryKey(0xFF);
        }

        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        bao.write(super.binaryRepresentationForVersion(version));

        byte[] valueData = mValue.getBytes();

        bao.write(getAlignment());
        bao.write(getFont() | (isBold() ? WF_DISPLAY_BOLD_FONT : WF_DISPLAY_NORMAL_FONT));
        bao.write(getColor());

        // Constant elements send a max length of 0. Otherwise the byte is written as its low 8
        // bits, so a JSON maxLength of 200, stored as -56, goes out as 200.
        bao.write(isConstant() ? 0 : mMaxLength);
        bao.write(getSource());

        bao.write(valueData.length);
        bao.write(valueData);

        return bao.toByteArray();
    }

    /**
     * @param value UINT8 number with a fractional part
     * @return WHOLE 8 bit unsigned number and a FRACTIONAL 8 bit unsigned value
     */
    private static int[] getDecimal8Parts(float value) {
        String[] parts = (value + "").split("\\.");

        // decimal point expected
        if (parts.length != 2)
            return null;

        // a fractional part of several digits with a leading zero cannot be sent
        if (parts[1].length() > 1 && parts[1].startsWith("0"))
            return null;

        try {
            int[] decimal8Parts = new int[2];
            decimal8Parts[0] = Integer.parseInt(parts[0]);  // <= 255
            if (decimal8Parts[0] < 0 || decimal8Parts[0] > 255)
                return null;
            decimal8Parts[1] = Integer.parseInt(parts[1]);  // <= 255
            if (decimal8Parts[1] < 0 || decimal8Parts[1] > 255)
                return null;
            return decimal8Parts;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * @param value     DisplayElementString value
     * @param maxLength maximum length of the value (not applied)
     * @return update data for the value
     * @throws IOException if writing the data fails
     */
    public static byte[] updateDataForString(String value, byte maxLength) throws IOException {
        Float fractionSource = null; // value as float
        Integer wholeSource = null; // value as integer

        // An integer parse is tried first, then a float parse, and value is replaced by the parsed
        // number's text: "007" becomes "7" and "2.50" becomes "2.5". That text is also what gets
        // sent if neither numeric form fits.
        try {
            wholeSource = Integer.parseInt(value);
            value = wholeSource + "";
        } catch (NumberFormatException e) {
            try {
                fractionSource = Float.parseFloat(value);
                value = fractionSource + "";
            } catch (NumberFormatException ignore) {
            }
        }

        ByteArrayOutputStream bao = new ByteArrayOutputStream();

        // Tag 10 plus one byte for whole numbers 0 to 255: "42" gives 10, 42. An integer outside
        // that range, such as "300" or "-5", skips the float branch because fractionSource stays
        // null, and falls through to the plain string.
        if ((wholeSource != null) && (wholeSource >= 0) && (wholeSource <= 255)) {
            // whole number in a single byte
            bao.write(10);
            bao.write(wholeSource.intValue());
            L.v("updateDataForString WHOLE", value, wholeSource);

        } else if (fractionSource != null) {
            // whole and fractional part in two bytes
            int[] decimal8Parts = getDecimal8Parts(fractionSource);
            if (decimal8Parts != null) {
                bao.write(11);
                bao.write((byte) decimal8Parts[0]);
                bao.write((byte) decimal8Parts[1]);
                L.v("updateDataForString FRACTIONAL", value, Arrays.toString(decimal8Parts));
            }
        }

        // An empty stream means no numeric form was written, including a decimal that
        // getDecimal8Parts refused: "1.05" goes out as 0, 4, then its four bytes.
        if (bao.size() == 0) {
            // plain string
            bao.write(0);

            byte[] valueData = value.getBytes();
            bao.write(valueData.length);
            bao.write(valueData);

            L.v("updateDataForString STRING", value, Arrays.toString(valueData));
        }

        return bao.toByteArray();
    }

    /**
     * Versions 1 and 2 share a layout; any other version is written as version 3.
     */
    @Override
    public byte[] binaryRepresentationForVersion(int version) throws IOException {
        switch (version) {
            case 1:
            case 2:
                return binaryRepresentationForVersion1or2(version);
            case 3:
                return binaryRepresentationForVersion3(version);
            default:
                L.e("binaryRepresentationForVersion unexpected version", version, "using v3");
                return binaryRepresentationForVersion3(version);
        }
    }

    /**
     * A null or empty key makes the element constant whatever mConstant holds, and toJson writes
     * this result, so a keyless element is saved with constant true.
     */
    public boolean isConstant() {
        String key = getKey();
        if ((key == null) || key.isEmpty())
            return true;
        return mConstant;
    }

    @Override
    public void populateFromJson(JsonObjectValue json) {
        super.populateFromJson(json);
        mAlign = DisplayAlignment.fromString(json.optString("align", ""));
        mBold = JsonHelper.bool(json, "bold", false);
        String colorString = json.optString("color", "");
        mColor = DisplayColor.fromString(colorString, 0);
        mConstant = JsonHelper.bool(json, "constant", false);
        mFont = DisplayFont.fromString(json.optString("font", ""));
        mValue = json.optString("value", "");
        // The int is cast to byte, so values above 127 wrap: 200 is stored as -56 and getMaxLength
        // returns -56.
        mMaxLength = (byte) json.optInt("maxLength", 18);
    }

    @Override
    public JsonObjectValue toJson() {
        try {
            JsonObjectValue json = super.toJson();
            json.put("align", DisplayAlignment.getString(mAlign));
            json.put("bold", mBold);
            json.put("color", DisplayColor.getString(mColor));
            json.put("constant", isConstant());
            json.put("font", DisplayFont.getString(mFont));
            json.put("value", mValue);
            json.put("maxLength", (int) mMaxLength);

            return json;
        } catch (JSONException e) {
            L.e("toJson " + e.getMessage());
            e.printStackTrace();

            return null;
        }
    }

    @Override
    public String toString() {
        return
                "DisplayElementString [" +
                        "type=" + TYPE + ", " +
                        "key=" + getKey() + ", " +
                        "bold=" + mBold + ", " +
                        "constant=" + mConstant + ", " +
                        "align=" + mAlign + ", " +
                        "font=" + mFont + ", " +
                        "color=" + mColor + ", " +
                        "value=" + mValue +
                        "]";
    }

    @Override
    public ByteArrayOutputStream updateDataForProperty(int propIndex) throws IOException {
        switch (propIndex) {
            case 1: // frame
                return super.updateDataForProperty(propIndex);

            case 0: { // value
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                data.write(getBinaryKey());
                data.write(updateDataForString(mValue, mMaxLength));

                L.v("updateDataForProperty data=", Arrays.toString(data.toByteArray()));

                return data;
            }
        }

        return super.updateDataForProperty(propIndex);
    }

    public int getAlignment() {
        return mAlign;
    }

    public int getColor() {
        return mColor;
    }

    @Override
    public int getDisplayElementType() {
        return Type.STRING;
    }

    public int getFont() {
        return mFont;
    }

    public int getMaxLength() {
        return mMaxLength;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    public String getValue() {
        return mValue;
    }

    public boolean isBold() {
        return mBold;
    }

    /**
     * Setters return the element so calls can be chained.
     */
    public DisplayElementString setAlign(int align) {
        mAlign = align;
        return this;
    }

    public DisplayElementString setBold(boolean bold) {
        mBold = bold;
        return this;
    }

    public DisplayElementString setConstant(boolean constant) {
        mConstant = constant;
        return this;
    }

    public DisplayElementString setFont(int font) {
        mFont = font;
        return this;
    }

    public DisplayElementString setValue(String value) {
        mValue = value;
        return this;
    }

}
