package uihelpers;

/**
 * Cleans text the user typed before it is stored: control characters other than line feed and
 * tab are dropped.
 */
public final class TextSanitizer {
    private TextSanitizer() { }

    public static String sanitize(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\n' || c == '\t' || !Character.isISOControl(c)) {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
