/*
 * Translates between ANT device type codes, ANT+ plugin DeviceType values, the connector's
 * SensorType, stored string keys and generic product types, and holds for each constant the
 * capability types it expects. The lookups run in both directions. fromDeviceTypeCode picks a
 * decoder by ANTNetworkType, and getAntNetworkType with getDeviceTypeCode gives that same pair
 * back. getKey and fromKey round-trip stored keys. Constants built with a bare null hold no
 * capability set, so every capability query on them answers empty or false and isSupported reports
 * false.
 */
package com.ralrevio.connector.conn.connections.params;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dsi.ant.plugins.antplus.pcc.defines.DeviceType;
import com.ralrevio.common.log.Log;
import com.ralrevio.connector.HardwareConnectorTypes.NetworkType;
import com.ralrevio.connector.HardwareConnectorTypes.SensorType;
import com.ralrevio.connector.capabilities.Capability.CapabilityType;
import com.ralrevio.connector.conn.stacks.ant.ANTNetworkType;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static com.ralrevio.common.log.Logger.assert_;

/**
 * Each constant hands its expected capability types to the varargs constructor, and every
 * capability getter and predicate below reads that one stored set.
 */
public enum ANTSensorType {

    ANTPLUS_BIKE_CADENCE(
            CapabilityType.CrankRevs,
            CapabilityType.DeviceInfo),

    ANTPLUS_BIKE_POWER(
            CapabilityType.BikePower,
            CapabilityType.DeviceInfo),

    ANTPLUS_BIKE_SPEED(
            CapabilityType.WheelRevs,
            CapabilityType.DeviceInfo),

    /**
     * Unlike the separate speed and cadence constants, this combined constant lists no DeviceInfo
     * capability.
     */
    ANTPLUS_COMBINED_BIKE_SPEED_CADENCE(
            CapabilityType.WheelRevs,
            CapabilityType.CrankRevs),

    ANTPLUS_HEART_RATE(
            CapabilityType.Heartrate,
            CapabilityType.DeviceInfo),

    ANTPLUS_STRIDE(
            CapabilityType.DeviceInfo,
            CapabilityType.RunSteps),

    /**
     * A lone null argument reaches the varargs constructor as a null array, not as an array
     * holding null, so this constant and the other null-built ones keep mExpectedCapabilityTypes
     * null and report isSupported false.
     */
    ANTPLUS_BLOOD_PRESSURE_MONITOR(
            null),

    ANTPLUS_CONTROLLABLE_DEVICE(
            null),

    ANTPLUS_ENVIRONMENT(
            null),

    ANTPLUS_GEOCACHE_NODE(
            null),

    ANTPLUS_SYNC(
            null),

    ANTPLUS_WEIGHT_SCALE(
            CapabilityType.DeviceInfo),

    ANTPLUS_FITNESS_EQUIPMENT(
            null),

    ANTPLUS_MUSCLE_OXYGEN(
            CapabilityType.SaturatedHemoglobin,
            CapabilityType.HemoglobinConcentration,
            CapabilityType.SessionStateControlPoint,
            CapabilityType.DeviceInfo),

    ANTPLUS_SHIFTING(
            CapabilityType.DeviceInfo,
            CapabilityType.Battery,
            CapabilityType.GearSelection),

    ANTPLUS_TYRE_PRESSURE(
            CapabilityType.TyrePressure),

    /**
     * Carries the same capabilities as ANTPLUS_SHIFTING but belongs to the SHIMANO network. Its
     * device code 1 is also ANTPLUS_SYNC's code, so only the network type tells the two apart.
     */
    SHIMANO_DI2(
            CapabilityType.DeviceInfo,
            CapabilityType.Battery,
            CapabilityType.GearSelection),

    ANTPLUS_ACTIVITY_MONITOR(
            null),

    ANTPLUS_CONTINUOUS_GLUCOSE_MONITOR(
            null),
    ANTPLUS_CONTROL_HUB(
            null),

    ANTPLUS_LIGHTS(
            null),

    ANTPLUS_LIGHT_ELECTRIC_VEHICLE(
            null),

    ANTPLUS_MULTISPORT_SPEED_DISTANCE(
            null),

    ANTPLUS_PRESSURE_SENSOR_ARRAY(
            null),

    ANTPLUS_RACQUET(
            null),

    ANTPLUS_RADAR(
            null),

