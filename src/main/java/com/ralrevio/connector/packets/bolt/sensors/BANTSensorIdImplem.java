/*
 * Immutable identifier for an ANT sensor, made of an ANTSensorType and a device number.
 * BSensorStatusPacket builds one for each valid ANT entry in a decoded status, and value equality
 * lets equal ids match in hashed collections.
 */
package com.ralrevio.connector.packets.bolt.sensors;

import com.ralrevio.connector.capabilities.bolt.BoltSensor;
import com.ralrevio.connector.conn.connections.params.ANTSensorType;

public class BANTSensorIdImplem implements BoltSensor.BANTSensorId {

    private final ANTSensorType mANTSensorType;

    private final int mDeviceNumber;

    public BANTSensorIdImplem(ANTSensorType mANTSensorType, int mDeviceNumber) {
        this.mANTSensorType = mANTSensorType;
        this.mDeviceNumber = mDeviceNumber;
    }

    @Override
    public ANTSensorType getANTSensorType() {
        return mANTSensorType;
    }

    @Override
    public int getDeviceNumber() {
        return mDeviceNumber;
    }

    @Override
    public String toString() {
        return "BANTSensorIdImplem [" + mANTSensorType + ":" + mDeviceNumber + ']';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BANTSensorIdImplem that = (BANTSensorIdImplem) o;

        if (mDeviceNumber != that.mDeviceNumber)
            return false;
        // The sensor type is compared by reference (==), so ids with the same device number match
        // only when they hold the same type instance.
        return mANTSensorType == that.mANTSensorType;
    }

    @Override
    public int hashCode() {
        // Requires a non-null sensor type; for example, type hash h and device number 12 give 31*h
        // + 12.
        int result = mANTSensorType.hashCode();
        result = 31 * result + mDeviceNumber;
        return result;
    }
}
