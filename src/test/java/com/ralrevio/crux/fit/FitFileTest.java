/*
 * Checks that CruxFitParser turns the positions in FIT record messages into locations and that it
 * refuses a file without the FIT signature. The tests run under Robolectric, with the parser's
 * create_cpp_obj, destroy_cpp_obj and parse_all replaced by the FitEngine shadow. fitFile writes a
 * small activity into a temporary folder. create_cpp_obj keeps the path it is given, and parse_all
 * later reads that file. parse_all tracks definition messages by local type and, for each data
 * message, pushes the message number and any record coordinates back into the real parser object.
 * The tests see the result only through the overridden onLocation and onRecordMesg callbacks and
 * the boolean from parseSync.
 */
package com.ralrevio.crux.fit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.crux.track.CruxDataType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A FIT file made here is parsed by CruxFitParser. The parser's native Crux engine is played by
 * {@link FitEngine}: it reads the FIT records (FIT SDK protocol) and hands each message number and
 * record value to the parser as the engine does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = FitFileTest.FitEngine.class,
        instrumentedPackages = {"com.ralrevio.crux.CruxObject", "com.ralrevio.crux.fit.CruxFitParser"})
public class FitFileTest {

    // JUnit makes a fresh folder for each test and deletes it afterwards, so each test can create
    // its fixed file name without clashing with another test.
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /** Stand-in for the native FIT parser: normal record headers, little or big endian definitions. */
    @Implements(CruxFitParser.class)
    public static class FitEngine {
        /**
         * Robolectric injects the CruxFitParser this shadow stands behind, and parse_all feeds
         * every result into that object.
         */
        @RealObject private CruxFitParser parser;
        /**
         * Only stored by create_cpp_obj, and read when parse_all runs, so the file has to exist
         * when parsing starts, not when the parser is built.
         */
        private String path;

        /**
         * Ignores optionCode, does not open the file and always hands back the handle 1.
         */
        @Implementation
        protected long create_cpp_obj(String path, int optionCode) {
            this.path = path;
            return 1;
        }

        @Implementation
        protected void destroy_cpp_obj(long cppObj) {
        }

        /**
         * Returns false for a header shorter than 12 bytes, a header without .FIT at bytes 8 to
         * 11, a compressed-timestamp header, a data message of an undefined local type, or any I/O
         * or runtime failure; otherwise it walks every message up to the data end and returns
         * true.
         */
        @Implementation
        protected boolean parse_all(long cppObj) {
            try {
                ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(new File(path).toPath())).order(ByteOrder.LITTLE_ENDIAN);
                int headerSize = b.get(0) & 0xFF;
                if (headerSize < 12 || b.get(8) != '.' || b.get(9) != 'F' || b.get(10) != 'I' || b.get(11) != 'T') return false;
                // The data size is the int at offset 4, and adding the header size gives the
                // offset of the trailing CRC, so the loop stops before the CRC and never reads it.
                int end = headerSize + b.getInt(4);
                b.position(headerSize);
                // Row 0 holds the global number and the endian flag, and each later row is one
                // field, so def.length - 1 is the field count.
                Map<Integer, int[][]> definitions = new HashMap<>();   // local type: {global, bigEndian}, {num, size}...
                while (b.position() < end) {
                    int header = b.get() & 0xFF;
                    if ((header & 0x80) != 0) return false;   // compressed timestamp headers are not read here
                    int local = header & 0x0F;
                    // Bit 6 marks a definition and bits 0 to 3 give the local type; a later
                    // definition of the same local type replaces the earlier one in the map.
                    if ((header & 0x40) != 0) {
                        // Skips the reserved byte; the architecture byte after it is 1 for big
                        // endian, and any other value means little endian.
                        b.get();
                        boolean big = b.get() == 1;
                        // The big-endian global number is built by hand because the buffer stays
                        // little endian while headers are read; the bytes 0x00 0x14 give 20.
                        int global = big ? ((b.get() & 0xFF) << 8) | (b.get() & 0xFF) : b.getShort() & 0xFFFF;
                        int n = b.get() & 0xFF;
                        int[][] def = new int[n + 1][];
                        def[0] = new int[]{global, big ? 1 : 0};
                        // Each field definition is three bytes: number, size, and a base type that
                        // is skipped.
                        for (int i = 1; i <= n; i++) { def[i] = new int[]{b.get() & 0xFF, b.get() & 0xFF}; b.get(); }
                        // Bit 5 adds a count of developer fields, each also three bytes, which are
                        // skipped whole; for d = 2 the position moves 6 bytes.
                        if ((header & 0x20) != 0) { int d = b.get() & 0xFF; b.position(b.position() + 3 * d); }
                        definitions.put(local, def);
                        continue;
                    }
                    int[][] def = definitions.get(local);
                    if (def == null) return false;
                    // Each data message reports its global number before its values: 0 for the
                    // file_id message and 20 for each record.
                    parser.putCruxResponseInteger(CruxFitParser.INCOMING_MESG_NUM, "", def[0][0]);
                    // The byte order comes from this local type's definition, and the values
                    // follow the field order that definition names.
                    b.order(def[0][1] == 1 ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
                    Map<Integer, Long> values = new HashMap<>();
                    for (int i = 1; i < def.length; i++) {
                        int size = def[i][1];
                        // Sizes 1, 2 and 4 are read signed and widened, so a one-byte 0xFF becomes
                        // -1; size 3 and sizes above 4 are skipped and stored as 0.
                        long v = size == 4 ? b.getInt() : size == 2 ? b.getShort() : size == 1 ? b.get() : 0;
                        if (size > 4 || size == 3) b.position(b.position() + size);
                        values.put(def[i][0], v);
                    }
                    // Restored because the little-endian getShort for the next definition's global
                    // number depends on it.
                    b.order(ByteOrder.LITTLE_ENDIAN);
                    Long time = values.get(253);
                    if (def[0][0] != 20 || time == null) continue;   // record messages: timestamp, position_lat, position_long
                    // The mask turns getInt's signed result back into an unsigned count; four 0xFF
                    // bytes read as -1 become 4294967295.
                    emit(time & 0xFFFFFFFFL, values.get(0), CruxDataType.LAT);
                    emit(time & 0xFFFFFFFFL, values.get(1), CruxDataType.LON);
                }
                return true;
            } catch (IOException | RuntimeException e) {
                return false;
            }
        }

