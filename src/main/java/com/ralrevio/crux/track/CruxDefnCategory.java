/*
 * Sorts definition types into categories: heart, cadence, power, gear selection, muscle oxygen,
 * planned workout, tyre pressure, or NONE for the rest. fromDefn holds the whole mapping in one
 * fall-through switch. fromDefnArray maps a set of types to the set of categories they touch, and
 * contains tests one type against a category by calling fromDefn.
 */
package com.ralrevio.crux.track;

import com.ralrevio.common.log.Logger;

import java.util.EnumSet;
import java.util.Set;

public enum CruxDefnCategory {

	/**
	 * NONE holds every type that has no dedicated category, and it is also the fallback for types
	 * not listed in the switch.
	 */
	HEART, CADENCE, POWER, GEAR_SELECTION, MUSCLE_OXYGEN, PLANNED_WORKOUT, TYRE_PRESSURE, NONE;

	/**
	 * A null argument throws NullPointerException at the switch.
	 */
	public static CruxDefnCategory fromDefn(CruxDefnType aDefn) {

		switch (aDefn) {
		case CADENCE_AVG:
		case CADENCE_LAP_AVG:
		case CADENCE_LAST_LAP_AVG:
		case CADENCE_LAP_MAX:
		case CADENCE_MAX:
		case CADENCE:
			return CruxDefnCategory.CADENCE;

		// Calories and calorie rate fall under HEART along with the heart rate types.
		case CALORIES:
		case CALORIE_RATE:
		case HEARTRATE_AVG:
		case HEARTRATE_LAP_AVG:
		case HEARTRATE_LAST_LAP_AVG:
		case HEARTRATE_LAP_MAX:
		case HEARTRATE_MAX:
		case HEARTRATE_PERC:
		case HEARTRATE_ZONE:
		case HEARTRATE_TIZ_VISUAL:
		case HEARTRATE:
			return CruxDefnCategory.HEART;

		// Every case from here down to the return below falls through to POWER. The blank lines
		// only separate the torque, work, NP and IF, FTP percentage, power-to-weight, zone,
		// average and maximum, balance, smoothness, effectiveness, KICKR and CMP groups.
		case POWER_03S:
        case POWER_03S_MAX:
        case POWER_05S:
        case POWER_05S_MAX:
        case POWER_20S:
        case POWER_20S_MAX:
        case POWER_30S:
        case POWER_30S_MAX:
        case POWER_60S:
        case POWER_60S_MAX:
			
		case POWER_05M:
		case POWER_05M_MAX:
		case POWER_20M:
		case POWER_20M_MAX:
		case POWER_30M:
		case POWER_30M_MAX:
		case POWER_60M:
		case POWER_60M_MAX:
			
		case TORQUE_BIKE:
		case TORQUE_BIKE_03S:
		case TORQUE_BIKE_05S:
		case TORQUE_BIKE_20S:
		case TORQUE_BIKE_30S:
		case TORQUE_BIKE_AVG:
		case TORQUE_BIKE_LAP_AVG:
		case TORQUE_BIKE_LAST_LAP_AVG:
		case MECHANICAL_WORK_BIKE:

		case POWER_BIKE_NP:
		case POWER_BIKE_IF:
		case POWER_BIKE_NP_LAP:
		case POWER_BIKE_NP_LAST_LAP:
		case POWER_BIKE_TSS:
		case POWER_BIKE_VI:

		case POWER_BIKE_PERCENT_FTP:
		case POWER_BIKE_PERCENT_FTP_LAP:
		case POWER_BIKE_PERCENT_FTP_LAST_LAP:
		case POWER_BIKE_03S_PERCENT_FTP:
		case POWER_BIKE_05S_PERCENT_FTP:
		case POWER_BIKE_20S_PERCENT_FTP:
		case POWER_BIKE_30S_PERCENT_FTP:
		case POWER_BIKE_PERCENT_FTP_AVG:

		case POWER_TO_WEIGHT:
		case POWER_TO_WEIGHT_AVG:
		case POWER_TO_WEIGHT_LAP_AVG:
		case POWER_TO_WEIGHT_LAST_LAP_AVG:
			
		case POWER_ZONE:
		case POWER_TIZ_VISUAL:

		case POWER_AVG:
		case POWER_LAP_AVG:
		case POWER_LAST_LAP_AVG:
		case POWER_MAX:
		case POWER_LAP_MAX:

		case POWER_BIKE_LR_BALANCE:
		case POWER_BIKE_LR_BALANCE_03S:
		case POWER_BIKE_LR_BALANCE_05S:
		case POWER_BIKE_LR_BALANCE_20S:
		case POWER_BIKE_LR_BALANCE_30S:
		
		case POWER_BIKE_LR_BALANCE_AVG:
		case POWER_BIKE_LR_BALANCE_LAP_AVG:
		case POWER_BIKE_LR_BALANCE_LAST_LAP_AVG:

		case POWER_BIKE_PEDAL_SMOOTHNESS:
		case POWER_BIKE_PEDAL_SMOOTHNESS_AVG:
		case POWER_BIKE_PEDAL_SMOOTHNESS_LAP_AVG:
		case POWER_BIKE_PEDAL_SMOOTHNESS_LAST_LAP_AVG:

		case POWER_BIKE_TORQUE_EFFECTIVENESS:
		case POWER_BIKE_TORQUE_EFFECTIVENESS_AVG:
		case POWER_BIKE_TORQUE_EFFECTIVENESS_LAP_AVG:
		case POWER_BIKE_TORQUE_EFFECTIVENESS_LAST_LAP_AVG:
			
		// POWER_KICKR counts as power, whereas KICKR_ERG, KICKR_LVL and KICKR_RES fall to NONE.
		case POWER_KICKR:

		case POWER_CMP_AVG:
		case POWER_CMP_LAP_AVG:
			return CruxDefnCategory.POWER;

		case GEAR_SELECTION_NUMBER:
		case GEAR_SELECTION_NUMBER_FRONT:
		case GEAR_SELECTION_NUMBER_FRONT_WITH_TOTAL:
		case GEAR_SELECTION_NUMBER_WITH_TOTAL:
		case GEAR_SELECTION_NUMBER_REAR:
		case GEAR_SELECTION_NUMBER_REAR_WITH_TOTAL:
		case GEAR_SELECTION_NUMBER_VISUAL:
		case GEAR_SELECTION_RATIO_NUMBER_OF_TEETH:
			return CruxDefnCategory.GEAR_SELECTION;

		// Planned workout targets, counts and remaining values go to PLANNED_WORKOUT.
		case PLAN_INTERVAL_REMAINING:
        case PLAN_INTERVAL_COUNT:
        case PLAN_WORKOUT_REMAINING:
        case PLAN_TARGET_CADENCE:
        case PLAN_TARGET_HEARTRATE:
        case PLAN_TARGET_POWER:
			return CruxDefnCategory.PLANNED_WORKOUT;

		case MUSCLE_OXYGEN_TOTAL_CONCENTRATION:
		case MUSCLE_OXYGEN_TOTAL_CONCENTRATION_AVG:
		case MUSCLE_OXYGEN_TOTAL_CONCENTRATION_LAP_AVG:
		case MUSCLE_OXYGEN_TOTAL_CONCENTRATION_LAP_MAX:
		case MUSCLE_OXYGEN_TOTAL_CONCENTRATION_LAP_MIN:
		case MUSCLE_OXYGEN_TOTAL_CONCENTRATION_MAX:
		case MUSCLE_OXYGEN_TOTAL_CONCENTRATION_MIN:
		case MUSCLE_OXYGEN_SATURATED_PERCENT:
		case MUSCLE_OXYGEN_SATURATED_PERCENT_AVG:
		case MUSCLE_OXYGEN_SATURATED_PERCENT_LAP_AVG:
		case MUSCLE_OXYGEN_SATURATED_PERCENT_LAP_MAX:
		case MUSCLE_OXYGEN_SATURATED_PERCENT_LAP_MIN:
		case MUSCLE_OXYGEN_SATURATED_PERCENT_MAX:
		case MUSCLE_OXYGEN_SATURATED_PERCENT_MIN:
			return CruxDefnCategory.MUSCLE_OXYGEN;

		case TYRE_PRESSURE:
			return CruxDefnCategory.TYRE_PRESSURE;

		// These types map to NONE explicitly, which is the same result the fallback gives, but
		// without the Logger.assert_ call.
		case ASCENT:
		case ASCENT_LAST_LAP:
		case ASCENT_LAP:
		case BATTERY_LOCAL:
		case BATTERY_REMOTE:
		case DESCENT:
		case DESCENT_LAST_LAP:
		case DESCENT_LAP:
		case DISTANCE:
		case DISTANCE_LAST_LAP:
		case DISTANCE_LAP:
		case DURATION_ACTIVE:
		case DURATION_ACTIVE_BEST:
		case DURATION_ACTIVE_LAP:
		case DURATION_ACTIVE_LAST:
		case DURATION_PAUSED:
		case DURATION_TOTAL:
		case ELEVATION:
		case ELEVATION_MAX:
		case ELEVATION_MIN:
		case GRADE:
		case GRADE_AVG:
		case GRADE_LAP_AVG:
		case GRADE_LAST_LAP_AVG:
		case HEADING_GPS:
		case HOR_ACC_GPS:
		case KICKR_ERG:
		case KICKR_LVL:
		case LAP_NUMBER:
		case LAT:
		case LON:
		case ROUTE_DISTANCE_NEXT_COURSE_POINT:
		case ROUTE_DISTANCE_REMAINING:
		case ROUTE_TARGET_POWER:
		case ROUTE_TARGET_SPEED:
		case KICKR_RES:
        case SEGMENT_DURATION_ACTIVE:
        case SEGMENT_AHEAD_BEHIND_TIME:
        case SEGMENT_DURATION_TARGET:
        case SEGMENT_DISTANCE_REMAINING:
        case SEGMENT_DURATION_ESTIMATED:
		case SPEED:
		case SPEED_AVG:
		case SPEED_BEST_AVG:
		case SPEED_CMP_AVG:
		case SPEED_CMP_LAP_AVG:
		case SPEED_LAP_AVG:
		case SPEED_LAP_MAX:
		case SPEED_LAST_LAP_AVG:
		case SPEED_MAX:
		case GAP:
		case GAP_AVG:
		case GAP_LAP_AVG:
		case GAP_LAST_LAP_AVG:
		case START_TIME:
		case TEMPERATURE:
		case TEMPERATURE_AVG:
		case TEMPERATURE_MAX:
		case TEMPERATURE_MIN:
		case TIME:
		case TIZ_HR1:
		case TIZ_HR2:
		case TIZ_HR3:
		case TIZ_HR4:
		case TIZ_HR5:
		case TIZ_PWR1:
		case TIZ_PWR2:
		case TIZ_PWR3:
		case TIZ_PWR4:
		case TIZ_PWR5:
		case TIZ_PWR6:
		case TIZ_PWR7:
		case TIZ_PWR8:
		case VERT_SPEED:
		case RELATIVE_EFFORT:
		case WORKOUT_TYPE:
			return CruxDefnCategory.NONE;
		}

		// Reached only for a CruxDefnType value with no case above; its name goes to
		// Logger.assert_, and NONE is still returned.
		Logger.assert_(aDefn.name());
		return CruxDefnCategory.NONE;
	}

	/**
	 * The EnumSet drops duplicates: {CADENCE, CADENCE_MAX, HEARTRATE} gives {CADENCE, HEART}, and
	 * an empty input gives an empty set.
	 */
	public static Set<CruxDefnCategory> fromDefnArray(Set<CruxDefnType> aDefns) {
		Set<CruxDefnCategory> rVal = EnumSet.noneOf(CruxDefnCategory.class);
		for (CruxDefnType defn : aDefns) {
			rVal.add(fromDefn(defn));
		}
		return rVal;
	}

	/**
	 * Recomputes the category on each call; for example, POWER.contains(TORQUE_BIKE) is true and
	 * NONE.contains(DISTANCE) is true.
	 */
	public boolean contains(CruxDefnType aDefn) {
		return fromDefn(aDefn) == this;
	}
}
