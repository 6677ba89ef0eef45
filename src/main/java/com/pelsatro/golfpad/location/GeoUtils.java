/*
 * Spherical-earth geometry helpers for golf positions: factories that build Position, Location and
 * GpsEvent values and convert between them, plus great-circle bearing, distance and destination
 * formulas on a sphere of radius MEAN_EARTH_RADIUS. Higher-level routines combine these.
 * distanceToCenterLine walks consecutive centre-line points and mixes cross-track distances with
 * endpoint distances. findFirstIntersectionOfLineAndCircle walks the same segments and returns the
 * first circle crossing, which the tee and green helpers apply to a hole's centre line. Some
 * checks (isPointBetween, relativeDistance, the box tests) work in raw degree space rather than
 * metres. All members are static, and the only shared state is the public, non-final reference
 * positions.
 */
package com.pelsatro.golfpad.location;

import com.pelsatro.golfpad.proto.GpsEvent;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.Position;
import com.google.common.collect.Lists;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class GeoUtils {

    /**
     * Sphere radius in metres used by the great-circle formulas here, so their distances come out
     * in metres and an angular distance is a distance divided by this value.
     */
    protected static final double MEAN_EARTH_RADIUS = 6371000;

    /**
     * Per-axis tolerance in degrees for isEqual; the latitude and longitude differences must each
     * be strictly below it.
     */
    private static final float POS_THRESHOLD = 0.00000001f;

    /**
     * Accuracy thresholds in metres. LocationManager drops any fix whose accuracy is not below
     * ACCURACY_MIN_ACCEPTED, and the factories without an accuracy argument use
     * ACCURACY_EXCELLENT.
     */
    public static final int ACCURACY_MIN_ACCEPTED = 100;
    public static final int ACCURACY_OK = 21;
    public static final int ACCURACY_EXCELLENT = 5;

    /**
     * Fixed reference positions; isInSiberia measures against NSK_CITY. They pass through makePos,
     * so they are stored at float precision.
     */
    public static Position NSK_CITY = makePos(55, 83);
    public static Position NSK_AKADEM = makePos(54.857663, 83.111006);
    public static Position NSK_SHLYUZ = makePos(54.849475, 83.046518);

    public static Location makeLocation(float latitude, float longitude, float accuracy, long timestamp) {
        return new Location(latitude, longitude, accuracy, timestamp);
    }

    public static Location makeLocation(float latitude, float longitude, float accuracy) {
        // Stamps the fix with the current wall-clock time in milliseconds.
        return makeLocation(latitude, longitude, accuracy, System.currentTimeMillis());
    }

    public static Location makeLocation(float latitude, float longitude) {
        return makeLocation(latitude, longitude, ACCURACY_EXCELLENT);
    }

    /**
     * Initial great-circle bearing in degrees clockwise from north, from the start point towards
     * the finish. Example: from (0, 0) to (0, 1) gives y = sin 1° and x = 0, so atan2 = 90° and
     * the result is 90 (due east).
     */
    public static double bearing(double latStart, double lonStart, double latFinish, double lonFinish) {
        latStart = Math.toRadians(latStart);
        latFinish = Math.toRadians(latFinish);
        final double deltaL = Math.toRadians(lonFinish - lonStart);
        final double y = Math.sin(deltaL) * Math.cos(latFinish);
        final double x = Math.cos(latStart) * Math.sin(latFinish)
                - Math.sin(latStart) * Math.cos(latFinish) * Math.cos(deltaL);
        final double bearing = Math.atan2(y, x);
        // atan2 yields -180..180; adding 360 and taking the remainder maps that to 0 up to but not
        // including 360, so -90 becomes 270.
        return (Math.toDegrees(bearing) + 360) % 360;
    }

    /**
     * Haversine great-circle distance in metres. Example: one degree of latitude along a meridian
     * gives c = 0.017453 rad, and times 6371000 that is about 111195 m.
     */
    public static double distance(double latStart, double lonStart, double latFinish, double lonFinish) {
        final double deltaLat = Math.toRadians(latFinish - latStart) / 2;
        final double deltaLon = Math.toRadians(lonFinish - lonStart) / 2;
        final double sinLat = Math.sin(deltaLat);
        final double sinLon = Math.sin(deltaLon);
        final double a = sinLat * sinLat + Math.cos(Math.toRadians(latStart))
                * Math.cos(Math.toRadians(latFinish)) * (sinLon * sinLon);
        final double c = 2 * Math.asin(Math.sqrt(a));
        return MEAN_EARTH_RADIUS * c;
    }

    /**
     * Flat-earth approximation that counts 110574 m per degree of latitude and 111320·cos(start
     * latitude) m per degree of longitude, then combines them by Pythagoras. At latitude 60, one
     * degree of longitude counts as about 55660 m.
     */
    public static double distanceQuick(double latStart, double lonStart, double latFinish, double lonFinish) {
        final double latDiff = latFinish - latStart;
        final double latDiffMeters = 110574 * latDiff;
        final double lonDiff = lonFinish - lonStart;
        final double lonDiffMeters = lonDiff
                * Math.cos(Math.toRadians(latStart)) * 111320;
        return Math.sqrt(latDiffMeters * latDiffMeters + lonDiffMeters * lonDiffMeters);
    }

    public static Position makePos(float latitude, float longitude) {
        return Position.newBuilder().setLat(latitude).setLon(longitude).build();
    }

    /**
     * Narrows to float before building, so a double input keeps only about seven significant
     * digits.
     */
    public static Position makePos(double latitude, double longitude) {
        return makePos((float) latitude, (float) longitude);
    }

    /**
     * Clamps latitude into -90..90 and wraps longitude into the range from -180 up to but not
     * including 180.
     */
    public static Position makeFixed(double inputLatitude, double inputLongitude) {
        final double latitude = Math.max(-90, Math.min(90, inputLatitude));
        final double inputLongitudeFixedPole = inputLongitude;
        double longitude = inputLongitudeFixedPole;
        if (inputLongitudeFixedPole < -180 || !(inputLongitudeFixedPole < 180)) { // handle NaN
            // Java's % keeps the dividend's sign, so the extra +360 is needed for negative inputs.
            // Examples: 190 → 10 % 360 = 10 → 370 % 360 = 10 → -170; -190 → -370 % 360 = -10 → 350
            // → 170; exactly 180 becomes -180.
            longitude = ((((inputLongitudeFixedPole + -180) % 360) + 360) % 360) + -180;
        }
        return makePos(latitude, longitude);
    }

    /**
     * Wraps a bare position as a fix with ACCURACY_EXCELLENT and the current time, not with a
     * measured accuracy.
     */
    public static GpsEvent toGpsEvent(Position pos) {
        return GpsEvent
                .newBuilder()
                .setPos(pos)
                .setAccuracyM(ACCURACY_EXCELLENT)
                .setTimestampMs(System.currentTimeMillis())
                .build();
    }

    public static Position toPosition(Location loc) {
        if (loc == null) {
            return null;
        }
        return makePos(loc.getLatitude(), loc.getLongitude());
    }

    public static GpsEvent toGpsEvent(Location loc) {
        if (loc == null) {
            return null;
        }
        // The int cast truncates the accuracy, so 4.9 m becomes 4. The position goes through
        // toPosition and so keeps float precision.
        return GpsEvent
                   .newBuilder()
                   .setAccuracyM((int) loc.getAccuracy())
                   .setPos(toPosition(loc))
                   .setTimestampMs(loc.getTimestamp())
                   .build();
    }

    public static Location toLocation(GpsEvent e) {
        // Null in gives null out, as in toGpsEvent(Location), so the two convert back and forth
        // apart from the accuracy truncation.
        if (e == null) {
            return null;
        }
        return new Location(e.getPos().getLat(),
                            e.getPos().getLon(),
                            e.getAccuracyM(),
                            e.getTimestampMs());
    }

    /**
     * Neither argument may be null, and both axes must differ by less than POS_THRESHOLD degrees.
     */
    public static boolean isEqual(Position a, Position b) {
        return Math.abs(a.getLat() - b.getLat()) < POS_THRESHOLD
                && Math.abs(a.getLon() - b.getLon()) < POS_THRESHOLD;
    }

    public static double bearing(Position a, Position b) {
        return bearing(a.getLat(), a.getLon(), b.getLat(), b.getLon());
    }

    /**
     * Cheap estimate: the sum of the absolute latitude and longitude differences in degrees, times
     * 110000 m. Example: points 0.001° and 0.002° apart give 0.003 × 110000 = 330 m.
     */
    public static double distanceUpperBoundM(Position a, Position b) {
        return (Math.abs(a.getLat() - b.getLat())
              + Math.abs(a.getLon() - b.getLon())) * 110000.0;
    }

    /**
     * Squared Euclidean distance in degrees, not metres; it only serves to compare which of
     * several points is nearer.
     */
    public static double relativeDistance(Position a, Position b) {
        return relativeDistance(a.getLat(), a.getLon(), b.getLat(), b.getLon());
    }

    /**
     * A null on either side yields NaN instead of throwing, so any comparison with the result is
     * false.
     */
    public static double distance(Position a, Position b) {
        if (a == null || b == null) {
            return Double.NaN;
        }
        return distance(a.getLat(), a.getLon(), b.getLat(), b.getLon());
    }

    /**
     * True when b's projection falls on the segment from c to a, tested with two dot products in
     * raw degree space: the angle at c between c→b and c→a, and the angle at a between a→b and
     * a→c, must both be at most 90°. Example: c = (0,0), a = (0,10), b = (1,5) gives 50 and 50, so
     * true; b = (1,12) makes the second product -20, so false.
     */
    public static boolean isPointBetween(Position c, Position a, Position b) {
        final double latC = c.getLat();
        final double lonC = c.getLon();
        final double latA = a.getLat();
        final double lonA = a.getLon();
        final double latB = b.getLat();
        final double lonB = b.getLon();
        /**
         * Check if angle ACB is acute
         */
        final double angleCabHeuristic = (latB - latC) * (latA - latC) + (lonB - lonC) * (lonA - lonC);
        // Written as !(x >= 0) so that a NaN product also returns false.
        if (!(angleCabHeuristic >= 0)) {
            return false;
        }
        /**
         * Check if angle CAB is acute
         */
        final double angleABCHeuristic = (latB - latA) * (latC - latA) + (lonB - lonA) * (lonC - lonA);
        return angleABCHeuristic >= 0;
    }

    /**
     * Cross-track distance
     */
    private static double distanceToLine(Position a, Position b, Position c) {
        // Signed result in metres. It is positive when c lies clockwise (to the right) of the
        // great circle heading from a towards b and negative to the left, since the sign follows
        // sin(bearing13 − bearing12). The circle is unbounded, so the segment ends play no part.
        final double distance13 = distance(a, c);
        final double bearing13 = bearing(a, c);
        final double bearing12 = bearing(a, b);

        return Math.asin(Math.sin(distance13 / MEAN_EARTH_RADIUS) * Math.sin(Math.toRadians(bearing13 - bearing12)))
                * MEAN_EARTH_RADIUS;
    }

    /**
     * Along-track distance
     */
    private static double distanceToNearestPoint(Position a, Position b, Position c) {
        final double distance13 = distance(a, c);
        final double distanceToLine13 = distanceToLine(a, b, c);

        return Math.acos(Math.cos(distance13 / MEAN_EARTH_RADIUS) / Math.cos(distanceToLine13 / MEAN_EARTH_RADIUS))
                * MEAN_EARTH_RADIUS;
    }

    /**
     * Destination point given distance and bearing from start point
     */
    public static Position positionAtDistance(Position a, Position b, double distance) {
        // Moves from a towards b by the given metres. b only supplies the heading, so the distance
        // is not limited to the a–b length.
        return positionAtDistance(a, bearing(a, b), distance);
    }

    /**
     * Spherical destination formula, with angular distance δ = distance / MEAN_EARTH_RADIUS and
     * the bearing in degrees. Example: from (0,0) with bearing 90 and 111195 m, lat2 = 0 and lon2
     * = atan2(sin δ, cos δ) = δ, giving (0, 1°).
     */
    public static Position positionAtDistance(Position a, double bearing, double distance) {
        final double lat1 = Math.toRadians(a.getLat());
        final double lon1 = Math.toRadians(a.getLon());
        final double bng = Math.toRadians(bearing);

        final double lat2 = Math.asin(Math.sin(lat1) * Math.cos(distance / MEAN_EARTH_RADIUS) +
                                      Math.cos(lat1) * Math.sin(distance / MEAN_EARTH_RADIUS) * Math.cos(bng));

        final double lon2 = lon1 + Math.atan2(Math.sin(bng) * Math.sin(distance / MEAN_EARTH_RADIUS) * Math.cos(lat1),
                                              Math.cos(distance / MEAN_EARTH_RADIUS) - Math.sin(lat1) * Math.sin(lat2));

        // The result is narrowed to float, like the other Positions built here.
        return makePos((float) Math.toDegrees(lat2), (float) Math.toDegrees(lon2));
    }

    /**
     * Inclusive bounds test where a must be the north-east corner (largest latitude and longitude)
     * and b the south-west one. If the corners are given the other way round, the ranges are empty
     * and no point passes. A null point gives false.
     */
    public static boolean isPointInsideBox(Position point, Position a, Position b) {
        if (point == null) {
            return false;
        }
        final double latA = a.getLat();
        final double lonA = a.getLon();
        final double latLeft = b.getLat();
        final double lonLeft = b.getLon();

        return !(point.getLat() > latA)
               && !(point.getLat() < latLeft)
               && !(point.getLon() > lonA)
               && !(point.getLon() < lonLeft);
    }

    /**
     * Same inclusive test, but it sorts the two corners itself, so any pair of opposite corners
     * works. It keeps a circle crossing only if the crossing lies within the segment's bounding
     * box.
     */
    private static boolean isPointInsideBoxWithPoints(Position point, Position a, Position b) {
        if (point == null) {
            return false;
        }
        final double latA = Math.max(a.getLat(), b.getLat());
        final double latLeft = Math.min(a.getLat(), b.getLat());
        final double lonA = Math.max(a.getLon(), b.getLon());
        final double lonLeft = Math.min(a.getLon(), b.getLon());

        return !(point.getLat() > latA)
               && !(point.getLat() < latLeft)
               && !(point.getLon() > lonA)
               && !(point.getLon() < lonLeft);
    }

    /**
     * Uses only the first and last points as tee and green, and is true when point projects onto
     * the straight tee–green segment. Fewer than two points gives false.
     */
    public static boolean isBetweenTeeAndGreen(List<Position> line, Position point) {
        if (line.size() < 2) {
            return false;
        }
        final Position tee = line.get(0);
        final Position green = line.get(line.size() - 1);
        return GeoUtils.isPointBetween(tee, green, point);
    }

    /**
     * Signed distance in metres from the point to a polyline, with the sign as in distanceToLine.
     * If the point projects onto a segment, that segment's cross-track distance is taken.
     * Otherwise the distance to the segment's end p2 (and, for the first segment, also its start
     * p1) is taken with the cross-track sign. The smallest magnitude wins. With fewer than two
     * points the loop never runs and Double.MAX_VALUE comes back.
     */
    public static double distanceToCenterLine(List<Position> centerLine, Position point) {
        double minDistance = Double.MAX_VALUE;
        for (int i = 1; i < centerLine.size(); i++) {
            final Position p1 = centerLine.get(i - 1);
            final Position p2 = centerLine.get(i);
            double distanceToLine = distanceToLine(p1, p2, point);
            // -- some previous line's distance is better
            if (Math.abs(distanceToLine) > Math.abs(minDistance)) {
                continue;
            }
            // -- this is the best if project coincides with line section
            if (isPointBetween(p1, p2, point)) {
                minDistance = distanceToLine;
            } else {
                // Reduces the cross-track value to its sign (-1, 0 or 1), which is then scaled by
                // the endpoint distance.
                distanceToLine = Math.signum(distanceToLine);
                double distance = distance(point, p2);
                // -- it's possible that p1 is better than p2 at the beginning line
                if (i == 1) {
                    distance = Math.min(distance, distance(point, p1));
                }
                // -- in case another line is closer to us
                if (Math.abs(minDistance) > distance) {
                    minDistance = distanceToLine * distance;
                }
            }
        }
        return minDistance;
    }

    /**
     * Returns the crossing of the circle with segment A–B that lies ahead along the A→B heading,
     * or null when the circle misses the line or the crossing is outside the segment's bounding
     * box.
     */
    public static Position findCircleAndSectionIntersection(Position circleCentre,
                                                            double circleRadiusM,
                                                            Position pointA,
                                                            Position pointB) {
        final double distance = distanceToLine(pointA, pointB, circleCentre);
        final double bearing = bearing(pointA, pointB);
        // With d the signed cross-track distance of the centre and r the radius, asin(|d|/r) is
        // NaN when |d| > r, so a circle that misses the line returns null. A zero radius also
        // yields NaN.
        double angle = Math.toDegrees(Math.asin(Math.abs(distance) / circleRadiusM));
        if (Double.isNaN(angle)) {
            return null;
        }
        // A negative d puts the centre left of the line, so turning clockwise (bearing + angle)
        // heads back towards it, and the reverse holds for a positive d. Example: d = -30 m and r
        // = 60 m give an angle of 30°, so the heading is bearing + 30.
        angle = distance < 0 ? (bearing + angle)
                             : (bearing - angle);
        final Position closestToGreenPoint = positionAtDistance(circleCentre, angle, circleRadiusM);
        // The bounding-box check stands in for a segment check, so a crossing on the great circle
        // beyond A or B is dropped.
        return isPointInsideBoxWithPoints(closestToGreenPoint, pointA, pointB)
                ? closestToGreenPoint
                : null;
    }

    public static Position findCenterLinePointFromGreen(Hole hole, double radius) {
        // Walks the centre line in stored order around the green's middle and returns the first
        // crossing at the given radius, or null.
        final List<Position> point = hole.getCenterLine().getPointList();
        final Position greenCentre = hole.getGreen().getMiddle();
        return findFirstIntersectionOfLineAndCircle(point, greenCentre, radius);
    }

    public static Position findCenterLinePointFromTee(Hole hole, double radius) {
        final List<Position> point = hole.getCenterLine().getPointList();
        final Position teeFirst = hole.getTee(0).getPos();
        // Lists.reverse returns a reversed view, so the segments are walked from the last
        // centre-line point back, with the circle around the first tee's position.
        return findFirstIntersectionOfLineAndCircle(Lists.reverse(point), teeFirst, radius);
    }

    /**
     * Checks segments in list order and stops at the first one with a crossing, so the list order
     * decides which crossing wins. Fewer than two points gives null.
     */
    public static Position findFirstIntersectionOfLineAndCircle(List<Position> points, Position circleCentre, double radius) {
        for (int i = 1; i < points.size(); i++) {
            final Position startPoint = points.get(i - 1);
            final Position endPoint = points.get(i);
            final Position closestToGreenPoint = findCircleAndSectionIntersection(circleCentre, radius, startPoint, endPoint);
            if (closestToGreenPoint != null) {
                return closestToGreenPoint;
            }
        }
        return null;
    }

    public static boolean isInSiberia(Position pointA) {
        // Tests for a point within 100000 m (100 km) of NSK_CITY. A null point makes distance NaN,
        // so the test is false.
        final double distanceToCityCenter = distance(pointA, NSK_CITY);
        return distanceToCityCenter < 100000;
    }

    /**
     * No square root is taken, since it would not change which of two results is smaller.
     */
    protected static double relativeDistance(double latA, double lonA, double latB, double lonB) {
        final double latDiff = latA - latB;
        final double lonDiff = lonA - lonB;
        return latDiff * latDiff + lonDiff * lonDiff;
    }
}
