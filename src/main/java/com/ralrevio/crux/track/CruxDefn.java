/*
 * Describes one tracked quantity as a data type plus an optional comparison, aggregation kind,
 * period and unit code, with static factories for the common shapes. A null aggregation kind marks
 * an instantaneous value, and a null period or unit means none was chosen. The one-argument
 * instant() reuses one cached instance per data type, while the other factories build a new object
 * on each call, so definitions must be compared with equals() rather than ==. equals and hashCode
 * cover all five fields, so instances can serve as map keys.
 */
package com.ralrevio.crux.track;

import java.util.EnumMap;
import java.util.Map;

public final class CruxDefn {

	// Must be initialised before the constants below, which call instant()
	private static final Map<CruxDataType, CruxDefn> INSTANTS = new EnumMap<>(CruxDataType.class);
	
	/**
	 * Built with current(), so it is a separate object from the cached instant(ELEVATION), yet
	 * equal to it.
	 */
	public static final CruxDefn ELEVATION = CruxDefn.current(CruxDataType.ELEVATION);

	public static final CruxDefn DISTANCE = CruxDefn.accumOverWorkout(CruxDataType.DISTANCE);
	
	public static final CruxDefn DURATION_ACTIVE = CruxDefn.accumOverWorkout(CruxDataType.DURATION_ACTIVE);

	// SPEED_

	public static final CruxDefn SPEED_BIKE = CruxDefn.instant(CruxDataType.SPEED_BIKE);
	public static final CruxDefn SPEED_GPS = CruxDefn.instant(CruxDataType.SPEED_GPS);
	public static final CruxDefn SPEED_RUN = CruxDefn.instant(CruxDataType.SPEED_RUN);
	public static final CruxDefn SPEED = CruxDefn.instant(CruxDataType.SPEED);

	// ELEVATION_

	public static final CruxDefn ELEVATION_BAROM = CruxDefn.instant(CruxDataType.ELEVATION_BAROM);
	public static final CruxDefn ELEVATION_GPS = CruxDefn.instant(CruxDataType.ELEVATION_GPS);
	public static final CruxDefn ELEVATION_ROUTE = CruxDefn.instant(CruxDataType.ELEVATION_ROUTE);

	// GRADE_

	public static final CruxDefn GRADE_BAROM = CruxDefn.instant(CruxDataType.GRADE_BAROM);
	public static final CruxDefn GRADE_GPS = CruxDefn.instant(CruxDataType.GRADE_GPS);
	public static final CruxDefn GRADE_ROUTE = CruxDefn.instant(CruxDataType.GRADE_ROUTE);
	public static final CruxDefn GRADE = CruxDefn.instant(CruxDataType.GRADE);

	// CADENCE_

	public static final CruxDefn CADENCE_BIKE = CruxDefn.instant(CruxDataType.CADENCE_BIKE);
	public static final CruxDefn CADENCE_RUN = CruxDefn.instant(CruxDataType.CADENCE_RUN);
	public static final CruxDefn CADENCE = CruxDefn.instant(CruxDataType.CADENCE);

	// POWER_

	public static final CruxDefn POWER_BIKE = CruxDefn.instant(CruxDataType.POWER_BIKE);
	public static final CruxDefn POWER = CruxDefn.instant(CruxDataType.POWER);
	
	/**
	 * Defined on the WORK_BIKE data type with ACCUM_OVER_TIME over the workout, rather than on a
	 * power data type.
	 */
	public static final CruxDefn POWER_BIKE_AVG = CruxDefn.overWorkout(CruxDataType.WORK_BIKE, CruxAvgType.ACCUM_OVER_TIME);
	public static final CruxDefn POWER_BIKE_NP = CruxDefn.overWorkout(CruxDataType.POWER_BIKE_NP, CruxAvgType.LAST);

	// LAT

	public static final CruxDefn LAT_GPS = CruxDefn.instant(CruxDataType.LAT_GPS);
	public static final CruxDefn LAT_ROUTE = CruxDefn.instant(CruxDataType.LAT_ROUTE);

	// PLAN_