    ANTPLUS_SEAT_POST(
            null),

    ANTPLUS_SUSPENSION(
            null),
    ;

    private final static String TAG = "ANTSensorType";

    /**
     * values() returns a fresh copy of the constants array on every call, so fromKey iterates this
     * cached array instead.
     */
    public final static ANTSensorType[] VALUES = ANTSensorType.values();

    /**
     * Null only for constants built with a bare null. The getters return copies of this set, so
     * callers can change what they receive without altering the constant.
     */
    @Nullable
    private final Set<CapabilityType> mExpectedCapabilityTypes;

    ANTSensorType(@Nullable CapabilityType... expectedCapabilityTypes) {
        if (expectedCapabilityTypes != null) {
            // Copying into a HashSet collapses repeated arguments and makes the contains checks
            // below constant time.
            mExpectedCapabilityTypes = new HashSet<>(Arrays.asList(expectedCapabilityTypes));
        } else {
            mExpectedCapabilityTypes = null;
        }
    }

    /**
     * Get the matching ant sensor type for the provided ANT device type int.
     *
     * @return sensor type or null if not matched
     */
    @Nullable
    public static ANTSensorType fromANTDeviceTypeAnt(int deviceType) {
        // Inverse of getDeviceTypeCode for every ANT+ constant. For example, 120 gives
        // ANTPLUS_HEART_RATE, and getDeviceTypeCode on that constant returns 120. Code 1 decodes
        // to ANTPLUS_SYNC here, never to SHIMANO_DI2, which is handled by fromANTDeviceTypeShim.
        switch (deviceType) {
            case 120:
                return ANTSensorType.ANTPLUS_HEART_RATE;

            case 123:
                return ANTSensorType.ANTPLUS_BIKE_SPEED;

            case 122:
                return ANTSensorType.ANTPLUS_BIKE_CADENCE;

            case 124:
                return ANTSensorType.ANTPLUS_STRIDE;

            case 121:
                return ANTSensorType.ANTPLUS_COMBINED_BIKE_SPEED_CADENCE;

            case 1:
                return ANTSensorType.ANTPLUS_SYNC;

            case 11:
                return ANTSensorType.ANTPLUS_BIKE_POWER;

            case 119:
                return ANTSensorType.ANTPLUS_WEIGHT_SCALE;

            case 17:
                return ANTSensorType.ANTPLUS_FITNESS_EQUIPMENT;

            case 18:
                return ANTSensorType.ANTPLUS_BLOOD_PRESSURE_MONITOR;

            case 19:
                return ANTSensorType.ANTPLUS_GEOCACHE_NODE;

            case 25:
                return ANTSensorType.ANTPLUS_ENVIRONMENT;

            case 16:
                return ANTSensorType.ANTPLUS_CONTROLLABLE_DEVICE;

            case 31:
                return ANTSensorType.ANTPLUS_MUSCLE_OXYGEN;

            case 34:
                return ANTSensorType.ANTPLUS_SHIFTING;

            case 15:
                return ANTPLUS_MULTISPORT_SPEED_DISTANCE;

            case 27:
                return ANTPLUS_CONTROL_HUB;

            case 48:
                return ANTSensorType.ANTPLUS_TYRE_PRESSURE;

            case 26:
                return ANTPLUS_RACQUET;

            case 28:
                return ANTPLUS_PRESSURE_SENSOR_ARRAY;

            case 40:
                return ANTPLUS_RADAR;

            case 20:
                return ANTPLUS_LIGHT_ELECTRIC_VEHICLE;

            case 21:
                return ANTPLUS_ACTIVITY_MONITOR;

            case 116:
                return ANTPLUS_SUSPENSION;

            case 115:
                return ANTPLUS_SEAT_POST;

            case 35:
                return ANTPLUS_LIGHTS;

            case 23:
                return ANTPLUS_CONTINUOUS_GLUCOSE_MONITOR;

            // wildcard device type
            case 65535:
                return null;

            default:
                // An unrecognised ANT+ code is only logged as a warning before returning null,
                // whereas the Shimano decoder and the other lookups route unknown input through
                // assert_.
                Log.w(TAG, "fromANTDeviceTypeAnt unknown", deviceType);
                return null;
        }
    }

