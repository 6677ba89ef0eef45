package com.pelsatro.golfpad.stats.club.strokesgained;

import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.StrokeUtils;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.proto.Stroke.LieType;
import com.pelsatro.golfpad.stats.club.computer.ShotStatContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Strokes gained of one shot against a scratch baseline: expected strokes from where the shot
 * started, less expected strokes from where it ended, less one for the shot and one for each
 * penalty stroke after it. One helper serves one round; it keeps the lies it has worked out.
 */
public class StrokesGainedStatHelper {

    private static final double YARD = 0.9144;
    private static final double FOOT = 0.3048;

    // Expected strokes to hole out by lie; distances in yards, on the green in feet.
    private static final double[][] TEE = {{100, 2.92}, {140, 2.97}, {180, 3.05}, {220, 3.17}, {260, 3.45},
            {300, 3.71}, {340, 3.86}, {380, 3.96}, {420, 4.02}, {460, 4.17}, {500, 4.41}, {540, 4.65}, {600, 4.82}};
    private static final double[][] FAIRWAY = {{0, 2.0}, {20, 2.40}, {40, 2.60}, {60, 2.70}, {80, 2.75},
            {100, 2.80}, {140, 2.91}, {180, 3.08}, {220, 3.32}, {260, 3.58}, {300, 3.78}};
    private static final double[][] ROUGH = {{0, 2.2}, {20, 2.59}, {40, 2.78}, {60, 2.91}, {80, 2.96},
            {100, 3.02}, {140, 3.15}, {180, 3.31}, {220, 3.53}, {260, 3.74}, {300, 3.90}};
    private static final double[][] SAND = {{0, 2.3}, {20, 2.53}, {40, 2.82}, {60, 3.15}, {80, 3.24},
            {100, 3.23}, {140, 3.22}, {180, 3.40}, {220, 3.70}, {260, 3.93}, {300, 4.04}};
    private static final double[][] RECOVERY = {{0, 3.0}, {100, 3.80}, {140, 3.80}, {180, 3.82},
            {220, 3.92}, {260, 4.03}, {300, 4.20}};
    private static final double[][] GREEN = {{0, 1.0}, {3, 1.04}, {4, 1.13}, {5, 1.23}, {6, 1.34},
            {8, 1.50}, {10, 1.61}, {15, 1.78}, {20, 1.87}, {30, 1.98}, {40, 2.06}, {50, 2.14}, {60, 2.21}, {90, 2.40}};

    private final Map<HoleCursor, Map<Integer, LieType>> mLies = new HashMap<>();

    public LieType getShotLieType(HoleCursor hole, int index) {
        Map<Integer, LieType> lies = mLies.get(hole);
        if (lies == null) {
            lies = new HashMap<>();
            mLies.put(hole, lies);
        }
        LieType lie = lies.get(index);
        if (lie == null) {
            lie = hole.getShotLieType(index);
            lies.put(index, lie);
        }
        return lie;
    }

    /**
     * Strokes gained by the shot of ctx, or NaN when the shot is a penalty, its start or end is
     * not known, or the category filter does not take it.
     */
    public float getPoints(ShotStatContext ctx, StrokesGainedCategoryFilter filter) {
        final HoleCursor hole = ctx.getHoleCursor();
        final int index = ctx.getStrokeIndex();
        final Stroke stroke = ctx.getStroke();
        if (stroke.getType() == Stroke.StrokeType.PENALTY)
            return Float.NaN;

        int next = index + 1;
        int penalties = 0;
        while (next < hole.getStrokeCount() && hole.getStroke(next).getType() == Stroke.StrokeType.PENALTY) {
            ++penalties;
            ++next;
        }
        final LieType from = getShotLieType(hole, index);
        final LieType to = getShotLieType(hole, next);

        double startDistance = StrokeUtils.shotHasPosition(stroke)
                ? ctx.getDistanceToHole(stroke.getGpsState().getPos()) : Double.NaN;
        if (Double.isNaN(startDistance) && from == LieType.GREEN)
            startDistance = ctx.getDistance();
        final double endDistance = to == LieType.FLAG ? 0 : ctx.getDistanceToHole(ctx.getNextStrokePos());
        if (Double.isNaN(startDistance) || Double.isNaN(endDistance))
            return Float.NaN;
        if (!filter.matchConditions(ctx, from, to, startDistance))
            return Float.NaN;

        final double start = expectedStrokes(from, startDistance);
        final double end = to == LieType.FLAG ? 0 : expectedStrokes(to, endDistance);
        if (Double.isNaN(start) || Double.isNaN(end))
            return Float.NaN;
        return (float) (start - end - 1 - penalties);
    }

    /** Expected strokes to hole out from distance metres on lie; NaN for lies with no baseline. */
    public static double expectedStrokes(LieType lie, double distance) {
        switch (lie) {
            case TEESHOT: return interpolate(TEE, distance / YARD);
            case FAIRWAY: return interpolate(FAIRWAY, distance / YARD);
            case ROUGH: return interpolate(ROUGH, distance / YARD);
            case SAND: return interpolate(SAND, distance / YARD);
            case RECOVERY: return interpolate(RECOVERY, distance / YARD);
            case GREEN: return interpolate(GREEN, distance / FOOT);
            case FLAG: return 0;
            default: return Double.NaN;
        }
    }

    private static double interpolate(double[][] table, double x) {
        if (x <= table[0][0])
            return table[0][1];
        for (int i = 1; i < table.length; i++) {
            if (x <= table[i][0]) {
                final double[] a = table[i - 1], b = table[i];
                return a[1] + (b[1] - a[1]) * (x - a[0]) / (b[0] - a[0]);
            }
        }
        final double[] a = table[table.length - 2], b = table[table.length - 1];
        return b[1] + (b[1] - a[1]) * (x - b[0]) / (b[0] - a[0]);
    }
}