	public static final CruxDefn PLAN_INTERVAL_COUNT = CruxDefn.instant(CruxDataType.PLAN_INTERVAL_COUNT);
	public static final CruxDefn PLAN_INTERVAL_INDEX = CruxDefn.instant(CruxDataType.PLAN_INTERVAL_INDEX);
	public static final CruxDefn PLAN_TARGET_POWER_HI = CruxDefn.instant(CruxDataType.PLAN_TARGET_POWER_HI);
	public static final CruxDefn PLAN_TARGET_POWER_LO = CruxDefn.instant(CruxDataType.PLAN_TARGET_POWER_LO);
	public static final CruxDefn PLAN_TARGET_CADENCE_LO = CruxDefn.instant(CruxDataType.PLAN_TARGET_CADENCE_LO);
	public static final CruxDefn PLAN_TARGET_HEARTRATE_LO = CruxDefn.instant(CruxDataType.PLAN_TARGET_HEARTRATE_LO);
	public static final CruxDefn PLAN_INTERVAL_DURATION_REMAINING = CruxDefn.instant(CruxDataType.PLAN_INTERVAL_DURATION_REMAINING);
	public static final CruxDefn PLAN_INTERVAL_DISTANCE_REMAINING = CruxDefn.instant(CruxDataType.PLAN_INTERVAL_DISTANCE_REMAINING);
	public static final CruxDefn PLAN_WORKOUT_DISTANCE_REMAINING = CruxDefn.instant(CruxDataType.PLAN_WORKOUT_DISTANCE_REMAINING);

	// KICKR_

	public static final CruxDefn KICKR_ERG = CruxDefn.instant(CruxDataType.KICKR_ERG);
	public static final CruxDefn KICKR_LVL = CruxDefn.instant(CruxDataType.KICKR_LVL);
	public static final CruxDefn KICKR_MODE = CruxDefn.instant(CruxDataType.KICKR_MODE);

	/**
	 * Non-null only when passed to the constructor directly or through currentWithCompare, instant
	 * with a compare type, or copy.
	 */
	private final CruxDataCompareType mCompareType;

	/**
	 * Null means instantaneous; see isInstant.
	 */
	private final CruxAvgType mCruxAvgType;

	private final CruxDataType mCruxDataType;

	/**
	 * Boxed so that null can mean no unit code was given; equals compares it by value.
	 */
	private final Integer mUnits;

	/**
	 * Null for instantaneous definitions; the factories otherwise set WORKOUT, CURRENT_LAP, TOTAL
	 * or a period supplied by the caller.
	 */
	private final CruxPeriodDefn mPeriod;

	/**
	 * Stores the arguments as given, with no checks; hashCode later dereferences the data type, so
	 * it should not be null.
	 */
	public CruxDefn(CruxDataType aCruxDataType, CruxDataCompareType aCompareType,
			CruxAvgType aCruxAvgType, CruxPeriodDefn aPeriod, Integer aUnits) {
		mCruxDataType = aCruxDataType;
		mCompareType = aCompareType;
		mCruxAvgType = aCruxAvgType;
		mPeriod = aPeriod;
		mUnits = aUnits;
	}

	/**
	 * Get the accumulation over the whole workout period.
	 */
	public static CruxDefn accumOverWorkout(CruxDataType aCruxDataType) {
		return new CruxDefn(aCruxDataType, null, CruxAvgType.ACCUM, CruxPeriodDefn.WORKOUT, null);
	}

	/**
	 * Same as the one-argument form, but records aUnitCode.
	 */
	public static CruxDefn accumOverWorkout(CruxDataType aCruxDataType, int aUnitCode) {
		return new CruxDefn(aCruxDataType, null, CruxAvgType.ACCUM, CruxPeriodDefn.WORKOUT, aUnitCode);
	}

	/**
	 * Get the instantaneous value of the CruxDataType.
	 */
	public static CruxDefn instant(CruxDataType aCruxDataType) {
		// Checks the cache first and creates and stores a definition only on a miss, so two calls
		// with SPEED return the same object.
		CruxDefn defn = INSTANTS.get(aCruxDataType);
		if (defn == null) {
			defn = new CruxDefn(aCruxDataType, null, null, null, null);
			INSTANTS.put(aCruxDataType, defn);
		}
		return defn;
	}

	/**
	 * Get the instantaneous value of the CruxDataType using the specified unit.
	 */
	public static CruxDefn instant(CruxDataType aCruxDataType, int aUnitCode) {
		// Not cached: each call returns a fresh instance.
		return new CruxDefn(aCruxDataType, null, null, null, aUnitCode);
	}

