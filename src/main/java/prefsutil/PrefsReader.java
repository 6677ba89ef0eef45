package prefsutil;

import com.pelsatro.golfpad.utils.serialization.LoadArchive;

/** Single-key reads of a preference store for the screens. */
public final class PrefsReader {
    private PrefsReader() {
    }

    /** The flag stored under key in store, or defaultValue when none is stored; owner is the store's holder. */
    public static boolean getBoolean(Object owner, LoadArchive store, String key, Boolean defaultValue) {
        Boolean value = store.getBoolean(key, defaultValue);
        return value != null && value;
    }
}
