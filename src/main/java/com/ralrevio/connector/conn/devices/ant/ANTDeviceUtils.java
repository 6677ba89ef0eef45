/*
 * Translates values from the ANT plugin library and the ANT+ page enums into the connector's own
 * battery level and component types. Battery statuses collapse into three levels, with null for
 * any status not listed. Component resolution enters through toComponentType(ANTSensorType, int),
 * which branches first on the sensor's network type and then on its device type code. For two
 * device codes it decodes the extra type code through the bike power or shifting component enum
 * and maps the result onto ComponentType. Unrecognised codes end as ComponentType.UNKNOWN after a
 * Logger.assert_ call, while the bike power mapper throws instead.
 */
package com.ralrevio.connector.conn.devices.ant;

import com.dsi.ant.plugins.antplus.pcc.defines.BatteryStatus;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.Battery.BatteryLevel;
import com.ralrevio.connector.capabilities.SensorComponent.ComponentType;
import com.ralrevio.connector.conn.connections.params.ANTSensorType;
import com.ralrevio.connector.conn.stacks.ant.ANTNetworkType;
import com.ralrevio.connector.pages.antplus.bikepower.ANTPlusBikePowerComponentType;
import com.ralrevio.connector.pages.antplus.shifting.ANTPlusShiftingComponentType;

class ANTDeviceUtils {

	/**
	 * NEW, GOOD and OK all become GOOD. Returning null lets the battery receiver reject the event;
	 * a null status would throw NullPointerException at the switch, so callers check it first.
	 */
	public static BatteryLevel toBatteryLevel(BatteryStatus status) {
		switch (status) {
		case NEW:
		case GOOD:
		case OK:
			return BatteryLevel.GOOD;
		case LOW:
			return BatteryLevel.LOW;
		case CRITICAL:
			return BatteryLevel.CRITICAL;
		default:
			return null;
		}
	}
	
	/**
	 * Unlike the other mappers, an unlisted constant here throws AssertionError rather than
	 * falling back to UNKNOWN.
	 */
	public static ComponentType toComponentType(ANTPlusBikePowerComponentType type) {
		switch (type) {
		case LEFT_PEDAL:
			return ComponentType.LEFT_PEDAL;
		case RIGHT_PEDAL:
			return ComponentType.RIGHT_PEDAL;
		case UNKNOWN:
			return ComponentType.UNKNOWN;
		default:
			break;
		}
		throw new AssertionError("Unhandled Bike Power Component " + type);
	}

	// Maps an ANT+ device type code (and, for multi-component devices, the component code) to a component type
	private static ComponentType toComponentTypeAnt(int deviceTypeCode, int typeCode) {
		// typeCode is read only for device codes 34 and 11; every other device code ignores it.
		switch (deviceTypeCode) {
		case 1:
			return ComponentType.SYSTEM;
			
		case 34:
			// fromCode yields null for a code it does not know, and that null becomes UNKNOWN
			// here, so it never reaches the switch in toComponentType.
			ANTPlusShiftingComponentType shiftingComponentType = ANTPlusShiftingComponentType.fromCode(typeCode);
			return shiftingComponentType != null ? toComponentType(shiftingComponentType) : ComponentType.UNKNOWN;
			
		case 11:
			ANTPlusBikePowerComponentType bikePowerComponentType = ANTPlusBikePowerComponentType.fromCode(typeCode);
			return bikePowerComponentType != null ? toComponentType(bikePowerComponentType) : ComponentType.UNKNOWN;
		
		case 121:
		case 122:
		case 123:
			return ComponentType.SYSTEM;
						
		case 16:
		case 17:
		case 20:
			return ComponentType.UNKNOWN;
			
		case 124:
			return ComponentType.SYSTEM;
			
		case 119:
		case 120:
			return ComponentType.SYSTEM;
			
		case 115:
			return ComponentType.SYSTEM;

		case 27:
			return ComponentType.UNKNOWN;

		case 116:
			return ComponentType.UNKNOWN;
		
		case 15:
		case 18:
		case 19:
		case 21:
		case 23:
		case 25:
		case 26:
		case 28:
			return ComponentType.SYSTEM;
			
		case 35:
			return ComponentType.UNKNOWN;
			
		case 31:
		case 40:
		case 48:
			return ComponentType.SYSTEM;
			
		// 0xFFFF returns UNKNOWN directly, while an unlisted code also ends as UNKNOWN but is
		// first passed to Logger.assert_.
		case 0xFFFF:
			return ComponentType.UNKNOWN;
			
		default:
			Logger.assert_(deviceTypeCode);
			break;
		}
		return ComponentType.UNKNOWN;
	}
	
	/**
	 * Only device code 1 is recognised on this network, and no component type code is consulted.
	 */
	private static ComponentType toComponentTypeShim(int deviceTypeCode) {
		switch (deviceTypeCode) {
		case 1:
			return ComponentType.SYSTEM;
			
		case 0xFFFF:
			return ComponentType.UNKNOWN;
			
		default:
			Logger.assert_(deviceTypeCode);
			break;
		}
		return ComponentType.UNKNOWN;
	}

	/**
	 * Example: an ANT_PLUS sensor with device type code 11 and a typeCode that
	 * ANTPlusBikePowerComponentType.fromCode decodes as LEFT_PEDAL yields
	 * ComponentType.LEFT_PEDAL; the same typeCode with device code 1 yields SYSTEM.
	 */
	public static ComponentType toComponentType(ANTSensorType antSensorType, int typeCode) {
		ANTNetworkType networkType = antSensorType.getAntNetworkType();
		int deviceTypeCode = antSensorType.getDeviceTypeCode();
		
		switch (networkType) {
		case ANT_PLUS:
			return toComponentTypeAnt(deviceTypeCode, typeCode);
		case SHIMANO:
			return toComponentTypeShim(deviceTypeCode);
		default:
			Logger.assert_(networkType);
			break;
		}
		return ComponentType.UNKNOWN;
	}

	/**
	 * Each listed shifting constant maps to the ComponentType of the same name.
	 */
	private static ComponentType toComponentType(ANTPlusShiftingComponentType type) {
		switch (type) {
		case SYSTEM:
			return ComponentType.SYSTEM;
		case EXTENSION_SHIFTER_ONE:
			return ComponentType.EXTENSION_SHIFTER_ONE;
		case EXTENSION_SHIFTER_TWO:
			return ComponentType.EXTENSION_SHIFTER_TWO;
		case FRONT_DERAILLEUR:
			return ComponentType.FRONT_DERAILLEUR;
		case LEFT_EXTENSION_SHIFTER_ONE:
			return ComponentType.LEFT_EXTENSION_SHIFTER_ONE;
		case LEFT_EXTENSION_SHIFTER_TWO:
			return ComponentType.LEFT_EXTENSION_SHIFTER_TWO;
		case LEFT_SHIFTER:
			return ComponentType.LEFT_SHIFTER;
		case REAR_DERAILLEUR:
			return ComponentType.REAR_DERAILLEUR;
		case RIGHT_EXTENSION_SHIFTER_ONE:
			return ComponentType.RIGHT_EXTENSION_SHIFTER_ONE;
		case RIGHT_EXTENSION_SHIFTER_TWO:
			return ComponentType.RIGHT_EXTENSION_SHIFTER_TWO;
		case RIGHT_SHIFTER:
			return ComponentType.RIGHT_SHIFTER;
		case UNKNOWN:
			return ComponentType.UNKNOWN;
		default:
			Logger.assert_(type);
			break;
		}
		return ComponentType.UNKNOWN;
	}
}
