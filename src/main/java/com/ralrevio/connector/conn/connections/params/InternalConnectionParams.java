/*
 * Base for params that describe sensors built into the device: it fixes the network type to
 * INTERNAL, reports no ANT id, and adds a changeable sample period that toString, toJson and the
 * JSON constructor carry along with the superclass fields.
 */
package com.ralrevio.connector.conn.connections.params;

import com.ralrevio.connector.HardwareConnectorTypes.NetworkType;
import com.ralrevio.connector.HardwareConnectorTypes.SensorType;

import org.json.JSONException;

import json.JsonObjectValue;

/**
 * Base class of the ConnectionParams that describe connections to internal hardware.
 */
public abstract class InternalConnectionParams extends ConnectionParams {
    
    private int samplePeriod;

    public InternalConnectionParams(SensorType sensorType, String name,
            int samplePeriod) {
        super(NetworkType.INTERNAL, sensorType, name);
        
        this.samplePeriod = samplePeriod;
    }
    
    @Override
    public String toString() {
        return super.toString() + " samplePeriod=" + samplePeriod;
    }

    @Override
    public int getAntId() {
        // With -1, ConnectionParamsSet.merge never joins internal params to a set.
        return -1;
    }
    
    public int getSamplePeriod() {
        return samplePeriod;
    }
    
    /**
     * The field is not final, so a later toJson call writes the updated value.
     */
    public void setSamplePeriod(int samplePeriod) {
        this.samplePeriod = samplePeriod;
    }
    
    //////////////////////////////////////////////////////////////////////////
    // Serialization 
    //////////////////////////////////////////////////////////////////////////
    
    public InternalConnectionParams(JsonObjectValue jObj) throws JSONException {
        super(jObj);
        
        this.samplePeriod = jObj.getInt("samplePeriod");
    }
    
    @Override
    public JsonObjectValue toJson() throws JSONException {
        final JsonObjectValue jObj = super.toJson();
        jObj.put("samplePeriod", samplePeriod);
        return jObj;
    }
    
}
