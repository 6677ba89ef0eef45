package util;

import com.pelsatro.golfpad.utils.serialization.LoadArchive;

/**
 * Static reads of single preference keys, with the default when the key is absent.
 */
public final class RsopHelper {
    private RsopHelper() {
    }

    public static boolean getBoolean(LoadArchive archive, String key, Boolean defaultValue) {
        return archive.getBoolean(key, defaultValue);
    }

    public static long getLong(LoadArchive archive, String key, long defaultValue) {
        return archive.getLong(key, defaultValue);
    }
}
