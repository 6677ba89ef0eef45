package com.ralrevio.common.codecs;

import com.ralrevio.common.datatypes.TimeInstant;
import com.ralrevio.common.datatypes.TimePeriod;
import com.ralrevio.common.log.Log;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A helper object to decode packed bytes
 */
public class Decoder {

    /**
     * Tag for the warning logged every 100th construction.
     */
    private static final String TAG = "Decoder";

    /**
     * Shared by every Decoder in the process and safe across threads. It is never decremented, so
     * it counts constructions, not live instances.
     */
    private static final AtomicLong INSTANCE_COUNTER = new AtomicLong(0L);

    public static class EnumDecodingError extends Exception {

        public EnumDecodingError(String enumName, int ordinal) {
            super("Failed to decode " + enumName + " from code " + ordinal);
        }
    }

    public static class UnexpectedFormatError extends Exception {

        public UnexpectedFormatError(int format) {
            super("Unexpected format " + format);
        }
    }

    /**
     * Held by reference, not copied. position is the index of the next unread byte.
     */
    private byte[] bytes;

    private int position;

    public Decoder(byte[] data) {
        bytes = data;
        position = 0;

        long instanceCount = INSTANCE_COUNTER.incrementAndGet();

        // Warns at the 100th, 200th, ... construction. reset(byte[]) reuses a decoder without
        // adding to the count.
        if (instanceCount % 100 == 0) {
            Log.w(TAG, TAG, instanceCount, "instances");
        }
    }

    /**
     * Decode a specified number of bytes.
     */
    public byte[] bytes(int len) {
        if (len < 0) {
            throw new IllegalArgumentException("Invalid length " + len);
        }

        // copyOfRange pads with zeros past the end of the array. With 6 bytes, position 4 and len
        // 4, this returns 2 data bytes plus 2 zeros, and position becomes 8. It throws if position
        // is beyond the array length.
        byte[] retval = Arrays.copyOfRange(bytes, position, position + len);
        position += len;
        return retval;
    }

    /**
     * Decode a byte as a collection of flags.
     */
    public boolean[] flags() {
        return Decode.flags(new byte[]{(byte) uint8()});
    }

    /**
     * Decode a 4-byte little endian float.
     *
     * @return a float.
     */
    public float float4() {
        return Decode.float4_LE(bytes(4));
    }

    /**
     * Decode a single byte format
     *
     * @param validFormats 1 or more valid formats
     */
    public int format(int... validFormats) throws UnexpectedFormatError {

        // The byte is consumed even when it is rejected, so position has moved on by one when
        // UnexpectedFormatError is thrown.
        final int format = uint8();

        for (int validFormat : validFormats) {
            if (format == validFormat) {
                return format;
            }
        }

        throw new UnexpectedFormatError(format);
    }

    public void reset(byte[] data) {
        bytes = data;
        position = 0;
    }

    public String stringWithLen() {
        // The one-byte length prefix limits the string to 255 bytes. Text uses the platform
        // default charset.
        return new String(bytes(uint8()));
    }

    public String stringWithNull() {
        final ByteArrayOutputStream data = new ByteArrayOutputStream();
        // Without a zero byte the string runs to the end of the array, and position ends at
        // bytes.length + 1.
        int i = position;
        for (; i < bytes.length; i++) {
            if (bytes[i] == 0) break;
            data.write(bytes[i]);
        }
        // skip past the terminating null
        position = i + 1;
        return new String(data.toByteArray());
    }

    public TimeInstant timeInstantSec32() {
        return TimeInstant.fromSecondsSinceRef(uint32());
    }

    public TimePeriod timePeriodSec24() {
        return TimePeriod.fromSeconds(uint24());
    }

    @Override
    public String toString() {
        return "Decoder [len=" + bytes.length + " pos=" + position + "]";
    }

    public List<Integer> uint16_listNoLen(int numItems) {
        List<Integer> retval = new ArrayList<>();
        for (int i = 0; i < numItems; i++) {
            retval.add(uint16());
        }
        return retval;
    }

    public List<Integer> uint16_listWithLen() {
        // The count is a two-byte prefix, so a list holds at most 65535 items of two bytes each.
        int len = uint16();
        return uint16_listNoLen(len);
    }

    /**
     * Decode bytes as a series of flags.
     */
    public static boolean[] flags(byte[] data) {
        // Eight flags per byte, least significant bit first: 0x05 gives true, false, true, then
        // five false. Bytes are signed, but masking with a positive int leaves 0 or the bit value,
        // so "> 0" also works for bit 7.
        boolean[] flags = new boolean[data.length * 8];
        int idx = 0;
        for (byte b : data) {
            flags[idx++] = (b & 0b00000001) > 0;
            flags[idx++] = (b & 0b00000010) > 0;
            flags[idx++] = (b & 0b00000100) > 0;
            flags[idx++] = (b & 0b00001000) > 0;
            flags[idx++] = (b & 0b00010000) > 0;
            flags[idx++] = (b & 0b00100000) > 0;
            flags[idx++] = (b & 0b01000000) > 0;
            flags[idx++] = (b & 0b10000000) > 0;
        }
        return flags;
    }

