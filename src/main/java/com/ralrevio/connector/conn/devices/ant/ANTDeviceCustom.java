package com.ralrevio.connector.conn.devices.ant;

import android.content.Context;

import com.ralrevio.connector.conn.connections.params.ANTSensorConnectionParams;
import com.ralrevio.connector.conn.devices.BaseDevice;

/**
 * An ANT sensor the connector reads over its own ANT channel (a custom PCC of conn.profiles) rather
 * than through an ANT+ plugin: the kind opens the channel in requestAccess and reports the custom
 * PCC to onRequestAccessResult, after which it is handled as any ANT device.
 */
public abstract class ANTDeviceCustom extends ANTDevice {

    public ANTDeviceCustom(Context context, ANTSensorConnectionParams connectionParams, BaseDevice.Observer observer) {
        super(context, connectionParams, observer);
    }
}
