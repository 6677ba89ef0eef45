/*
 * Each Encoder write is round-tripped through a Decoder, checking byte order and clamping. The
 * other tests unpack bit fields and addresses with Decode, convert Distance and Angle units, and
 * parse, edit and reprint JSON object values. One decodes a connection parameters packet from
 * encoded bytes, and one races two DataLogger registrations under the same name. The encoder
 * appends each value to one byte array in call order. A Decoder reads that array from the start,
 * so every test must read the same widths in the same sequence it wrote them.
 */
package com.ralrevio.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralrevio.common.codecs.Decode;
import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.common.datatypes.Angle;
import com.ralrevio.common.datatypes.Distance;
import com.ralrevio.common.log.DataLogger;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.general.PeriphPrefConnParamPacket;

import json.JsonArrayValue;
import json.JsonObjectValue;

import org.junit.Test;

/** The connector's little endian codecs and the datatypes and JSON values they carry, and the data loggers' names. */
public class CodecsTest {

    @Test
    public void encoderOutputDecodesToTheSameValues() {
        Encoder e = new Encoder();
        e.uint8(0xAB);
        e.sint16(-2);
        e.uint16(0xBEEF);
        e.uint24(0x123456);
        e.uint32(0xFEDCBA98L);
        e.sint32(-100000);
        e.uint48(0x0000_1234_5678_9ABCL);
        e.sint64(-5L);
        e.float4(1.5f);
        e.flags(true, false, true, false, false, false, false, true);
        e.uint8_latch(300);
        e.sint16_latch(-40000);

        byte[] bytes = e.toByteArray();
        // The expected length is the sum of each write's width in bytes, 38 in all. flags packs
        // its eight booleans into one byte, and each latched write keeps the width of its type.
        assertEquals(1 + 2 + 2 + 3 + 4 + 4 + 6 + 8 + 4 + 1 + 1 + 2, bytes.length);
        // little endian: least significant byte first
        assertEquals((byte) 0xEF, bytes[3]);
        assertEquals((byte) 0xBE, bytes[4]);

        // Each read advances by its own width, so the reads must match the writes one for one or
        // every later value shifts.
        Decoder d = new Decoder(bytes);
        assertEquals(0xAB, d.uint8());
        assertEquals(-2, d.sint16());
        assertEquals(0xBEEF, d.uint16());
        assertEquals(0x123456, d.uint24());
        assertEquals(0xFEDCBA98L, d.uint32());
        assertEquals(-100000, d.sint32());
        assertEquals(0x0000_1234_5678_9ABCL, d.uint48());
        assertEquals(-5L, d.sint64());
        assertEquals(1.5f, d.float4(), 0f);
        // The bits come back in the order the booleans were passed: true, false, true, four false,
        // then a final true.
        boolean[] flags = d.flags();
        assertTrue(flags[0]);
        assertFalse(flags[1]);
        assertTrue(flags[2]);
        assertTrue(flags[7]);
        assertEquals(0xFF, d.uint8());          // 300 latched to the uint8 maximum
        assertEquals(Short.MIN_VALUE, d.sint16()); // -40000 latched to the sint16 minimum
        // Zero remaining shows the reads consumed exactly the 38 bytes written.
        assertEquals(0, d.remaining());
    }

    @Test
    public void bitFieldsAndAddresses() {
        // 12 bits, then 10, then 10 (the ANT+ muscle oxygen layout)
        int packed = 0x0ABC | (513 << 12) | (1000 << 22);
        // The packed int is split into four bytes, lowest first, and unsignedBits counts bit
        // offsets from there. 0xABC fills bits 0 to 11, 513 fills bits 12 to 21, and 1000 fills
        // bits 22 to 31.
        byte[] b = {(byte) packed, (byte) (packed >> 8), (byte) (packed >> 16), (byte) (packed >> 24)};
        assertEquals(0xABC, Decode.unsignedBits(b, 0, 12));
        assertEquals(513, Decode.unsignedBits(b, 12, 10));
        assertEquals(1000, Decode.unsignedBits(b, 22, 10));
        // Each byte becomes two upper-case hex digits, keeping a leading zero as in 01, and the
        // bytes are joined by colons.
        assertEquals("01:AB:FF", Decode.machAddress(new byte[] {1, (byte) 0xAB, (byte) 0xFF}));
    }