    public void reset() {
        position = 0;
    }

    public boolean bool() {
        // Only exactly 1 reads as true. 0 and 2..255 read as false.
        return uint8() == 1;
    }

    @Deprecated
    public byte[] copyCmdRsp() {
        // Always drops byte 0, whatever the position.
        return Arrays.copyOfRange(bytes, 1, bytes.length);
    }

    public byte[] copyRange(int start, int len) {
        // Absolute offsets. Position is neither used nor moved.
        return Arrays.copyOfRange(bytes, start, start + len);
    }

    public byte[] copyRemaining() {
        return Arrays.copyOfRange(bytes, position, bytes.length);
    }

    @Deprecated
    public byte[] data() {
        // Returns the backing array itself, so writes to it change what later reads see.
        return bytes;
    }

    public double double_() {
        // Pairs with Encoder.double_: eight raw IEEE 754 bits read through sint64.
        return Double.longBitsToDouble(sint64());
    }

    @Deprecated
    public byte first() {
        // Ignores position.
        return bytes[0];
    }

    public byte last() {
        // Ignores position.
        return bytes[bytes.length - 1];
    }

    public long long_() {
        return sint64();
    }

    public int position() {
        return position;
    }

    public int remaining() {
        return bytes.length - position;
    }

    /**
     * Decode a 2-byte little integer as a 2's complement signed integer.
     *
     * @return an integer in the range -32768 to 32767.
     */
    public int sint16() {
        // Each index expression increments position before the bounds check. On a short buffer an
        // ArrayIndexOutOfBoundsException is thrown and position has already moved. This applies to
        // every multi-byte read below.
        byte ls = bytes[position++];
        byte ms = bytes[position++];
        return Decode.sint16(ls, ms);
    }

    /**
     * Decode a 3-byte little integer as a 2's complement signed integer.
     *
     * @return an integer in the range -8388608 to 8388607.
     */
    public int sint24() {
        byte b0 = bytes[position++];
        byte b1 = bytes[position++];
        byte b2 = bytes[position++];
        return Decode.sint24(b0, b1, b2);
    }

    /**
     * Decode a 4-byte little integer as a 2's complement signed integer.
     *
     * @return an integer in the range -2147483648 to 2147483647.
     */
    public int sint32() {
        byte b0 = bytes[position++];
        byte b1 = bytes[position++];
        byte b2 = bytes[position++];
        byte b3 = bytes[position++];
        return Decode.sint32(b0, b1, b2, b3);
    }

    /**
     * Decode a 8-byte little integer as a 2's complement signed integer.
     *
     * @return an integer in the range -9223372036854775808 to 9223372036854775807.
     */
    public long sint64() {
        byte b0 = bytes[position++];
        byte b1 = bytes[position++];
        byte b2 = bytes[position++];
        byte b3 = bytes[position++];
        byte b4 = bytes[position++];
        byte b5 = bytes[position++];
        byte b6 = bytes[position++];
        byte b7 = bytes[position++];
        return Decode.sint64(b0, b1, b2, b3, b4, b5, b6, b7);
    }

    public int sint8() {
        return Decode.sint8(bytes[position++]);
    }

    public TimeInstant timeInstantMs48() {
        return TimeInstant.fromMs(uint48());
    }

    /**
     * Decode a 2-byte little integer as an unsigned integer.
     *
     * @return an integer in the range 0 to 65535.
     */
    public int uint16() {
        // The first byte is least significant: 0x34 then 0x12 gives 0x1234 = 4660.
        byte ls = bytes[position++];
        byte ms = bytes[position++];
        return Decode.uint16(ls, ms);
    }

    /**
     * Decode a 3-byte little integer as an unsigned integer.
     *
     * @return an integer in the range 0 to 16777215.
     */
    public int uint24() {
        byte b0 = bytes[position++];
        byte b1 = bytes[position++];
        byte b2 = bytes[position++];
        return Decode.uint24(b0, b1, b2);
    }

    /**
     * Decode a 4-byte little integer as an unsigned integer.
     *
     * @return an integer in the range 0 to 4294967295.
     */
    public long uint32() {
        // Returns a long because values reach 4294967295, beyond int.
        byte b0 = bytes[position++];
        byte b1 = bytes[position++];
        byte b2 = bytes[position++];
        byte b3 = bytes[position++];
        return Decode.uint32(b0, b1, b2, b3);
    }

    /**
     * Decode a 6-byte little integer as an unsigned integer.
     *
     * @return an integer in the range 0 to 281474976710655.
     */
    public long uint48() {
        byte b0 = bytes[position++];
        byte b1 = bytes[position++];
        byte b2 = bytes[position++];
        byte b3 = bytes[position++];
        byte b4 = bytes[position++];
        byte b5 = bytes[position++];
        return Decode.uint48(b0, b1, b2, b3, b4, b5);
    }

    public int uint8() {
        return Decode.uint8(bytes[position++]);
    }

    public String utf8() {
        // Decodes the whole array, ignoring position, with the platform default charset.
        return new String(bytes);
    }
}
