/*
 * Exposes the phone's built-in barometer, temperature and accelerometer sensors as discoverable
 * connection parameters. When INTERNAL is in the desired set, refreshDiscoveryState calls
 * startDiscovery. It probes the SensorManager, fills mConnectionParams with one entry per sensor
 * type found, and posts one batch of onDeviceDiscovered callbacks through mHandler. When INTERNAL
 * is not desired, stopDiscovery clears the set. The hardware state is read from that set, so it
 * stays not supported until a probe finds at least one sensor, and returns to not supported after
 * discovery stops.
 */
package com.ralrevio.connector.conn.stacks.internal;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;

import com.ralrevio.common.log.Logger;
import com.ralrevio.common.threading.Handler;
import com.ralrevio.connector.HardwareConnectorEnums.HardwareConnectorState;
import com.ralrevio.connector.HardwareConnectorTypes.NetworkType;
import com.ralrevio.connector.conn.connections.params.AccelConnectionParams;
import com.ralrevio.connector.conn.connections.params.BaromConnectionParams;
import com.ralrevio.connector.conn.connections.params.ConnectionParams;
import com.ralrevio.connector.conn.connections.params.TempConnectionParams;
import com.ralrevio.connector.conn.stacks.Stack;
import com.ralrevio.connector.listeners.discovery.DiscoveryResult.DiscoveryResultCode;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Provides access to the device's internal sensors (barometer, temperature, accelerometer).
 */
public class InternalStack extends Stack {

    private static final Logger L = new Logger("InternalStack");

    /**
     * Filled only by startDiscovery, and cleared by both startDiscovery and stopDiscovery.
     * getHardwareState and getDiscoveredConnectionParams both read it, so they reflect only the
     * latest probe.
     */
    private final Set<ConnectionParams> mConnectionParams = new HashSet<>();

    private final Handler mHandler;

    /**
     * Set only after a probe finds at least one sensor, and cleared by stopDiscovery. A probe that
     * finds nothing leaves it false, so the next refresh probes again.
     */
    private boolean mIsDiscovering;

    public InternalStack(Context context, Observer observer) {
        super(context, observer);
        mHandler = Handler.main("InternalStack");
    }

    //////////////////////////////////////////////////////////////////////////////////
    // Stack
    //////////////////////////////////////////////////////////////////////////////////

    @Override
    public Logger L() {
        return L;
    }

    @Override
    public void getDiscoveredConnectionParams(Set<ConnectionParams> discoveredDevices) {
        discoveredDevices.addAll(mConnectionParams);
    }

    @Override
    public HardwareConnectorState getHardwareState() {
        // The set is empty before the first discovery, after stopDiscovery, and when a probe found
        // nothing. This means the state falls from ready to not supported as soon as INTERNAL
        // stops being desired.
        if (mConnectionParams.isEmpty()) {
            return HardwareConnectorState.HARDWARE_NOT_SUPPORTED;
        } else {
            return HardwareConnectorState.HARDWARE_READY;
        }
    }

    @Override
    public NetworkType getNetworkType() {
        return NetworkType.INTERNAL;
    }

    @Override
    public boolean isDiscovering() {
        return mIsDiscovering;
    }

    @Override
    public boolean isEnabled() {
        return getHardwareState().ready();
    }

