/*
 * Holds one crank speed reading in revolutions per minute, stamped with the sensor time that is
 * passed to the Packet base along with its type tag. Instances are immutable once built.
 */
package com.ralrevio.connector.packets.cpm_csc;

import com.ralrevio.connector.packets.Packet;

public class CrankSpeedPacket extends Packet {

    private final double crankSpeedRpm;

    public CrankSpeedPacket(long sensorTimestamp, double crankSpeedRpm) {
        super(Packet.Type.CrankSpeedPacket, sensorTimestamp);
        this.crankSpeedRpm = crankSpeedRpm;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("CrankSpeedPacket [");
        sb.append(crankSpeedRpm).append("rpm");
        sb.append("]");
        return sb.toString();
    }

    /**
     * @return rpm
     */
    public double getCrankSpeedRpm() {
        return crankSpeedRpm;
    }

}
