/*
 * Holds three float coefficients of a running calibration and converts them to and from two forms.
 * One is a JSON string tagged for CalibrationDataFactory. The other is a byte layout of a one-byte
 * type code followed by the three floats. The constructor is private, so instances come only from
 * the static factories.
 */
package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encode;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.ActivityControl;
import com.ralrevio.connector.capabilities.ActivityType;
import com.ralrevio.connector.util.QuadraticCurveFitter;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.json.JSONException;

import json.JsonObjectValue;

public class CalibrationDataRun implements ActivityControl.CalibrationData {

    private final static Logger L = new Logger("RunCalibrationData");
    
    /**
     * Only type code that fromData accepts, and the first byte that getData writes.
     */
    private static final int GROUND_CONTACT_TIME_CODE = 1;
    
    private final float mA;
    private final float mB;
    private final float mC;
    
    private CalibrationDataRun(float a, float b, float c) {
        mA = a;
        mB = b;
        mC = c;
    }
    
    public float getA() {
        return mA;
    }

    public float getB() {
        return mB;
    }

    public float getC() {
        return mC;
    }
    
    /**
     * Reads the coefficients as doubles and narrows them to float through fromCurveParams; the
     * fourth CurveParams argument is fixed at 0 and is not kept. Values written by serialize read
     * back exactly, because widening float to double loses nothing. A parse error gives null.
     */
    public static ActivityControl.CalibrationData deserialize(String serializedJson) {
        try {
            final JsonObjectValue jo = new JsonObjectValue(serializedJson);
            final double a = jo.getDouble("a");
            final double b = jo.getDouble("b");
            final double c = jo.getDouble("c");
            return fromCurveParams(new QuadraticCurveFitter.CurveParams(a, b, c, 0));
        } catch (JSONException e) {
            L.e("fromJson JSONException", e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String serialize() {
        try {
            final JsonObjectValue jo = new JsonObjectValue();
            // Must match the case in CalibrationDataFactory.deserialize, or the string cannot be
            // read back.
            jo.put("class", "RunCalibrationData");
            jo.put("a", (double) mA);
            jo.put("b", (double) mB);
            jo.put("c", (double) mC);
            return jo.toString();
        } catch (JSONException e) {
            // A JSONException while building the object is rethrown as AssertionError instead of
            // being returned.
            throw new AssertionError(e.getMessage());
        }
    }
    
    public static CalibrationDataRun fromCurveParams(QuadraticCurveFitter.CurveParams params) {
        return new CalibrationDataRun((float) params.getA(), (float)  params.getB(), (float) params.getC());
    }
    
    @Override
    public ActivityType getActivityType() {
        return ActivityType.RUNNING;
    }

    /**
     * Expects the type code in the first byte, then three 4-byte floats, 13 bytes in all, matching
     * getData. Any other code returns null, and any exception while decoding is logged and also
     * turned into null.
     */
    public static CalibrationDataRun fromData(byte[] data) {
        try {
            final Decoder decoder = new Decoder(data);
            
            final int type = decoder.uint8();
            
            if (type == GROUND_CONTACT_TIME_CODE) {
                final float a = decoder.float4();
                final float b = decoder.float4();
                final float c = decoder.float4();
                
                return new CalibrationDataRun(a, b, c);
                
            } else {
                L.e("fromData unexpected type code", type, "only GROUND_CONTACT_TIME_CODE supported", GROUND_CONTACT_TIME_CODE);
                return null;
            }
            
        } catch (Exception e) {
            L.e("fromData", e.getMessage(), Arrays.toString(data));
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public byte[] getData(int offset) {
        // All the data fits in one chunk, so only offset 0 yields bytes.
        if (offset != 0) return null;
        
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream( );
            
            // write(int) keeps the low 8 bits, giving one byte of value 1; each coefficient then
            // adds 4 little-endian bytes, for 13 bytes in total.
            baos.write(GROUND_CONTACT_TIME_CODE);
            baos.write(Encode.float4_LE(mA));
            baos.write(Encode.float4_LE(mB));
            baos.write(Encode.float4_LE(mC));
            
            return baos.toByteArray();       
        } catch (Exception e) {
            L.e("getData", e.getMessage());
            e.printStackTrace();
            return null;
        }
    }
    
    @Override
    public String toString() {
        return "RunningCalibration [mA=" + mA + ", mB=" + mB + ", mC=" + mC + "]";
    }
}
