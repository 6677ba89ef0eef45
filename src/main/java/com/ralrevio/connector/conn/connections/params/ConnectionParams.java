package com.ralrevio.connector.conn.connections.params;

import android.content.Context;
import android.os.SystemClock;

import com.ralrevio.common.datatypes.TimeInstant;
import com.ralrevio.connector.HardwareConnectorTypes.NetworkType;
import com.ralrevio.connector.HardwareConnectorTypes.SensorType;
import com.ralrevio.connector.capabilities.Capability.CapabilityType;

import org.json.JSONException;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import json.JsonObjectValue;

/**
 * Everything needed to connect to one sensor: its network, sensor type and name, plus the last
 * signal strength seen for it. Two params are equal when network, sensor type and id match.
 */
public abstract class ConnectionParams {

    /** The last RSSI seen and when it was seen. */
    public static class RssiMeasurement {
        private final int rssi;
        private final long timeMs;

        RssiMeasurement(int rssi) {
            this.rssi = rssi;
            this.timeMs = SystemClock.elapsedRealtime();
        }

        public int getRssi() { return rssi; }

        public long getAgeMs() { return SystemClock.elapsedRealtime() - timeMs; }
    }

    private final NetworkType mNetworkType;
    private final SensorType mSensorType;
    private final String mName;
    private volatile RssiMeasurement mRssiMeasurement = new RssiMeasurement(0);

    public ConnectionParams(NetworkType networkType, SensorType sensorType, String name) {
        mNetworkType = networkType;
        mSensorType = sensorType;
        mName = name;
    }

    /** Reads the keys {@link #toJson()} writes. */
    public ConnectionParams(JsonObjectValue json) throws JSONException {
        mNetworkType = NetworkType.valueOf(json.getString("networkType"));
        mSensorType = SensorType.valueOf(json.getString("sensorType"));
        mName = json.getString("name");
    }

    public abstract String getId();

    public abstract ProductType getProductType();

    /** @return the ANT device number these params share with an ANT sensor, -1 if none */
    public abstract int getAntId();

    /** @return the capabilities a sensor of this kind is expected to offer */
    public abstract Collection<CapabilityType> getExpectedCapabilities();

    public JsonObjectValue toJson() throws JSONException {
        JsonObjectValue json = new JsonObjectValue();
        json.put("networkType", mNetworkType.name());
        json.put("sensorType", mSensorType.name());
        json.put("name", mName);
        return json;
    }

    public String serialize() {
        try {
            return toJson().toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Builds the params subclass for the stored network and sensor type.
     *
     * @return null if the record names no known kind of params
     */
    public static ConnectionParams deserialize(JsonObjectValue json) throws JSONException {
        NetworkType networkType = NetworkType.valueOf(json.getString("networkType"));
        switch (networkType) {
            case ANT:
            case ANT_SHIMANO:
                return new ANTSensorConnectionParams(ANTConnectionParams.AntConnectionType.SENSOR, json);
            case BTLE:
                return new BTLEConnectionParams(json);
            case GPS:
                return new GPSConnectionParams(json);
            case SIM:
                return new SIMConnectionParams(json);
            case INTERNAL:
                switch (SensorType.valueOf(json.getString("sensorType"))) {
                    case ACCEL:
                        return new AccelConnectionParams(json);
                    case BAROM:
                        return new BaromConnectionParams(json);
                    case TEMP:
                        return new TempConnectionParams(json);
                    default:
                        return null;
                }
            default:
                return null;
        }
    }

    public static ConnectionParams deserialize(String json) {
        try {
            return deserialize(new JsonObjectValue(json));
        } catch (JSONException | IllegalArgumentException e) {
            return null;
        }
    }

    /** @return the expected capabilities plus those a connection has found and stored */
    public Collection<CapabilityType> getCapabilities(Context context) {
        Set<CapabilityType> result = new HashSet<>(getExpectedCapabilities());
        result.addAll(CapabilityStore.get(context, this));
        return result;
    }

    public NetworkType getNetworkType() {
        return mNetworkType;
    }

    public SensorType getSensorType() {
        return mSensorType;
    }

    public String getName() {
        return mName;
    }

    public RssiMeasurement getRssiMeasurement() {
        return mRssiMeasurement;
    }

    public int getRssi() {
        return mRssiMeasurement.getRssi();
    }

    public TimeInstant getRssiTime() {
        return TimeInstant.fromMs(System.currentTimeMillis() - mRssiMeasurement.getAgeMs());
    }

    /** @return true if the value differs from the one held before */
    public boolean setRssi(int rssi) {
        boolean changed = mRssiMeasurement.getRssi() != rssi;
        mRssiMeasurement = new RssiMeasurement(rssi);
        return changed;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        ConnectionParams other = (ConnectionParams) obj;
        return mNetworkType == other.mNetworkType && mSensorType == other.mSensorType
                && getId().equals(other.getId());
    }

    @Override
    public int hashCode() {
        int result = mNetworkType.hashCode();
        result = 31 * result + mSensorType.hashCode();
        result = 31 * result + getId().hashCode();
        return result;
    }

    @Override
    public String toString() {
        return mNetworkType + " " + mSensorType + " " + mName;
    }
}