	/**
	 * Get the instantaneous value of the CruxDataType.
	 */
	public static CruxDefn instant(CruxDataType aCruxDataType, CruxDataCompareType aDataCompareType) {
		return currentWithCompare(aCruxDataType, aDataCompareType);
	}

	public static CruxDefn overLap(CruxDataType aCruxDataType, CruxAvgType aCruxAvgType) {
		return overCurrentLap(aCruxDataType, aCruxAvgType);
	}

	/**
	 * The unit code goes into mUnits, and the period is the current lap.
	 */
	public static CruxDefn overLap(CruxDataType aCruxDataType, CruxAvgType aCruxAvgType, int aUnitCode) {
		return overPeriod(aCruxDataType, aCruxAvgType, CruxPeriodDefn.CURRENT_LAP, aUnitCode);
	}

	/**
	 * Sets a lap period but leaves the aggregation kind null, so isInstant() returns true for the
	 * result.
	 */
	public static CruxDefn overLap(CruxDataType aCruxDataType, int aUnitCode) {
		return new CruxDefn(aCruxDataType, null, null, CruxPeriodDefn.CURRENT_LAP, aUnitCode);
	}

	public static CruxDefn overPeriod(CruxDataType aCruxDataType, CruxAvgType aCruxAvgType, CruxPeriodDefn aPeriod) {
		return new CruxDefn(aCruxDataType, null, aCruxAvgType, aPeriod, null);
	}

	public static CruxDefn overPeriod(CruxDataType aCruxDataType, CruxAvgType aCruxAvgType, CruxPeriodDefn aPeriod,
			int aUnitCode) {
		return new CruxDefn(aCruxDataType, null, aCruxAvgType, aPeriod, aUnitCode);
	}

	public static CruxDefn overWorkout(CruxDataType aCruxDataType, CruxAvgType aCruxAvgType, int aUnitCode) {
		return new CruxDefn(aCruxDataType, null, aCruxAvgType, CruxPeriodDefn.WORKOUT, aUnitCode);
	}

	/**
	 * Unlike the three-argument overload, this leaves the unit null.
	 */
	public static CruxDefn overWorkout(CruxDataType aCruxDataType, CruxAvgType aCruxAvgType) {
		return overPeriod(aCruxDataType, aCruxAvgType, CruxPeriodDefn.WORKOUT);
	}

	/**
	 * Active duration accumulated over the given period.
	 */
	public static CruxDefn activeTime(CruxPeriodDefn aCruxPeriodDefn) {
		return overPeriod(CruxDataType.DURATION_ACTIVE, CruxAvgType.ACCUM, aCruxPeriodDefn);
	}

	public static CruxDefn activeTimeCurrentLap() {
		return overLap(CruxDataType.DURATION_ACTIVE, CruxAvgType.ACCUM);
	}

	public static CruxDefn activeTimeWorkout() {
		return overWorkout(CruxDataType.DURATION_ACTIVE, CruxAvgType.ACCUM);
	}

	/**
	 * Has the same fields as instant() but skips the cache, so its result is equal to the cached
	 * one but not identical with it.
	 */
	public static CruxDefn current(CruxDataType aCruxDataType) {
		return new CruxDefn(aCruxDataType, null, null, null, null);
	}

	public static CruxDefn currentWithCompare(CruxDataType aCruxDataType, CruxDataCompareType aCompareType) {
		return new CruxDefn(aCruxDataType, aCompareType, null, null, null);
	}

	public static CruxDefn lastWorkout(CruxDataType aCruxDataType) {
		return overPeriod(aCruxDataType, CruxAvgType.LAST, CruxPeriodDefn.WORKOUT);
	}

	public static CruxDefn maxWorkout(CruxDataType aCruxDataType) {
		return overPeriod(aCruxDataType, CruxAvgType.MAX, CruxPeriodDefn.WORKOUT);
	}

	public static CruxDefn overCurrentLap(CruxDataType aCruxDataType, CruxAvgType aCruxAvgType) {
		return overPeriod(aCruxDataType, aCruxAvgType, CruxPeriodDefn.CURRENT_LAP);
	}
	
	/**
	 * The segment factories return the cached instant definitions.
	 */
	public static CruxDefn segmentDurationActive() {
		return instant(CruxDataType.SEGMENT_DURATION_ACTIVE);
	}
	
