package com.ralrevio.crux.track;

/**
 * Kinds of data a workout records. Only the constants the library names are listed. The code of a
 * constant is its place in this list; it is what the Crux engine passes for a data type.
 */
public enum CruxDataType {

	CADENCE,
	CADENCE_BIKE,
	CADENCE_RUN,
	DISTANCE,
	DURATION_ACTIVE,
	ELEVATION,
	ELEVATION_BAROM,
	ELEVATION_GPS,
	ELEVATION_ROUTE,
	GRADE,
	GRADE_BAROM,
	GRADE_GPS,
	GRADE_ROUTE,
	HEARTRATE,
	KICKR_ERG,
	KICKR_LVL,
	KICKR_MODE,
	LAT,
	LAT_GPS,
	LAT_ROUTE,
	LON,
	PLAN_INTERVAL_COUNT,
	PLAN_INTERVAL_DISTANCE_REMAINING,
	PLAN_INTERVAL_DURATION_REMAINING,
	PLAN_INTERVAL_INDEX,
	PLAN_TARGET_CADENCE_LO,
	PLAN_TARGET_HEARTRATE_LO,
	PLAN_TARGET_POWER_HI,
	PLAN_TARGET_POWER_LO,
	PLAN_WORKOUT_DISTANCE_REMAINING,
	POWER,
	POWER_BIKE,
	POWER_BIKE_NP,
	POWER_BIKE_PERCENT_FTP,
	SEGMENT_AHEAD_BEHIND_TIME,
	SEGMENT_DISTANCE_REMAINING,
	SEGMENT_DURATION_ACTIVE,
	SEGMENT_DURATION_ESTIMATED,
	SEGMENT_DURATION_TARGET,
	SPEED,
	SPEED_BIKE,
	SPEED_GPS,
	SPEED_RUN,
	WORK_BIKE;

	private static final CruxDataType[] VALUES = values();

	/** @return the type, or null for a code outside the list */
	public static CruxDataType fromCode(int code) {
		return (code >= 0 && code < VALUES.length) ? VALUES[code] : null;
	}

	public int getCode() {
		return ordinal();
	}
}
