/*
 * Holds the settings for a connection to the device's own GPS receiver: update interval, distance
 * and accuracy limits, a satellite count, and three motion-detection thresholds chosen by a
 * sensitivity flag. Instances come either from create(), which first asks GPSStack whether the
 * hardware supports GPS, or from the JSON constructor. toJson writes back the same keys that
 * constructor reads. The id is built from every setting, so params with equal settings share an
 * id, and a JSON round trip keeps it. The fixed ANT id of -1 means ConnectionParamsSet.merge never
 * joins GPS params with others.
 */
package com.ralrevio.connector.conn.connections.params;

import android.content.Context;

import com.ralrevio.common.io.JsonHelper;
import com.ralrevio.connector.HardwareConnectorTypes.NetworkType;
import com.ralrevio.connector.HardwareConnectorTypes.SensorType;
import com.ralrevio.connector.capabilities.Capability.CapabilityType;
import com.ralrevio.connector.conn.stacks.internal.GPSStack;

import java.util.Arrays;
import java.util.Collection;

import org.json.JSONException;

import json.JsonObjectValue;

/**
 * Parameters used when creating a GPS Connection.
 */
public class GPSConnectionParams extends ConnectionParams {
    
    /**
     * One shared fixed-size list is returned to every caller of getExpectedCapabilities.
     */
    private final static Collection<CapabilityType> CAPS = Arrays.asList(CapabilityType.Gps);
    
    private final long mMinTimeMs;

    private final float mMinDistanceMeters;

    private final float mMinAccuracyMeters;

    private final int mMinNumberOfSatellites;

    private final double mMotionDetector_HorAccM_Good;
    private final double mMotionDetector_MotionSpeedMps_Bad;
    private       double mMotionDetector_MotionSpeedMps_Good;

    private final String mId;
    
    /** @return null if GPS is not supported on this device. */
    public static GPSConnectionParams create(Context context,
                                             long minTimeMs,
                                             float minDistanceMeters,
                                             float minAccuracyMeters,
                                             int minNumberOfSatellites,
                                             boolean useSensitiveSpeedCalibration) {
        // Checking support here means callers never hold GPS params on hardware without GPS, but
        // they must handle the null result.
        if (!GPSStack.getHardwareState(context).isSupported()) {
            return null;
        }
        
        return new GPSConnectionParams(minTimeMs, minDistanceMeters, minAccuracyMeters, minNumberOfSatellites, useSensitiveSpeedCalibration);
    }
    
    private GPSConnectionParams(long minTimeMs,
                                float minDistanceMeters,
                                float minAccuracyMeters,
                                int minNumberOfSatellites,
                                boolean useSensitiveSpeedCalibration) {
        super(NetworkType.GPS, SensorType.GPS, "GPS");

        this.mMinTimeMs = minTimeMs;
        this.mMinDistanceMeters = minDistanceMeters;
        this.mMinAccuracyMeters = minAccuracyMeters;
        this.mMinNumberOfSatellites = minNumberOfSatellites;
        
        // The sensitive profile doubles the horizontal accuracy allowance (8 m against 4 m) and
        // halves both speed thresholds (0.28 and 1 m/s against 0.56 and 2 m/s).
        if (useSensitiveSpeedCalibration) {
            mMotionDetector_HorAccM_Good = 8;
            mMotionDetector_MotionSpeedMps_Good = 0.28;
            mMotionDetector_MotionSpeedMps_Bad = 1;
        } else {
            mMotionDetector_HorAccM_Good = 4;
            mMotionDetector_MotionSpeedMps_Good = 0.56;
            mMotionDetector_MotionSpeedMps_Bad = 2;
        }
        
        // With 1000 ms, 0 m, 20 m, 4 satellites and the normal profile, this gives
        // "GPS:1000:0.0:20.0:4:4.0:2.0:0.56"; any change to a setting produces a different id.
        this.mId = "GPS:" + mMinTimeMs + ':' + mMinDistanceMeters + ':' + mMinAccuracyMeters + ':' + mMinNumberOfSatellites + ':' + mMotionDetector_HorAccM_Good + ':' + mMotionDetector_MotionSpeedMps_Bad + ':' + mMotionDetector_MotionSpeedMps_Good;
    }

    // The identifier for this connection is derived from its parameters.
    @Override
    public String getId() {
        return mId;
    }
    
    @Override
    public ProductType getProductType() {
        return ProductType.INTERNAL_GPS;
    }

