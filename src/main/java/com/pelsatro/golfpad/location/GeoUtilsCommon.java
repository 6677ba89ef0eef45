/*
 * Converts among Location, the protobuf Position and GpsEvent messages and GeoPoint, and computes
 * spherical geometry: great-circle bearing and haversine distance, cheaper flat approximations,
 * and destination points. These build up to the hole center-line queries. distanceToCenterLine
 * walks consecutive segments, combining cross-track distance with a planar between-test.
 * findCenterLinePoint intersects a circle around the green middle with each segment in order. All
 * methods are static and all fields are constants; Position helpers need non-null arguments unless
 * they check for null.
 */
package com.pelsatro.golfpad.location;

import com.pelsatro.golfpad.proto.GpsEvent;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.Position;

import java.util.ArrayList;
import java.util.List;

public class GeoUtilsCommon {


	/**
	 * Small deviation is ok. Up to 5 meters
	 */
	public static final int ACCURACY_EXCELLENT = 5;
	public static final int ACCURACY_OK = 21;

	/**
	 * Mean Earth radius in meters; meters and radians convert through it, e.g. 6371 m is 0.001
	 * rad.
	 */
	protected static final double MEAN_EARTH_RADIUS = 6371000;

	/**
	 * LocationManagerCommon drops locations whose accuracy is not strictly below this many meters.
	 */
	public static final int ACCURACY_MIN_ACCEPTED = 100;
	/**
	 * Per-axis tolerance in degrees for isEqual, roughly one millimetre of latitude.
	 */
	private static final float POS_THRESHOLD = 0.00000001f;


	public static Location makeLocation(float lat, float lon, float acc, long ts) {
		return new Location(lat, lon, acc, ts);
	}

	public static Location makeLocation(float lat, float lon, float acc) {
		// Timestamp is the current wall-clock time in milliseconds.
		return makeLocation(lat, lon, acc,  System.currentTimeMillis());
	}

	public static Location makeLocation(float lat, float lon) {
		// Accuracy defaults to ACCURACY_EXCELLENT, 5 m.
		return makeLocation(lat, lon, ACCURACY_EXCELLENT);
	}

	/**
	 * Initial great-circle bearing from point 1 to point 2, in degrees clockwise from north, from
	 * atan2 of the east and north components.
	 */
	public static double bearing(final double lat1, final double lon1,
								 final double lat2, final double lon2) {

		final double phi1 = Math.toRadians(lat1);
		final double phi2 = Math.toRadians(lat2);
		final double deltaLambda = Math.toRadians(lon2 - lon1);

		final double y = Math.sin(deltaLambda) * Math.cos(phi2);
		final double x =
				Math.cos(phi1) * Math.sin(phi2) - Math.sin(phi1) * Math.cos(phi2) * Math.cos(deltaLambda);
		final double theta = Math.atan2(y, x);
		final double bearing = Math.toDegrees(theta);

		// atan2 yields -180..180; adding 360 and taking the remainder maps it into [0, 360), e.g.
		// -90 becomes 270.
		return (bearing + 360) % 360;

	}

	/**
	 * Haversine distance in meters; e.g. one degree of latitude gives c = 0.01745 rad, about
	 * 111195 m.
	 */
	public static double distance(final double lat1, final double lon1,
								  final double lat2, final double lon2) {

		final double dLat = Math.toRadians(lat2 - lat1);
		final double dLng = Math.toRadians(lon2 - lon1);
		final double sindLat = Math.sin(dLat / 2);
		final double sindLng = Math.sin(dLng / 2);
		final double a = sindLat * sindLat
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
				* (sindLng * sindLng);
		final double c = 2 * Math.asin(Math.sqrt(a));
		return c * MEAN_EARTH_RADIUS;
	}
	public static double distanceQuick(double lat1, double lon1, double lat2, double lon2) {
		// Flat approximation: 110574 m per degree of latitude and 111320 m per degree of longitude
		// scaled by cos(lat1), e.g. 0.001 degrees of latitude gives about 110.6 m.
		double lat = (lat2 - lat1) * 110574.0;
		double dLon = (lon2 - lon1) * Math.cos(Math.toRadians(lat1)) * 111320.0;
		return Math.sqrt(lat * lat + dLon * dLon);
	}

