/*
 * Geometry helpers that relate a position to a hole's layout: each hole is turned into one or more
 * polylines running from green to tee, and a position is measured against the nearest of them or
 * against the green middle.
 */
package com.pelsatro.golfpad.autoadvance;

import com.pelsatro.golfpad.location.GeoUtils;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.Position;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AutoAdvanceUtils {
    private static final double BUBBLE_SIZE_M = 70;

    /**
     * Smallest absolute distance from target to any of the hole's center lines; it stays
     * Double.MAX_VALUE when the hole yields no line.
     */
    public static double getDistanceToCenterLine(Hole hole, Position target) {
        double result = Double.MAX_VALUE;
        for (List<Position> line : getCenterLines(hole)) {
            result = Math.min(result, Math.abs(GeoUtils.distanceToCenterLine(line, target)));
        }
        return result;
    }

    private static List<List<Position>> getCenterLines(Hole hole) {
        List<Position> points = hole.getCenterLine().getPointList();
        // With fewer than two stored points, a line is built from the green middle to the first
        // tee, provided both positions exist; otherwise no line is produced.
        if (points.size() < 2 && hole.hasGreen() && hole.getTeeCount() > 0) {
            if (hole.getGreen().hasMiddle() && hole.getTee(0).hasPos()) {
                points = new ArrayList<>(Arrays.asList(hole.getGreen().getMiddle(), hole.getTee(0).getPos()));
            }
        }
        if(points.size() < 2) {
            return Collections.emptyList();
        }
        List<List<Position>> result = new ArrayList<>();
        result.add(points);
        // One extra line per additional tee: same path, last point swapped for that tee
        for (int i = 1; i < hole.getTeeCount(); i++) {
            // Copied so that the removal does not alter the base list held as the first entry.
            List<Position> duplicate = new ArrayList<>(points);
            duplicate.remove(duplicate.size() - 1);
            duplicate.add(hole.getTee(i).getPos());
            result.add(duplicate);
        }
        return result;
    }

    /**
     * True when target lies strictly closer than 70 to any center line, or closer than 120 when
     * isDial; false for a hole with no lines.
     */
    public static boolean isInsideBubbleOffline(Hole hole, Position target, boolean isDial) {
        List<List<Position>> lines = getCenterLines(hole);
        double offset = BUBBLE_SIZE_M;
        if (isDial) {
            offset += 50;
        }
        for (List<Position> line : lines) {
            if (Math.abs(GeoUtils.distanceToCenterLine(line, target)) < offset) {
                return true;
            }
        }
        return false;
    }

    /**
     * Straight-line distance to the green middle, ignoring the center line.
     */
    public static double getDistanceToGreenSimple(Hole hole, Position target) {
        return GeoUtils.distance(hole.getGreen().getMiddle(), target);
    }

    /**
     * Divides by 500 and caps at 1: 250 gives 0.5 and 800 gives 1; values below 0 are not clamped.
     */
    public static double normalizeDistance(double distanceToGreen) {
        return Math.min(1, distanceToGreen / 500);
    }
}
