/*
 * Turns numbers into little endian byte arrays. The private helper le writes the lowest byte first
 * for a given length, and each typed method only picks that length, so bits beyond it are dropped
 * without error. The latch_ methods clamp a value into a type's range, so a value clamped first is
 * not wrapped when it is cut down.
 */
package com.ralrevio.common.codecs;

/**
 * Static little endian encoding helpers behind {@link Encoder}; the latch_ methods clamp a value
 * into the range of the type before it is encoded.
 */
public class Encode {

    /**
     * Sets or clears one bit of value. For example, bit(0b0101, 1, true) is 0b0111 and bit(0b0101,
     * 0, false) is 0b0100.
     */
    public static int bit(int value, int bit, boolean set) {
        return set ? value | (1 << bit) : value & ~(1 << bit);
    }

    public static byte[] float4_LE(float data) {
        // Masking the IEEE 754 bit pattern to 0xFFFFFFFF keeps a negative pattern from
        // sign-extending when it is widened to long.
        return uint32_LE(Float.floatToIntBits(data) & 0xFFFFFFFFL);
    }

    public static byte[] int8(int data) {
        return new byte[] {(byte) data};
    }

    public static byte[] uint8(int data) {
        return new byte[] {(byte) data};
    }

    private static byte[] le(long data, int len) {
        byte[] b = new byte[len];
        for (int i = 0; i < len; i++) {
            // Byte i takes bits 8i to 8i+7, so 0x1234 with len 2 gives {0x34, 0x12}. A negative
            // input comes out in two's complement, because >> shifts in sign bits.
            b[i] = (byte) (data >> (8 * i));
        }
        return b;
    }

    public static byte[] sint16_LE(int data) { return le(data, 2); }
    public static byte[] sint32_LE(long data) { return le(data, 4); }
    public static byte[] sint64_LE(long data) { return le(data, 8); }
    public static byte[] uint16_LE(int data) { return le(data, 2); }
    public static byte[] uint24_LE(int data) { return le(data, 3); }
    public static byte[] uint32_LE(long data) { return le(data, 4); }
    public static byte[] uint48_LE(long data) { return le(data, 6); }

    private static long latch(long v, long min, long max) {
        // Clamps v into [min, max]. For example, latch_uint8(300) gives 255 and latch_sint8(-200)
        // gives -128.
        return Math.max(min, Math.min(max, v));
    }

    public static int latch_sint8(int data) { return (int) latch(data, Byte.MIN_VALUE, Byte.MAX_VALUE); }
    public static int latch_sint16(int data) { return (int) latch(data, Short.MIN_VALUE, Short.MAX_VALUE); }
    public static long latch_sint32(long data) { return latch(data, Integer.MIN_VALUE, Integer.MAX_VALUE); }
    public static int latch_uint8(int data) { return (int) latch(data, 0, 0xFF); }
    public static int latch_uint16(int data) { return (int) latch(data, 0, 0xFFFF); }
    public static long latch_uint32(long data) { return latch(data, 0, 0xFFFFFFFFL); }

    /** "AA:BB:CC:DD:EE:FF" to six bytes, in the order written. */
    public static byte[] machAddress(String address) {
        // Each colon-separated part is read as hex, and the byte count follows the number of
        // parts. A part that is not hex throws NumberFormatException, and a value above FF is cut
        // to its low byte.
        String[] parts = address.split(":");
        byte[] b = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            b[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return b;
    }
}
