/*
 * Reads through the store of Prefs2, which the cast requires to be a PrefsEditor; any other store
 * throws ClassCastException.
 */
package prefs;

import com.pelsatro.golfpad.setup.Prefs2;

import storage.PrefsEditor;

/** Typed reads of the app's preferences. */
public final class PrefsValues {
    private PrefsValues() {
    }

    public static Integer getInt(Prefs2 prefs, String key, int defaultValue) {
        return ((PrefsEditor) prefs.getStore()).getInt(key, defaultValue);
    }
}