	public static CruxDefn segmentAheadBehindTime() {
		return instant(CruxDataType.SEGMENT_AHEAD_BEHIND_TIME);
	}

	public static CruxDefn segmentDurationTarget() {
		return instant(CruxDataType.SEGMENT_DURATION_TARGET);
	}

	public static CruxDefn segmentDistanceRemaining() {
		return instant(CruxDataType.SEGMENT_DISTANCE_REMAINING);
	}

	public static CruxDefn segmentEstimatedTimeRemaining() {
		return instant(CruxDataType.SEGMENT_DURATION_ESTIMATED);
	}
	
	public static CruxDefn total(CruxDataType aCruxDataType, CruxAvgType aCruxAvgType) {
		return overPeriod(aCruxDataType, aCruxAvgType, CruxPeriodDefn.TOTAL);
	}

	/**
	 * Value equality: enum fields are compared by identity, the period with equals and the units
	 * by Integer value. For example, instant(SPEED) and current(SPEED) are equal though they are
	 * distinct objects, while overLap(SPEED, 3) and overLap(SPEED, 4) differ only in units and are
	 * not equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		// Requires an exact class match.
		if (o == null || CruxDefn.class != o.getClass())
			return false;

		CruxDefn cruxDefn = (CruxDefn) o;

		if (mCruxAvgType != cruxDefn.mCruxAvgType)
			return false;
		if (mCompareType != cruxDefn.mCompareType)
			return false;
		if (mCruxDataType != cruxDefn.mCruxDataType)
			return false;
		if (mPeriod != null ? !mPeriod.equals((cruxDefn.mPeriod)) : cruxDefn.mPeriod != null)
			return false;
		return mUnits != null ? mUnits.equals(cruxDefn.mUnits) : cruxDefn.mUnits == null;

	}

	/**
	 * Get a copy of this CruxDefn but for a different data type.
	 */
	public CruxDefn copy(CruxDataType aCruxDataType) {
		// Keeps the compare type, aggregation kind, period and units, so copying DISTANCE onto
		// DURATION_ACTIVE gives a definition equal to the DURATION_ACTIVE constant.
		return new CruxDefn(aCruxDataType, mCompareType, mCruxAvgType, mPeriod, mUnits);
	}

	@Override
	public int hashCode() {
		// Mixes the same five fields as equals with the usual 31 multiplier, with null fields
		// counting as 0, so equal definitions get equal hashes.
		int result = mCruxAvgType != null ? mCruxAvgType.hashCode() : 0;
		result = 31 * result + (mCompareType != null ? mCompareType.hashCode() : 0);
		result = 31 * result + mCruxDataType.hashCode();
		result = 31 * result + (mPeriod != null ? mPeriod.hashCode() : 0);
		result = 31 * result + (mUnits != null ? mUnits.hashCode() : 0);
		return result;
	}

	public CruxDataCompareType getCompareType() {
		return mCompareType;
	}

	public CruxAvgType getCruxAvgType() {
		return mCruxAvgType;
	}

	public CruxDataType getCruxDataType() {
		return mCruxDataType;
	}

	public CruxPeriodDefn getPeriod() {
		return mPeriod;
	}

	/**
	 * Both branches return mPeriod, so this matches getPeriod.
	 */
	public CruxPeriodDefn getStdPeriodDefn() {
		if (mPeriod == null) {
			return null;
		} else {
			return mPeriod;
		}
	}

	public Integer getUnits() {
		return mUnits;
	}

	/**
	 * True if this defn has no averaging type, i.e. it produces instantaneous values.
	 */
	public boolean isInstant() {
		return mCruxAvgType == null;
	}

	@Override
	public String toString() {
		// The period is printed only when an aggregation kind is set, and the compare type and
		// units only when non-null; a definition with unit code 3 ends in " units:3]".
		String s = "CruxDefn [";
		s += mCruxDataType;
		if (mCruxAvgType != null) {
			s += " ";
			s += mCruxAvgType;
			s += " ";
			s += mPeriod;
		}
		if (mCompareType != null) {
			s += " compare:";
			s += mCompareType;
		}
		if (mUnits != null) {
			s += " units:";
			s += mUnits;
		}
		s += "]";
		return s;
	}

}
