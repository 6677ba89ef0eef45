/*
 * Feeds the device's default accelerometer into an AccelHelper. init registers the helper and then
 * a sensor listener, using the sample period from AccelConnectionParams. For each sensor event, a
 * first-order low-pass filter splits the reading into a gravity estimate and the remaining linear
 * acceleration, and both are passed on with the event timestamp. Capabilities the helper detects
 * are forwarded to the BaseDevice observer, and disconnect stops event delivery. The device always
 * reports itself as connected.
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
import com.ralrevio.connector.conn.characteristics.AccelHelper;
import com.ralrevio.connector.conn.characteristics.CharacteristicHelper;
import com.ralrevio.connector.conn.connections.params.AccelConnectionParams;
import com.ralrevio.connector.conn.devices.BaseDevice;

@SuppressWarnings("FieldCanBeLocal")
public class AccelDevice extends BaseDevice implements CharacteristicHelper.Observer {

    private static final Logger L = new Logger("AccelDevice");

    /**
     * Created in the constructor with this device as its observer, so the helper's capability
     * reports come back through onNewCapabilityDetected.
     */
    private final AccelHelper mHelper;

    private final SensorEventListener mSensorEventListener = new SensorEventListener() {

        // alpha is calculated as t / (t + dT)
        // with t, the low-pass filter's time-constant
        // and dT, the event delivery rate

        private final float alpha = 0.8f;

        // Holds a running gravity estimate per axis, kept across events and starting at zero.
        // Neither init nor disconnect resets it, so the first samples after construction are
        // dominated by the raw reading.
        private final float[] gravity = new float[3];

        @Override
        public void onSensorChanged(SensorEvent event) {

            // Isolate the force of gravity with the low-pass filter.
            gravity[0] = alpha * gravity[0] + (1 - alpha) * event.values[0];
            // With alpha 0.8 and a steady 9.81 on one axis, the estimate goes from 0 to 1.962 on
            // the first event and to 3.5316 on the second, so the linear value falls from 7.848 to
            // 6.2784 as the filter settles.
            gravity[1] = alpha * gravity[1] + (1 - alpha) * event.values[1];
            gravity[2] = alpha * gravity[2] + (1 - alpha) * event.values[2];

            // Remove the gravity contribution with the high-pass filter.
            final float x = event.values[0] - gravity[0];
            final float y = event.values[1] - gravity[1];
            final float z = event.values[2] - gravity[2];

            // Both arrays are newly allocated, so the helper gets values that are independent of
            // the event object. values holds the raw reading including gravity, and linear holds
            // the filtered remainder.
            final float[] values = new float[]{event.values[0], event.values[1], event.values[2]};
            final float[] linear = new float[]{x, y, z};

            mHelper.onAccelerometerChanged(values, linear, event.timestamp);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

    };

    // ///////////////////////////////////////////////////////////////////////////////////////////
    // init
    // ///////////////////////////////////////////////////////////////////////////////////////////

    public AccelDevice(Context context, AccelConnectionParams connectionParams,
                       BaseDevice.Observer connectionObserver) {
        super(context, connectionParams, connectionObserver);
        mHelper = new AccelHelper(this);
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////
    // init
    // ///////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void init() {
        SensorManager sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        // A missing SensorManager or accelerometer ends init with an AssertionError before
        // anything is registered.
        if (sensorManager == null) throw new AssertionError();
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer == null) throw new AssertionError();

        // The helper is registered before the listener, so it is in place before the first event
        // can reach mHelper.
        registerHelper(mHelper);

        AccelConnectionParams connectionParams = (AccelConnectionParams) getConnectionParams();
        // getSamplePeriod is passed as the delay argument of registerListener.
        sensorManager.registerListener(mSensorEventListener, accelerometer, connectionParams.getSamplePeriod());
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////
    // disconnect
    // ///////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void disconnect() {
        L.i("disconnect");
        SensorManager sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        // Stopping event delivery leaves the gravity estimate at its last values.
        sensorManager.unregisterListener(mSensorEventListener);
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
        // The state is a constant and does not depend on whether init or disconnect has run.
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
        // Adds this device as the source when passing the helper's capability report on to the
        // observer.
        getObserver().onNewCapabilityDetected(this, capabilityType);
    }

}
