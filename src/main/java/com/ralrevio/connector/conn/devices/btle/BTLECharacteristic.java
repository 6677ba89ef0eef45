/*
 * Wraps a platform BluetoothGattCharacteristic whose UUID matches a known Type, together with the
 * descriptors that BTLEDescriptor.create accepts. Instances come only from create, which returns
 * null when the UUID's code has no Type or when anything throws. Type gives each constant a 16-bit
 * code and finds constants from UUIDs by reading four hex digits of the UUID text. It also says
 * which characteristics need notification or indication. Equality and hash codes use only the raw
 * characteristic's UUID, so two wrappers of the same UUID are equal whatever their descriptors.
 */
package com.ralrevio.connector.conn.devices.btle;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Build;
import android.util.SparseArray;

import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.conn.connections.params.ProductType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class BTLECharacteristic {

    /**
     * Per-instance logger; the constructor sets its prefix to the type name, so each
     * characteristic's messages carry that name.
     */
    private final Logger L = new Logger("BTLECharacteristic");

    /**
     * Returns null instead of throwing in two cases: the UUID's code has no Type, or an exception
     * occurs during lookup or construction, in which case its stack trace is printed. Callers must
     * check for null.
     */
    public static BTLECharacteristic create(BluetoothGattCharacteristic characteristic) {
        try {
            Type type = Type.fromUuid(characteristic.getUuid());
            if (type != null) {
                return new BTLECharacteristic(characteristic, type);
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static enum Type {

        // @formatter:off

        // GAP interface
        GENERAL_APPEARANCE(0x2A01),
        GENERAL_PERIPHERAL_PRIVACY_FLAG(0x2A02),
        GENERAL_DEVICE_NAME(0x2A00),
        GENERAL_RECONNECTION_ADDRESS(0x2A03),
        GENERAL_PERIPHERAL_PREF_CONN_PARAMS(0x2A04),

        // GATT
        GENERIC_SERVICE_CHANGED(0x2A05),

        // device information
        DEVICE_MODEL_NUMBER(0x2A24),
        DEVICE_SYSTEM_ID(0x2A23),
        DEVICE_FIRMWARE_REV(0x2A26),
        DEVICE_SERIAL_NUMBER(0x2A25),
        DEVICE_HARDWARE_REV(0x2A27),
        DEVICE_SOFTWARE_REV(0x2A28),
        DEVICE_MANUFACTURER_NAME(0x2A29),
        DEVICE_REGULATORY_CERT_DATA_LIST(0x2A2A),
        DEVICE_PNP_ID(0x2A50),

        // battery
        BATTERY_LEVEL(0x2A19),
        BATTERY_POWER_STATE(0x2A1A),
        BATTERY_LEVEL_STATE(0x2A1B),

        // heart rate
        HEARTRATE_MEASUREMENT(0x2A37),
        HEARTRATE_BODY_SENSOR_LOCATION(0x2A38),

        // link loss
        LINKLOSS_ALERT_LEVEL(0x2A06),

        // tx power
        TX_POWER_LEVEL(0x2A07),

        // thermometer
        THERMOMETER_MEASUREMENT(0x2A1C),
        THERMOMETER_TYPE(0x2A1D),
        THERMOMETER_INTERMEDIATE_TEMP(0x2A1E),
        THERMOMETER_MEASUREMENT_INTERVAL(0x2A21),

        // blood pressure
        BLOOD_PRESSURE_MEASUREMENT(0x2A35),
        BLOOD_PRESSURE_FEATURE(0x2A49),
        BLOOD_PRESSURE_INTERMEDIATE_CUFF_PRESSURE(0x2A36),

        // glucose
        BLOOD_GLUCOSE_MEASUREMENT(0x2A18),
        BLOOD_GLUCOSE_MEASUREMENT_CONTEXT(0x2A34),
        BLOOD_GLUCOSE_FEATURE(0x2A51),
        BLOOD_GLUCOSE_RECORD_ACCESS_CONTROL_POINT(0x2A52),

        // cycling speed and cadence
        CYC_SPEED_CADENCE_MEASUREMENT(0x2A5B),
        CYC_SPEED_CADENCE_FEATURE(0x2A5C),
        CYC_SPEED_CADENCE_CONTROL_POINT(0x2A55),
        CYC_SPEED_CADENCE_WAHOO_CONTROL_POINT(0XEB8B),

        // power meter
        SENSOR_LOCATION(0x2A5D),
        CYC_POWER_METER_MEASUREMENT_DEPRECATED(0x2B00),
        CYC_POWER_METER_MEASUREMENT(0x2A63),
        CYC_POWER_METER_CONTROL_POINT(0x2A66),

        CYC_POWER_METER_FEATURE(0x2A65),
        CYC_POWER_METER_WAHOO_CONTROL_POINT(0xE005),

        // advanced trainer
        WAHOO_ADVANCED_TRAINER_CONTROL_POINT(0xE037),

        // environmental
        ENVIRONMENTAL_PRESSURE(0x1902),
        ENVIRONMENTAL_TEMPERATURE(0x1903),

        // running speed and cadence
        RUN_SPEED_CADENCE_MEASUREMENT(0x2A53),
        RUN_SPEED_CADENCE_FEATURE(0x2A54),
        RUN_SPEED_CADENCE_WAHOO_TREADMILL_CONTROL_POINT(0xE008),

        // wahoo firmware update
        FIRMWARE_CONTROL_POINT(0xE002),
        FIRMWARE_DEBUG(0XE004),

        // general wahoo connection control point
        WAHOO_CONNECTION_CONTROL_POINT(0XE009),

        // wahoo display
        DISPLAY_CONTROL_POINT(0XE006),
        DISPLAY_WAHOO_SERIAL_TRANSFER_CONTROL_POINT(0XE00A),
        DISPLAY_WAHOO_ENVIRONMENTAL(0XE00B),

        // legacy wahoo data transfer
        DATA_TRANSFER_CONTROL_POINT(0XE007),

        // wahoo scale
        SCALE_MEASUREMENT(0x2B01),
        SCALE_CONTROL_POINT(0XE003),

        // wahoo TICKRX old
        TICKRX_CONTROL_POINT_LEGACY(0XE00C),

        // wahoo HR monitor
        TICKRX_CONTROL_POINT(0XE011),
        TICKRX_MOTION_ANALYSIS(0XE00D),
        TICKRX_MOTION_ANALYSIS_CUMULATIVE(0XE00E),
        MOTION_ANALYSIS_MEASUREMENT(0XE010),

        // Nordic DFU
        NORDIC_DFU_CONTROL_POINT(""),
        NORDIC_DFU_PACKET(""),

        // Wahoo DFU
        WAHOO_DFU_CONTROL_POINT(0XE030),
        WAHOO_DFU_PACKET(0XE02F),
        WAHOO_DFU_STATUS_REPORT(0XE031),
        WAHOO_DFU_REVISION(0XE032),

        // alert notification
        SUPPORTED_NEW_ALERT_CATEGORY(0x2A47),
        SUPPORTED_UNREAD_ALERT_CATEGORY(0x2A48),
        NEW_ALERT(0x2A46),
        ALERT_NOTIFICATION_CONTROL_POINT(0x2A44),

        // time
        CURRENT_TIME(0x2A2B),
        LOCAL_TIME_INFORMATION(0x2A0F),

        // BOLT
        BOLT_WIFI(0XE018),
        BOLT_CFG(0XE019),
        BOLT_SHARE(0XE01A),
        BOLT_WORKOUT(0XE01C),
        BOLT_NOTIF(0XE022),
        BOLT_SENSOR(0XE023),
        BOLT_FIT(0XE027),
        BOLT_FILE(0XE036),

        // GYMCONN
        GYMCONN_FE_SENSOR_MEASUREMENT_INPUT(0XE016),
        GYMCONN_FE_PROGRAM_NAME(0XE01B),
        GYMCONN_FE_MEASUREMENT(0XE01D),
        GYMCONN_FE_STATE(0XE01E),
        GYMCONN_FE_TYPE(0XE01F),
        GYMCONN_FE_STATE_NAME(0XE020),
        GYMCONN_FE_USER_DATA_CONTROL_POINT(0XE024),
        GYMCONN_FE_CONTROL_CONTROL_POINT(0XE028),
        WAHOO_HEADWIND_CONTROL_POINT(0XE038),

        // ANCS
        ANCS_DATA(""),
        ANCS_HEADER(""),
        ANCS_CP("")

        ;
        // @formatter:on

        private final int mCode;

        Type(int code) {
            mCode = code;
        }

        /**
         * Takes UUID text instead of a code and reduces it with getUuidCode, so both constructors
         * fill mCode the same way.
         */
        Type(String hex) {
            UUID uuid = UUID.fromString(hex);
            mCode = getUuidCode(uuid);
        }

        public int getCode() {
            return mCode;
        }

        /**
         * Returns null for a code with no constant. If two constants share a code, the one
         * declared later wins, because the static block fills the lookup in declaration order.
         */
        public static Type fromCode(int code) {
            return CODE_LOOKUP.get(code);
        }

        /**
         * Only the code digits are compared, so UUIDs that differ anywhere else map to the same
         * Type.
         */
        public static Type fromUuid(UUID uuid) {
            return fromCode(getUuidCode(uuid));
        }

        /**
         * Takes the four hex digits that follow the first four characters of the UUID's string
         * form. For the Bluetooth base form 00002a37-0000-1000-8000-00805f9b34fb this yields
         * "2a37", parsed as 0x2A37, which fromCode maps to HEARTRATE_MEASUREMENT.
         */
        private static int getUuidCode(UUID uuid) {
            final String uuidText = uuid.toString();
            final String sub = uuidText.substring(4, 8);
            return Integer.parseInt(sub, 16);
        }

        /**
         * Maps codes to constants; it is filled once in the static block, and SparseArray keys on
         * plain ints without boxing.
         */
        private static final SparseArray<Type> CODE_LOOKUP = new SparseArray<Type>();

        private static final Map<Type, UUID> BT_UUID_LOOKUP = new HashMap<Type, UUID>();

        private static final Map<Type, UUID> WF_UUID_LOOKUP = new HashMap<Type, UUID>();

        static {
            // The enum constants are built before the static fields, and these maps are declared
            // above this block, so they already exist when it runs and every constant gets
            // registered.
            for (Type t : Type.values()) {
                int code = t.getCode();
                CODE_LOOKUP.put(code, t);

                String hex = String.format("", Integer.valueOf(code)).toUpperCase(Locale.US);
                BT_UUID_LOOKUP.put(t, UUID.fromString("0000" + hex + ""));
                WF_UUID_LOOKUP.put(t, UUID.fromString("" + hex + ""));
            }
        }

        /**
         * Returns the UUID stored for this type in BT_UUID_LOOKUP, which is built once during
         * class initialization.
         */
        public UUID getBluetoothBasedUuid() {
            return BT_UUID_LOOKUP.get(this);
        }

        /**
         * Returns the UUID stored for this type in WF_UUID_LOOKUP, which is built in the same loop
         * as the other map.
         */
        public UUID getWahooBasedUuid() {
            return WF_UUID_LOOKUP.get(this);
        }

        /**
         * If this characteristic must be notified for the sensor to function correctly.
         */
        public boolean requiresNotification(ProductType productType) {
            // Most cases return a fixed answer, but two depend on context. FIRMWARE_CONTROL_POINT
            // is true only on API levels above KitKat. WAHOO_CONNECTION_CONTROL_POINT is true only
            // when productType matches the single value checked. Any constant not listed returns
            // false, so a new type that must be notified needs its own case here.
            switch (this) {
                case DATA_TRANSFER_CONTROL_POINT:
                case NORDIC_DFU_CONTROL_POINT:
                case NORDIC_DFU_PACKET:
                case WAHOO_DFU_CONTROL_POINT:
                case WAHOO_DFU_PACKET:
                case WAHOO_DFU_REVISION:
                case WAHOO_DFU_STATUS_REPORT:
                case HEARTRATE_MEASUREMENT:
                case DISPLAY_CONTROL_POINT:
                case CYC_POWER_METER_MEASUREMENT:
                case CYC_POWER_METER_MEASUREMENT_DEPRECATED:
                case CYC_SPEED_CADENCE_MEASUREMENT:
                case TICKRX_MOTION_ANALYSIS_CUMULATIVE:
                case TICKRX_CONTROL_POINT:
                case RUN_SPEED_CADENCE_MEASUREMENT:
                case MOTION_ANALYSIS_MEASUREMENT:
                case DISPLAY_WAHOO_ENVIRONMENTAL:
                case BOLT_WIFI:
                case BOLT_SENSOR:
                case BOLT_CFG:
                case BOLT_SHARE:
                case BOLT_WORKOUT:
                case BOLT_FIT:
                case BOLT_FILE:
                case BOLT_NOTIF:
                case GYMCONN_FE_MEASUREMENT:
                case GYMCONN_FE_TYPE:
                case GYMCONN_FE_STATE:
                case GYMCONN_FE_STATE_NAME:
                case GYMCONN_FE_PROGRAM_NAME:
                case GYMCONN_FE_USER_DATA_CONTROL_POINT:
                case WAHOO_ADVANCED_TRAINER_CONTROL_POINT:
                case WAHOO_HEADWIND_CONTROL_POINT:
                    return true;

                case FIRMWARE_CONTROL_POINT:
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT)
                        return true;
                    else
                        return false;

                case WAHOO_CONNECTION_CONTROL_POINT:
                    // Compared by reference, so a null productType simply gives false.
                    return productType == ProductType.TIMEX_M054;

                default:
                    return false;
            }
        }

        public boolean requiresIndicate() {
            // Only the two power-meter control points need indication; every other type returns
            // false, including those listed in requiresNotification.
            switch (this) {
                case CYC_POWER_METER_WAHOO_CONTROL_POINT:
                case CYC_POWER_METER_CONTROL_POINT:
                    return true;

                default:
                    return false;
            }
        }

    }

    /**
     * The wrapped platform object; the UUID, the property bits and equality are all read from it.
     */
    private final BluetoothGattCharacteristic mRawCharacteristic;

    private final Type mType;

    /**
     * Unmodifiable view of the supported descriptors, fixed at construction.
     */
    private final Collection<BTLEDescriptor> mDescriptors;

    private BTLECharacteristic(BluetoothGattCharacteristic raw, Type type) {
        mRawCharacteristic = raw;
        mType = type;

        List<BTLEDescriptor> descriptors = new ArrayList<BTLEDescriptor>();
        // Any descriptor for which BTLEDescriptor.create returns null is logged and left out, so
        // getDescriptor and supportsNotification never see it.
        for (BluetoothGattDescriptor btGattDescriptor : raw.getDescriptors()) {
            BTLEDescriptor descriptor = BTLEDescriptor.create(btGattDescriptor);
            if (descriptor != null) {
                descriptors.add(descriptor);
            } else {
                L.w("construct", mType, "unsupported descriptor " + btGattDescriptor.getUuid());
            }
        }

        // Callers of getDescriptors cannot add or remove entries through the returned collection.
        mDescriptors = Collections.unmodifiableCollection(descriptors);

        L.setPrefix(mType.name());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Compares exact classes, so a subclass instance never equals a BTLECharacteristic. After
        // that only the UUIDs are compared; Type and descriptors are ignored.
        if (getClass() != obj.getClass())
            return false;
        BTLECharacteristic other = (BTLECharacteristic) obj;
        if (!getUuid().equals(other.getUuid()))
            return false;
        return true;
    }

    /**
     * Scans in order and returns the first descriptor of the given type, or null when there is
     * none; containsDescriptor and supportsNotification rely on that null.
     */
    public BTLEDescriptor getDescriptor(BTLEDescriptor.Type type) {
        for (BTLEDescriptor descriptor : mDescriptors) {
            if (descriptor.isType(type))
                return descriptor;
        }
        return null;
    }

    @Override
    public String toString() {
        // Shows only the type, with no UUID or descriptors.
        StringBuilder sb = new StringBuilder();
        sb.append(mType);
        return sb.toString();
    }

    // //////////////////////////////////////////////////
    // Descriptors

    public boolean containsDescriptor(BTLEDescriptor.Type type) {
        return getDescriptor(type) != null;
    }

    public Collection<BTLEDescriptor> getDescriptors() {
        return mDescriptors;
    }

    /**
     * Returns the wrapped platform object itself, not a copy.
     */
    public BluetoothGattCharacteristic getRawCharacteristic1() {
        return mRawCharacteristic;
    }

    // //////////////////////////////////////////////////
    // Type helpers

    public Type getType() {
        return mType;
    }

    public UUID getUuid() {
        return mRawCharacteristic.getUuid();
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hashes the same single value that equals compares, so equal characteristics hash alike;
        // the result is 31 plus the UUID's hash.
        result = prime * result + getUuid().hashCode();
        return result;
    }

    public boolean isType(Type type) {
        return getType().equals(type);
    }

    public boolean supportsNotification() {
        // Judges support by whether the client characteristic configuration descriptor is present,
        // not by the characteristic's property bits as supportsRead does.
        return getDescriptor(BTLEDescriptor.Type.CLIENT_CHARACTERISTIC_CONFIGURATION) != null;
    }

    public boolean supportsRead() {
        // Masks the platform property bits with PROPERTY_READ; any nonzero result means the
        // characteristic is readable.
        return (mRawCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) > 0;
    }

}
