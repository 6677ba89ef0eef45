package com.ralrevio.connector.conn.devices.ant;

import android.content.Context;

import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.conn.connections.params.ANTConnectionParams;
import com.ralrevio.connector.conn.connections.params.ANTSensorConnectionParams;
import com.ralrevio.connector.conn.devices.BaseDevice;
import com.ralrevio.connector.conn.devices.BaseDeviceFactory;

/**
 * Builds the ANT device class that matches the sensor type of the params (SENSOR is the only ANT
 * connection type). A sensor type without a device class gets a device with no capabilities, as
 * BaseDeviceFactory does for an unknown type.
 */
public abstract class ANTDeviceFactory {

    public static BaseDevice create(Context context, ANTConnectionParams antConnectionParams,
                                    BaseDevice.Observer observer) {
        ANTSensorConnectionParams params = (ANTSensorConnectionParams) antConnectionParams;
        switch (params.getAntSensorType()) {
            case ANTPLUS_BIKE_CADENCE:
                return new ANTDeviceCadence(context, params, observer);
            case ANTPLUS_BIKE_SPEED:
                return new ANTDeviceSpeed(context, params, observer);
            case ANTPLUS_COMBINED_BIKE_SPEED_CADENCE:
                return new ANTDeviceSpeedCadence(context, params, observer);
            case ANTPLUS_BIKE_POWER:
                return new ANTDevicePower(context, params, observer);
            case ANTPLUS_STRIDE:
                return new ANTDeviceStride(context, params, observer);
            case ANTPLUS_FITNESS_EQUIPMENT:
                return new ANTDeviceFEC(context, params, observer);
            case ANTPLUS_TYRE_PRESSURE:
                return new ANTDeviceTyrePressure(context, params, observer);
            case SHIMANO_DI2:
                return new ANTDeviceShimanoDi2(context, params, observer);
            default:
                Logger.assert_("No ANT device for", params.getAntSensorType());
                return new BaseDeviceFactory.StubDevice(context, params, observer);
        }
    }
}
