// Stand-in for the ANT radio service library (antradio jar from ANT Wireless, no Maven coordinates):
// only the members the connector library calls.
package com.dsi.ant.message;

public class MessageUtils {

    /** Little endian unsigned number of length bytes starting at offset. */
    public static long numberFromBytes(byte[] bytes, int offset, int length) {
        long n = 0;
        for (int i = length - 1; i >= 0; i--) {
            n = (n << 8) | (bytes[offset + i] & 0xFF);
        }
        return n;
    }

    /** The bits of value selected by mask, shifted down by shift. */
    public static int numberFromBits(int value, int mask, int shift) {
        return (value & mask) >>> shift;
    }

    public static boolean booleanFromNumber(int n) {
        return n != 0;
    }

    public static boolean inRange(int value, int min, int max) {
        return value >= min && value <= max;
    }
}
