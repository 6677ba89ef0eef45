/*
 * Static helpers for points of interest on a hole: localized type names, which types take only a
 * reach point, a check of a POI's carry and reach against the green and the tee, and padding a
 * short centerline to five points. The padding builds a new list from the green to the tee and
 * fills its three inner slots from the given line's inner points or by straight-line
 * interpolation.
 */
package com.pelsatro.golfpad.course;

import com.pelsatro.golfpad.location.GeoUtils;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.HoleOrBuilder;
import com.pelsatro.golfpad.proto.Poi;
import com.pelsatro.golfpad.proto.PoiOrBuilder;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.resources.R;

import java.util.ArrayList;
import java.util.List;

public class PoiUtils {
    /**
     * Target size of a padded centerline, counting the green and tee ends.
     */
    private static final int MIN_CENTERLINE_POINTS = 5;

    public static String getPoiTypeName(Poi.PoiType type) {
        switch (type) {
            case WATER:
                return R.string.hazard_name_water();
            case TREE:
                return R.string.hazard_name_tree();
            case WASTE_AREA:
                return R.string.hazard_name_waste_area();
            case DOGLEG:
                return R.string.hazard_name_dogleg();
            case AIMING_TARGET:
                return R.string.hazard_name_aiming_target();
            case BUNKER:
                return R.string.hazard_name_bunker();
            default:
                return R.string.hazard_name_unknown();
        }
    }

    /**
     * True for the reach-only types and, only here, also for TREE.
     */
    public static Boolean onlyReachWhenCreatingNewPoi(Poi.PoiType type) {
        return onlyReach(type) || type == Poi.PoiType.TREE;
    }

    public static Boolean onlyReach(Poi.PoiType type) {
        switch (type) {
            case DOGLEG:
            case AIMING_TARGET:
                return true;
            default:
                return false;
        }
    }

    /**
     * Uses the first tee's position and the green's middle as the two ends; a hole with no tees
     * fails on get(0).
     */
    public static List<Position> addMinimalCenterlinePoints(Hole h) {
        return addMinimalCenterlinePoints(h.getTeeList().get(0).getPos(),
                                          h.getGreen().getMiddle(),
                                          h.getCenterLine().getPointList());
    }

    public static List<Position> addMinimalCenterlinePoints(Position tee, Position green, List<Position> original) {
        if (original.size() >= 5) {
            // enough points already, nothing is interpolated
            return original;
        }
        // The first and last given points are dropped and replaced by the green and the tee: a
        // 3-point line keeps one inner point, a 4-point line keeps two, and shorter lines keep
        // none.
        List<Position> interpolation = original.size() > 2 ? original.subList(1, original.size() - 1) : new ArrayList<>();

        // The result always has five points and starts at the green, whatever order the input
        // points are in.
        ArrayList<Position> centerline = new ArrayList<>();
        centerline.add(green);
        // green and tee are the two outer points, the rest lie between them
        for (int i = 0; i < MIN_CENTERLINE_POINTS - 2; i++) {
            centerline.add(getPoint(i, green, tee, interpolation));
        }
        centerline.add(tee);
        return centerline;
    }

    public static boolean isPoiSeemsRight(HoleOrBuilder hole, PoiOrBuilder poi) {
        // A missing reach or carry cannot be checked, so the POI is accepted.
        if (!poi.hasReach() || !poi.hasCarry()) {
            return true;
        }

        Position green = hole.getGreen().getMiddle();
        // Accepted when carry lies closer to the green than reach, e.g. reach at 200 and carry at
        // 150 from the green. Otherwise it is accepted only if reach lies closer to the tee than
        // carry.
        if (GeoUtils.distance(poi.getCarry(), green) < GeoUtils.distance(poi.getReach(), green)) {
            return true;
        }

        Position tee = hole.getTee(0).getPos();
        return GeoUtils.distance(poi.getReach(), tee) < GeoUtils.distance(poi.getCarry(), tee);
    }

    private static Position getPoint(int i, Position a, Position b, List<Position> original) {
        if (original.size() == 0) {
            // With no inner points, i = 0, 1, 2 gives fractions 0.25, 0.5 and 0.75 of the way from
            // green to tee.
            return getPointBetween(a, b, (i+1) / (MIN_CENTERLINE_POINTS - 1.0f));
        } else if (original.size() == 1) {
            // With one inner point P, the three slots are the green–P midpoint, P, and the P–tee
            // midpoint.
            if (i == 0) return getPointBetween(a, original.get(0), 0.5f);
            if (i == 1) return original.get(0);
            if (i == 2) return getPointBetween(original.get(0), b, 0.5f);
        } else if (original.size() == 2) {
            // With two inner points P and Q, the slots are P, their midpoint, and Q.
            if (i == 0) return original.get(0);
            if (i == 1) return getPointBetween(original.get(0), original.get(1), 0.5f);
            if (i == 2) return original.get(1);
        }
        return original.get(i);
    }

    /**
     * Interpolates latitude and longitude separately and linearly: part 0 gives a, 1 gives b and
     * 0.5 the midpoint.
     */
    private static Position getPointBetween(Position a, Position b, float part) {
        return Position.newBuilder()
                .setLat(a.getLat() + (b.getLat()-a.getLat()) * part)
                .setLon(a.getLon() + (b.getLon()-a.getLon()) * part)
                .build();
    }
}
