package com.ralrevio.common.datatypes;

/**
 * Distance calculation between two latitude/longitude points.
 */
class GeoDataSource {
    
    public GeoDataSource() {}

    private static double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    private static double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }
    
    /*:::                                                                         :*/
    /*:::  This routine calculates the distance between two points (given the     :*/
    /*:::  latitude/longitude of those points).                                   :*/
    /*:::                                                                         :*/
    /*:::  Definitions:                                                           :*/
    /*:::    South latitudes are negative, east longitudes are positive           :*/
    /*:::                                                                         :*/
    /*:::  Passed to function:                                                    :*/
    /*:::    lat1, lon1 = Latitude and Longitude of point 1 (in decimal degrees)  :*/
    /*:::    lat2, lon2 = Latitude and Longitude of point 2 (in decimal degrees)  :*/
    /*:::    unit = the unit you desire for results                               :*/
    /*:::           where: 'M' is statute miles (default)                         :*/
    /*:::                  'K' is kilometers                                      :*/
    /*:::                  'N' is nautical miles                                  :*/
    /*:::                                                                         :*/
    private static double distance(double lat1, double lon1, double lat2, double lon2, char unit) {
        double theta = lon1 - lon2;
        // Identical points return 0 straight away, so rounding inside acos cannot turn them into a
        // small nonzero distance.
        if (theta == 0 && lat1 - lat2 == 0) {
            return 0;
        }
        double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
        // Rounding can push the cosine just outside -1..1, where acos returns NaN; clamping keeps
        // near-identical and antipodal points finite.
        dist = Math.acos(Math.max(-1, Math.min(1, dist)));
        dist = rad2deg(dist);
        // There are 60 nautical miles per degree and 1.1515 statute miles per nautical mile, so 1
        // degree of arc is about 69.09 miles.
        dist = dist * 60 * 1.1515;
        if (unit == 'K') {
            // Any unit other than 'K' or 'N' leaves the result in statute miles.
            dist = dist * 1.609344;
        } else if (unit == 'N') {
            dist = dist * 0.8684;
        }
        return dist;
    }
    
    /**
     * Return distance between the two locations in meters
     */
    public static double distanceBetweenM(GeoLocation loc1, GeoLocation loc2) {
        return distanceBetweenM(loc1.getLatDeg(), loc1.getLonDeg(), loc2.getLatDeg(), loc2.getLonDeg());
    }

    /**
     * Return distance between lat1,lon1 and lat2, lon2 in meters
     */
    public static double distanceBetweenM(double lat1, double lon1, double lat2, double lon2) {
        // 'K' gives kilometres, so multiplying by 1000 gives meters; 1 degree of arc is about
        // 111189 m.
        return distance(lat1, lon1, lat2, lon2, 'K') * 1000;
    }

}
