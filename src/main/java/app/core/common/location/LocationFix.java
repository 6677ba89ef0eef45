package app.core.common.location;

/**
 * One position fix: degrees, accuracy in metres, time in milliseconds.
 */
public final class LocationFix {
    public final double latitude;
    public final double longitude;
    public final float accuracy;
    public final long time;

    public LocationFix(double latitude, double longitude, float accuracy, long time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.time = time;
    }

    static LocationFix of(android.location.Location location) {
        // A fix without accuracy counts as unusable (NaN fails every accuracy check).
        return location == null ? null : new LocationFix(location.getLatitude(), location.getLongitude(),
                location.hasAccuracy() ? location.getAccuracy() : Float.NaN, location.getTime());
    }

    @Override
    public String toString() {
        return "LocationFix{lat=" + latitude + ", lon=" + longitude + ", acc=" + accuracy + ", time=" + time + "}";
    }
}