	public static Position makePos(float lat, float lon) {
		return Position.newBuilder().setLat(lat).setLon(lon).build();
	}

	public static GpsEvent toGpsEvent(Position pos) {
		// Accuracy is fixed at 5 m and the timestamp is the current time.
		return GpsEvent.newBuilder().setPos(pos).setAccuracyM(ACCURACY_EXCELLENT).setTimestampMs(System.currentTimeMillis()).build();
	}
	public static Position toPosition(Location loc) {
		return loc == null ? null: GeoUtilsCommon.makePos(loc.getLatitude(), loc.getLongitude());
	}
	public static GpsEvent toGpsEvent(Location loc) {
		// The int cast truncates accuracy to whole meters, e.g. 7.9 becomes 7.
		return loc == null ? null: GpsEvent.newBuilder().setAccuracyM((int)loc.getAccuracy()).setPos(toPosition(loc)).setTimestampMs(loc.getTimestamp()).build();
	}
	public static Location toLocation(GpsEvent ev) {
		return ev == null ? null: GeoUtilsCommon.makeLocation(ev.getPos().getLat(), ev.getPos().getLon(), (float) ev.getAccuracyM(), ev.getTimestampMs());
	}

	public static GeoPoint toPoint(Position pos) {
		return pos == null ? null: new GeoPoint(pos.getLat(), pos.getLon());
	}

	public static List<GeoPoint> toPoints(List<Position> poss) {
		// A null list gives null; null elements become null points.
		if (poss == null)
			return null;
		List<GeoPoint> ret = new ArrayList<>();
		for (Position pos: poss) {
			ret.add(toPoint(pos));
		}
		return ret;
	}

	public static boolean isEqual(Position position, Position position2) {
		return Math.abs(position.getLat() - position2.getLat()) < POS_THRESHOLD && Math.abs(position.getLon() - position2.getLon()) < POS_THRESHOLD;
	}
	public static double bearing(Position p1, Position p2) {
		return GeoUtilsCommon.bearing(p1.getLat(), p1.getLon(), p2.getLat(), p2.getLon());
	}

	public static double distanceUpperBoundM(Position pos1, Position pos2) {
		// Sums the absolute latitude and longitude differences in degrees and scales by 110000 m,
		// e.g. 0.001 and 0.002 give 330 m.
		return (Math.abs(pos1.getLat() - pos2.getLat()) + Math.abs(pos1.getLon() - pos2.getLon())) * 110000;
	}
	protected static double relativeDistance(double lat1, double lon1, double lat2, double lon2) {
		double dLat = lat1 - lat2;
		double dLon = lon1 - lon2;
		// Squared planar distance in degrees with no unit; it only ranks which point is nearer.
		return dLat * dLat + dLon * dLon;
	}
	public static double relativeDistance(Position p1, Position p2) {
		return GeoUtilsCommon.relativeDistance(p1.getLat(), p1.getLon(), p2.getLat(), p2.getLon());
	}
	public static double distance(Position p1, Position p2) {
		if (p1 == null || p2 == null)
			return Double.NaN;
		return GeoUtilsCommon.distance(p1.getLat(), p1.getLon(), p2.getLat(), p2.getLon());
	}

