/*
 * Wraps a preferences store held in native memory, reached through the handle in mCppObj that the
 * constructor obtains from create_cpp_obj. Values are addressed by integer key and typed by width,
 * and each public accessor forwards the handle and key to a matching native method. Getters that
 * take a default leave the missing-value case to native code, while the single-argument getters
 * first call a has* check and return null when it fails. Time instants, periods and uint16 lists
 * are stored by turning them into int32 seconds or raw bytes, and a dirty flag is kept on the
 * native side.
 */
package com.ralrevio.crux.utility;

import android.text.TextUtils;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.common.datatypes.TimeInstant;
import com.ralrevio.common.datatypes.TimePeriod;
import com.ralrevio.common.log.Logger;
import com.ralrevio.crux.CruxObject;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class CruxPrefs extends CruxObject {
    /**
     * The argument goes straight to native creation, and the returned handle becomes mCppObj,
     * which every later native call here passes along.
     */
    public CruxPrefs(long prt) {
        initCppObj(create_cpp_obj(prt));
    }

    public Boolean getBool(int key) {
        // The false default is never what signals absence, since a failed hasBool already returns
        // null.
        return (this.hasBool(key)) ? this.getBool(key, false) : null;
    }

    public byte[] getBytes(int key) {
        byte[] bytes = this.get_bytes(this.mCppObj, key);
        // An empty array is reported as null, the same as a missing key, so callers cannot tell
        // stored empty bytes from absence.
        return (bytes != null && bytes.length > 0) ? bytes : null;
    }

    public float getFloat(int key, float defaultValue) {
        return this.get_float_def(this.mCppObj, key, defaultValue);
    }

    public int getInt16(int key, int defaultValue) {
        return this.get_int16_def(this.mCppObj, key, defaultValue);
    }

    public int getInt32(int key, int defaultValue) {
        return this.get_int32_def(this.mCppObj, key, defaultValue);
    }

    public int getInt8(int key, int defaultValue) {
        return this.get_int8_def(this.mCppObj, key, defaultValue);
    }

    public Set<Integer> getKeys() {
        int[] keys = this.get_keys(this.mCppObj);
        // A null native array yields an empty set, and repeated keys collapse into one entry.
        HashSet<Integer> result = new HashSet<Integer>();
        if (keys != null) {
            for (int key : keys) {
                result.add(key);
            }
        }

        return result;
    }

    public String getStr(int key) {
        // Passing an empty default means a stored empty string and a missing key both come back as
        // null.
        String strDef = this.getStrDef(key, "");
        return TextUtils.isEmpty(strDef) ? null : strDef;
    }

    public TimeInstant getTimeInstant(int key) {
        // Presence is tested with the int32 check, which matches putTimeInstant storing the
        // seconds through putInt32.
        return this.hasInt32(key) ? TimeInstant.fromSecondsSinceRef((long) this.getUint32(key, 0)) : null;
    }

    public TimePeriod getTimePeriod(int key) {
        return this.hasInt32(key) ? TimePeriod.fromSeconds((long) this.getUint32(key, 0)) : null;
    }

    public int getUint16(int key, int defaultValue) {
        return this.get_uint16_def(this.mCppObj, key, defaultValue);
    }

    public Collection<Integer> getUint16List(int key) {
        byte[] bytes = this.getBytes(key);
        // Entries are 2 bytes each with no length prefix, the layout putUint16List writes, so the
        // count comes from the byte length: 6 bytes give 3 values and a 5-byte array asks for 2.
        return bytes == null ? null : (new Decoder(bytes)).uint16_listNoLen(bytes.length / 2);
    }

    public Integer getUint32(int key) {
        // The unsigned getters share presence checks with the signed ones of the same width, so
        // this one tests hasInt32.
        return !this.hasInt32(key) ? null : Integer.valueOf(this.getUint32(key, 0));
    }

    public int getUint8(int key, int defaultValue) {
        return this.get_uint8_def(this.mCppObj, key, defaultValue);
    }

    public void putUint16List(int key, Collection<Integer> uint16List) {
        // Stored as plain bytes for getUint16List to read back through getBytes; if the encoded
        // array is empty, getBytes later reports it as null.
        this.putBytes(key, (new Encoder()).uint16_listNoLen(uint16List).toByteArray());
    }

    public Float getFloat(int key) {
        return !this.hasFloat(key) ? null : Float.valueOf(this.getFloat(key, 0.0F));
    }

    public Integer getInt16(int key) {
        return !this.hasInt16(key) ? null : Integer.valueOf(this.getInt16(key, 0));
    }

    public Integer getInt32(int key) {
        return !this.hasInt32(key) ? null : Integer.valueOf(this.getInt32(key, 0));
    }

    public Integer getInt8(int key) {
        return !this.hasInt8(key) ? null : Integer.valueOf(this.getInt8(key, 0));
    }

    public Integer getUint16(int key) {
        // Presence uses the int16 check, and the value is then fetched through the unsigned native
        // getter.
        return !this.hasInt16(key) ? null : Integer.valueOf(this.getUint16(key, 0));
    }

    public Integer getUint8(int key) {
        return !this.hasInt8(key) ? null : Integer.valueOf(this.getUint8(key, 0));
    }

    public boolean getBool(int key, boolean defaultValue) {
        return this.get_bool_def(this.mCppObj, key, defaultValue);
    }

    public int getUint32(int key, int defaultValue) {
        return this.get_uint32_def(this.mCppObj, key, defaultValue);
    }

    private native long create_cpp_obj(long ptr);

    private native void destroy_cpp_obj(long ptr);

    private native boolean get_bool_def(long ptr, int key, boolean defaultValue);

    private native byte[] get_bytes(long ptr, int key);

    private native float get_float_def(long ptr, int key, float defaultValue);

    private native int get_int16_def(long ptr, int key, int defaultValue);

    private native int get_int32_def(long ptr, int key, int defaultValue);

    private native int get_int8_def(long ptr, int key, int defaultValue);

    private native int[] get_keys(long ptr);

    private native String get_string_def(long ptr, int key, String defaultValue);

    private native int get_uint16_def(long ptr, int key, int defaultValue);

    private native int get_uint32_def(long ptr, int key, int defaultValue);

    private native int get_uint8_def(long ptr, int key, int defaultValue);

    private native int get_update_time(long ptr, int key);

    private native boolean has_bool(long ptr, int key);

    private native boolean has_float(long ptr, int key);

    private native boolean has_int16(long ptr, int key);

    private native boolean has_int32(long ptr, int key);

    private native boolean has_int8(long ptr, int key);

    private native boolean has_string(long ptr, int key);

    private native boolean has_update_time(long ptr, int key);

    private native boolean is_dirty(long ptr);

    private native boolean put_bool(long ptr, int key, boolean value);

    private native boolean put_bytes(long ptr, int key, byte[] bytes, int length);

    private native boolean put_float(long ptr, int key, float value);

    private native boolean put_int16(long ptr, int key, int value);

    private native boolean put_int32(long ptr, int key, int value);

    private native boolean put_int8(long ptr, int key, int value);

    private native boolean put_string(long prt, int key, String value);

    private native boolean put_update_time(long ptr, int key, int value);

    private native void set_dirty(long ptr, boolean dirty);

    @Override
    public Logger L() {
        // Each call builds a new Logger.
        return new Logger("CruxPrefs");
    }

    public long getPtr() {
        return this.mCppObj;
    }

    public String getStrDef(int key, String defaultValue) {
        return this.get_string_def(this.mCppObj, key, defaultValue);
    }

    public int getUpdateTime(int key) {
        return this.get_update_time(this.mCppObj, key);
    }

    public boolean hasBool(int key) {
        return this.has_bool(this.mCppObj, key);
    }

    public boolean hasFloat(int key) {
        return this.has_float(this.mCppObj, key);
    }

    public boolean hasInt16(int key) {
        return this.has_int16(this.mCppObj, key);
    }

    public boolean hasInt32(int key) {
        return this.has_int32(this.mCppObj, key);
    }

    public boolean hasInt8(int key) {
        return this.has_int8(this.mCppObj, key);
    }

    public boolean hasStr(int key) {
        return this.has_string(this.mCppObj, key);
    }

    public boolean hasUpdateTime(int key) {
        return this.has_update_time(this.mCppObj, key);
    }

    public boolean isDirty() {
        return this.is_dirty(this.mCppObj);
    }

    @Override
    public void onDestroyCppObj(long cppObj) {
        // Releases the native object for the handle passed in rather than reading mCppObj.
        this.destroy_cpp_obj(cppObj);
    }

    public boolean putBool(int key, boolean value) {
        return this.put_bool(this.mCppObj, key, value);
    }

    public boolean putBytes(int key, byte[] bytes) {
        // The native call takes the length separately, and here it is always the whole array.
        return this.put_bytes(this.mCppObj, key, bytes, bytes.length);
    }

    public boolean putFloat(int key, float value) {
        return this.put_float(this.mCppObj, key, value);
    }

    public boolean putInt16(int key, int value) {
        return this.put_int16(this.mCppObj, key, value);
    }

    public boolean putInt32(int key, int value) {
        return this.put_int32(this.mCppObj, key, value);
    }

    public boolean putInt8(int key, int value) {
        return this.put_int8(this.mCppObj, key, value);
    }

    public boolean putStr(int key, String value) {
        return this.put_string(this.mCppObj, key, value);
    }

    public void putTimeInstant(int key, TimeInstant instant) {
        // Seconds since the reference instant are narrowed from long to int and stored as int32
        // for getTimeInstant to read back, and the native result is dropped.
        this.putInt32(key, (int) instant.asSecondsSinceRef());
    }

    public void putTimePeriod(int key, TimePeriod period) {
        this.putInt32(key, (int) period.asSeconds());
    }

    public boolean putUpdateTime(int key, TimeInstant instant) {
        // Update times go through their own native methods, read back by getUpdateTime and tested
        // by hasUpdateTime, in the same int seconds-since-reference form.
        return this.put_update_time(this.mCppObj, key, (int) instant.asSecondsSinceRef());
    }

    public void setDirty(boolean dirty) {
        // The dirty flag is kept in the native object and read back by isDirty.
        this.set_dirty(this.mCppObj, dirty);
    }

    private int getSecSinceRef() {
        return (int) TimeInstant.now().asSecondsSinceRef();
    }
}
