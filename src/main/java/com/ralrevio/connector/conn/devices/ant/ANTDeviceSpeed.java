/*
 * A speed-only ANT sensor: it configures the shared speed/cadence base with speed enabled and
 * cadence disabled, and adds a logger and a toString tagged with the device number.
 */
package com.ralrevio.connector.conn.devices.ant;

import android.content.Context;

import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.conn.connections.params.ANTSensorConnectionParams;
import com.ralrevio.connector.conn.devices.BaseDevice;

class ANTDeviceSpeed extends ANTDeviceBaseSpeedCadence {
    
    private final Logger L;
    
    private static final boolean HAS_SPEED = true;
    private static final boolean HAS_CADENCE = false;
    
    public ANTDeviceSpeed(Context context, ANTSensorConnectionParams params, BaseDevice.Observer observer) {
        // These flags decide which measurements the base class handles for this device.
        super(context, params, observer, HAS_SPEED, HAS_CADENCE);
        L = new Logger("ANTDeviceSpeed:" + params.getDeviceNumber());
    }
    
    //
    // ANTDevice
    //
    
    @Override
    public Logger L() {
        return L;
    }
    
    @Override
    public String toString() {
        return "ANTDeviceSpeed [" + getDeviceNumber() + "]";
    }
}