    /**
     * Get the matching ant sensor type for the provided ANT device type int.
     *
     * @return sensor type or null if not matched
     */
    @Nullable
    public static ANTSensorType fromANTDeviceTypeShim(int deviceType) {
        // The Shimano network knows a single code, so 1 is the only input that yields a constant.
        switch (deviceType) {
            case 1:
                return ANTSensorType.SHIMANO_DI2;

            // wildcard device type
            case 65535:
                return null;

            default:
                assert_(deviceType);
                return null;
        }
    }

    /**
     * Get the matching ANT sensor type for the provided antPlusDevice type.
     *
     * @return sensor type or null if not matched
     */
    @Nullable
    public static ANTSensorType fromAntPlusDeviceType(@NonNull DeviceType antPlusDeviceType) {
        // Covers fewer constants than the integer decoder. Plugin values with no case fall to
        // assert_, while UNKNOWN returns null quietly.
        switch (antPlusDeviceType) {
            case HEARTRATE:
                return ANTSensorType.ANTPLUS_HEART_RATE;

            case BIKE_SPD:
                return ANTSensorType.ANTPLUS_BIKE_SPEED;

            case BIKE_CADENCE:
                return ANTSensorType.ANTPLUS_BIKE_CADENCE;

            case BIKE_SPDCAD:
                return ANTSensorType.ANTPLUS_COMBINED_BIKE_SPEED_CADENCE;

            case STRIDE_SDM:
                return ANTSensorType.ANTPLUS_STRIDE;

            case BIKE_POWER:
                return ANTSensorType.ANTPLUS_BIKE_POWER;

            case WEIGHT_SCALE:
                return ANTSensorType.ANTPLUS_WEIGHT_SCALE;

            case UNKNOWN:
                return null;

            case BLOOD_PRESSURE:
                return ANTSensorType.ANTPLUS_BLOOD_PRESSURE_MONITOR;

            case FITNESS_EQUIPMENT:
                return ANTSensorType.ANTPLUS_FITNESS_EQUIPMENT;

            case GEOCACHE:
                return ANTSensorType.ANTPLUS_GEOCACHE_NODE;

            case ENVIRONMENT:
                return ANTSensorType.ANTPLUS_ENVIRONMENT;

            case CONTROLLABLE_DEVICE:
                return ANTSensorType.ANTPLUS_CONTROLLABLE_DEVICE;

            default:
                assert_(antPlusDeviceType);
                return null;
        }
    }

    /**
     * Get the matching ANTSensorType for the specified networkType and deviceTypeCode.
     *
     * @return sensor type or null if not matched
     */
    @Nullable
    public static ANTSensorType fromDeviceTypeCode(@NonNull ANTNetworkType antNetworkType, int deviceTypeCode) {
        // Chooses the decoder by network because one code can mean different sensors. For example,
        // (ANT_PLUS, 1) gives ANTPLUS_SYNC and (SHIMANO, 1) gives SHIMANO_DI2. Pass the pair that
        // getAntNetworkType and getDeviceTypeCode return to get the same constant back.
        switch (antNetworkType) {
            case ANT_PLUS:
                return fromANTDeviceTypeAnt(deviceTypeCode);

            case SHIMANO:
                return fromANTDeviceTypeShim(deviceTypeCode);

            default:
                assert_(antNetworkType);
                return null;
        }
    }

    /**
     * Get the matching ANTSensorType for the specified key. Should match the value returned by getKey().
     *
     * @return ANTSensorType or null if not matched
     */
    @Nullable
    public static ANTSensorType fromKey(@NonNull String key) {
        // Compares against getKey() rather than name(), because keys differ from constant names.
        // For example, ANTPLUS_STRIDE is stored as "ANTPLUS_STRIDE_SPEED_DISTANCE_MONITOR", so
        // valueOf would not resolve stored keys. A key that matches no constant returns null.
        for (ANTSensorType sensorType : ANTSensorType.VALUES) {
            if (sensorType.getKey().equals(key)) {
                return sensorType;
            }
        }
        return null;
    }