    @Override
    public void refreshDiscoveryState(Set<NetworkType> desired, Map<NetworkType, DiscoveryResultCode> results) {
        // Only the start path writes a result code; stopping leaves the results map untouched.
        if (desired.contains(NetworkType.INTERNAL)) {
            results.put(NetworkType.INTERNAL, startDiscovery());
        } else {
            stopDiscovery();
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////

    private DiscoveryResultCode startDiscovery() {
        // A repeat refresh while discovering neither probes nor announces again, so the sensor set
        // from the first successful probe is kept.
        if (mIsDiscovering) {
            L.w("startDiscovery DISCOVERY_ALREADY_IN_PROGRESS");
            return DiscoveryResultCode.DISCOVERY_ALREADY_IN_PROGRESS;
        }

        // Cleared before probing so that a sensor missing from this probe does not remain from an
        // earlier run.
        mConnectionParams.clear();

        SensorManager sensorMgr = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);

        if (sensorMgr != null) {
            Sensor baromSensor = sensorMgr.getDefaultSensor(Sensor.TYPE_PRESSURE);
            if (baromSensor != null) {
                L.i("startDiscovery BAROM name=", baromSensor.getName());
                L.i("startDiscovery BAROM vendor=", baromSensor.getVendor());
                L.i("startDiscovery BAROM version=", baromSensor.getVersion());
                L.i("startDiscovery BAROM reporting=", getReportingModeString(baromSensor));
                // Each sensor type adds at most one entry, because only the default sensor of that
                // type is queried.
                BaromConnectionParams baromConnectionParams = new BaromConnectionParams(3);
                mConnectionParams.add(baromConnectionParams);
            } else {
                L.i("startDiscovery BAROM not found");
            }

            // TYPE_TEMPERATURE and TYPE_AMBIENT_TEMPERATURE are probed separately, and each adds
            // its own TempConnectionParams. A device with both sensors therefore gets two
            // temperature entries.
            Sensor phoneTempSensor = sensorMgr.getDefaultSensor(Sensor.TYPE_TEMPERATURE);
            if (phoneTempSensor != null) {
                L.i("startDiscovery TEMP name=", phoneTempSensor.getName());
                L.i("startDiscovery TEMP vendor=", phoneTempSensor.getVendor());
                L.i("startDiscovery TEMP version=", phoneTempSensor.getVersion());
                L.i("startDiscovery TEMP reporting=", getReportingModeString(phoneTempSensor));
                TempConnectionParams tempConnectionParams = new TempConnectionParams(Sensor.TYPE_TEMPERATURE, 3);
                mConnectionParams.add(tempConnectionParams);
            } else {
                L.i("startDiscovery TEMP not found");
            }

            Sensor tempSensor = sensorMgr.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE);
            if (tempSensor != null) {
                L.i("startDiscovery AMB-TEMP name=", tempSensor.getName());
                L.i("startDiscovery AMB-TEMP vendor=", tempSensor.getVendor());
                L.i("startDiscovery AMB-TEMP version=", tempSensor.getVersion());
                L.i("startDiscovery AMB-TEMP reporting=", getReportingModeString(tempSensor));
                TempConnectionParams tempConnectionParams = new TempConnectionParams(Sensor.TYPE_AMBIENT_TEMPERATURE, 3);
                mConnectionParams.add(tempConnectionParams);
            } else {
                L.i("startDiscovery AMB-TEMP not found");
            }

            Sensor accelSensor = sensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (accelSensor != null) {
                L.i("startDiscovery ACCEL name=", accelSensor.getName());
                L.i("startDiscovery ACCEL vendor=", accelSensor.getVendor());
                L.i("startDiscovery ACCEL version=", accelSensor.getVersion());
                L.i("startDiscovery ACCEL reporting=", getReportingModeString(accelSensor));
                AccelConnectionParams accelConnectionParams = new AccelConnectionParams(3);
                mConnectionParams.add(accelConnectionParams);
            } else {
                L.i("startDiscovery ACCEL not found");
            }
        } else {
            L.w("startDiscovery SENSOR_SERVICE not found");
        }

        // With no SensorManager, or with no matching sensor, the method returns here. No callbacks
        // are posted and discovery is not marked as running.
        if (mConnectionParams.isEmpty()) {
            L.e("startDiscovery no sensors found");
            return DiscoveryResultCode.HARDWARE_NOT_SUPPORTED;
        }

        // Notify listeners
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Each sensor found is announced once per successful start. Later refreshes while
                // discovering do not repeat these callbacks.
                for (ConnectionParams connectionParams : mConnectionParams) {
                    mObserver.onDeviceDiscovered(connectionParams);
                }
            }
        });

        // Set only on success and after the callbacks have been posted, which is what lets the
        // guard at the top of this method block a second probe.
        mIsDiscovering = true;
        return DiscoveryResultCode.SUCCESS;
    }

    private void stopDiscovery() {
        L.i("stopDiscovery");

        mIsDiscovering = false;
        mConnectionParams.clear();
    }

    /**
     * Turns a sensor's reporting mode into text for the discovery log. Below SDK 21 (LOLLIPOP),
     * where Sensor.getReportingMode is not available, it returns the "Requires SDK 21+" text
     * instead.
     */
    private static String getReportingModeString(Sensor sensor) {
        String reportingMode = "Requires SDK 21+";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            switch (sensor.getReportingMode()) {
            case Sensor.REPORTING_MODE_CONTINUOUS:
                reportingMode = "CONTINUOUS";
                break;
            case Sensor.REPORTING_MODE_ON_CHANGE:
                reportingMode = "ON_CHANGE";
                break;
            case Sensor.REPORTING_MODE_ONE_SHOT:
                reportingMode = "ONE_SHOT";
                break;
            case Sensor.REPORTING_MODE_SPECIAL_TRIGGER:
                reportingMode = "SPECIAL_TRIGGER";
                break;
            default:
                // An unrecognised mode keeps its number, so a mode of 7 gives "UNKOWN_7".
                reportingMode = "UNKOWN_" + sensor.getReportingMode();
            }
            return reportingMode;
        }

        return reportingMode;
    }

}
