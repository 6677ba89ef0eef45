/*
 * Geometry helpers for the golf map: distances between LatLng points and their text in the map's
 * units, marker and Position builders, and two screen or ground calculations. findCenterLinePoint
 * walks a hole's center line outward from the green middle and uses checkIntersection to return
 * the first point where a segment crosses a circle of the given radius around the green.
 * getLabelPosition projects two points to the screen and clips the line between them to the
 * visible band using the two findBoundaryIntersection methods and isPointOnScreen. It then maps
 * the clipped midpoint back to a LatLng. All methods are static and share no state.
 */
package com.pelsatro.golfpad.map;

import android.graphics.Point;
import android.view.View;

import com.pelsatro.golfpad.CourseData.Hole;
import com.pelsatro.golfpad.CourseData.Position;
import com.pelsatro.golfpad.Units;
import com.pelsatro.golfpad.Utils;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapUtils {
    /**
     * Unpacks both points into latitude and longitude and hands them to Utils.distance, so both
     * arguments must be non-null.
     */
    public static double distance(LatLng fromPoint, LatLng toPoint) {
        return Utils.distance(fromPoint.latitude, fromPoint.longitude, toPoint.latitude, toPoint.longitude);
    }
    /**
     * A missing end yields NaN instead of throwing, and since ordered comparisons with NaN are
     * false, a caller's threshold test on the result fails.
     */
    public static double distanceMeters(LatLng fromPoint, LatLng toPoint) {
        if (fromPoint == null || toPoint == null) {
            return Double.NaN;
        }
        return distance(fromPoint, toPoint);
    }

    /**
     * Returns an empty string when either end is missing; otherwise the distance is rounded and
     * formatted by Utils in the units that mapContext reports.
     */
    public static String distanceStr(MapContext mapContext, LatLng fromPoint, LatLng toPoint) {
        String dist;
        if (fromPoint == null || toPoint == null) {
            dist = "";
        }
        else {
                double distMeters = distance(fromPoint, toPoint);
                dist = Utils.getRoundedDistanceInCurrentUnits(distMeters, mapContext.getUnits(), true, false);

        }

        return dist;
    }




    /**
     * Anchor 0.5, 0.5 puts the centre of the icon image on markerPos.
     */
    public static MarkerOptions makeMarker(int markerResId, LatLng markerPos) {
        return new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(markerResId))
                .position(markerPos);
    }
    /**
     * Latitude and longitude are narrowed from double to float, so the Position holds less
     * precision than the LatLng it came from.
     */
    public static Position makePos(LatLng geoPoint) {
        return Position.newBuilder().setLat((float) geoPoint.latitude).setLon((float) geoPoint.longitude).build();
    }

    /**
     * The first segment runs from the green middle to center-line point 1, and each later one from
     * the previous point to the next, so point 0 is never a segment end. The first segment that
     * crosses the circle wins; with fewer than two center-line points or no crossing, null is
     * returned.
     */
    public static LatLng findCenterLinePoint(Hole hole, float radiusMeters, Units units) {
        int centerLineCount = hole.getCenterLine().getPointCount();
        LatLng green = getGeoPoint(hole.getGreen().getMiddle());
        LatLng b = getGeoPoint(hole.getGreen().getMiddle());
        LatLng a = null;
        // k = 1/cos(latitude) at the green; checkIntersection divides longitude differences by k
        // so that a longitude degree counts as its ground length in latitude degrees. At latitude
        // 60 degrees k is 2.
        double k = 1 / Math.cos(Math.toRadians(b.latitude));
        double[] answer = new double[2];
        for (int i = 1; i < centerLineCount; i++)
        {
            Position a_pos = hole.getCenterLine().getPoint(i);
            a = getGeoPoint(a_pos);
            // Check the center line segment from b to a against the circle around the green
            if (checkIntersection(green.latitude,green.longitude,k,radiusMeters,units,
                    b.latitude,b.longitude,a.latitude,a.longitude, answer))
            {
                return new LatLng(answer[0], answer[1]);
            }
            else
            {
                // No crossing on this segment, so its outer end becomes the start of the next one.
                b = a;
            }
        }
        return null;
    }

    /**
     * Treats latitude as x and longitude as y and intersects the line through (xa, ya) and (xd,
     * yd) with the curve (x - xc)^2 + ((y - yc)/k)^2 = radius1^2. On success the point goes into
     * answer as latitude then longitude and true is returned; the caller reads answer only then.
     */
    private static boolean checkIntersection(double xc,    	double yc,    	final double k,
                                             float radius1m, Units units, double xa,    	double ya,      	double xd,    	double yd,
                                             final double[] answer)
    {
        float radius1;
        if (units.equals(Units.YARDS)) {
            radius1 = radius1m * (float)8.2296;
        }
        else {
            radius1 = radius1m * 9.f;
        }
        // From here radius1 is the value used in the quadratic, while radius1m keeps the caller's
        // value for the endpoint test below.
        radius1 *= 1e-6;        // Radius converted to degrees
        double distA = Utils.distance(xc, yc, xa, ya);
        // Endpoint distances are converted with getDistanceInCurrentUnits before being compared
        // with radius1m, so the radius is read in those same units.
        float distA2 = (float)(Utils.getDistanceInCurrentUnits(distA, units));
        double distD = Utils.distance(xc, yc, xd, yd);
        float distD2 = (float)(Utils.getDistanceInCurrentUnits(distD, units));
        // If both ends of the segment are on the same side of the circle,
        if ((distA2 < radius1m && distD2 < radius1m) || (distA2 > radius1m && distD2 > radius1m)) {
            // There are no intersection
            return false;
        }

        // Calculate intersection points
        if (xa != xd) {

            // With slope m = (yd - ya)/(xd - xa), substituting y = m(x - xa) + ya into the curve
            // gives a x^2 + b x + cc = 0, where a is 1 + m^2/k^2 and b and cc expand the remaining
            // terms.
            final double a = (1 + (yd - ya) * (yd - ya) / ((xd - xa) * (xd - xa) * (k * k)));
                final double b = -2 * xc + 2 * (-(yd - ya) * xa / (xd - xa) + ya - yc) * (yd - ya) / ((xd - xa) * k * k);
                final double cc = xc * xc + (-(yd - ya) * xa / (xd - xa) + ya - yc) *
                        (-(yd - ya) * xa / (xd - xa) + ya - yc) / (k * k) -
                        radius1 * radius1;
                // The discriminant picks the case: positive gives two crossings, zero a single
                // touching point, negative no crossing and a fall-through to false.
                final double d = b * b - 4 * a * cc;
                if (d > 0) {
                    final double x_ans1 = (-b + Math.sqrt(d)) / (2 * a);
                    final double x_ans2 = (-b - Math.sqrt(d)) / (2 * a);
                    final double y_ans1 = (yd - ya) * (x_ans1 - xa) / (xd - xa) + ya;
                    final double y_ans2 = (yd - ya) * (x_ans2 -xa) / (xd - xa) + ya;
                    // The first root is kept only if it lies in the bounding box of the segment;
                    // otherwise the second root is written without a box check. Example: a segment
                    // spanning x 0 to 2 with roots 3 and 1 rejects 3 and writes 1.
                    if (x_ans1 >= Math.min(xa, xd) && x_ans1 <= Math.max(xa, xd) && y_ans1 >= Math.min(ya, yd) && y_ans1 <= Math.max(ya, yd)){
                        answer[0] = x_ans1;
                        answer[1] = y_ans1;
                    }
                    else {
                        answer[0] = x_ans2;
                        answer[1] = y_ans2;
                    }
                    return true;
                }
                else if (d == 0) {
                    // Single root -b/(2a), with its y taken from the line equation and no box
                    // check.
                    answer[0] = -b / (2 * a);
                    answer[1] = (yd - ya) * (answer[0] - xa) / (xd - xa) + ya;
                    return true;
                }
            }
            else {
                // Special case for division by zero
                final double a = 1 / (k * k);
                // With xd equal to xa the line has constant x = xa, so the curve becomes a
                // quadratic in y: y^2/k^2 - 2 yc y/k^2 + (xa - xc)^2 + yc^2/k^2 - radius1^2 = 0.
                final double b = -2 * yc / (k * k);
                final double cc = (xa - xc) * (xa - xc) + yc / k * (yc / k) - radius1 * radius1;
                final double d = b * b - 4 * a * cc;
                if (d > 0) {
                    final double y_ans1 = (-b + Math.sqrt(d)) / (2 * a);
                    final double y_ans2 = (-b - Math.sqrt(d)) / (2 * a);
                    final double x_ans1 = xa;
                    final double x_ans2 = xa;
                    // Same root choice as the sloped case; x is fixed at xa, so only the y range
                    // of the segment can reject the first root.
                    if (x_ans1 >= Math.min(xa, xd) && x_ans1 <= Math.max(xa, xd) && y_ans1 >= Math.min(ya, yd) && y_ans1 <= Math.max(ya, yd)) {
                        answer[0] = x_ans1;
                        answer[1] = y_ans1;
                    }
                    else {
                        answer[0] = x_ans2;
                        answer[1] = y_ans2;
                    }
                    return true;
                }
                else if (d == 0) {
                    answer[0] = xa;
                    answer[1] = -b / (2 * a);
                    return true;
                }
            }
            // Negative discriminant: the line misses the circle.
            return false;
    }
    /**
     * A null position maps to null instead of throwing; the Position floats widen back to double.
     */
    public static LatLng getGeoPoint(Position pos) {
        if (pos == null) {
                return null;
            }
            return new LatLng(pos.getLat(),pos.getLon());
    }

    /**
     * Returns null when neither point is on screen; otherwise the midpoint, as a LatLng, of the
     * part of the segment that lies in the visible band.
     */
    public static LatLng getLabelPosition(LatLng point1, LatLng point2, View mapViewWindow, Projection mapProjection) {
        Point p1 = mapProjection.toScreenLocation(point1);
        Point p2 = mapProjection.toScreenLocation(point2);

        // Screen coordinates are copied to float arrays for isPointOnScreen; the write-back below
        // leaves p1 and p2 with the same values.
        float[] points1 = new float[2];
        float[] points2 = new float[2];
        points1[0] = p1.x;
        points1[1] = p1.y;
        points2[0] = p2.x;
        points2[1] = p2.y;

        p1.x = (int)points1[0];
        p1.y = (int)points1[1];
        p2.x = (int)points2[0];
        p2.y = (int)points2[1];




        LatLng receivedLabelPos =null;


        if (isPointOnScreen(points1[0], points1[1], mapViewWindow) || isPointOnScreen(points2[0], points2[1], mapViewWindow)) {
            // find position of the text
            if (p2.y < p1.y) {
                // higher point should be point1
                Point swapP = p1;
                p1 = p2;
                p2 = swapP;
            }

            int minX = 0;
            int maxX = mapViewWindow.getMeasuredWidth();
            // The visible band is x from 0 to the measured width and y from 40 to the measured
            // height plus 40, the same band isPointOnScreen tests.
            int minY = 40;
            int maxY = mapViewWindow.getMeasuredHeight() + 40;

            if (p1.y <= minY) {
                // p1 above the top edge is moved to where the segment crosses y = minY; if that
                // point is still past the left or right edge it is moved again to the crossing
                // with that edge.
                p1 = findBoundaryIntersectionX(p1, p2, minY);
                // x<0
                if (p1.x <= minX) {
                    p1 = findBoundaryIntersectionY(p1, p2, minX);
                }
                else if (p1.x >= maxX) {
                    p1 = findBoundaryIntersectionY(p2, p1, maxX);
                }
            }
            else if (p2.y >= maxY) {
                // Mirror case for p2 below the bottom edge, clipped at y = maxY and then at a side
                // edge if needed.
                p2 = findBoundaryIntersectionX(p2, p1, maxY);
                // x<0
                if (p2.x <= minX) {
                    p2 = findBoundaryIntersectionY(p2, p1, minX);
                }
                else if (p2.x >= maxX) {
                    p2 = findBoundaryIntersectionY(p1, p2, maxX);
                }
            }
            else {
                // both point1 and point 2 should fit vertically, need to check horizontally
                if (p2.x < p1.x) {
                    // point1 should be leftmost point
                    Point swapP2 = p1;
                    p1 = p2;
                    p2 = swapP2;
                }
                // Both ends fit vertically here, and after the swap p1 is leftmost, so only p1 can
                // pass the left edge and only p2 the right one.
                if (p1.x <= minX) {
                    if (p1.y >= minY && p1.y <= maxY) {
                        p1 = findBoundaryIntersectionY(p1, p2, minX);
                    }
                }
                else if (p2.x >= maxX && p2.y >= minX && p2.y <= maxY) {
                    p2 = findBoundaryIntersectionY(p2, p1, maxX);
                }
            }
            // Integer midpoint of the clipped ends. Example: ends (110, 40) and (200, 220) give
            // (155, 130).
            Point textPos = new Point((p1.x + p2.x) / 2, (p1.y + p2.y) / 2);
            receivedLabelPos = mapProjection.fromScreenLocation(textPos);

        }
        return receivedLabelPos;
    }

    /**
     * Point at y = boundaryY on the line through point1 and p2, using integer arithmetic. Example:
     * point1 (100, 20), p2 (200, 220), boundaryY 40 give x = 200 + (-100 * 180 / 200) = 110, so
     * (110, 40).
     */
    public static Point findBoundaryIntersectionX(Point point1, Point p2, int boundaryY) {
        Point boundpoint = new Point();
        if (point1.y != p2.y) {
            boundpoint.x = p2.x + (point1.x - p2.x) * (p2.y - boundaryY) / (p2.y - point1.y);
        }
        else {
            boundpoint.y = point1.y;
        }
        boundpoint.y = boundaryY;
        return boundpoint;
    }

    /**
     * Point at x = boundaryX on the line through point1 and p2, using integer arithmetic. Example:
     * point1 (-50, 100), p2 (150, 300), boundaryX 0 give y = 300 + 150 * 200 / -200 = 150, so (0,
     * 150).
     */
    public static Point findBoundaryIntersectionY(Point point1, Point p2, int boundaryX) {
        Point boundpoint = new Point();
        if (point1.x != p2.x) {
            boundpoint.y = p2.y + (p2.x - boundaryX) * (p2.y - point1.y) / (point1.x - p2.x);
        }
        else {
            boundpoint.y = point1.y;
        }
        boundpoint.x = boundaryX;
        return boundpoint;
    }

    /**
     * The bounds are strict, so a point exactly on an edge counts as off screen.
     */
    public static boolean isPointOnScreen(float x, float y, View mapWindow) {
        return x > 0 && x < mapWindow.getMeasuredWidth() &&
                y > 40 && y < mapWindow.getMeasuredHeight() + 40;
    }

}