    @Nullable
    public static ANTSensorType fromSensorType(@NonNull SensorType sensorType) {
        // Maps the connector's generic sensor type to the ANT constant used when connecting.
        // FITNESS_EQUIP resolves to ANTPLUS_FITNESS_EQUIPMENT even though that constant has no
        // capability set and isSupported returns false for it.
        switch (sensorType) {
            case BIKE_POWER:
                return ANTPLUS_BIKE_POWER;

            case BIKE_SPEED:
                return ANTPLUS_BIKE_SPEED;

            case BIKE_CADENCE:
                return ANTPLUS_BIKE_CADENCE;

            case BIKE_SPEED_CADENCE:
                return ANTPLUS_COMBINED_BIKE_SPEED_CADENCE;

            case FOOTPOD:
                return ANTPLUS_STRIDE;

            case HEARTRATE:
                return ANTPLUS_HEART_RATE;

            case MUSCLE_OXYGEN:
                return ANTPLUS_MUSCLE_OXYGEN;

            // GEAR_SELECTION always resolves to ANTPLUS_SHIFTING. Because getSensorType maps
            // SHIMANO_DI2 to GEAR_SELECTION as well, a round trip starting from SHIMANO_DI2 comes
            // back as ANTPLUS_SHIFTING.
            case GEAR_SELECTION:
                return ANTPLUS_SHIFTING;

            case FITNESS_EQUIP:
                return ANTPLUS_FITNESS_EQUIPMENT;

            case TYRE_PRESSURE:
                return ANTPLUS_TYRE_PRESSURE;

            // These sensor types have no ANT counterpart and return null without assert_. Only
            // values missing from both groups reach the default branch.
            case DISPLAY:
            case GPS:
            case BOLT:
            case BAROM:
            case TEMP:
            case ACCEL:
            case ANCS:
            case DFU:
            case HEADWIND:
                return null;

            default:
                assert_(sensorType.name());
                return null;
        }
    }

    /**
     * @return ANTNetworkType
     */
    @NonNull
    public ANTNetworkType getAntNetworkType() {
        // SHIMANO_DI2 is the only constant on the SHIMANO network. Every other constant, including
        // ones that are not supported, reports ANT_PLUS.
        switch (this) {
            case SHIMANO_DI2:
                return ANTNetworkType.SHIMANO;

            default:
                return ANTNetworkType.ANT_PLUS;
        }
    }

    /**
     * Get the ANT device type code for this sensor type.
     *
     * @return device type code
     */
    public int getDeviceTypeCode() {
        // Every constant has a case, so the default branch with its 0 result is reached only by a
        // constant added without one. SHIMANO_DI2 and ANTPLUS_SYNC both return 1 and are
        // distinguished by getAntNetworkType.
        switch (this) {
            case SHIMANO_DI2:
                return 1;

            case ANTPLUS_BIKE_CADENCE:
                return 122;

            case ANTPLUS_BIKE_POWER:
                return 11;

            case ANTPLUS_BIKE_SPEED:
                return 123;

            case ANTPLUS_COMBINED_BIKE_SPEED_CADENCE:
                return 121;

            case ANTPLUS_HEART_RATE:
                return 120;

            case ANTPLUS_STRIDE:
                return 124;

            case ANTPLUS_BLOOD_PRESSURE_MONITOR:
                return 18;

            case ANTPLUS_CONTROLLABLE_DEVICE:
                return 16;

            case ANTPLUS_ENVIRONMENT:
                return 25;

            case ANTPLUS_TYRE_PRESSURE:
                return 48;

            case ANTPLUS_GEOCACHE_NODE:
                return 19;

            case ANTPLUS_SYNC:
                return 1;

            case ANTPLUS_WEIGHT_SCALE:
                return 119;

            case ANTPLUS_FITNESS_EQUIPMENT:
                return 17;

            case ANTPLUS_MUSCLE_OXYGEN:
                return 31;

            case ANTPLUS_SHIFTING:
                return 34;

            case ANTPLUS_ACTIVITY_MONITOR:
                return 21;

            case ANTPLUS_CONTINUOUS_GLUCOSE_MONITOR:
                return 23;

            case ANTPLUS_CONTROL_HUB:
                return 27;

            case ANTPLUS_LIGHTS:
                return 35;

            case ANTPLUS_LIGHT_ELECTRIC_VEHICLE:
                return 20;

            case ANTPLUS_MULTISPORT_SPEED_DISTANCE:
                return 15;

            case ANTPLUS_PRESSURE_SENSOR_ARRAY:
                return 28;

            case ANTPLUS_RACQUET:
                return 26;

            case ANTPLUS_RADAR:
                return 40;

            case ANTPLUS_SEAT_POST:
                return 115;

            case ANTPLUS_SUSPENSION:
                return 116;

            default:
                assert_(this);
                return 0;
        }
    }

