package com.pelsatro.golfpad.utils.serialization;

/** Single-key stamps written to a preference store by the screens. */
public final class PrefsSerialization {
    private PrefsSerialization() {
    }

    /** Stores the current time under key (read back with LoadArchive.getStamp). */
    public static void putTimestamp(SaveArchive<?> store, String key) {
        store.putStamp(key);
    }
}
