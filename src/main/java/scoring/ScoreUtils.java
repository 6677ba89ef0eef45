package scoring;

import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.StrokeUtils;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.Stroke;

import java.util.List;

/** Scorecard rules about a hole's strokes and positions. */
public final class ScoreUtils {
    private ScoreUtils() {
    }

    /** Lies are tracked on a hole while shot tracking is on for it and it has a stroke with a position. */
    public static boolean isLieTracked(HoleCursor hole) {
        return hole.isShotTrackingEnabled() && StrokeUtils.hasGPSShots(hole.getStrokeList());
    }

    /** Where the hole's next shot is measured from: the last stroke with a position (null before any). */
    public static Position getOrigin(HoleCursor hole) {
        List<Stroke> strokes = hole.getStrokeList();
        for (int i = strokes.size() - 1; i >= 0; i--) {
            if (StrokeUtils.shotHasPosition(strokes.get(i))) {
                return strokes.get(i).getGpsState().getPos();
            }
        }
        return null;
    }
}
