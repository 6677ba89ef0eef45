/*
 * Reads one of the phone's temperature sensors and passes each reading to a TempHelper. init first
 * registers the helper, then asks SensorManager for the default sensor of the type in the params
 * and listens to it at the params' sample period. Each event's first value is handed to the helper
 * along with its timestamp. The helper reports capabilities back through onNewCapabilityDetected,
 * which hands them on to the device's observer. disconnect removes the listener.
 */
package com.ralrevio.connector.conn.devices.internal;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.HardwareConnectorEnums;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.conn.characteristics.CharacteristicHelper;
import com.ralrevio.connector.conn.characteristics.TempHelper;
import com.ralrevio.connector.conn.connections.params.TempConnectionParams;
import com.ralrevio.connector.conn.devices.BaseDevice;

/**
 * The phone's temperature sensor named by the params, read through SensorManager.
 */
public class TempDevice extends BaseDevice implements CharacteristicHelper.Observer {

    private static final Logger L = new Logger("TempDevice");

    private final TempHelper mHelper;

    private final SensorEventListener mSensorEventListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            // A null event or an event with no values is dropped, because the reading is taken
            // from values[0].
            if (event == null || event.values == null || event.values.length == 0) {
                return;
            }
            // Both temperature sensor types report degrees Celsius in values[0].
            mHelper.onTempChanged(event.values[0], event.timestamp);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public TempDevice(Context context, TempConnectionParams connectionParams,
                      BaseDevice.Observer connectionObserver) {
        super(context, connectionParams, connectionObserver);
        mHelper = new TempHelper(this);
    }

    @Override
    public void init() {
        SensorManager sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        // Without SensorManager, init returns before the helper is registered.
        if (sensorManager == null) {
            Logger.assert_("No SensorManager");
            return;
        }

        // The helper is registered before the sensor lookup, so if no sensor is found it stays
        // registered but never gets a reading.
        registerHelper(mHelper);

        TempConnectionParams connectionParams = (TempConnectionParams) getConnectionParams();
        // getDefaultSensor returns null when the phone has no sensor of that type.
        Sensor sensor = sensorManager.getDefaultSensor(connectionParams.getAndroidSensorType());
        if (sensor == null) {
            Logger.assert_("No temperature sensor", connectionParams.getAndroidSensorType());
            return;
        }

        // SensorManager takes the params' sample period as its sampling period for this listener.
        sensorManager.registerListener(mSensorEventListener, sensor, connectionParams.getSamplePeriod());
    }

    @Override
    public void disconnect() {
        L.i("disconnect");
        SensorManager sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            sensorManager.unregisterListener(mSensorEventListener);
        }
    }

    @Override
    public Logger L() {
        return L;
    }

    @Override
    public HardwareConnectorEnums.SensorConnectionState getConnectionState() {
        // Always CONNECTED, even when init found no sensor or disconnect has been called;
        // isConnected is derived from this.
        return HardwareConnectorEnums.SensorConnectionState.CONNECTED;
    }

    @Override
    public boolean isConnected() {
        return getConnectionState().isConnected();
    }

    @Override
    public void onNewCapabilityDetected(Capability.CapabilityType capabilityType) {
        getObserver().onNewCapabilityDetected(this, capabilityType);
    }
}