    @Test
    public void datatypesConvertUnits() {
        assertEquals(0.1725, Distance.fromMillimeters(172.5).asMeters(), 1e-12);
        // 2^31 semicircles make 180 degrees, so 2^30 is 90. fix180 brings 190 into range by
        // subtracting 360.
        assertEquals(90.0, Angle.semi_to_deg(1 << 30), 1e-9);
        assertEquals(-170.0, Angle.fix180(190), 1e-9);
        // A 100 percent grade rises one unit per unit of run, and the arctangent of 1 is 45
        // degrees.
        assertEquals(45.0, Angle.fromPercent(100).asDegrees(), 1e-9);
    }

    @Test
    public void jsonValuesParseAndPrint() throws Exception {
        JsonObjectValue o = new JsonObjectValue("{\"name\":\"page\",\"id\":3,\"on\":true,\"elements\":[{\"x\":1},2]}");
        assertEquals("page", o.getString("name"));
        assertEquals(3, o.getInt("id"));
        assertTrue(o.getBoolean("on"));
        JsonArrayValue a = o.getJsonArray("elements");
        assertEquals(2, a.length());
        assertEquals(1, a.getJsonObject(0).getInt("x"));
        // Reparsing the toString output after the put checks that printing and parsing agree,
        // including the nested array and object.
        o.put("id", 4);
        JsonObjectValue copy = new JsonObjectValue(o.toString());
        assertEquals(4, copy.getInt("id"));
        assertEquals(1, copy.getJsonArray("elements").getJsonObject(0).getInt("x"));
    }

    @Test
    public void connectionParametersPacketDecodesFromItsEncodedBytes() {
        Encoder e = new Encoder();
        e.uint16(6);
        e.uint16(3200);
        e.uint16(4);
        e.uint16(400);

        // The four uint16 fields are decoded in the order written: minimum interval, maximum
        // interval, slave latency, then timeout multiplier.
        PeriphPrefConnParamPacket p = PeriphPrefConnParamPacket.decode(new Decoder(e.toByteArray()));
        assertTrue(p.isType(Packet.Type.PeriphPrefConnParamPacket));
        // intervals come in 1.25 ms units
        assertEquals(7.5f, p.getMinConnIntervalMs(), 0f);
        // 3200 units of 1.25 ms give 4000 ms, just as 6 units give 7.5 ms.
        assertEquals(4000f, p.getMaxConnIntervalMs(), 0f);
        assertEquals(4, p.getSlaveLat());
        assertEquals(400, p.getTimeoutMutliplier());
    }

    @Test
    public void jsonObjectRefusesWhatOrgJsonRefuses() throws Exception {
        JsonObjectValue o = new JsonObjectValue();
        o.put("a", 1.5);
        try {
            o.put("b", Double.NaN);
            org.junit.Assert.fail("NaN accepted");
        } catch (org.json.JSONException expected) {
            // as org.json: non-finite numbers have no JSON form
        }
        try {
            // A null key is refused with the same exception type as a non-finite number.
            o.put(null, 1);
            org.junit.Assert.fail("null key accepted");
        } catch (org.json.JSONException expected) {
        }
        // Putting null removes the key rather than storing a null, so the object prints as empty.
        o.put("a", null);
        assertFalse(o.has("a"));
        assertEquals("{}", o.toString());
    }

    @Test
    public void dataLoggersRegisteredAtOnceUnderOneNameGetTwoNames() throws Exception {
        // sML is reached by reflection so the test can lock the same object the other thread waits
        // on, which fixes which registration comes first.
        java.lang.reflect.Field f = DataLogger.class.getDeclaredField("sML");
        f.setAccessible(true);
        DataLogger[] other = new DataLogger[1];
        Thread t = new Thread(() -> other[0] = DataLogger.register("hr", "bpm"));
        DataLogger first;
        synchronized (f.get(null)) {
            // the second thread waits for the registry while this one registers "hr"
            t.start();
            while (t.getState() != Thread.State.BLOCKED) Thread.sleep(1);
            // This thread holds the lock and registers while the other is still blocked, so it
            // gets the plain name. The other thread enters later, finds "hr" taken, and is given
            // "hr-1".
            first = DataLogger.register("hr", "bpm");
        }
        t.join();
        assertEquals("DataLogger [hr, cols=[bpm]]", first.toString());
        assertEquals("DataLogger [hr-1, cols=[bpm]]", other[0].toString());
        // Both loggers are unregistered so neither name stays registered after the test.
        DataLogger.unregister(first);
        DataLogger.unregister(other[0]);
    }
}
