/*
 * Serializable, immutable latitude and longitude pair stored as floats.
 */
package com.pelsatro.golfpad.location;

import java.io.Serializable;

public class GeoPoint implements Serializable {

    private float mLat;
    private float mLon;

    public GeoPoint(float lat, float lon) {
        mLat = lat;
        mLon = lon;
    }

    public float getLat() {
        return mLat;
    }

    public float getLon() {
        return mLon;
    }
}
