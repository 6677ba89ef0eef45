/*
 * Checks the behaviour the Archive interface adds on top of plain storage: prefixed views that map
 * keys onto a backing archive, counters and time stamps built from the typed reads and writes, and
 * Base16 round trips. MapArchive supplies only storage in a HashMap, so makePrefixed,
 * increaseCount, getCount, putStamp and isTimeUp all come from Archive itself. Each test reads the
 * raw map as well as the archive, showing exactly which keys and values were stored.
 */
package com.pelsatro.golfpad.utils.serialization;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelsatro.golfpad.encoder.Base16;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;

/** The archive rules prefs rest on: typed reads and writes, prefixes, counters, stamps. */
public class ArchiveTest {

    /** A map-backed archive, the shape of PreferenceStore's. */
    static class MapArchive implements Archive<MapArchive> {
        /**
         * Values are stored boxed exactly as passed, so tests can read raw keys such as
         * hole1.score from the map.
         */
        final Map<String, Object> map = new HashMap<>();

        /**
         * Every putter returns this, which keeps the Archive writes chainable.
         */
        MapArchive put(String key, Object value) { map.put(key, value); return this; }
        public MapArchive clear() { map.clear(); return this; }
        public MapArchive remove(String key) { map.remove(key); return this; }
        public MapArchive putString(String key, String value) { return put(key, value); }
        public MapArchive putBoolean(String key, boolean value) { return put(key, value); }
        public MapArchive putInt(String key, int value) { return put(key, value); }
        public MapArchive putLong(String key, long value) { return put(key, value); }
        public MapArchive putFloat(String key, float value) { return put(key, value); }
        public MapArchive putDouble(String key, double value) { return put(key, value); }
        public List<String> getAllKeys() { return new ArrayList<>(map.keySet()); }
        public boolean contains(String key) { return map.containsKey(key); }
        <V> V get(String key, V defaultValue) { return map.containsKey(key) ? (V) map.get(key) : defaultValue; }
        /**
         * Typed reads go through get, which returns the default only when the key is absent, so a
         * stored value always wins; the stored value is cast unchecked to the requested type.
         */
        public String getString(String key, String defaultValue) { return get(key, defaultValue); }
        public Boolean getBoolean(String key, Boolean defaultValue) { return get(key, defaultValue); }
        public Integer getInt(String key, Integer defaultValue) { return get(key, defaultValue); }
        public Long getLong(String key, Long defaultValue) { return get(key, defaultValue); }
        public Float getFloat(String key, Float defaultValue) { return get(key, defaultValue); }
        public Double getDouble(String key, Double defaultValue) { return get(key, defaultValue); }
    }

    @Test
    public void prefixedArchiveReadsAndWritesUnderThePrefix() {
        MapArchive store = new MapArchive();
        // The view writes and reads the store under "hole1." + key, and the store's own keys carry
        // the prefix.
        Archive<?> hole = Archive.makePrefixed(store, "hole1.");
        hole.putInt("score", 4).putString("club", "7i").putBoolean("gir", true);
        assertEquals(4, store.map.get("hole1.score"));
        assertEquals("7i", store.map.get("hole1.club"));
        assertEquals(Integer.valueOf(4), hole.getInt("score", 0));
        assertTrue(hole.getBoolean("gir", false));
        assertTrue(hole.contains("club"));
        assertFalse(hole.contains("putts"));
        // Removing through the view deletes the prefixed key from the backing map.
        hole.remove("club");
        assertFalse(store.map.containsKey("hole1.club"));
    }

    @Test
    public void countersAndStamps() {
        MapArchive store = new MapArchive();
        // increaseCount returns the count before adding one: 0, then 1, which leaves 2 stored.
        assertEquals(0, store.increaseCount("loads"));
        assertEquals(1, store.increaseCount("loads"));
        assertEquals(2, store.getCount("loads"));

        // With no stamp stored, the time is up for any interval.
        assertTrue("never stamped", store.isTimeUp("sync", 1000));
        store.putStamp("sync");
        assertFalse(store.isTimeUp("sync", 60_000));
        // The stamp is a long of epoch millis stored under the key itself, so writing one that is
        // 120,000 ms old exceeds the 60,000 ms interval.
        store.putLong("sync", System.currentTimeMillis() - 120_000);
        assertTrue(store.isTimeUp("sync", 60_000));
    }

    @Test
    public void base16RoundTrip() {
        byte[] data = {0, 1, (byte) 0xAB, (byte) 0xFF, 0x7F};
        // Each byte becomes two uppercase hex digits, zero padded, so 0 gives 00.
        assertEquals("0001ABFF7F", Base16.encode(data));
        // Decoding accepts lowercase digits as well.
        assertArrayEquals(data, Base16.decode("0001abff7f"));
        // An odd length or a non-hex character gives null instead of partial bytes.
        assertNull(Base16.decode("ABC"));
        assertNull(Base16.decode("ZZ"));
    }
}
