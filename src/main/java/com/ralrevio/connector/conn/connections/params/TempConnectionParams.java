package com.ralrevio.connector.conn.connections.params;

import com.ralrevio.connector.HardwareConnectorTypes.SensorType;
import com.ralrevio.connector.capabilities.Capability.CapabilityType;

import org.json.JSONException;

import java.util.Collection;
import java.util.Collections;

import json.JsonObjectValue;

/**
 * Connection params for one of the phone's built-in temperature sensors, named by its Android
 * sensor type (device or ambient temperature).
 */
public class TempConnectionParams extends InternalConnectionParams {

    private static final Collection<CapabilityType> CAPS =
            Collections.singletonList(CapabilityType.TemperatureCapability);

    private final int mAndroidSensorType;

    /**
     * @param androidSensorType the android.hardware.Sensor type to read
     * @param samplePeriod      the sensor rate passed to SensorManager.registerListener
     */
    public TempConnectionParams(int androidSensorType, int samplePeriod) {
        super(SensorType.TEMP, "TEMPERATURE", samplePeriod);
        mAndroidSensorType = androidSensorType;
    }

    public TempConnectionParams(JsonObjectValue json) throws JSONException {
        super(json);
        mAndroidSensorType = json.getInt("androidSensorType");
    }

    @Override
    public JsonObjectValue toJson() throws JSONException {
        JsonObjectValue json = super.toJson();
        json.put("androidSensorType", mAndroidSensorType);
        return json;
    }

    public int getAndroidSensorType() {
        return mAndroidSensorType;
    }

    @Override
    public Collection<CapabilityType> getExpectedCapabilities() {
        return CAPS;
    }

    /** The two temperature sensors of a phone get different ids. */
    @Override
    public String getId() {
        return "INTERNAL_TEMPERATURE_" + mAndroidSensorType;
    }

    @Override
    public ProductType getProductType() {
        return ProductType.INTERNAL_TEMPERATURE;
    }
}
