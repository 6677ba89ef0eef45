/*
 * Describes which workout period something refers to, as a period type plus a signed index code,
 * and converts that pair to and from a binary codec and JSON. Non-negative codes count from the
 * start and negative codes count back from the end, so getIndex needs the current period count to
 * turn a code into a position. The encode method writes what the Decoder overload of
 * createStdPeriod reads back, and toJson pairs with the JSON overload. Both factories reject an
 * unknown type code, and equality depends on the type and code alone.
 */
package com.ralrevio.crux.track;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;

import org.json.JSONException;

import json.JsonObjectValue;

public class CruxPeriodDefn {

    /**
     * Both sentinels are large positive values, so getIndex returns them unchanged like any count
     * from the start, and only toString names them.
     */
    public final static int HIGHEST = 0x7FFFFFFE;
    public final static int LOWEST  = 0x7FFFFFFF;

    // -------------------------------------------------------------------------------

    private final CruxPeriodType periodType;
    private final int indexCode;

    // -------------------------------------------------------------------------------

    public final static CruxPeriodDefn CURRENT_INTERVAL = new CruxPeriodDefn(CruxPeriodType.INTERVAL, -1);
    public final static CruxPeriodDefn CURRENT_LAP      = new CruxPeriodDefn(CruxPeriodType.LAP, -1);
    public final static CruxPeriodDefn LAST_INTERVAL    = new CruxPeriodDefn(CruxPeriodType.INTERVAL, -2);
    public final static CruxPeriodDefn LAST_LAP         = new CruxPeriodDefn(CruxPeriodType.LAP, -2);

    /**
     * These two types carry code 0, which toString ignores for them.
     */
    public final static CruxPeriodDefn WORKOUT          = new CruxPeriodDefn(CruxPeriodType.WORKOUT, 0);
    public final static CruxPeriodDefn TOTAL            = new CruxPeriodDefn(CruxPeriodType.TOTAL, 0);

    public final static CruxPeriodDefn LOWEST_LAP       = new CruxPeriodDefn(CruxPeriodType.LAP, LOWEST);
    public final static CruxPeriodDefn HIGHEST_LAP      = new CruxPeriodDefn(CruxPeriodType.LAP, HIGHEST);

    public final static CruxPeriodDefn LOWEST_INTERVAL  = new CruxPeriodDefn(CruxPeriodType.INTERVAL, LOWEST);
    public final static CruxPeriodDefn HIGHEST_INTERVAL = new CruxPeriodDefn(CruxPeriodType.INTERVAL, HIGHEST);

    // -------------------------------------------------------------------------------

    public CruxPeriodDefn(CruxPeriodType periodType, int indexCode) {
        this.periodType = periodType;
        this.indexCode = indexCode; // negative -> special count from end, 0+ -> normal count from start
    }

    // -------------------------------------------------------------------------------

    public static CruxPeriodDefn createStdPeriod(Decoder decoder) throws Exception {
        // Byte layout is a format byte that must be 0, the type code byte, a sign flag and a
        // 32-bit magnitude, in the order encode writes them.
        int format = decoder.uint8();
        if (format != 0) {
            throw new Exception("Invalid format " + format);
        }

        int periodTypeCode = decoder.uint8();
        CruxPeriodType periodType = CruxPeriodType.fromCode(periodTypeCode);
        if (periodType == null) {
            throw new Exception("Invalid periodTypeCode " + periodTypeCode);
        }

        boolean positive = decoder.bool();
        long uindexCode = decoder.uint32();
        // The magnitude is negated as a long before the narrowing cast, so flag false with
        // magnitude 2 yields -2, and magnitude 0 gives 0 with either flag.
        long indexCode = positive ? uindexCode : -uindexCode;
        return new CruxPeriodDefn(periodType, (int) indexCode);
    }

    public void encode(Encoder enc) {
        enc.uint8(0);
        enc.uint8(periodType.getCode());
        // The flag is true only above zero, so 0 is written as false with magnitude 0; LAST_LAP
        // writes 0, 1, false, 2.
        enc.bool(indexCode > 0);
        enc.uint32(Math.abs(indexCode));
    }

    // -------------------------------------------------------------------------------

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        CruxPeriodDefn other = (CruxPeriodDefn) obj;
        // Types are enum constants, so comparing identity is enough, and hashCode mixes the same
        // two fields to match.
        return !(indexCode != other.indexCode || periodType != other.periodType);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + indexCode;
        result = prime * result + periodType.hashCode();
        return result;
    }

    public JsonObjectValue toJson() throws JSONException {
        JsonObjectValue jsonObj = new JsonObjectValue();
        jsonObj.put("periodType", periodType.getCode());
        // Unlike the binary form, the signed code is stored directly, and the JSON overload of
        // createStdPeriod reads it back as is.
        jsonObj.put("indexCode", indexCode);
        return jsonObj;
    }

    @SuppressWarnings("incomplete-switch")
    @Override
    public String toString() {
        switch (periodType) {
            case LAP:
            case INTERVAL:
                if (indexCode == HIGHEST) return "StdPeriod [" + periodType + " " + "HIGHEST" + "]";
                if (indexCode == LOWEST) return "StdPeriod [" + periodType + " " + "LOWEST" + "]";

                if (indexCode >= 0) {
                    return "StdPeriod [" + periodType + " " + indexCode + "]";
                } else {
                    // Negative codes print as a distance from the end, so -2 gives "StdPeriod [LAP
                    // 2 from end]".
                    return "StdPeriod [" + periodType + " " + -indexCode + " from end]";
                }

            case WORKOUT:
            case TOTAL:
                return "StdPeriod [" + periodType + "]";
        }
        // All four current period types return above, so this line is reached only by a type the
        // switch does not list.
        throw new AssertionError();
    }

    // -------------------------------------------------------------------------------

    public static CruxPeriodDefn createStdPeriod(JsonObjectValue jsonObj) throws JSONException {
        int periodTypeCode = jsonObj.getInt("periodType");
        CruxPeriodType periodType = CruxPeriodType.fromCode(periodTypeCode);
        if (periodType == null) {
            throw new JSONException("Invalid periodTypeCode " + periodTypeCode);
        }
        int indexCode = jsonObj.getInt("indexCode");
        return new CruxPeriodDefn(periodType, indexCode);
    }

    public int getIndex(int count) {
        if (indexCode >= 0) {
            return indexCode;
        } else {
            // Adding the negative code gives, for count 5 and code -2, the index 3; the result is
            // not checked against zero.
            return count + indexCode;
        }
    }

    // -------------------------------------------------------------------------------

    public CruxPeriodType getStdPeriodType() {
        return periodType;
    }

    public int getIndexCode() {
        return indexCode;
    }

}
