package text;

import com.pelsatro.golfpad.utils.Strings;

/** Text helpers of the form screens. */
public final class TextHelper {
    private TextHelper() {
    }

    public static String nullToEmpty(String text) {
        return Strings.nullToEmpty(text);
    }
}
