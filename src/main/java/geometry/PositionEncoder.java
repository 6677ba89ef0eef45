package geometry;

import com.pelsatro.golfpad.location.GeoUtils;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.Position;

import java.util.ArrayList;
import java.util.List;

/** Distances and points along a line of the course. */
public final class PositionEncoder {
    private PositionEncoder() {
    }

    /** Metres between two places; NaN when one is missing. */
    public static double distance(Position a, Position b) {
        if (a == null || b == null) {
            return Double.NaN;
        }
        return GeoUtils.distance(a, b);
    }

    /**
     * The point at distance d from start, walking along the line from start through its points
     * in order; past the end of the line, its last point.
     */
    public static Position pointAlong(List<Position> line, Position start, double d) {
        Position previous = start;
        double left = d;
        for (Position point : line) {
            double step = GeoUtils.distance(previous, point);
            if (step >= left && step > 0) {
                return GeoUtils.positionAtDistance(previous, point, left);
            }
            left -= step;
            previous = point;
        }
        return previous;
    }

    /** The point at distance d from the first tee along the hole's centre line (to the green's middle). */
    public static Position pointOnCenterLine(Hole hole, double d) {
        if (hole.getTeeCount() == 0) {
            return null;
        }
        List<Position> line = new ArrayList<>(hole.getCenterLine().getPointList());
        if (line.isEmpty() && hole.getGreen().hasMiddle()) {
            line.add(hole.getGreen().getMiddle());
        }
        return pointAlong(line, hole.getTee(0).getPos(), d);
    }
}
