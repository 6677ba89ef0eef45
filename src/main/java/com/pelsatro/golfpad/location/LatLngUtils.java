/*
 * Converts between the app's Position and Location types and the Google Maps LatLng type, and adds
 * LatLng distance, formatting and midpoint helpers that reuse GeoUtils.
 */
package com.pelsatro.golfpad.location;

import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.utils.Utils;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class LatLngUtils {

    public static LatLng toLatLng(Position p) {
        return p == null ? null : new LatLng(p.getLat(), p.getLon());
    }

    public static LatLng toLatLng(Location pos) {
        return pos == null ? null : new LatLng(pos.getLatitude(), pos.getLongitude());
    }

    /**
     * Element-wise copy into a new list: null elements become null entries, while a null list
     * throws.
     */
    public static List<LatLng> toLatLng(List<Position> positions) {
        List<LatLng> ret = new ArrayList<>();
        for (Position p : positions) {
            ret.add(toLatLng(p));
        }
        return ret;
    }

    public static Position toPosition(LatLng p) {
        // Narrows to float, so LatLng → Position → LatLng can lose precision beyond about seven
        // significant digits.
        return p == null ? null : GeoUtils.makePos((float) p.latitude, (float) p.longitude);
    }

    public static List<Position> toPosition(List<LatLng> positions) {
        List<Position> ret = new ArrayList<>();
        for (LatLng p : positions) {
            ret.add(toPosition(p));
        }
        return ret;
    }

    public static double distance(LatLng a, LatLng b) {
        if (a == null || b == null) {
            return Double.NaN;
        }
        return GeoUtils.distance(a.latitude, a.longitude, b.latitude, b.longitude);
    }

    /**
     * Returns an empty string when either end is missing; otherwise the haversine metres are
     * formatted by Utils.getDistance.
     */
    public static String getDistance(LatLng a, LatLng b, Units units, boolean shortV) {
        if (a == null || b == null) {
            return "";
        }
        return Utils.getDistance(distance(a, b), units, shortV);
    }

    /**
     * Plain mean of the raw degrees, not a great-circle midpoint.
     */
    public static LatLng getMiddle(LatLng a, LatLng b) {
        return new LatLng(
                (a.latitude + b.latitude) / 2,
                (a.longitude + b.longitude) / 2
        );
    }
}
