/*
 * Geographic coordinate helpers that build Location values and compute bearing and distance
 * between latitude/longitude pairs. The makeLocation overloads chain downward, each filling in one
 * missing argument, so a two-float call gets accuracy 5 and the current clock time. Distance comes
 * in two forms: a great-circle haversine result on a spherical Earth, and a flat approximation
 * that scales degree differences to meters.
 */
package com.pelsatro.golfpad.location;

public class GeoUtilsShared {

    /**
     * Sphere radius in meters used by distance, whose results scale linearly with it.
     */
    protected static final double MEAN_EARTH_RADIUS = 6371000;

    public static Location makeLocation(float latitude, float longitude, float accuracy, long timestamp) {
        return new Location(latitude, longitude, accuracy, timestamp);
    }

    public static Location makeLocation(float latitude, float longitude, float accuracy) {
        long mTime;
            // The current wall-clock time in epoch milliseconds becomes the location's timestamp.
            mTime = System.currentTimeMillis();
        return makeLocation(latitude, longitude, accuracy, mTime);
    }

    public static Location makeLocation(float latitude, float longitude) {
        // Accuracy defaults to 5, and the next overload then takes the timestamp from the clock.
        return makeLocation(latitude, longitude, 5);
    }

    // bearing from the first to the second coordinate in degrees 0-360
    public static double bearing(double lat1, double lon1, double lat2, double lon2) {
        double lat1Rad = Math.toRadians(lat1);
        double lat2Rad = Math.toRadians(lat2);
        double deltaLonRad = Math.toRadians(lon2 - lon1);
        double y = Math.sin(deltaLonRad) * Math.cos(lat2Rad);
        double x = Math.cos(lat1Rad) * Math.sin(lat2Rad) - Math.sin(lat1Rad)*Math.cos(lat2Rad)*Math.cos(deltaLonRad);
        // atan2 yields -180..180 degrees, and adding 360 before the remainder maps this to 0..360,
        // so -90 becomes 270.
        double bearing = (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
        return bearing;
    }

    // distance between two coordinates in meters
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1) / 2;
        double dlng = Math.toRadians(lon2 - lon1) / 2;
        // Haversine term built from the half-angle sines, with the longitude part scaled by the
        // cosine of both latitudes.
        double a = Math.sin(dLat) * Math.sin(dLat) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dlng) * Math.sin(dlng);
        double c = 2 * Math.asin(Math.sqrt(a));
        return MEAN_EARTH_RADIUS * c;
    }

    // quick distance calculation between two coordinates in meters
    public static double distanceQuick(double lat1, double lon1, double lat2, double lon2) {
        // Degree differences are scaled by meters per degree, with longitude shrunk by the cosine
        // of the start latitude, so at 60 degrees one degree of longitude counts as about 55660 m.
        double x = (lat2 - lat1)*110574;
        double y = (lon2 - lon1)*111320*Math.cos(Math.toRadians(lat1));
        double distance = Math.sqrt(x*x + y*y);
        return distance;
    }

    /**
     * Returns the squared planar distance without a root, which keeps the order between distances
     * and so is enough to find the nearer point.
     */
    protected static double relativeDistance(double x1, double y1, double x2, double y2){
        return ((x1-x2)*(x1-x2) + (y1-y2)*(y1-y2));
    }
}
