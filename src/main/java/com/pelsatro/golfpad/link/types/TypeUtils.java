/*
 * Helpers for decoding little-endian link payloads: buffer factories, conversions between link
 * time in seconds and milliseconds, fixed-point coordinates and unsigned widening, combined in
 * toLocation.
 */
package com.pelsatro.golfpad.link.types;

import com.pelsatro.golfpad.location.Location;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class TypeUtils {
    public static final int TU_SHORT_SIZE = Short.SIZE / Byte.SIZE;
    public static final int TU_INT_SIZE = Integer.SIZE / Byte.SIZE;
    public static final int TU_BYTE_SIZE = Byte.SIZE / Byte.SIZE;

    public static ByteBuffer wrap(byte[] array) {
        return ByteBuffer.wrap(array).order(ByteOrder.LITTLE_ENDIAN);
    }

    public static ByteBuffer allocate(int capacity) {
        return ByteBuffer.allocate(capacity).order(ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * The int is read as unsigned seconds, so -1 becomes 4294967295 s, that is 4294967295000 ms.
     */
    public static long fromLinkTime(int linkTime) {
        return toUnsigned(linkTime) * 1000;
    }

    /**
     * Integer division drops the sub-second part: 1999 ms gives 1.
     */
    public static int toLinkTime(long time) {
        return (int) (time / 1000);
    }

    /**
     * Scales by 1e-7, e.g. 557512340 becomes about 55.751234.
     */
    public static float toFloat(int num) {
        return (float) num * 1e-7f;
    }

    public static long toUnsigned(int value) {
        return value & 0xffffffffL;
    }

    public static int toUnsigned(short value) {
        return value & 0xffff;
    }

    /**
     * Expects four little-endian ints (16 bytes): latitude, longitude, unsigned error in
     * thousandths, and link time; a shorter array yields null instead of throwing.
     */
    public static Location toLocation(byte[] src) {
        if (src == null)
            return null;
        ByteBuffer buffer = wrap(src);
        try {
            float lat = toFloat(buffer.getInt());
            float lon = toFloat(buffer.getInt());
            float error = (float) toUnsigned(buffer.getInt()) / 1000f;
            long timestamp = fromLinkTime(buffer.getInt());
            return new Location(lat, lon, error, timestamp);
        } catch (BufferUnderflowException e) {
            return null;
        }
    }
}
