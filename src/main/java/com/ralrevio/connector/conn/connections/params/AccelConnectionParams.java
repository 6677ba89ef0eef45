/*
 * Describes the device's built-in accelerometer as an internal sensor connection that can be saved
 * and restored as JSON. The create method returns an instance only when the platform reports a
 * default accelerometer. Every instance reports the same id, the same product type and the one
 * shared capability list, so all instances describe the same sensor.
 */
package com.ralrevio.connector.conn.connections.params;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrevio.connector.HardwareConnectorTypes.SensorType;
import com.ralrevio.connector.capabilities.Capability.CapabilityType;

import org.json.JSONException;

import java.util.Arrays;
import java.util.Collection;

import json.JsonObjectValue;

public class AccelConnectionParams extends InternalConnectionParams {

    /**
     * Built once and shared by every instance. Arrays.asList gives a fixed-size list, so callers
     * cannot add to or remove from it.
     */
    private final static Collection<CapabilityType> CAPS = Arrays
            .asList(new CapabilityType[]{
                    CapabilityType.Accelerometer
            });

    public AccelConnectionParams(int deviceNumber) {
        super(SensorType.ACCEL, "ACCELEROMETER", deviceNumber);
    }

    @Nullable
    public static AccelConnectionParams create(@NonNull Context context) {
        // getSystemService may return null, and in that case there is no sensor to probe.
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            return null;
        }

        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // A null default accelerometer means the device has none, so callers receive null instead
        // of parameters for a missing sensor.
        if (accelerometer != null) {
            // On device with an accelerometer
            return new AccelConnectionParams(3);
        }

        return null;
    }

    @Override
    public String toString() {
        return "AccelConnectionParams [" + super.toString() + "]";
    }

    /**
     * Restores the fields saved by toJson through the superclass constructor, which reads the
     * JSON.
     */
    public AccelConnectionParams(@NonNull JsonObjectValue json) throws JSONException {
        super(json);
    }

    @NonNull
    @Override
    public Collection<CapabilityType> getExpectedCapabilities() {
        return CAPS;
    }

    @Override
    @NonNull
    public String getId() {
        // A fixed id, so every accelerometer connection refers to the same internal sensor
        // whatever device number it was created with.
        return "INTERNAL_ACCELEROMETER";
    }

    @Override
    @NonNull
    public ProductType getProductType() {
        return ProductType.INTERNAL_ACCELEROMETER;
    }

    @NonNull
    @Override
    public JsonObjectValue toJson() throws JSONException {
        return super.toJson();
    }

}
