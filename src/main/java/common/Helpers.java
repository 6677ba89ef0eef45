package common;

import com.pelsatro.golfpad.utils.serialization.SaveArchive;

/**
 * Small static shortcuts for the phone screens.
 */
public final class Helpers {
    private Helpers() {
    }

    /** Stores a boolean preference through the given archive (Prefs and the other stores). */
    public static void putBoolean(SaveArchive<?> archive, String key, boolean value) {
        archive.putBoolean(key, value);
    }
}
