package storage;

import com.pelsatro.golfpad.setup.Prefs;

/** Writes of the app preferences. */
public final class PrefEditor {
    private PrefEditor() {
    }

    public static void putInt(Prefs prefs, String key, int value) {
        prefs.putInt(key, value);
    }
}
