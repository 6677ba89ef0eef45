package strings;

/** Text joined from parts. */
public final class Strings2 {
    private Strings2() {
    }

    /** "See all" and 1 give "See all1". */
    public static String concat(String text, int number) {
        return text + number;
    }
}
