package handicap;

import com.pelsatro.golfpad.utils.Utils;

/** Text of a handicap index on the handicap screens. */
public final class TextHelper {
    private TextHelper() {
    }

    /** The index as the app shows handicaps (a plus handicap with '+'), or the fallback when there is none. */
    public static String formatHandicapIndex(Float index, String fallback) {
        return index == null ? fallback : Utils.handicapToShow(index, true, false);
    }
}
