/*
 * Turns a ConnectionParams into the matching BaseDevice subclass. create switches on the network
 * type and, for internal sensors, also on the sensor type, then downcasts the params to the
 * subclass that device's constructor takes. ANT devices are built by ANTDeviceFactory and the rest
 * are built directly. A type it does not handle is reported through Logger.assert_ and answered
 * with a StubDevice, which reports DISCONNECTED and does nothing on init or disconnect.
 */
package com.ralrevio.connector.conn.devices;

import android.content.Context;

import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.HardwareConnectorEnums;
import com.ralrevio.connector.conn.connections.params.ANTConnectionParams;
import com.ralrevio.connector.conn.connections.params.AccelConnectionParams;
import com.ralrevio.connector.conn.connections.params.BTLEConnectionParams;
import com.ralrevio.connector.conn.connections.params.BaromConnectionParams;
import com.ralrevio.connector.conn.connections.params.ConnectionParams;
import com.ralrevio.connector.conn.connections.params.GPSConnectionParams;
import com.ralrevio.connector.conn.connections.params.SIMConnectionParams;
import com.ralrevio.connector.conn.connections.params.TempConnectionParams;
import com.ralrevio.connector.conn.devices.ant.ANTDeviceFactory;
import com.ralrevio.connector.conn.devices.btle.BTLEDevice;
import com.ralrevio.connector.conn.devices.internal.AccelDevice;
import com.ralrevio.connector.conn.devices.internal.BaromDevice;
import com.ralrevio.connector.conn.devices.internal.GPSDevice;
import com.ralrevio.connector.conn.devices.sim.SIMDevice;
import com.ralrevio.connector.conn.devices.internal.TempDevice;

public abstract class BaseDeviceFactory {

    private static final Logger logger = new Logger("BaseDeviceFactory");

    public static BaseDevice create(Context context,
            ConnectionParams connectionParams, BaseDevice.Observer observer) {
        // Each cast assumes the params object's class matches its network type; a mismatch, such
        // as BTLE reported by a GPSConnectionParams, throws ClassCastException.
        switch (connectionParams.getNetworkType()) {
            // ANT and ANT_SHIMANO share one path; ANTDeviceFactory picks the concrete ANT device.
            case ANT:
            case ANT_SHIMANO:
                ANTConnectionParams antConnectionParams = (ANTConnectionParams) connectionParams;
                return ANTDeviceFactory.create(context, antConnectionParams, observer);
            case BTLE:
                BTLEConnectionParams btleConnectionParams = (BTLEConnectionParams) connectionParams;
                return new BTLEDevice(context, btleConnectionParams, observer);
            case INTERNAL:
                // INTERNAL covers several on-device sensors, so the sensor type decides which
                // device class and params subclass apply.
                switch (connectionParams.getSensorType()) {
                    case BAROM:
                        BaromConnectionParams cbp = (BaromConnectionParams) connectionParams;
                        return new BaromDevice(context, cbp, observer);
                    case TEMP:
                        TempConnectionParams ctp = (TempConnectionParams) connectionParams;
                        return new TempDevice(context, ctp, observer);
                    case ACCEL:
                        AccelConnectionParams cap = (AccelConnectionParams) connectionParams;
                        return new AccelDevice(context, cap, observer);
                    // An internal sensor type other than BAROM, TEMP or ACCEL is logged and gets a
                    // StubDevice rather than null.
                    default:
                        Logger.assert_("Invalid sensorType", connectionParams.getSensorType());
                        return new StubDevice(context, connectionParams, observer);
                }
            case GPS:
                GPSConnectionParams cgp = (GPSConnectionParams) connectionParams;
                return new GPSDevice(context, cgp, observer);
            case SIM:
                SIMConnectionParams csp = (SIMConnectionParams) connectionParams;
                return new SIMDevice(context, csp, observer);
            // Same fallback for an unhandled network type: the caller still receives a device, one
            // that reports DISCONNECTED.
            default:
                Logger.assert_("Invalid networkType", connectionParams.getNetworkType());
                return new StubDevice(context, connectionParams, observer);
        }
    }

    // //////////////////////////////////////////////////////////////////////////////////
    // StubDevice
    // //////////////////////////////////////////////////////////////////////////////////

    @SuppressWarnings("javadoc")
    public static class StubDevice extends BaseDevice {

        public StubDevice(Context context, ConnectionParams connectionParams,
                BaseDevice.Observer observer) {
            super(context, connectionParams, observer);
        }

        /**
         * Stubs have no logger of their own; all of them write to the factory's static logger.
         */
        @Override
        public Logger L() {
            return logger;
        }

        @Override
        public void disconnect() {
        }

        /**
         * Fixed state, since a stub has no connection to track; init and disconnect are likewise
         * empty.
         */
        @Override
        public HardwareConnectorEnums.SensorConnectionState getConnectionState() {
            return HardwareConnectorEnums.SensorConnectionState.DISCONNECTED;
        }

        @Override
        public void init() {
        }

    }

}
