/*
 * Maps battery status constants to integer codes and back, and converts from the connector's
 * BatteryLevel. The static block fills CODE_LOOKUP once at class load, after VALUES and
 * CODE_LOOKUP themselves are assigned. It fails class initialisation with AssertionError if two
 * constants share a code.
 */
package com.ralrevio.connector.conn.devices.ant;

import android.util.SparseArray;

import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.Battery;

import codes.BatteryCodes;

public enum ANTPlusBatteryStatus {
	
	NEW(1),
	GOOD(2),
	OK(3),
	LOW(4),
	CRITICAL(5),
	UNKNOWN(7),
	INVALID(BatteryCodes.INVALID);
	
	public static final ANTPlusBatteryStatus[] VALUES = values();
	
	private static SparseArray<ANTPlusBatteryStatus> CODE_LOOKUP = new SparseArray<>();
	
	static {
		for (ANTPlusBatteryStatus type : VALUES) {
			if (CODE_LOOKUP.indexOfKey(type.code) >= 0) 
				throw new AssertionError("Non unique code " + type.code);
			CODE_LOOKUP.put(type.code, type);
		}
	}
	
	private final int code;
	
	private ANTPlusBatteryStatus(int code) {
		this.code = code;
	}

	/**
	 * NEW and OK are never returned; any BatteryLevel not listed goes to Logger.assert_ and then
	 * becomes UNKNOWN.
	 */
	public static ANTPlusBatteryStatus fromBatteryLevel(Battery.BatteryLevel batteryLevel) {
		switch (batteryLevel) {
		case CRITICAL:
			return ANTPlusBatteryStatus.CRITICAL;
		case LOW:
			return ANTPlusBatteryStatus.LOW;
		case GOOD:
			return ANTPlusBatteryStatus.GOOD;
		case UNKNOWN:
			return ANTPlusBatteryStatus.UNKNOWN;
		default:
			Logger.assert_(batteryLevel.name());
			break;
		}
		return ANTPlusBatteryStatus.UNKNOWN;
	}
	
	/**
	 * An unmapped code gives INVALID, so the result is never null.
	 */
	public static ANTPlusBatteryStatus fromCode(int code) {
		ANTPlusBatteryStatus values = CODE_LOOKUP.get(code);
		return values != null ? values : ANTPlusBatteryStatus.INVALID;
	}

	public int getCode() {
		return code;
	}
}
