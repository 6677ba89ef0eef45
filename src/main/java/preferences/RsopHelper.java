/*
 * Forwards an int read to the given Prefs, passing defaultValue on unchanged.
 */
package preferences;

import com.pelsatro.golfpad.setup.Prefs;

/** Reads of the app preferences. */
public final class RsopHelper {
    private RsopHelper() {
    }

    public static int getInt(Prefs prefs, String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }
}
