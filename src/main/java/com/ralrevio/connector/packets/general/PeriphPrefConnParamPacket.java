/*
 * Holds a peripheral's preferred connection parameters. The static decode method reads four 16-bit
 * fields, turns both interval values into milliseconds and builds the packet, or returns null if
 * decoding throws. The public constructor can also take values the caller has already converted.
 */
package com.ralrevio.connector.packets.general;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.packets.Packet;

/**
 * Provides the minimum and maximum connection intervals that are supported by the peripheral.
 */
public class PeriphPrefConnParamPacket extends Packet {

    /**
     * Logger shared by every instance and used only by decode to report failures.
     */
    private static final Logger L = new Logger("PeriphPrefConnParamPacket");

    /**
     * Both interval fields are already in milliseconds, not raw counts.
     */
    private final float minConnIntervalMs; // Minimum connection interval the peripheral is capable of
    private final float maxConnIntervalMs; // Maximum connection interval the peripheral is capable of
    private final int slaveLat; // Slave latency
    private final int timeoutMutliplier; // Timeout multiplier


    public PeriphPrefConnParamPacket(float minConnIntervalMs,
            float maxConnIntervalMs, int slaveLat, int timeoutMutliplier) {
        super(Type.PeriphPrefConnParamPacket);
        this.minConnIntervalMs = minConnIntervalMs;
        this.maxConnIntervalMs = maxConnIntervalMs;
        this.slaveLat = slaveLat;
        this.timeoutMutliplier = timeoutMutliplier;
    }

    public static PeriphPrefConnParamPacket decode(Decoder decoder) {
        try {
            // Each raw unit is 1.25 ms, so a raw value of 24 becomes 30.0 ms and 40 becomes 50.0
            // ms.
            float min = decoder.uint16() * 1.25f;
            float max = decoder.uint16() * 1.25f;
            // Latency and timeout multiplier are stored as raw counts, with no unit conversion.
            int slaveLat = decoder.uint16();
            int timeout = decoder.uint16();
            return new PeriphPrefConnParamPacket(min, max, slaveLat, timeout);
        } catch (Exception e) {
            L.e("decode Exception", e);
            e.printStackTrace();
        }
        return null;
    }

    public float getMaxConnIntervalMs() {
        return maxConnIntervalMs;
    }

    public float getMinConnIntervalMs() {
        return minConnIntervalMs;
    }

    public int getSlaveLat() {
        return slaveLat;
    }

    public int getTimeoutMutliplier() {
        return timeoutMutliplier;
    }

    @Override
    public String toString() {
        return "PeriphPrefConnParamPacket [minConnIntervalMs=" + minConnIntervalMs + ", maxConnIntervalMs=" + maxConnIntervalMs +
                ", slaveLat=" + slaveLat + ", timeoutMutliplier=" + timeoutMutliplier + "]";
    }
}
