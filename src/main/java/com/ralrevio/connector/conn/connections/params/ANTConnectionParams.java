/*
 * Holds the ANT-specific part of connection params. The ANT connection type is fixed at
 * construction. Manufacturer and model are set later, once a connected sensor tells them. Both
 * constructors hand the common fields to ConnectionParams. The JSON one takes the connection type
 * from its caller and leaves manufacturer and model null, as toJson is not overridden here.
 */
package com.ralrevio.connector.conn.connections.params;

import com.ralrevio.connector.HardwareConnectorTypes.NetworkType;
import com.ralrevio.connector.HardwareConnectorTypes.SensorType;

import org.json.JSONException;

import json.JsonObjectValue;

/**
 * Base of the params of ANT connections. A connected ANT+ sensor may tell its manufacturer and
 * model, which are kept here for display.
 */
public abstract class ANTConnectionParams extends ConnectionParams {

    /** The kinds of ANT connection. */
    public enum AntConnectionType {
        SENSOR
    }

    private final AntConnectionType mAntConnectionType;

    /**
     * Volatile so a value set on one thread is seen by readers on others; null until set.
     */
    private volatile String mManufacturer;

    private volatile String mModelNumber;

    public ANTConnectionParams(NetworkType networkType, SensorType sensorType, String name,
                               AntConnectionType antConnectionType) {
        super(networkType, sensorType, name);
        mAntConnectionType = antConnectionType;
    }

    /**
     * The type is not read from JSON; ConnectionParams.deserialize passes SENSOR for ANT networks.
     */
    public ANTConnectionParams(AntConnectionType antConnectionType, JsonObjectValue json) throws JSONException {
        super(json);
        mAntConnectionType = antConnectionType;
    }

    public AntConnectionType getAntConnectionType() {
        return mAntConnectionType;
    }

    public String getManufacturer() {
        return mManufacturer;
    }

    public void setManufacturer(String manufacturer) {
        mManufacturer = manufacturer;
    }

    public String getModelNumber() {
        return mModelNumber;
    }

    public void setModelNumber(String modelNumber) {
        mModelNumber = modelNumber;
    }
}
