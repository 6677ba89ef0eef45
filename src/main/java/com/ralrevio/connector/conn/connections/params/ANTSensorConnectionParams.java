/*
 * Holds the connection parameters for one ANT sensor: its sensor type, device number and
 * transmission type, on top of the network type and connection kind kept by the parent class.
 * Instances are built either directly or from JSON, and toJson writes the three fields under the
 * same fixed keys that the JSON constructor reads back. Equality and hash code combine the
 * parent's state with sensor type and device number only. The transmission type still matters for
 * getProductType, which can report a KICKR instead of the sensor type's generic product.
 */
package com.ralrevio.connector.conn.connections.params;

import com.ralrevio.connector.HardwareConnectorTypes;
import com.ralrevio.connector.capabilities.Capability;

import java.util.Collection;

import org.json.JSONException;

import json.JsonObjectValue;

public class ANTSensorConnectionParams extends ANTConnectionParams {

    private static final String KEY_ANT_SENSOR_TYPE_ID = "antSensorTypeSerialized";
    private static final String KEY_DEVICE_NUMBER = "deviceNumber";
    private static final String KEY_TRANSMISSION_TYPE = "transmissionType";

    /**
     * Also the value used when stored JSON carries no transmission type.
     */
    public static final int TRANSMISSION_TYPE_WILDCARD = 0;
    private static final int KICKR_TRANSMISSION_TYPE = 0xA5;

    private final ANTSensorType mAntSensorType;

    private final int mDeviceNumber;

    private final int mTransmissionType;

    public ANTSensorConnectionParams(int deviceNumber,
                                     int transmissionType,
                                     String name,
                                     ANTSensorType antSensorType,
                                     HardwareConnectorTypes.SensorType expectedSensorType) {
        // The network type comes from the sensor type, so antSensorType must not be null here.
        super(antSensorType.getNetworkType(), expectedSensorType, name,
                AntConnectionType.SENSOR);
        this.mAntSensorType = antSensorType;
        this.mDeviceNumber = deviceNumber;
        this.mTransmissionType = transmissionType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        ANTSensorConnectionParams other = (ANTSensorConnectionParams) obj;
        if (mAntSensorType != other.mAntSensorType) {
            return false;
        }
        if (mDeviceNumber != other.mDeviceNumber) {
            return false;
        }
        // Transmission type is not compared, so two params that differ only in it are equal;
        // hashCode leaves it out too, which keeps the two consistent.
        return true;
    }

    @Override
    public ProductType getProductType() {
        // For example, transmission type KICKR_TRANSMISSION_TYPE with a sensor type whose generic
        // product is GENERIC_BIKE_POWER gives WAHOO_KICKR, while any other transmission type falls
        // through to the generic product.
        if (isLikelyKickr()) {
            return ProductType.WAHOO_KICKR;
        } else {
            return mAntSensorType.getGenericProductType();
        }
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + mAntSensorType.hashCode();
        result = prime * result + mDeviceNumber;
        return result;
    }

    @Override
    public JsonObjectValue toJson() throws JSONException {
        JsonObjectValue json = super.toJson();

        // The sensor type is stored by its key so the JSON constructor can map it back with
        // ANTSensorType.fromKey.
        json.put(KEY_ANT_SENSOR_TYPE_ID, mAntSensorType.getKey());
        json.put(KEY_DEVICE_NUMBER, mDeviceNumber);
        json.put(KEY_TRANSMISSION_TYPE, mTransmissionType);

        return json;
    }

    @Override
    public String toString() {
        return "ANTSensorConnectionParams [" +
                mAntSensorType +
                ":" +
                mDeviceNumber +
                " " +
                "trans=" + mTransmissionType +
                "]";
    }

    public ANTSensorConnectionParams(AntConnectionType antConnectionType,
                                     JsonObjectValue json) throws JSONException {
        super(antConnectionType, json);

        String antSensorTypeId = json.getString(KEY_ANT_SENSOR_TYPE_ID);
        ANTSensorType antSensorType = ANTSensorType.fromKey(antSensorTypeId);

        // An unrecognised key becomes a JSONException, so bad stored data fails the same way as
        // malformed JSON instead of leaving a null sensor type.
        if (antSensorType == null) {
            throw new JSONException("Invalid antSensorTypeKey " + antSensorTypeId);
        }

        this.mAntSensorType = antSensorType;
        // Unlike the transmission type, a device number that cannot be read is not defaulted and
        // makes construction fail.
        this.mDeviceNumber = json.getInt(KEY_DEVICE_NUMBER);

        int transmissionType;

        try {
            transmissionType = json.getInt(KEY_TRANSMISSION_TYPE);
        } catch (JSONException e) {
            // Missing transmission type falls back to the wildcard
            transmissionType = TRANSMISSION_TYPE_WILDCARD;
        }

        this.mTransmissionType = transmissionType;
    }

    /**
     * Both conditions must hold; the transmission type alone is not enough to report a KICKR.
     */
    private boolean isLikelyKickr() {
        return mTransmissionType == KICKR_TRANSMISSION_TYPE &&
                mAntSensorType.getGenericProductType() == ProductType.GENERIC_BIKE_POWER;
    }

    public ANTSensorType getANTSensorType() {
        return mAntSensorType;
    }

    @Override
    public int getAntId() {
        // The device number serves as the ANT id.
        return getDeviceNumber();
    }

    public ANTSensorType getAntSensorType() {
        return mAntSensorType;
    }

    public int getDeviceNumber() {
        return mDeviceNumber;
    }

    @Override
    public Collection<Capability.CapabilityType> getExpectedCapabilities() {
        return mAntSensorType.getExpectedCapabilities();
    }

    @Override
    public String getId() {
        // Joins network key, sensor type key and device number, e.g. network key N, sensor key S
        // and device 1234 give "N-S-1234".
        return getNetworkType().getKey() + "-" + mAntSensorType.getKey() + "-" +
                getDeviceNumber();
    }

    public int getTransmissionType() {
        return mTransmissionType;
    }
}
