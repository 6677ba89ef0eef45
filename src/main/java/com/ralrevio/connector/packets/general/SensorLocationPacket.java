/*
 * Decodes a one-byte sensor location code and keeps it as an int. The static decode method returns
 * null when reading fails, and the constructor accepts a value the caller already has.
 */
package com.ralrevio.connector.packets.general;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.log.Log;
import com.ralrevio.connector.packets.Packet;

/**
 * SensorLocationPacket packet.
 */
public class SensorLocationPacket extends Packet {

    /**
     * Log tag used by decode for error messages.
     */
    private static final String TAG = "SensorLocationPacket";

    /**
     * Raw code from 0 to 255, stored without mapping it to any named location.
     */
    private final int sensorLocation;

    public SensorLocationPacket(int sensorLocation) {
        super(Type.SensorLocationPacket);
        this.sensorLocation = sensorLocation;
    }

    public static SensorLocationPacket decode(Decoder decoder) {
        try {
            // Reads a single unsigned byte, so the stored value always lies between 0 and 255.
            int sensorLocation = decoder.uint8();
            return new SensorLocationPacket(sensorLocation);
        } catch (Exception e) {
            // On any exception the error is logged and decode returns null instead of a packet.
            Log.e(TAG, "decode Exception", e);
            e.printStackTrace();
        }
        return null;
    }

    public int getSensorLocation() {
        return sensorLocation;
    }

    @Override
    public String toString() {
        return "SensorLocationPacket [" + sensorLocation + "]";
    }
}