    @NonNull
    public Set<CapabilityType> getExpectedCapabilities() {
        if (mExpectedCapabilityTypes != null) {
            // Returns a new set on each call, so changing the result never affects the constant. A
            // constant with no stored set gets an empty set, not null.
            return new HashSet<CapabilityType>(mExpectedCapabilityTypes);
        } else {
            return new HashSet<CapabilityType>();
        }
    }

    /**
     * Get the generic ProductType.
     */
    @NonNull
    public ProductType getGenericProductType() {
        // Names the product type used when a sensor is seen without more specific product
        // information. The constants grouped under assert_ still return GENERIC_HEARTRATE, so
        // callers always receive a non-null value.
        switch (this) {
            case SHIMANO_DI2:
                return ProductType.SHIMANO_DI2;

            case ANTPLUS_BIKE_CADENCE:
                return ProductType.GENERIC_BIKE_CADENCE;

            case ANTPLUS_BIKE_POWER:
                return ProductType.GENERIC_BIKE_POWER;

            case ANTPLUS_BIKE_SPEED:
                return ProductType.GENERIC_BIKE_SPEED;

            case ANTPLUS_COMBINED_BIKE_SPEED_CADENCE:
                return ProductType.GENERIC_BIKE_SPEED_CADENCE;

            case ANTPLUS_HEART_RATE:
                return ProductType.GENERIC_HEARTRATE;

            case ANTPLUS_STRIDE:
                return ProductType.GENERIC_FOOTPOD;

            case ANTPLUS_BLOOD_PRESSURE_MONITOR:
            case ANTPLUS_CONTROLLABLE_DEVICE:
            case ANTPLUS_GEOCACHE_NODE:
            case ANTPLUS_WEIGHT_SCALE:
            case ANTPLUS_SYNC:
            case ANTPLUS_ACTIVITY_MONITOR:
            case ANTPLUS_CONTINUOUS_GLUCOSE_MONITOR:
            case ANTPLUS_CONTROL_HUB:
            case ANTPLUS_LIGHTS:
            case ANTPLUS_LIGHT_ELECTRIC_VEHICLE:
            case ANTPLUS_MULTISPORT_SPEED_DISTANCE:
            case ANTPLUS_PRESSURE_SENSOR_ARRAY:
            case ANTPLUS_RACQUET:
            case ANTPLUS_RADAR:
            case ANTPLUS_SEAT_POST:
            case ANTPLUS_SUSPENSION:
                assert_(this);
                return ProductType.GENERIC_HEARTRATE;

            case ANTPLUS_ENVIRONMENT:
                // ANTPLUS_ENVIRONMENT shares the tyre pressure product type with
                // ANTPLUS_TYRE_PRESSURE.
                return ProductType.GENERIC_TYRE_PRESSURE;

            case ANTPLUS_TYRE_PRESSURE:
                return ProductType.GENERIC_TYRE_PRESSURE;

            case ANTPLUS_FITNESS_EQUIPMENT:
                return ProductType.GENERIC_FITNESS_EQUIPMENT;

            case ANTPLUS_MUSCLE_OXYGEN:
                return ProductType.GENERIC_MUSCLE_OXYGEN;

            case ANTPLUS_SHIFTING:
                return ProductType.GENERIC_GEAR_SELECTION;

            default:
                assert_(this);
                return ProductType.GENERIC_HEARTRATE;
        }
    }