	// Checks if point p0 is between p1 and p2 assuming that all of them are on a great circle
	private static boolean isPointBetween(final Position p1, final Position p2, final Position p0) {
		double lat1 = p1.getLat();
		double lon1 = p1.getLon();
		double lat2 = p2.getLat();
		double lon2 = p2.getLon();
		double p0lat = p0.getLat();
		double p0lon = p0.getLon();
		// Planar dot products: positive holds when p0 projects at or beyond p1 toward p2, and
		// positive2 holds when it projects at or beyond p2 toward p1. With p1=(0,0), p2=(0,10) and
		// p0=(5,12), the second gives -20, so the result is false.
		boolean positive = (p0lat - lat1) * (lat2 - lat1) + (p0lon - lon1) * (lon2 - lon1) >= 0;
		boolean positive2 = (p0lat - lat2) * (lat1 - lat2) + (p0lon - lon2) * (lon1 - lon2) >= 0;
		return positive && positive2;
	}

	// Calculates distance from a point p0 to the great circle defined by p1 - p2
	private static double distanceToLine(final Position p1, final Position p2, final Position p0) {
		double distance13 = distance(p1, p0) / MEAN_EARTH_RADIUS;
		double theta13 = bearing(p1, p0);
		double theta12 = bearing(p1, p2);
		// Cross-track distance: angular distance p1 to p0 times the sine of the bearing
		// difference. It is positive when p0 lies clockwise (to the right) of the direction p1 to
		// p2.
		return Math.asin(Math.sin(distance13) * Math.sin(Math.toRadians(theta13 - theta12))) * MEAN_EARTH_RADIUS;
	}
	// Calculates distance from a point p0 to the nearest point on the great circle defined by p1 - p2
	private static double distanceToNearestPoint(final Position p1, final Position p2, final Position p0) {
		double dist13 = distance(p1, p0) / MEAN_EARTH_RADIUS;
		double dist3x = distanceToLine(p1, p2, p0) / MEAN_EARTH_RADIUS;
		// acos(cos d13 / cos dxt) is the arc from p1 to the foot of the perpendicular dropped from
		// p0.
		return Math.acos(Math.cos(dist13) / Math.cos(dist3x)) * MEAN_EARTH_RADIUS;
	}
	// Calculates point at distance m from origin along line towards destination
	public static Position positionAtDistance(final Position origin, final Position destination, double distanceM) {
		// Follows the initial bearing toward destination, so it can pass destination if distanceM
		// exceeds their separation.
		return positionAtDistance(origin, GeoUtilsCommon.bearing(origin, destination), distanceM);
	}

	// Calculates point at distance m from origin following given bearing angle
	public static Position positionAtDistance(final Position origin, double bearing, double distanceM) {
		double oLat = Math.toRadians(origin.getLat());
		double oLon = Math.toRadians(origin.getLon());
		double bearingRad = Math.toRadians(bearing);
		// Angular distance, e.g. 200 m is about 3.14e-5 rad.
		double distMeanRad = distanceM / MEAN_EARTH_RADIUS;

		double lat = Math.asin(Math.sin(oLat) * Math.cos(distMeanRad) + Math.cos(oLat) * Math.sin(distMeanRad) * Math.cos(bearingRad));
		double lon = oLon + Math.atan2(Math.sin(bearingRad) * Math.sin(distMeanRad) * Math.cos(oLat),
				Math.cos(distMeanRad) - Math.sin(oLat) * Math.sin(lat));

		// Result is narrowed to float degrees.
		return GeoUtilsCommon.makePos((float) Math.toDegrees(lat), (float) Math.toDegrees(lon));
	}

