/*
 * Builds a byte message by appending fields, one after another, to an in-memory byte stream, and
 * toByteArray returns what has been written so far. Every method appends at the end, so fields
 * must be written in the same order a reader such as Decoder reads them back. Multi-byte integers
 * go through the Encode helpers' little-endian forms, which match Decoder's byte order. The
 * composite methods (flags, strings, lists, times, double_, bool) reduce to these integer writes
 * or to raw bytes.
 */
package com.ralrevio.common.codecs;

import com.ralrevio.common.datatypes.TimeInstant;
import com.ralrevio.common.datatypes.TimePeriod;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collection;

/**
 * A helper class to encode information into packed bytes
 */
public class Encoder {

    /**
     * Only grows as fields are appended and is never cleared, so one Encoder builds one message.
     */
    private final ByteArrayOutputStream bos;

    public Encoder() {
        bos = new ByteArrayOutputStream();
    }

    /**
     * Write a collection of flags
     */
    public void flags(boolean flag0, boolean flag1, boolean flag2, boolean flag3, boolean flag4,
                      boolean flag5, boolean flag6, boolean flag7) {
        // Each call folds one flag into bb at index 0 to 7. The result goes out as a single byte,
        // which Decoder.flags reads back as one byte.
        int bb = 0;
        bb = Encode.bit(bb, 0, flag0);
        bb = Encode.bit(bb, 1, flag1);
        bb = Encode.bit(bb, 2, flag2);
        bb = Encode.bit(bb, 3, flag3);
        bb = Encode.bit(bb, 4, flag4);
        bb = Encode.bit(bb, 5, flag5);
        bb = Encode.bit(bb, 6, flag6);
        bb = Encode.bit(bb, 7, flag7);

        uint8(bb);
    }

    /**
     * Encode a 4-byte little endian float into the stream
     */
    public void float4(float data) {
        bytes(Encode.float4_LE(data));
    }

    /**
     * Encode a raw byte
     */
    public void int8(int data) {
        // write(byte[]) is inherited from OutputStream, which declares IOException, so the catch
        // is required. ByteArrayOutputStream does not throw it, and the AssertionError marks this
        // path as unreachable.
        try {
            bos.write(Encode.int8(data));
        } catch (IOException e) {
            e.printStackTrace();
            throw new AssertionError();
        }
    }

    public void sint16(int data) {
        try {
            bos.write(Encode.sint16_LE(data));
        } catch (IOException e) {
            e.printStackTrace();
            throw new AssertionError();
        }
    }

    public void sint32(long data) {
        try {
            bos.write(Encode.sint32_LE(data));
        } catch (IOException e) {
            e.printStackTrace();
            throw new AssertionError();
        }
    }

    public void sint64(long data) {
        try {
            bos.write(Encode.sint64_LE(data));
        } catch (IOException e) {
            e.printStackTrace();
            throw new AssertionError();
        }
    }

    /**
     * Encode a byte array, starting with the length
     */
    public void stringWithLen(String s) {
        // The check counts encoded bytes, the same count the prefix holds.
        // Decoder.stringWithLen reads that one-byte prefix.
        byte[] b = s.getBytes();
        if (b.length > 255)
            throw new IllegalArgumentException("Max string len is 255");
        // The prefix is the encoded byte count, not the character count. With a UTF-8 default
        // charset, "héllo" gives 6 bytes, so the prefix is 6.
        uint8(b.length);
        try {
            bos.write(b);
        } catch (IOException e) {
            e.printStackTrace();
            throw new AssertionError();
        }
    }

    /**
     * Decoder.stringWithNull stops at the first zero byte, so a zero byte inside s ends the
     * decoded string at that point.
     */
    public void stringWithNull(String s) {
        bytes(s.getBytes());
        uint8(0);
    }

    public void timeInstantSec32(TimeInstant timeInstant) {
        // floor drops the fraction, so 12.9 seconds is written as 12. 0xffffffffL is 4294967295,
        // the largest value four bytes hold, matching Decoder.uint32.
        final long sec = (long) Math.floor(timeInstant.asSecondsSinceRef());
        // assert within range
        if (sec > 0xffffffffL)
            throw new AssertionError("Cannot encode dates after 21060702_0628 (UTC): " + timeInstant);

        uint32(sec);
    }