    /**
     * @return String unique String key for this sensor type
     */
    @NonNull
    public String getKey() {
        // Keys are what fromKey matches against, so changing a string here leaves previously
        // stored keys unresolved. The default branch is reached only by a constant without a case.
        switch (this) {
            case SHIMANO_DI2:
                return "SHIMANO_DI2_SENSOR";

            case ANTPLUS_BIKE_CADENCE:
                return "ANTPLUS_BIKE_CADENCE_SENSOR";

            case ANTPLUS_BIKE_POWER:
                return "ANTPLUS_BIKE_POWER_SENSOR";

            case ANTPLUS_BIKE_SPEED:
                return "ANTPLUS_BIKE_SPEED_SENSOR";

            case ANTPLUS_COMBINED_BIKE_SPEED_CADENCE:
                return "ANTPLUS_COMBINED_BIKE_SPEED_CADENCE_SENSOR";

            case ANTPLUS_HEART_RATE:
                return "ANTPLUS_HEART_RATE_SENSOR";

            case ANTPLUS_STRIDE:
                return "ANTPLUS_STRIDE_SPEED_DISTANCE_MONITOR";

            case ANTPLUS_BLOOD_PRESSURE_MONITOR:
                return "ANTPLUS_BLOOD_PRESSURE_MONITOR";

            case ANTPLUS_CONTROLLABLE_DEVICE:
                return "ANTPLUS_CONTROLLABLE_DEVICE";

            case ANTPLUS_ENVIRONMENT:
                return "ANTPLUS_ENVIRONMENT_SENSOR";

            case ANTPLUS_TYRE_PRESSURE:
                return "ANTPLUS_TYRE_PRESSURE";

            case ANTPLUS_GEOCACHE_NODE:
                return "ANTPLUS_GEOCACHE_NODE";

            case ANTPLUS_SYNC:
                return "ANTPLUS_SYNC";

            case ANTPLUS_WEIGHT_SCALE:
                return "ANTPLUS_WEIGHT_SCALE";

            case ANTPLUS_FITNESS_EQUIPMENT:
                return "ANTPLUS_FITNESS_EQUIPMENT";

            case ANTPLUS_MUSCLE_OXYGEN:
                return "ANTPLUS_MUSCLE_OXYGEN_SENSOR";

            case ANTPLUS_SHIFTING:
                return "ANTPLUS_SHIFTING_SENSOR";

            case ANTPLUS_ACTIVITY_MONITOR:
                return "ANTPLUS_ACTIVITY_MONITOR";

            case ANTPLUS_CONTINUOUS_GLUCOSE_MONITOR:
                return "ANTPLUS_CONTINUOUS_GLUCOSE_MONITOR";

            case ANTPLUS_CONTROL_HUB:
                return "ANTPLUS_CONTROL_HUB";

            case ANTPLUS_LIGHTS:
                return "ANTPLUS_LIGHTS";

            case ANTPLUS_LIGHT_ELECTRIC_VEHICLE:
                return "ANTPLUS_LIGHT_ELECTRIC_VEHICLE";

            case ANTPLUS_MULTISPORT_SPEED_DISTANCE:
                return "ANTPLUS_MULTISPORT_SPEED_DISTANCE";

            case ANTPLUS_PRESSURE_SENSOR_ARRAY:
                return "ANTPLUS_PRESSURE_SENSOR_ARRAY";

            case ANTPLUS_RACQUET:
                return "ANTPLUS_RACQUET";

            case ANTPLUS_RADAR:
                return "ANTPLUS_RADAR";

            case ANTPLUS_SEAT_POST:
                return "ANTPLUS_SEAT_POST";

            case ANTPLUS_SUSPENSION:
                return "ANTPLUS_SUSPENSION";

            default:
                assert_(this);
                return "";
        }
    }

    @NonNull
    public Set<CapabilityType> getPossibleCapabilityTypes() {
        // Built from the same stored set as getExpectedCapabilities and
        // getRequiredCapabilityTypes, so all three return equal sets for any constant.
        if (mExpectedCapabilityTypes != null) {
            return new HashSet<CapabilityType>(mExpectedCapabilityTypes);
        } else {
            return new HashSet<CapabilityType>();
        }
    }

    @NonNull
    public Set<CapabilityType> getRequiredCapabilityTypes() {
        // Matches the expected and possible sets. Because the optional set is always empty, every
        // capability a constant can have is treated as required.
        if (mExpectedCapabilityTypes != null) {
            return new HashSet<CapabilityType>(mExpectedCapabilityTypes);
        } else {
            return new HashSet<CapabilityType>();
        }
    }

