/*
 * Holds a single fix as float latitude and longitude, accuracy and a millisecond timestamp. A
 * Position is built from the coordinates on the first getPoint call and reused after that.
 */
package com.pelsatro.golfpad.location;

import com.pelsatro.golfpad.proto.Position;

import java.io.Serializable;

public final class Location implements Serializable {

    private float mLatitude;
    private float mLongitude;
    private float mAccuracy;

    private long mTimestamp;

    /**
     * Transient, so it is not serialized; after deserialization it is null and getPoint rebuilds
     * it.
     */
    private transient Position mPosition;

    public Location(float latitude, float longitude, float accuracy, long timestamp) {
        mLatitude = latitude;
        mLongitude = longitude;
        mAccuracy = accuracy;
        mTimestamp = timestamp;
    }

    public Location(float latitude, float longitude, float accuracy) {
        // Stamps the fix with the current wall-clock time.
        this(latitude, longitude, accuracy, System.currentTimeMillis());
    }

    public Position getPoint() {
        if (mPosition == null) {
            mPosition = GeoUtils.makePos(mLatitude, mLongitude);
        }
        return mPosition;
    }

    public float getLatitude() {
        return mLatitude;
    }

    public float getLongitude() {
        return mLongitude;
    }

    public float getAccuracy() {
        return mAccuracy;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    @Override
    public String toString() {
        // Produces text of the form Location{lat=…, lon=…, acc=…, tms=…}.
        return "Location{"
                + "lat=" + getLatitude()
                + ", lon=" + getLongitude()
                + ", acc=" + getAccuracy()
                + ", tms=" + getTimestamp()
                + "}";
    }
}
