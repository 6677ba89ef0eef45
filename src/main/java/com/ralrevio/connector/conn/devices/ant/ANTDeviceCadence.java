/*
 * Cadence-only ANT+ sensor: it sets the speed flag off and the cadence flag on, so the inherited
 * requestAccess asks only for the cadence plugin, without the combined flag. Its logger tag and
 * toString both carry the ANT device number.
 */
package com.ralrevio.connector.conn.devices.ant;

import android.content.Context;

import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.conn.connections.params.ANTSensorConnectionParams;
import com.ralrevio.connector.conn.devices.BaseDevice;

class ANTDeviceCadence extends ANTDeviceBaseSpeedCadence {

    private static final boolean HAS_SPEED = false;

    private static final boolean HAS_CADENCE = true;

    private final Logger logger;

    public ANTDeviceCadence(Context context, ANTSensorConnectionParams antSCP,
            BaseDevice.Observer observer) {
        super(context, antSCP, observer, HAS_SPEED, HAS_CADENCE);
        logger = new Logger("ANTDeviceCadence:" + antSCP.getDeviceNumber());
    }

    @Override
    public String toString() {
        return "ANTDeviceCadence [" + getDeviceNumber() + "]";
    }

    @Override
    public Logger L() {
        return logger;
    }
}
