/*
 * Wraps a native preferences store: the constructor creates the native object, decode and load
 * fill it from bytes or a file, and encode and save write it back out. Lookups by app or sensor id
 * return native handles that are wrapped in CruxPrefs, with a zero handle meaning no entry and
 * giving null. The get methods only read existing entries, while the register methods ask native
 * code for an entry and wrap whatever handle it returns.
 */
package com.ralrevio.crux.product_specific.bolt;

import com.ralrevio.common.log.Logger;
import com.ralrevio.crux.CruxObject;
import com.ralrevio.crux.utility.CruxPrefs;

/**
 * This class represents the preferences of a Bolt.
 */
public class CruxBoltPrefs extends CruxObject {

    /**
     * Used by encode for its error logs, while L() builds a fresh Logger on each call.
     */
    private static final Logger L = new Logger("CruxBoltPrefs");

    @Override
    public Logger L() {
        return new Logger("CruxBoltPrefs");
    }

    @Override
    public void onDestroyCppObj(long cppObj) {
        destroy_cpp_obj(cppObj);
    }

    public CruxBoltPrefs() {
        initCppObj(create_cpp_obj());
    }

    // ************************************************************************
    // Encode / Decode

    public byte[] encode() {
        // The boolean result of the native encode is ignored; the bytes are read from the response
        // fetched on the next line.
        encode(mCppObj);
        CruxResponse cruxResponse = getCruxResponse(1);

        if (cruxResponse == null) {
            L.e("encode no cruxResponse 0");
            return null;
        }

        CruxResponseArray cruxResponseArray = cruxResponse.getArray("encode");
        if (cruxResponseArray == null) {
            L.e("encode no array");
            return null;
        }

        // The output length equals the array size, including any entries that turn out not to be
        // integers.
        int n = cruxResponseArray.size();
        byte[] byteArray = new byte[n];

        // Null entries leave a zero byte in place, and the cast keeps only the low 8 bits, so 200
        // becomes -56 and 256 becomes 0.
        for (int i = 0; i < n; ++i) {
            Integer intValue = cruxResponseArray.getInteger(i);
            if (intValue != null) {
                byteArray[i] = (byte) intValue.intValue();
            }
        }

        return byteArray;
    }

    public boolean decode(byte[] bytes) {
        // The whole array is passed along with its length; a null array fails here on bytes.length
        // before native code runs.
        return decode(mCppObj, bytes, bytes.length);
    }

    // ************************************************************************
    // Save/restore to file

    public boolean load(String filePath) {
        return load(mCppObj, filePath);
    }

    public boolean save(String filePath) {
        return save(mCppObj, filePath);
    }

    // ************************************************************************
    // Preference accessors

    public int[] getProfileIds() {
        int[] ids = get_profile_ids(mCppObj);
        // A null from native becomes an empty array so callers can loop without a null check.
        return (ids == null) ? new int[0] : ids;
    }

    public int[] getSensorIds() {
        int[] ids = get_sensor_ids(mCppObj);
        return (ids == null) ? new int[0] : ids;
    }

    public CruxPrefs getAppPrefs(int appId) {
        final long cPrefs = get_app_prefs(mCppObj, appId);
        // The CruxPrefs wraps the handle returned by native code, and the same zero-means-null
        // rule holds for every lookup and register method below.
        return (cPrefs == 0L) ? null : new CruxPrefs(cPrefs);
    }

    public CruxPrefs getSensorPrefs(int ipsdId) {
        final long cPrefs = get_sensor_prefs(mCppObj, ipsdId);
        return (cPrefs == 0L) ? null : new CruxPrefs(cPrefs);
    }

    public CruxPrefs getUserPrefs() {
        final long cPrefs = get_user_prefs(mCppObj);
        return (cPrefs == 0L) ? null : new CruxPrefs(cPrefs);
    }

    // ************************************************************************
    // Preference factory

    public CruxPrefs registerAppPrefs(int appId) {
        final long cPrefs = register_app_prefs(mCppObj, appId);
        return (cPrefs == 0L) ? null : new CruxPrefs(cPrefs);
    }

    public CruxPrefs registerSensorPrefs(int ipsdId) {
        final long cPrefs = register_sensor_prefs(mCppObj, ipsdId);
        return (cPrefs == 0L) ? null : new CruxPrefs(cPrefs);
    }

    public CruxPrefs registerUserPrefs() {
        final long cPrefs = register_user_prefs(mCppObj);
        return (cPrefs == 0L) ? null : new CruxPrefs(cPrefs);
    }

    // ************************************************************************
    // Native

    private native long create_cpp_obj();

    private native void destroy_cpp_obj(long cppObj);

    private native boolean load(long cppObj, String filePath);

    private native boolean save(long cppObj, String filePath);

    private native boolean encode(long cppObj);

    private native boolean decode(long cppObj, byte[] bytes, int size);

    private native long get_app_prefs(long cppObj, int appId);

    private native long get_sensor_prefs(long cppObj, int sensorInstanceId);

    private native long get_user_prefs(long cppObj);

    private native int[] get_profile_ids(long cppObj);

    private native int[] get_sensor_ids(long cppObj);

    private native long register_app_prefs(long cppObj, int appId);

    private native long register_sensor_prefs(long cppObj, int appId);

    private native long register_user_prefs(long cppObj);

    // ************************************************************************
    // Misc

    @Override
    public String toString() {
        return "CruxBoltPrefs []";
    }
}
