package prefsutil;

import com.pelsatro.golfpad.utils.serialization.SaveArchive;

/** Single-key writes to a preference store for the screens. */
public final class PrefsWriter {
    private PrefsWriter() {
    }

    public static void putBoolean(SaveArchive<?> store, String key, boolean value) {
        store.putBoolean(key, value);
    }

    public static void putLong(SaveArchive<?> store, String key, long value) {
        store.putLong(key, value);
    }
}
