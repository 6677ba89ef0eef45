package com.ralrevio.common.codecs;

/**
 * Static little endian decoding helpers behind {@link Decoder}: the first byte given is the least
 * significant.
 */
public class Decode {

    public static boolean bit(int value, int bit) {
        return ((value >> bit) & 1) != 0;
    }

    /** Bit n of the bytes (byte 0 first, lowest bit first) becomes flag n. */
    public static boolean[] flags(byte[] bytes) {
        boolean[] flags = new boolean[bytes.length * 8];
        for (int i = 0; i < flags.length; i++) {
            flags[i] = bit(bytes[i / 8], i % 8);
        }
        return flags;
    }

    public static float float4_LE(byte[] b) {
        return Float.intBitsToFloat((int) uint32(b[0], b[1], b[2], b[3]));
    }

    /** Six bytes, most significant first as a Bluetooth address is written: "AA:BB:CC:DD:EE:FF". */
    public static String machAddress(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            if (sb.length() > 0) sb.append(':');
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    public static int sint8(byte b0) {
        return b0;
    }

    public static int sint16(byte b0, byte b1) {
        return (short) uint16(b0, b1);
    }

    public static int sint24(byte b0, byte b1, byte b2) {
        return (uint24(b0, b1, b2) << 8) >> 8;
    }

    public static int sint32(byte b0, byte b1, byte b2, byte b3) {
        return (int) uint32(b0, b1, b2, b3);
    }

    public static long sint64(byte b0, byte b1, byte b2, byte b3, byte b4, byte b5, byte b6, byte b7) {
        return uint32(b0, b1, b2, b3) | (uint32(b4, b5, b6, b7) << 32);
    }

    public static int uint8(byte b0) {
        return b0 & 0xFF;
    }

    public static int uint16(byte b0, byte b1) {
        return uint8(b0) | uint8(b1) << 8;
    }

    public static int uint24(byte b0, byte b1, byte b2) {
        return uint16(b0, b1) | uint8(b2) << 16;
    }

    public static long uint32(byte b0, byte b1, byte b2, byte b3) {
        return (uint24(b0, b1, b2) | (long) uint8(b3) << 24) & 0xFFFFFFFFL;
    }

    public static long uint48(byte b0, byte b1, byte b2, byte b3, byte b4, byte b5) {
        return uint32(b0, b1, b2, b3) | (long) uint16(b4, b5) << 32;
    }

    /** Reads count bits starting at bit offset (bit 0 = lowest bit of byte 0). */
    public static long unsignedBits(byte[] bytes, int offset, int count) {
        long value = 0;
        for (int i = 0; i < count; i++) {
            int bit = offset + i;
            if (bit(bytes[bit / 8], bit % 8)) value |= 1L << i;
        }
        return value;
    }
}