        /**
         * Skips a missing field and the value 0x7FFFFFFF, which the test's fourth record carries
         * in both fields; a longitude of 0, as in the third record, is still sent. The raw
         * semicircle count goes to the parser, and the test's expected degree values show that the
         * parser converts it.
         */
        private void emit(long timeSecs, Long semicircles, CruxDataType type) {
            if (semicircles != null && semicircles != 0x7FFFFFFF) {
                parser.putCruxResponseDouble2(type.getCode(), "", timeSecs, semicircles);
            }
        }
    }

    /** A FIT activity: a file_id message, then record messages (global 20) with timestamp, lat and lon. */
    private File fitFile(long[][] records) throws IOException {
        // Builds the data part: a file_id definition and message, a record definition with three
        // 4-byte fields, then one 13-byte data message per row of records, where each row is
        // {timestamp, lat, lon} in semicircles.
        Encoder r = new Encoder();
        r.uint8(0x40);                      // definition, local type 0: file_id (global 0), type field
        r.uint8(0); r.uint8(0); r.uint16(0); r.uint8(1);
        r.uint8(0); r.uint8(1); r.uint8(0x00);
        r.uint8(0x00); r.uint8(4);          // data: type = activity
        r.uint8(0x41);                      // definition, local type 1: record, timestamp/position_lat/position_long
        r.uint8(0); r.uint8(0); r.uint16(20); r.uint8(3);
        r.uint8(253); r.uint8(4); r.uint8(0x86);
        r.uint8(0); r.uint8(4); r.uint8(0x85);
        r.uint8(1); r.uint8(4); r.uint8(0x85);
        for (long[] rec : records) {
            // Header 0x01 marks a data message of local type 1, so it is read against the record
            // definition above.
            r.uint8(0x01);
            r.uint32(rec[0]);
            r.sint32(rec[1]);
            r.sint32(rec[2]);
        }
        byte[] data = r.toByteArray();
        Encoder h = new Encoder();
        // Writes the 14-byte header (1 + 1 + 2 + 4 + 4 + 2 bytes): its size, two values the shadow
        // ignores, the data length that parse_all uses to find the end, .FIT, and a header CRC of
        // 0.
        h.uint8(14); h.uint8(0x20); h.uint16(2132); h.uint32(data.length);
        h.bytes(".FIT".getBytes()); h.uint16(0);
        h.bytes(data);
        h.uint16(0);                        // file CRC (not checked)
        File file = folder.newFile("ride.fit");
        Files.write(file.toPath(), h.toByteArray());
        return file;
    }

    @Test
    public void recordPositionsOfAFitFileBecomeLocations() throws IOException {
        // 45 degrees is 2^29 semicircles; -90 degrees north or south is rejected as junk
        File file = fitFile(new long[][]{
                {1_000_000_000L, 1L << 29, -(1L << 29)},
                {1_000_000_001L, 1L << 29, (1L << 29) + (1L << 28)},
                {1_000_000_002L, -(1L << 30), 0},
                {1_000_000_003L, 0x7FFFFFFF, 0x7FFFFFFF}});
        List<double[]> locations = new ArrayList<>();
        List<Long> recordTimes = new ArrayList<>();
        // The anonymous subclass only records what the callbacks receive; each location is stored
        // as {timestamp, lat, lon}.
        CruxFitParser parser = new CruxFitParser(file.getPath(), CruxFitParserOptions.DEFAULT) {
            @Override public void onLocation(long timestamp, double lat, double lon) {
                locations.add(new double[]{timestamp, lat, lon});
            }
            @Override public void onRecordMesg(CruxRecordMesgImplem recordMesg) {
                recordTimes.add(recordMesg.getTimeMs());
            }
        };

        assertTrue(parser.parseSync());
        assertEquals(3, recordTimes.size());   // the record without a valid position gives no values
        assertEquals(2, locations.size());
        // FIT time counts from 1989-12-31: 1e9 s later is 2021-09-08 01:46:40 UTC
        assertEquals(1_631_065_600_000L, (long) locations.get(0)[0]);
        assertEquals(45.0, locations.get(0)[1], 1e-9);
        assertEquals(-45.0, locations.get(0)[2], 1e-9);
        // Record 2's longitude is 2^29 + 2^28, half as much again as 45 degrees, which gives 67.5.
        assertEquals(67.5, locations.get(1)[2], 1e-9);
    }

    @Test
    public void aFileWithoutTheFitSignatureFails() throws IOException {
        // The first byte, 'f', is 102, so the header-size check passes; byte 8 is the space after
        // "fourteen", not '.', so parse_all returns false at the signature check.
        File file = folder.newFile("notes.txt");
        Files.write(file.toPath(), "fourteen bytes and more".getBytes());
        assertFalse(new CruxFitParser(file.getPath(), CruxFitParserOptions.DEFAULT).parseSync());
    }
}
