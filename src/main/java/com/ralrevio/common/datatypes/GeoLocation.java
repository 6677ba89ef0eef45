package com.ralrevio.common.datatypes;

import android.location.Location;
import android.util.Pair;

/**
 * Immutable geographic location with optional elevation and time.
 */
public class GeoLocation {
    
    private final long mTimeMs;
    
    private final double mLatDeg;
    private final double mLonDeg;
    private final double mElevM;
    
    /**
     * Elevation and time default to 0 when they are not given.
     */
    public GeoLocation(double latDeg, double lonDeg) {
        mLatDeg = latDeg;
        mLonDeg = lonDeg;
        mElevM = 0;
        mTimeMs = 0;
    }
    
    public GeoLocation(double latDeg, double lonDeg, double elevM) {
        mLatDeg = latDeg;
        mLonDeg = lonDeg;
        mElevM = elevM;
        mTimeMs = 0;
    }
    
    public GeoLocation(long timeMs, double latDeg, double lonDeg, double elevM) {
        mLatDeg = latDeg;
        mLonDeg = lonDeg;
        mElevM = elevM;
        mTimeMs = timeMs;
    }
    
    public static GeoLocation fromAndroidLocation(Location location) {
        // The Location's time is not carried over; the result always has time 0.
        return new GeoLocation(location.getLatitude(), location.getLongitude(), location.getAltitude());
    }
    
    /**
     * @return the Latitude in degrees
     */
    public double getLatDeg() {
        return mLatDeg;
    }
    
    /**
     * @return the Latitude in radians
     */
    public double getLatRad() {
        return Angle.convertDegreesToRadians(mLatDeg);
    }
    
    /**
     * @return the Longitude in degrees
     */
    public double getLonDeg() {
        return mLonDeg;
    }
    
    /**
     * @return the Longitude in radians
     */
    public double getLonRad() {
        return Angle.convertDegreesToRadians(mLonDeg);
    }
    
    /**
     * @return the Elevation in meters
     */
    public double getElevM() {
        return mElevM;
    }
    
    /**
     * @return the time at the location in ms
     */
    public long getTimeMs() {
        return mTimeMs;
    }
    
    /**
     * @return the bearing from this location to loc.
     */
    public Angle bearingTo(GeoLocation loc) {
        return bearingBetween(this, loc);
    }
    
    /**
     * Return distance in meters
     */
    public double distanceToM(GeoLocation loc) {
        return distanceBetweenM(this, loc);
    }
    
    /**
     * Return distance in meters to lat lon
     */
    public double distanceTo(double latDeg, double lonDeg) {
        return distanceBetweenM(this.getLatDeg(), this.getLonDeg(), latDeg, lonDeg);
    }
    
    /**
     * Return distance in meters to lat lon
     */
    public double distanceToM(Location location) {
        return distanceBetweenM(this.getLatDeg(), this.getLonDeg(), location.getLatitude(), location.getLongitude());
    }

    
    /**
     * Returns the location at end of Distance distance along heading bearing from this point on the
     * earth.
     */
    public GeoLocation destinationFromLocation(Angle bearing, Distance distance) {
        return destinationFromLocation(mLatDeg, mLonDeg, bearing.asDegrees(), distance.asM());
    }
    
    /**
     * Returns the location at end of distanceM along heading bearingDeg from this point on the
     * earth.
     */
    public GeoLocation destinationFromLocation(double bearingDeg, double distanceM) {
        return destinationFromLocation(mLatDeg, mLonDeg, bearingDeg, distanceM);
    }


 
    /*
     * STATIC FUNCTIONS
     */


    /**
     * Returns the point on the segment start-end closest to point, and its distance to point in meters.
     */
    public static Pair<GeoLocation, Double> shortestDistance(GeoLocation point, GeoLocation start, GeoLocation end) {
        double startLonDeg = start.getLonDeg();
        double startLatDeg = start.getLatDeg();
        
        // reset start to origin and move end point by same amounts
        double sEndLonDeg = end.getLonDeg() - startLonDeg; 
        double sEndLatDeg = end.getLatDeg() - startLatDeg;
        double sPntX = point.getLonDeg() - startLonDeg;
        double sPntY = point.getLatDeg() - startLatDeg;

        double dot = sPntX * sEndLonDeg + sPntY * sEndLatDeg;
        // When start equals end, len2 and dot are both 0, so the first branch returns start and
        // the division below is never reached.
        double len2 = sEndLonDeg * sEndLonDeg + sEndLatDeg * sEndLatDeg;
        GeoLocation closest;
        double distance;
        if (dot <= 0) {
            // closest point is before start
            closest = start;
        } else if (len2 < dot) {
            // closest point is after end
            closest = end;
        } else {
            // closest point is on the line
            double multiplier = dot / len2;
            double closestLonDeg = startLonDeg + (multiplier * sEndLonDeg);
            double closestLatDeg = startLatDeg + (multiplier * sEndLatDeg);
            double closestElevM = start.getElevM() + (multiplier * (end.getElevM() - start.getElevM()));
            closest = new GeoLocation(closestLatDeg, closestLonDeg, closestElevM);
        }
        distance = distanceBetweenM(point, closest);
        return new Pair<GeoLocation, Double>(closest, distance);
    }

