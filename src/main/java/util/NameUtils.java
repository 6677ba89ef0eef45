package util;

import java.text.Normalizer;

/**
 * Names the user types for courses and players.
 */
public final class NameUtils {
    private NameUtils() { }

    /** Canonical Unicode form (NFC) with each run of white space made one space. */
    public static String normalize(String name) {
        return Normalizer.normalize(name, Normalizer.Form.NFC).replaceAll("\\s+", " ");
    }
}
