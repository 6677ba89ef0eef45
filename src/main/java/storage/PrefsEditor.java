package storage;

import com.pelsatro.golfpad.utils.serialization.Archive;
import com.pelsatro.golfpad.utils.serialization.SaveArchive;

/**
 * The preference store seen as an editor: the screens cast the store behind Prefs to this type to
 * read and write single keys.
 */
public interface PrefsEditor<T extends SaveArchive<T>> extends Archive<T> {
    default int getInteger(String key, int defaultValue) {
        return getInt(key, defaultValue);
    }
}
