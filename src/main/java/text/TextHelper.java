package text;

import com.pelsatro.golfpad.location.GeoUtils;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.utils.Strings;

/** Text helpers of the form screens. */
public final class TextHelper {
    private TextHelper() {
    }

    public static String nullToEmpty(String text) {
        return Strings.nullToEmpty(text);
    }

    /** Metres from the position to the middle of the hole's green (to its first tee without a green). */
    public static double distanceToHole(Hole hole, Position position) {
        if (hole.getGreen().hasMiddle()) {
            return GeoUtils.distance(position, hole.getGreen().getMiddle());
        }
        return hole.getTeeCount() == 0 ? Double.MAX_VALUE : GeoUtils.distance(position, hole.getTee(0).getPos());
    }
}