    public void timePeriodSec24(TimePeriod timePeriod) {
        // The limit 0xffffff is 16777215 seconds, about 194 days. After the check, the int cast on
        // the next write keeps the value unchanged.
        final long sec = (long) Math.floor(timePeriod.asSeconds());
        // assert within range
        if (sec > 0xffffffL)
            throw new AssertionError("Cannot encode times greater than 0xFFFFFF seconds: " + timePeriod);
        uint24((int) sec);
    }

    @Override
    public String toString() {
        return "Encoder [" + bos.size() + ']';
    }

    public void uint16(int data) {
        try {
            bos.write(Encode.uint16_LE(data));
        } catch (IOException e) {
            e.printStackTrace();
            throw new AssertionError();
        }
    }

    /**
     * Writes the items with no count, so the reader must already know how many there are, as
     * Decoder.uint16_listNoLen takes numItems. Returns this so calls can chain.
     */
    public Encoder uint16_listNoLen(Collection<Integer> items) {
        for (int item : items) {
            uint16(item);
        }
        return this;
    }

    public Encoder uint16_listWithLen(Collection<Integer> items) {
        // The size goes first as a uint16, so Decoder.uint16_listWithLen can read the count before
        // the items.
        uint16(items.size());
        return uint16_listNoLen(items);
    }

    public void uint24(int data) {
        try {
            bos.write(Encode.uint24_LE(data));
        } catch (IOException e) {
            e.printStackTrace();
            throw new AssertionError();
        }
    }

    public void uint32(long data) {
        try {
            bos.write(Encode.uint32_LE(data));
        } catch (IOException e) {
            e.printStackTrace();
            throw new AssertionError();
        }
    }

    public void uint48(long data) {
        try {
            bos.write(Encode.uint48_LE(data));
        } catch (IOException e) {
            e.printStackTrace();
            throw new AssertionError();
        }
    }

    public void uint8(int data) {
        try {
            bos.write(Encode.uint8(data));
        } catch (IOException e) {
            e.printStackTrace();
            throw new AssertionError();
        }
    }

    /**
     * Decoder.bool returns true only for 1, so this 1/0 pair round-trips.
     */
    public void bool(boolean data) {
        uint8(data ? 1 : 0);
    }

    public void bytes(byte[] data) {
        try {
            bos.write(data);
        } catch (IOException e) {
            e.printStackTrace();
            throw new AssertionError();
        }
    }

    /**
     * Stores the IEEE 754 bit pattern as eight bytes, and Decoder.double_ turns them back with
     * longBitsToDouble. doubleToLongBits maps every NaN to one canonical NaN.
     */
    public void double_(double d) {
        sint64(Double.doubleToLongBits(d));
    }

    /**
     * Decoder.format accepts this byte only if it is one of the formats its caller lists.
     */
    public void format(int d) {
        uint8(d);
    }

    public int length() {
        return bos.size();
    }

    public void long_(long l) {
        sint64(l);
    }

    public void sint16_latch(int data) {
        sint16(Encode.latch_sint16(data));
    }

    public void sint32_latch(long data) {
        sint32(Encode.latch_sint32(data));
    }

    public void sint8_latch(int data) {
        int8(Encode.latch_sint8(data));
    }

    /**
     * Milliseconds go into six bytes, which Decoder.timeInstantMs48 reads back.
     */
    public void timeInstantMs48(TimeInstant timeInstant) {
        uint48(timeInstant.asMs());
    }

    /**
     * Returns a copy of the bytes written so far, and writing may continue afterwards.
     */
    public byte[] toByteArray() {
        return bos.toByteArray();
    }

    public void uint16_latch(int data) {
        uint16(Encode.latch_uint16(data));
    }

    public void uint32_latch(long data) {
        uint32(Encode.latch_uint32(data));
    }

    public void uint8_latch(int data) {
        uint8(Encode.latch_uint8(data));
    }
}