    /**
     * Return the Geo Location for the line between start and end, with the distance between start and end multipled by ratio
     * 
     * @param ratio (0-1) of distance along the line
     */
    public static GeoLocation geoLocationBetweenLocations(GeoLocation start, GeoLocation end, double ratio) {
        // This interpolates straight in degrees, not along a great circle; a ratio outside 0..1
        // extrapolates past the ends.
        double lat = (ratio * end.getLatDeg()) + ((1.0 - ratio) * start.getLatDeg());
        double lon = (ratio * end.getLonDeg()) + ((1.0 - ratio) * start.getLonDeg());
        double elevM = (ratio * end.getElevM()) + ((1.0 - ratio) * start.getElevM());
        
        return new GeoLocation(lat, lon, elevM);
    }

    /**
     * Returns the bearing from one location to another, in the range 0-360 degrees
     */
    public static Angle bearingBetween(GeoLocation from, GeoLocation to) {
        // This is the initial great-circle bearing, with 0 meaning north and values growing
        // clockwise, so 90 is east.
        double lat1 = from.getLatRad();
        double lat2 = to.getLatRad();
        double lon1 = from.getLonRad();
        double lon2 = to.getLonRad();
        double dlon = lon2 - lon1;
        double y = Math.sin(dlon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dlon);
        
        double bearingRad = Math.atan2(y ,x);
        // atan2 returns -π..π and adding 2π moves negatives into range; the final modulo turns a
        // result of exactly 2π, which tiny negative values round to, back into 0.
        bearingRad = bearingRad % (Math.PI * 2);
        if (bearingRad < 0) {
            bearingRad += Math.PI * 2;
        }
        bearingRad = bearingRad % (Math.PI * 2);
        
        return Angle.fromRadians(bearingRad);
    }

    /**
     * Uses the spherical law of cosines to calculate the distance between these 2 locations.
     * 
     * @return the distance in meters.
     */
    public static double distanceBetweenM(GeoLocation loc1, GeoLocation loc2) {
        // The distance is about 111189 m per degree of arc, which matches a radius of about
        // 6370700 m, slightly less than the 6371000 m that destinationFromLocation uses.
        return GeoDataSource.distanceBetweenM(loc1, loc2);
    }
    
    /**
     * Uses the spherical law of cosines to calculate the distance between these 2 locations.
     * 
     * @return the distance in meters.
     */
    public static double distanceBetweenM(double lat1, double lon1, double lat2, double lon2) {
        return GeoDataSource.distanceBetweenM(lat1, lon1, lat2, lon2);
    }

    /**
     * Returns the location at end of distanceMeters along heading bearingDeg from lat lon point on
     * the earth.
     */
    public static GeoLocation destinationFromLocation(double lat1Deg, double lon1Deg, double bearingDeg, double distanceM) {
        // This is the angular distance on a sphere of radius 6371000 m, the mean earth radius.
        double d = distanceM / 6371000;
        double bearing = Angle.deg_to_rad(bearingDeg);
        double lat1 = Angle.deg_to_rad(lat1Deg);
        double lon1 = Angle.deg_to_rad(lon1Deg);
        
        double lat2 = Math.asin(Math.sin(lat1) * Math.cos(d) + Math.cos(lat1) * Math.sin(d) * Math.cos(bearing));
        double lon2 = lon1 + Math.atan2(Math.sin(bearing) * Math.sin(d) * Math.cos(lat1), Math.cos(d) - Math.sin(lat1) * Math.sin(lat2));
        
        // NORMALISE
        lon2 = (lon2 + 3 * Math.PI) % (2 * Math.PI) - Math.PI;
        
        // Elevation and time are not carried over, so both are 0 in the result.
        return new GeoLocation(Angle.rad_to_deg(lat2), Angle.rad_to_deg(lon2));
    }

    @Override
    public String toString() {
        return "GeoLocation [lat=" + mLatDeg + ", lon=" + mLonDeg + ", elevM=" + mElevM + "]";
    }

}