    @Nullable
    public SensorType getSensorType() {
        // A many-to-one map: both ANTPLUS_SHIFTING and SHIMANO_DI2 return GEAR_SELECTION.
        // Constants without a generic sensor type return null here, rather than going through
        // assert_ as the other lookups do.
        switch (this) {
            case ANTPLUS_BIKE_CADENCE:
                return SensorType.BIKE_CADENCE;

            case ANTPLUS_BIKE_POWER:
                return SensorType.BIKE_POWER;

            case ANTPLUS_BIKE_SPEED:
                return SensorType.BIKE_SPEED;

            case ANTPLUS_COMBINED_BIKE_SPEED_CADENCE:
                return SensorType.BIKE_SPEED_CADENCE;

            case ANTPLUS_HEART_RATE:
                return SensorType.HEARTRATE;

            case ANTPLUS_MUSCLE_OXYGEN:
                return SensorType.MUSCLE_OXYGEN;

            case ANTPLUS_STRIDE:
                return SensorType.FOOTPOD;

            case ANTPLUS_SHIFTING:
                return SensorType.GEAR_SELECTION;

            case ANTPLUS_FITNESS_EQUIPMENT:
                return SensorType.FITNESS_EQUIP;

            case SHIMANO_DI2:
                return SensorType.GEAR_SELECTION;

            case ANTPLUS_BLOOD_PRESSURE_MONITOR:
            case ANTPLUS_CONTROLLABLE_DEVICE:
            case ANTPLUS_ENVIRONMENT:
            case ANTPLUS_GEOCACHE_NODE:
            case ANTPLUS_SYNC:
            case ANTPLUS_WEIGHT_SCALE:
            case ANTPLUS_ACTIVITY_MONITOR:
            case ANTPLUS_CONTINUOUS_GLUCOSE_MONITOR:
            case ANTPLUS_CONTROL_HUB:
            case ANTPLUS_LIGHTS:
            case ANTPLUS_LIGHT_ELECTRIC_VEHICLE:
            case ANTPLUS_MULTISPORT_SPEED_DISTANCE:
            case ANTPLUS_PRESSURE_SENSOR_ARRAY:
            case ANTPLUS_RACQUET:
            case ANTPLUS_RADAR:
            case ANTPLUS_SEAT_POST:
            case ANTPLUS_SUSPENSION:
                return null;

            case ANTPLUS_TYRE_PRESSURE:
                return SensorType.TYRE_PRESSURE;

            default:
                return null;
        }
    }

    public boolean isBikeSpeedOrCadenceSensor() {
        // Delegates to the null-safe static overload so both forms use one rule.
        return isBikeSpeedOrCadenceSensor(this);
    }

    /**
     * @return true if the ANTSensorType is BIKE_SPEED_CADENCE or BIKE_CADENCE or BIKE_SPEED
     */
    public static boolean isBikeSpeedOrCadenceSensor(@Nullable ANTSensorType antSensorType) {
        // Callers may pass the nullable result of a lookup such as fromDeviceTypeCode directly,
        // and a null input returns false instead of failing in the switch.
        if (antSensorType == null) {
            return false;
        }

        switch (antSensorType) {
            case ANTPLUS_BIKE_CADENCE:
            case ANTPLUS_BIKE_SPEED:
            case ANTPLUS_COMBINED_BIKE_SPEED_CADENCE:
                return true;

            default:
                return false;
        }
    }

    @NonNull
    public NetworkType getNetworkType() {
        // Only the ANT network type is decided in this enum. The conversion to the connector-wide
        // NetworkType is left to ANTNetworkType.
        return getAntNetworkType().getNetworkType();
    }

    @NonNull
    public Set<CapabilityType> getOptionalCapabilityTypes() {
        // Always empty, in agreement with isOptionalCapability returning false.
        return new HashSet<CapabilityType>();
    }

    public boolean isExpectedCapability(@NonNull CapabilityType type) {
        // Null-safe, so constants with no capability set answer false for every type. The possible
        // and required checks below apply the identical test.
        return mExpectedCapabilityTypes != null && mExpectedCapabilityTypes.contains(type);
    }

    public boolean isOptionalCapability(@NonNull CapabilityType type) {
        return false;
    }

    public boolean isPossibleCapability(@NonNull CapabilityType type) {
        return mExpectedCapabilityTypes != null && mExpectedCapabilityTypes.contains(type);
    }

    public boolean isRequiredCapability(@NonNull CapabilityType type) {
        return mExpectedCapabilityTypes != null && mExpectedCapabilityTypes.contains(type);
    }

    public boolean isSupported() {
        // True only when a capability set exists and holds at least one type. For example,
        // ANTPLUS_RADAR (built with null) gives false and ANTPLUS_HEART_RATE gives true.
        return mExpectedCapabilityTypes != null && !mExpectedCapabilityTypes.isEmpty();
    }
}
