package com.ralrevio.common.log;

import static android.content.ComponentCallbacks2.TRIM_MEMORY_BACKGROUND;
import static android.content.ComponentCallbacks2.TRIM_MEMORY_COMPLETE;
import static android.content.ComponentCallbacks2.TRIM_MEMORY_MODERATE;
import static android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL;
import static android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW;
import static android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE;
import static android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Collection;

public class ToString { // ToString gives tidy CS (parsing friendly) and nice looking values for logging

	private static final String[] SIZE_UNITS = new String[] { "B", "kB", "MB", "GB", "TB"};
	/**
	 * Whole numbers with grouping: 1234.6 formats as "1,235".
	 */
	private static final DecimalFormat DF2 = new DecimalFormat("#,##0");
	
	public static String activityResultCode(int resultCode) {
		switch (resultCode) {
		case Activity.RESULT_CANCELED:   return "RESULT_CANCELED";
		case Activity.RESULT_OK:         return "RESULT_OK";
		default:                    	 return "RESULT_" + resultCode;
		}
	}
	
	public static String collection(Collection<?> objs) {
		if (objs == null) return "null";
		
		StringBuilder sb = new StringBuilder().append('[');
		for (Object obj : objs) {
			// Each element is followed by a space, so the result looks like "[a b ]".
			sb.append(obj).append(" ");
		}
		return sb.append(']').toString();
	}
	
	/**
	 * @param context - used to get strings if obj is an ID.
	 * @param obj - using as an int ID or a CharSequence (which is just returned).
	 * @return obj, or if an ID the string representation. If not valid then result will be "er" and the app check will halt the app on a debug build.
	 */
	public static CharSequence fromCharSeqOrId(Context context, Object obj) {
		if (obj instanceof String) {
			return (String) obj;
		}
		
		if (obj instanceof CharSequence) {
			return (CharSequence) obj;
		}
		else if (obj instanceof Integer) {
			// Resource ID 0 means no text and gives "".
			final int id = (Integer) obj; if (id == 0) return "";
			return context.getString(id);
		}
		else {
			final String type = obj.getClass().getSimpleName();
			// assert_ logs and throws only when throw-on-assert is on; otherwise "er" is returned.
			Logger.assert_("invalid type " + obj + " " + type);
			return "er";
		}
	}
	
	/**
	 * @param context - used to get strings if obj is an ID.
	 * @param obj - using as an int or string ID
	 * @return obj, or if an ID the string representation. If not valid then result will be "er" and the app check will halt the app on a debug build.
	 */
	public static String fromStrOrId(Context context, Object obj) {
		if (obj instanceof String) {
			return (String) obj;
		}
		
		// A CharSequence that is not a String is rejected here; fromCharSeqOrId() returns such
		// values as they are.
		if (obj instanceof CharSequence) {
			Logger.assert_("wrong function, use fromCharSeqOrId()");
			return "er";
		}
		else if (obj instanceof Integer) {
			final int id = (Integer) obj; if (id == 0) return "";
			return context.getString(id);
		}
		else {
			final String type = obj.getClass().getSimpleName();
			Logger.assert_("invalid type " + obj + " " + type);
			return "er";
		}
	}

	public static String getSizeString(long sizeBytes, String emptyResult) {
		// Zero and negative sizes return emptyResult, because log10 needs a positive value.
		if (sizeBytes <= 0) {
			return emptyResult;
		}
		
		double value = sizeBytes; 
		// The unit index is the whole part of log base 1024. For 1,500,000 bytes it is 2, and
		// 1,500,000 / 1024^2 ≈ 1.43 prints "1 MB".
		int size = (int) (Math.log10(value) / Math.log10(1024d));
		
		// DecimalFormat is not thread-safe, so the shared DF2 is locked while formatting.
		synchronized (DF2) {
			value /= Math.pow(1024d, size);
			return DF2.format(value) + " " + SIZE_UNITS[size];
		}
	}
		
	public static String hex(byte[] data) {
		StringBuilder sb = new StringBuilder(data.length * 2);
		for (byte b : data) {
			// Masking with 0xff stops sign extension, so byte -1 prints "ff" rather than
			// "ffffffff". For {10, -1} the output is "0a ff".
			sb.append(String.format("%02x", b & 0xff));
			sb.append(" ");
		}
		return sb.toString().trim();
	}
	
	public static String logLevel(int logLevel) {
		switch (logLevel) {
		case Log.DEBUG:		return "DEBUG";
		case Log.ERROR:		return "ERROR";
		case Log.INFO:		return "INFO";
		case Log.VERBOSE: 	return "VERBOSE";
		case Log.WARN:		return "WARN";
		default:			return "UNKNOWN_" + logLevel;
		}
	}
	
	/**
	 * These arrays are printed with their contents, e.g. "[1, 2]", because an array's own
	 * toString() shows only type and hash. Other array types fall through to toString().
	 */
	public static String obj(final Object obj) {
		if (obj instanceof byte[]) {
			return Arrays.toString((byte[]) obj);
		}
		else if (obj instanceof double[]) {
			return Arrays.toString((double[]) obj);
		}
		else if (obj instanceof Object[]) {
			return Arrays.toString((Object[]) obj);
		}
		else if (obj != null) {
			return obj.toString();
		}
		else {
			return "null";
		}
	}
	
	public static String trimMemoryLevel(int level) {
		switch (level) {
		case TRIM_MEMORY_BACKGROUND: 	return "BACKGROUND";
		case TRIM_MEMORY_COMPLETE: 		return "COMPLETE";
		case TRIM_MEMORY_MODERATE: 		return "MODERATE";
		case TRIM_MEMORY_RUNNING_CRITICAL: 		return "RUNNING_CRITICAL";
		case TRIM_MEMORY_RUNNING_LOW: 	return "RUNNING_LOW";
		case TRIM_MEMORY_RUNNING_MODERATE: 	return "RUNNING_MODERATE";
		case TRIM_MEMORY_UI_HIDDEN: 	return "UI_HIDDEN";
		default:						return "UNKNOWN_" + level;
		}
	}
	
	public static String ok(boolean result) {
		if (result) {
			return "OK";
		} else {
			return "FAILED";
		}
	}
}
