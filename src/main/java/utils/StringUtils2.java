package utils;

/** Text typed into the editor screens. */
public final class StringUtils2 {
    private StringUtils2() {
    }

    /** The text without control characters (line breaks, tabs), which a name can't hold. */
    public static String clean(String text) {
        return text.replaceAll("\\p{Cntrl}", "");
    }
}