    @Override
    public int getAntId() {
        // -1 marks the absence of an ANT id, so ConnectionParamsSet.merge returns NOT_MERGED for
        // these params.
        return -1;
    }

    /**
     * @return the minimum time interval between GPS readings / location change events, in milliseconds.
     */
    public long getMinTimeMs() {
        return mMinTimeMs;
    }

    /**
     * @return the minimum distance between GPS readings / location change events, in meters.
     */
    public float getMinDistanceMeters() {
        return mMinDistanceMeters;
    }

    /**
     * @return the minimum accuracy of GPS readings which will be accepted and broadcast as GPS readings / location change events, in meters.
     */
    public float getMinAccuracyMeters() {
        return mMinAccuracyMeters;
    }
    
    public int getMinNumberOfSatellites() {
        return mMinNumberOfSatellites;
    }

    public double getMotionDetector_HorAccM_Good() {
        return mMotionDetector_HorAccM_Good;
    }

    public double getMotionDetector_MotionSpeedMps_Bad() {
        return mMotionDetector_MotionSpeedMps_Bad;
    }

    public double getMotionDetector_MotionSpeedMps_Good() {
        return mMotionDetector_MotionSpeedMps_Good;
    }

    @Override
    public Collection<CapabilityType> getExpectedCapabilities() {
        return CAPS;
    }
    
    //////////////////////////////////////////////////////////////////////////
    // Serialization
    //////////////////////////////////////////////////////////////////////////
    
    public GPSConnectionParams(JsonObjectValue jObj) throws JSONException {
        super(jObj);
        
        this.mMinTimeMs = jObj.getLong("minTimeMs"); 
        // The float is written widened to double and narrowed back here, which restores the same
        // float, so the rebuilt id matches the one used before serialization.
        this.mMinDistanceMeters = (float) jObj.getDouble("minDistanceMeters");
        this.mMinAccuracyMeters = (float) jObj.getDouble("minAccuracyMeters");
        this.mMinNumberOfSatellites = jObj.getInt("minNumberOfSatellites");

        // The third arguments equal the normal, non-sensitive values set by the private
        // constructor.
        this.mMotionDetector_HorAccM_Good = JsonHelper.queryDouble(jObj, "horAccM_Good", 4);
        this.mMotionDetector_MotionSpeedMps_Bad = JsonHelper.queryDouble(jObj, "motionSpeedMps_Bad", 2);
        this.mMotionDetector_MotionSpeedMps_Good = JsonHelper.queryDouble(jObj, "motionSpeedMps_Good", 0.56);

        // This must stay identical to the id built in the private constructor, or deserialized
        // params would get a different id from the same settings.
        this.mId = "GPS:" + mMinTimeMs + ':' + mMinDistanceMeters + ':' + mMinAccuracyMeters + ':' + mMinNumberOfSatellites + ':' + mMotionDetector_HorAccM_Good + ':' + mMotionDetector_MotionSpeedMps_Bad + ':' + mMotionDetector_MotionSpeedMps_Good;
    }
    
    @Override
    public JsonObjectValue toJson() throws JSONException {
        final JsonObjectValue jObj = super.toJson();
        jObj.put("minTimeMs", mMinTimeMs);
        jObj.put("minDistanceMeters", (double) mMinDistanceMeters);
        jObj.put("minAccuracyMeters", (double) mMinAccuracyMeters);
        jObj.put("minNumberOfSatellites", mMinNumberOfSatellites);
        
        jObj.put("horAccM_Good", mMotionDetector_HorAccM_Good);
        jObj.put("motionSpeedMps_Bad", mMotionDetector_MotionSpeedMps_Bad);
        jObj.put("motionSpeedMps_Good", mMotionDetector_MotionSpeedMps_Good);
        return jObj;
    }
    
    @Override
    public String toString() {
        // The motion thresholds are not listed separately, but they appear inside the id.
        final StringBuilder sb = new StringBuilder();
        sb.append("GPSConnectionParams [");
        sb.append(super.toString());
        sb.append(" id=").append(mId);
        sb.append(" minAccM=").append(mMinAccuracyMeters);
        sb.append(" minDistM=").append(mMinDistanceMeters);
        sb.append(" minSats=").append(mMinNumberOfSatellites);
        sb.append(" minTimeMs=").append(mMinTimeMs);
        sb.append(']');
        return sb.toString();
    }

}
