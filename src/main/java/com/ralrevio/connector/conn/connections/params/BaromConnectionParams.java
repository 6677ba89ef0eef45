/*
 * Params of the built-in barometer: a fixed id and product type, and a pressure capability
 * expected from the start.
 */
package com.ralrevio.connector.conn.connections.params;

import com.ralrevio.connector.HardwareConnectorTypes.SensorType;
import com.ralrevio.connector.capabilities.Capability.CapabilityType;

import org.json.JSONException;

import java.util.Collection;
import java.util.Collections;

import json.JsonObjectValue;

/**
 * Connection params for the phone's built-in pressure sensor.
 */
public class BaromConnectionParams extends InternalConnectionParams {

    /**
     * One unmodifiable list shared by every instance and returned as is by
     * getExpectedCapabilities.
     */
    private static final Collection<CapabilityType> CAPS =
            Collections.singletonList(CapabilityType.PressureCapability);

    /**
     * @param samplePeriod the sensor rate passed to SensorManager.registerListener
     */
    public BaromConnectionParams(int samplePeriod) {
        super(SensorType.BAROM, "BAROMETER", samplePeriod);
    }

    public BaromConnectionParams(JsonObjectValue json) throws JSONException {
        super(json);
    }

    @Override
    public Collection<CapabilityType> getExpectedCapabilities() {
        return CAPS;
    }

    @Override
    public String getId() {
        // equals compares class, network, sensor type and id, so with this fixed id any two
        // instances with the same network are equal whatever their sample period.
        return "INTERNAL_BAROMETER";
    }

    @Override
    public ProductType getProductType() {
        return ProductType.INTERNAL_BAROMETER;
    }
}
