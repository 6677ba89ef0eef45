/*
 * Feeds the device's default pressure sensor into a BaromHelper. init registers the helper and
 * then, if a pressure sensor exists, a listener using the sample period from
 * BaromConnectionParams. For each usable event, the first value is taken as pressure in hPa,
 * written with its timestamp to a data log and passed to the helper. Capabilities the helper
 * detects go to the BaseDevice observer. disconnect removes the listener and unregisters the data
 * log, and the device always reports itself as connected.
 */
package com.ralrevio.connector.conn.devices.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.ralrevio.common.log.DataLogger;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.HardwareConnectorEnums;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.conn.characteristics.BaromHelper;
import com.ralrevio.connector.conn.characteristics.CharacteristicHelper;
import com.ralrevio.connector.conn.connections.params.BaromConnectionParams;
import com.ralrevio.connector.conn.devices.BaseDevice;

public class BaromDevice extends BaseDevice implements CharacteristicHelper.Observer {

    private static final Logger L = new Logger("BaromDevice");

    /**
     * A data log with the columns time and hPa, registered when each device is constructed and
     * unregistered in disconnect.
     */
    private final DataLogger D = DataLogger.register("BaromDevice", "time", "hPa");

    private final BaromHelper mHelper;

    private final SensorEventListener mSensorEventListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Events with no values are dropped; without this check an empty array would throw at
            // values[0].
            if (event == null || event.values == null || event.values.length == 0) {
                return;
            }

            final float pressureHPa = event.values[0];

            // For a reading of 1013.25, the log receives the event timestamp and 1013.25, and the
            // helper receives the same pair.
            D.write(event.timestamp, pressureHPa);

            mHelper.onPressureChanged(pressureHPa, event.timestamp);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    // ///////////////////////////////////////////////////////////////////////////////////////////
    // init
    // ///////////////////////////////////////////////////////////////////////////////////////////

    public BaromDevice(Context context, BaromConnectionParams connectionParams,
                       BaseDevice.Observer connectionObserver) {
        super(context, connectionParams, connectionObserver);
        mHelper = new BaromHelper(this);
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////
    // init
    // ///////////////////////////////////////////////////////////////////////////////////////////

    @SuppressLint("InlinedApi")
    @Override
    public void init() {
        SensorManager sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        // A missing SensorManager is reported through Logger.assert_, and init returns with
        // nothing registered instead of throwing.
        if (sensorManager == null) {
            Logger.assert_("No SensorManager");
            return;
        }

        // The helper is registered before the sensor lookup, so it stays registered even when no
        // pressure sensor exists and no events will arrive.
        registerHelper(mHelper);

        Sensor pressureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
        if (pressureSensor == null) {
            Logger.assert_("No pressure sensor");
            return;
        }

        // The constructor only accepts BaromConnectionParams, which matches this cast.
        BaromConnectionParams connectionParams = (BaromConnectionParams) getConnectionParams();
        sensorManager.registerListener(mSensorEventListener, pressureSensor, connectionParams.getSamplePeriod());
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////
    // disconnect
    // ///////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void disconnect() {
        L.i("disconnect");

        SensorManager sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        // The null check lets disconnect go on to unregister the data log even when no
        // SensorManager is available.
        if (sensorManager != null) {
            sensorManager.unregisterListener(mSensorEventListener);
        }

        // The listener is removed first, so no new events write to D once it is unregistered.
        DataLogger.unregister(D);
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////
    // Device
    // ///////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public Logger L() {
        return L;
    }

    @Override
    public HardwareConnectorEnums.SensorConnectionState getConnectionState() {
        // The state is a constant and does not reflect whether init found a pressure sensor.
        return HardwareConnectorEnums.SensorConnectionState.CONNECTED;
    }

    @Override
    public boolean isConnected() {
        return getConnectionState().isConnected();
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////
    // CharacteristicHelper.Observer
    // ///////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onNewCapabilityDetected(Capability.CapabilityType capabilityType) {
        // Passes this device along as the source of the helper's capability report.
        getObserver().onNewCapabilityDetected(this, capabilityType);
    }

}
