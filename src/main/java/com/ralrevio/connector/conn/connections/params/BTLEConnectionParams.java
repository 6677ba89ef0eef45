package com.ralrevio.connector.conn.connections.params;

import android.bluetooth.BluetoothDevice;

import com.ralrevio.common.android.BTAdapter;
import com.ralrevio.connector.HardwareConnectorTypes.NetworkType;
import com.ralrevio.connector.HardwareConnectorTypes.SensorType;
import com.ralrevio.connector.capabilities.Capability.CapabilityType;
import com.ralrevio.connector.conn.stacks.btle.BTLEAdvData;

import org.json.JSONException;

import java.util.Collection;
import java.util.Collections;

import json.JsonObjectValue;

/**
 * Connection params of a Bluetooth LE sensor, identified by its device address.
 */
public class BTLEConnectionParams extends ConnectionParams {

    private final BluetoothDevice mBluetoothDevice;

    private final ProductType mProductType;

    private volatile BTLEAdvData mBTLEAdvData;

    /**
     * @param productType the product, or null to take it from the advertised name (and, failing
     *                    that, the generic product of the sensor type)
     */
    public BTLEConnectionParams(BluetoothDevice bluetoothDevice, String name, SensorType sensorType,
                                ProductType productType) {
        super(NetworkType.BTLE, sensorType, name);
        mBluetoothDevice = bluetoothDevice;
        mProductType = productType != null ? productType : productFor(name, sensorType);
    }

    /** Reads the keys {@link #toJson()} writes; the device is looked up by its address. */
    public BTLEConnectionParams(JsonObjectValue json) throws JSONException {
        super(json);
        BTAdapter adapter = BTAdapter.getDefaultAdapter();
        if (adapter == null) {
            throw new JSONException("No Bluetooth adapter");
        }
        mBluetoothDevice = adapter.getRemoteDevice(json.getString("address"));
        String productType = json.getString("productType", null);
        mProductType = productType == null ? null : ProductType.valueOf(productType);
    }

    private static ProductType productFor(String name, SensorType sensorType) {
        ProductType fromName = ProductType.fromName(name);
        if (fromName != null) {
            return fromName;
        }
        for (ProductType productType : ProductType.values()) {
            if (productType.isGeneric() && productType.getSensorType() == sensorType) {
                return productType;
            }
        }
        return null;
    }

    @Override
    public JsonObjectValue toJson() throws JSONException {
        JsonObjectValue json = super.toJson();
        json.put("address", mBluetoothDevice.getAddress());
        json.put("productType", mProductType == null ? null : mProductType.name());
        return json;
    }

    public BluetoothDevice getBluetoothDevice() {
        return mBluetoothDevice;
    }

    /** The data of the device's latest advertisement, null if it carried none the connector reads. */
    public BTLEAdvData getBTLEAdvData() {
        return mBTLEAdvData;
    }

    public void setBTLEAdvData(BTLEAdvData advData) {
        mBTLEAdvData = advData;
    }

    /** The device address. */
    @Override
    public String getId() {
        return mBluetoothDevice.getAddress();
    }

    @Override
    public ProductType getProductType() {
        return mProductType;
    }

    @Override
    public int getAntId() {
        return -1;
    }

    /**
     * The ANT+ fitness-equipment params of the same device (ConnectionParamsSet swaps them in when
     * ANT is preferred), null while its ANT device number is unknown.
     */
    public ANTConnectionParams asANTConnectionParams() {
        int antId = getAntId();
        return antId < 0 ? null : new ANTSensorConnectionParams(antId, 0, getName(),
                ANTSensorType.ANTPLUS_FITNESS_EQUIPMENT, getSensorType());
    }

    @Override
    public Collection<CapabilityType> getExpectedCapabilities() {
        return Collections.emptyList();
    }
}