	// Assumes lat <= top, lat >= bottom
	public static boolean isPointInsideBox(Position point, Position top, Position bottom) {
		if (point == null)
			return false;
		// Edges count as inside; top supplies the maximum and bottom the minimum of both latitude
		// and longitude.
		return !(point.getLat() > top.getLat()
				|| point.getLat() < bottom.getLat()
				|| point.getLon() > top.getLon()
				|| point.getLon() < bottom.getLon());
	}
	// Checks if point is inside a box defined by two opposite points (not ordered).
	private static boolean isPointInsideBoxWithPoints(Position point, Position pA, Position pB) {
		if (point == null)
			return false;
		// Corners may come in any order, so min and max are taken per axis.
		float maxLat = Math.max(pA.getLat(), pB.getLat());
		float minLat = Math.min(pA.getLat(), pB.getLat());
		float maxLon = Math.max(pA.getLon(), pB.getLon());
		float minLon = Math.min(pA.getLon(), pB.getLon());
		return !(point.getLat() > maxLat
				|| point.getLat() < minLat
				|| point.getLon() > maxLon
				|| point.getLon() < minLon);
	}

	public static boolean isBetweenTeeAndGreen(final List<Position> line, final Position clubPos) {
		// With fewer than two points there is no tee and green, so the result is false.
		if (line.size() < 2)
			return false;
		Position teePos = line.get(0);
		Position greenPos = line.get(line.size() - 1);
		return isPointBetween(teePos, greenPos, clubPos);
	}
	public static double distanceToCenterLine(final List<Position> line, final Position clubPos) {
		// Signed meters to the nearest segment (positive to the right of travel); stays MAX_VALUE
		// for under two points, and the first segment always replaces it.
		double distance = Double.MAX_VALUE;
		for (int i = 1; i < line.size(); i++) {
			Position pA = line.get(i - 1);
			Position pB = line.get(i);
			double distanceToLinePart = distanceToLine(pA, pB, clubPos);
			// Cross-track distance is never larger than the distance to any point of the segment,
			// so a segment already farther than the best cannot win.
			if (Math.abs(distanceToLinePart) > Math.abs(distance))
				continue;
			// The shot is within the range of this line part.
			if (isPointBetween(pA, pB, clubPos))
				distance = distanceToLinePart;
			else {
				// Assign distance to the closest point of a line part
				double sign = Math.signum(distanceToLinePart);
				// Outside the segment's span, the end point B is used with the cross-track sign;
				// only the first segment also tries A, since later segments' A is the previous B.
				double distA = distance(clubPos, pB);
				// It is possible for the circle not to touch any part of the line.
				// In this case use the first point A
				if (i == 1)
					distA = Math.min(distA, distance(clubPos, pA));
				if (Math.abs(distance) > distA)
					distance = sign * distA;
			}
		}
		return distance;
	}

	// Tries to find a position on the part of the great circle defined by pA and pB,
	// within distance R from center O
	public static Position checkIntersection(final Position O, double R, final Position pA, final Position pB) {
		double dstLine = distanceToLine(pA, pB, O);
		double brngOtoB = GeoUtilsCommon.bearing(pA, pB);
		// Angle between the line's direction and the ray from O to the intersection, e.g. dstLine
		// -50 and R 100 give 30 degrees.
		double alpha = Math.toDegrees(Math.asin(Math.abs(dstLine) / R));
		// NaN means |dstLine| exceeds R, so the circle misses the great circle.
		if (Double.isNaN(alpha))
			return null;
		// O right of the line turns left, O left turns right, picking the intersection ahead along
		// A to B.
		double brngOtoP = dstLine < 0 ? brngOtoB + alpha : brngOtoB - alpha;
		Position res = positionAtDistance(O, brngOtoP, R);
		// Rejects intersections on the great circle but outside segment A–B.
		return isPointInsideBoxWithPoints(res, pA, pB) ? res : null;
	}
	public static Position findCenterLinePoint(final Hole hole, double R) {
		Position O = hole.getGreen().getMiddle();
		// The first segment in center-line order whose circle intersection exists wins; null if
		// none or under two points.
		for (int i = 1; i < hole.getCenterLine().getPointCount(); i++) {
			Position A = hole.getCenterLine().getPoint(i - 1);
			Position B = hole.getCenterLine().getPoint(i);
			Position p = checkIntersection(O, R, A, B);
			if (p != null)
				return p;
		}
		return null;
	}
}
