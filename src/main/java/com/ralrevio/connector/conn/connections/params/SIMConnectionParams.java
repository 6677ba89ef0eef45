/*
 * Params of simulated sensors. The name doubles as the id, the product type is kept explicitly and
 * written to JSON, and there is no ANT number or expected capability. The static instances are
 * ready-made params for the simulator's sensors.
 */
package com.ralrevio.connector.conn.connections.params;

import com.ralrevio.connector.HardwareConnectorTypes.NetworkType;
import com.ralrevio.connector.HardwareConnectorTypes.SensorType;
import com.ralrevio.connector.capabilities.Capability.CapabilityType;

import org.json.JSONException;

import java.util.Collection;
import java.util.Collections;

import json.JsonObjectValue;

/**
 * Connection params of a simulated sensor on the SIM network; its name is its id.
 */
public class SIMConnectionParams extends ConnectionParams {

    /**
     * Shared instances, so setRssi on one is seen by every holder of it.
     */
    public static final SIMConnectionParams HRM = new SIMConnectionParams(SensorType.HEARTRATE,
            ProductType.GENERIC_HEARTRATE, "HRM-1");

    public static final SIMConnectionParams PWR = new SIMConnectionParams(SensorType.BIKE_POWER,
            ProductType.GENERIC_BIKE_POWER, "PWR-1");

    public static final SIMConnectionParams FOOTPOD = new SIMConnectionParams(SensorType.FOOTPOD,
            ProductType.GENERIC_FOOTPOD, "FOOTPOD-1");

    public static final SIMConnectionParams RPM = new SIMConnectionParams(SensorType.BIKE_SPEED_CADENCE,
            ProductType.WAHOO_RPM, "RPM-1");

    public static final SIMConnectionParams BLUESC = new SIMConnectionParams(SensorType.BIKE_SPEED_CADENCE,
            ProductType.WAHOO_BLUESC, "BLUE-SC-1");

    /**
     * Same sensor and product type as PWR, but its different name makes a different id, so the two
     * are not equal.
     */
    public static final SIMConnectionParams PWR_SPD_CAD = new SIMConnectionParams(SensorType.BIKE_POWER,
            ProductType.GENERIC_BIKE_POWER, "PWR-SPD-CAD-1");

    public static final SIMConnectionParams RFLKT = new SIMConnectionParams(SensorType.DISPLAY,
            ProductType.WAHOO_RFLKT_PLUS, "RFLKT-PLUS-1");

    public static final SIMConnectionParams DI2 = new SIMConnectionParams(SensorType.GEAR_SELECTION,
            ProductType.SHIMANO_DI2, "DI2-1");

    private final ProductType mProductType;

    public SIMConnectionParams(SensorType sensorType, ProductType productType, String name) {
        super(NetworkType.SIM, sensorType, name);
        mProductType = productType;
    }

    public SIMConnectionParams(JsonObjectValue json) throws JSONException {
        super(json);
        // The key is required; an unknown name makes valueOf throw IllegalArgumentException, which
        // deserialize(String) turns into null.
        mProductType = ProductType.valueOf(json.getString("productType"));
    }

    @Override
    public JsonObjectValue toJson() throws JSONException {
        JsonObjectValue json = super.toJson();
        json.put("productType", mProductType.name());
        return json;
    }

    @Override
    public String getId() {
        // As the id is the name, two SIM params of one sensor type with the same name are equal
        // even with different product types.
        return getName();
    }

    @Override
    public ProductType getProductType() {
        return mProductType;
    }

    @Override
    public int getAntId() {
        // -1 means no shared ANT device number.
        return -1;
    }

    @Override
    public Collection<CapabilityType> getExpectedCapabilities() {
        // Empty, so getCapabilities returns only what CapabilityStore holds for this name.
        return Collections.emptyList();
    }
}
