package util;

import java.text.Normalizer;

/** Clean-up of the text a user types into the login form. */
public final class StringUtils {
    private StringUtils() {
    }

    /** Unicode NFC form with runs of white space folded to one space. */
    public static String normalizeName(String name) {
        return Normalizer.normalize(name, Normalizer.Form.NFC).replaceAll("\\s+", " ");
    }

    /** The text without control characters. */
    public static String sanitize(String text) {
        return text.replaceAll("\\p{Cntrl}", "");
    }
}
