/*
 * Wraps the platform GPS location provider as a connector device that publishes smoothed position,
 * speed and accumulated distance. GPSDevice registers its inner GPSHelper as both the
 * LocationListener and the GpsStatus.Listener, and retries connect() every 2 s until the provider
 * is enabled and fine-location permission is held. Each fix goes through onLocationChanged, which
 * does several things in order: it counts used satellites from the cached GpsStatus, optionally
 * writes CSV rows, and rejects fixes with too few satellites or poor accuracy. It then derives a
 * speed from consecutive fixes and lets getBestSpeed and the motion detector choose the reported
 * speed. The resulting GpsData is stored and pushed to every Gps.Listener. Mutable per-device
 * state lives in MustLock and is read and written while holding its monitor, while the CSV paths
 * are static and are picked up lazily on the next fix.
 */
package com.ralrevio.connector.conn.devices.internal;

import android.Manifest;
import android.content.Context;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;

import com.ralrevio.common.android.PermissionChecker;
import com.ralrevio.common.avg.Exp;
import com.ralrevio.common.avg.MovAvg;
import com.ralrevio.common.datatypes.Angle;
import com.ralrevio.common.datatypes.Distance;
import com.ralrevio.common.datatypes.Speed;
import com.ralrevio.common.datatypes.TimeInstant;
import com.ralrevio.common.datatypes.TimePeriod;
import com.ralrevio.common.log.CsvLogger;
import com.ralrevio.common.log.Log;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.HardwareConnectorEnums.SensorConnectionState;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.CapabilityData;
import com.ralrevio.connector.capabilities.Gps;
import com.ralrevio.connector.conn.characteristics.CharacteristicHelper;
import com.ralrevio.connector.conn.connections.params.GPSConnectionParams;
import com.ralrevio.connector.conn.devices.BaseDevice;
import com.ralrevio.connector.packets.Packet;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Device whose connection state is held by mGpsHelper rather than by the base class; it also
 * observes the helper's capability detections and forwards them to the device observer with itself
 * as the source.
 */
public class GPSDevice extends BaseDevice implements CharacteristicHelper.Observer {

    /**
     * Used only to print latitude and longitude with six decimals in the verbose fix log.
     */
    private static final DecimalFormat DF6 = new DecimalFormat("0.000000");

    private static final String TAG = "GPSDevice";

    @Deprecated
    private static final Logger L = new Logger(TAG);

    /**
     * Static, so the paths are shared by every GPSDevice; checkCsvs reads them on every fix, which
     * is why a call to setCsvExportPaths takes effect at the next fix rather than immediately.
     */
    private static final AtomicReference<String> sFixCsvPath = new AtomicReference<String>();
    private static final AtomicReference<String> sSatCsvPath = new AtomicReference<String>();

    /**
     * Looked up once from the context in the constructor and used for all provider registration
     * and removal calls.
     */
    private final LocationManager mLocationManager;

    /**
     * Receives every location, provider and satellite callback, and owns the connection state that
     * getConnectionState reports.
     */
    public final GPSHelper mGpsHelper;

    /**
     * Immutable snapshot of one accepted fix; a new instance is built per accepted fix and
     * replaces ML.gpsData, so listeners can keep a reference without it changing underneath them.
     */
    public static class GpsData extends CapabilityData implements Gps.Data {


        /**
         * Filled with the wall-clock time at which the fix was processed, not with
         * Location.getTime().
         */
        private final TimeInstant fixTime;

        private final Speed speed;

        /**
         * Sum of the distances between consecutive fixes counted only while the motion detector
         * reports movement; accumulationPeriod, by contrast, adds every interval, stationary ones
         * included.
         */
        private final Distance accumulatedDistance;

        private final TimePeriod accumulationPeriod;

        private final double latitude;

        private final double longitude;

        private final Distance altitude;

        private final Distance accuracy;

        private final Angle bearing;

        /**
         * Count of satellites used in the fix, or the provider's own "satellites" extra when the
         * Location carries one.
         */
        private final int numSats;

        /**
         * The argument order puts altitude before accuracy, and onLocationChanged passes them in
         * that order.
         */
        public GpsData(long timestampMs, TimeInstant fixTime, Speed speed, Distance accDst, TimePeriod accPeriod,
                double latitude, double longitude, Distance altitude, Distance accuracy, Angle bearing, int numSats) {
            super(timestampMs);
            this.fixTime = fixTime;
            this.speed = speed;
            this.accumulatedDistance = accDst;
            this.accumulationPeriod = accPeriod;
            this.latitude = latitude;
            this.longitude = longitude;
            this.accuracy = accuracy;
            this.altitude = altitude;
            this.bearing = bearing;
            this.numSats = numSats;
        }

        @Override
        public TimeInstant getFixTime() {
            return fixTime;
        }

        @Override
        public double getLatitude() {
            return latitude;
        }

        @Override
        public double getLongitude() {
            return longitude;
        }

        @Override
        public Distance getAccumulatedDistance() {
            return accumulatedDistance;
        }

        @Override
        public TimePeriod getAccumulationPeriod() {
            return accumulationPeriod;
        }

        @Override
        public Speed getSpeed() {
            return speed;
        }

        @Override
        public Distance getAltitude() {
            return altitude;
        }

        @Override
        public Distance getAccuracy() {
            return accuracy;
        }

        @Override
        public Angle getBearing() {
            return bearing;
        }

        @Override
        public int getNumSats() {
            return numSats;
        }

        @Override
        public String toString() {
            // Leaves out fixTime and accumulationPeriod.
            return new StringBuilder() //
                    .append("GpsData [spd=") //
                    .append(speed) //
                    .append(", dst=") //
                    .append(accumulatedDistance) //
                    .append(", lat=") //
                    .append(latitude) //
                    .append(", lon=") //
                    .append(longitude) //
                    .append(", alt=") //
                    .append(altitude) //
                    .append(", acc=") //
                    .append(accuracy) //
                    .append(", bear=") //
                    .append(bearing) //
                    .append(", sats=") //
                    .append(numSats) //
                    .append("]") //
                    .toString();
        }
    }

    /**
     * Use this method to log gps samples locations and/or satellite stats to files and then tune the GPSConnectionParams until performance is satisfactory.
     * 
     * @param fixCsvPath
     *            Location to log gps samples to a csv file or null to not log them.
     * @param satCsvPath
     *            Location to log gps satellite stats to a csv file or null to not log them.
     */
    public static void setCsvExportPaths(String fixCsvPath, String satCsvPath) {
        Log.v(TAG, "setCsvExportPaths", fixCsvPath, satCsvPath);
        // Only stores the paths; the files themselves are opened or closed by checkCsvs on the
        // next fix, and passing null closes the open file at that point.
        sFixCsvPath.set(fixCsvPath);
        sSatCsvPath.set(satCsvPath);
    }

    public GPSDevice(Context context, GPSConnectionParams connectionParams, BaseDevice.Observer observer) {
        super(context, connectionParams, observer);

        // The helper is created with the same params, so the motion detector thresholds are fixed
        // for the lifetime of this device.
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        mGpsHelper = new GPSHelper(this, connectionParams);
    }

    /**
     * Either registers for GPS updates and moves to CONNECTED, or moves to CONNECTING and
     * schedules itself again after 2000 ms, so the retry loop runs until it succeeds or the device
     * is disconnected.
     */
    public void connect() {
        SensorConnectionState sensorConnectionState = getConnectionState();

        // This guard is what ends the retry loop: after disconnect() sets DISCONNECTED, the next
        // scheduled run returns here without rescheduling. The initial state is CONNECTING, so the
        // first call from init passes.
        if (sensorConnectionState.isDisconnected() || sensorConnectionState.isDisconnecting()) {
            Log.e(TAG, "connect cannot connect while", sensorConnectionState);
            return;
        }

        boolean gpsEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean permissionGranted = PermissionChecker.has(getContext(), Manifest.permission.ACCESS_FINE_LOCATION);

        boolean connected = false;

        // Both a disabled provider and missing permission fall through to the delayed retry rather
        // than failing outright.
        if (gpsEnabled && permissionGranted) {
            try {
                Log.i(TAG, "connect gpsEnabled true permissionGranted true");

                GPSConnectionParams connectionParams = (GPSConnectionParams) getConnectionParams();
                long minTimeMs = connectionParams.getMinTimeMs();
                float minDistanceMeter = connectionParams.getMinDistanceMeters();

                Log.i(TAG, "connect requestLocationUpdates GPS_PROVIDER minTimeMs=" + minTimeMs,
                        "minDistanceMeter=" + minDistanceMeter);

                // The same helper receives both location and satellite-status callbacks, so
                // onLocationChanged can read the satellites cached by onGpsStatusChanged.
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTimeMs, minDistanceMeter, mGpsHelper);
                mLocationManager.addGpsStatusListener(mGpsHelper);

                mGpsHelper.registerCapability();
                mGpsHelper.setState(SensorConnectionState.CONNECTED);

                connected = true;
            } catch (Exception e) {
                Log.e(TAG, "connect Exception", e);
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "connect gpsEnabled", gpsEnabled, "permissionGranted", permissionGranted);
        }

        if (!connected) {
            Log.i(TAG, ">> HANDLER delayed connect");
            // Posted on the main handler; setState only notifies the observer on a real change, so
            // repeated retries report CONNECTING once.
            com.ralrevio.common.threading.Handler.main("GPSHelper").postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "<< HANDLER delayed connect");
                    connect();
                }
            }, 2000);
            mGpsHelper.setState(SensorConnectionState.CONNECTING);
        }
    }

    @Override
    public void disconnect() {
        Log.i(TAG, "disconnect");

        if (PermissionChecker.has(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            mLocationManager.removeUpdates(mGpsHelper);
        } else {
            Log.e(TAG, "disconnect missing permission");
        }
        mLocationManager.removeGpsStatusListener(mGpsHelper);

        synchronized (mGpsHelper.ML) {
            if (mGpsHelper.ML.fixCsv != null) {
                mGpsHelper.ML.fixCsv.close();
                mGpsHelper.ML.fixCsv = null;
            }
            if (mGpsHelper.ML.satCsv != null) {
                mGpsHelper.ML.satCsv.close();
                mGpsHelper.ML.satCsv = null;
            }
        }

        mGpsHelper.setState(SensorConnectionState.DISCONNECTED);
    }

    @Override
    public void init() {
        Log.i(TAG, "init");
        registerHelper(mGpsHelper);
        connect();
    }

    /**
     * Briefly drops location updates and re-requests them after 100 ms while the device still
     * reports connected. The status listener, the state and ML.lastLocation are left untouched, so
     * the first fix after resuming is measured against the last fix before the interruption.
     */
    public void interrupt() {
        if (!isConnected()) {
            Log.w(TAG, "interrupt not connected");
            return;
        }

        Log.i(TAG, "interrupt disconnecting");
        mLocationManager.removeUpdates(mGpsHelper);

        new com.ralrevio.common.threading.Handler(TAG).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked again because a disconnect may have happened during the 100 ms delay; in
                // that case updates are not re-requested.
                if (!isConnected()) {
                    Log.w(TAG, "interrupt not connected");
                    return;
                }

                Log.i(TAG, "interrupt reconnecting");
                GPSConnectionParams connectionParams = (GPSConnectionParams) getConnectionParams();

                long minTimeMs = connectionParams.getMinTimeMs();
                float minDistanceMeter = connectionParams.getMinDistanceMeters();

                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTimeMs, minDistanceMeter, mGpsHelper);
            }
        }, 100);
    }

    private BaseDevice.Observer getDeviceObserver() {
        return getObserver();
    }

    private GPSConnectionParams getGPSConnectionParams() {
        return (GPSConnectionParams) getConnectionParams();
    }

    @Override
    public Logger L() {
        return L;
    }

    /**
     * Delegates to the helper so the state is read under the same ML lock that setState writes it
     * with.
     */
    @Override
    public SensorConnectionState getConnectionState() {
        return mGpsHelper.getConnectionState();
    }

    @Override
    public boolean isConnected() {
        return getConnectionState().isConnected();
    }

    @Override
    public void onNewCapabilityDetected(Capability.CapabilityType capabilityType) {
        getObserver().onNewCapabilityDetected(this, capabilityType);
    }

    @Override
    public String toString() {
        return new StringBuilder() //
                .append("GPSDevice [") //
                .append("]") //
                .toString();
    }

    /**
     * Non-static inner class so it can reach the outer device's LocationManager, connection params
     * and observer.
     */
    public class GPSHelper extends CharacteristicHelper implements Gps, LocationListener, GpsStatus.Listener {

        /**
         * A copy-on-write set lets listeners be added or removed while a notify loop iterates;
         * adding the same listener twice keeps one entry.
         */
        private final Set<Gps.Listener> mGpsListeners = new CopyOnWriteArraySet<Gps.Listener>();

        /**
         * Groups every field that must be accessed while synchronized on the ML instance. Since
         * notifyGpsData and notifyGpsAccuracyLost are called from inside that lock, listeners also
         * run while it is held.
         */
        public class MustLock {

            /**
             * Smooth speed derived from consecutive gps samples only.
             */
            public final Exp locationSpeedExpFilter = new Exp(0.75);

            /**
             * Window of 20000 ms; this filter and gpsSpeedMAFilter20s are fed in parallel and
             * reset together so their averages cover the same time span.
             */
            public final MovAvg locationSpeedMAFilter20s = new MovAvg(20000L);

            public final MovAvg gpsSpeedMAFilter20s = new MovAvg(20000L);

            public final GPSMotionDetectorSM motionDetector;

            /**
             * Becomes true after a fix produces GpsData and false after a satellite or accuracy
             * rejection. Only the true-to-false transition triggers notifyGpsAccuracyLost.
             */
            public boolean gpsAccurate = false;

            /**
             * Starts as CONNECTING so the first connect() is not rejected by its disconnected
             * guard.
             */
            public SensorConnectionState state = SensorConnectionState.CONNECTING;

            /**
             * Previous fix used for derived speed and distance. It is updated after jump,
             * out-of-order and duplicate samples, but not after satellite or accuracy rejections,
             * which return early.
             */
            public Location lastLocation;

            public Gps.Data gpsData;

            /**
             * Sticky choice of speed source, kept between calls and reused by getBestSpeed while
             * the 20 s windows are still short after a reset.
             */
            public boolean useGpsSpeed = true;

            public double accumMeters;

            public double accumSeconds;

            public CsvLogger fixCsv;

            public CsvLogger satCsv;

            /**
             * Cached satellite status that onGpsStatusChanged refreshes, passing it back into
             * getGpsStatus as the object to fill.
             */
            public GpsStatus gpsStatus;

            public MustLock(GPSConnectionParams connectionParams) {
                double horizontalAccuracyM = connectionParams.getMotionDetector_HorAccM_Good();
                double goodSpeedMps = connectionParams.getMotionDetector_MotionSpeedMps_Good();
                double badSpeedMps = connectionParams.getMotionDetector_MotionSpeedMps_Bad();

                // The three thresholds are read once from the params when the helper is built.
                motionDetector = new GPSMotionDetectorSM(horizontalAccuracyM, goodSpeedMps, badSpeedMps);
            }
        }

        public final MustLock ML;

        public GPSHelper(CharacteristicHelper.Observer observer, GPSConnectionParams connectionParams) {
            super(observer);
            ML = new MustLock(connectionParams);
        }

        public void registerCapability() {
            registerCapability(Capability.CapabilityType.Gps);
        }

        /**
         * Updates the state under the lock but notifies the observer outside it, and only when the
         * value actually changed.
         */
        public void setState(SensorConnectionState state) {
            Log.i(TAG, "setState", state);

            boolean stateChanged = false;

            synchronized (ML) {
                stateChanged = (ML.state != state);
                ML.state = state;
            }

            if (stateChanged) {
                getDeviceObserver().onDeviceConnectionStateChanged(GPSDevice.this, state);
            }
        }

        /**
         * Determines the best speed from the GPS stack speed and the speed derived from consecutive locations. <br>
         * <br>
         * If the GPS stack speed is close to zero or the accuracy is worse than 4 m, both 20 sec moving averages are
         * reset and the GPS stack speed is used. Otherwise the 20 sec moving averages of both speeds are compared to
         * choose the source.
         * 
         * @param gpsSpeedMps
         * @param locationSpeedMps
         * @param accuracyMeters
         * @param timeMs
         * @return the chosen speed in m/s
         */
        private double getBestSpeed(double gpsSpeedMps, double locationSpeedMps, double accuracyMeters, long timeMs) {
            synchronized (ML) {

                // All three filters take the sample before any branch, so on the reset branch the
                // current sample is discarded together with the window history.
                ML.locationSpeedExpFilter.add(locationSpeedMps);
                ML.locationSpeedMAFilter20s.add(timeMs, locationSpeedMps);
                ML.gpsSpeedMAFilter20s.add(timeMs, gpsSpeedMps);

                // For example, a provider speed of 0.05 m/s, or an accuracy of 6 m, clears both
                // windows and returns the provider speed unchanged.
                if (gpsSpeedMps < 0.1 || accuracyMeters > 4) {
                    Log.v(TAG, "getBestSpeed Speed close to zero, use gps speed");
                    ML.locationSpeedMAFilter20s.reset();
                    ML.gpsSpeedMAFilter20s.reset();
                    return gpsSpeedMps;
                } else {
                    // After a reset the provider window spans less than 15 s for a while, so the
                    // previous source choice is reused instead of comparing averages over a short
                    // span.
                    if (ML.gpsSpeedMAFilter20s.timeRangeMs() < 15000) {
                        Log.v(TAG, "getBestSpeed Short time since last reset, use last speed source");

                        if (ML.useGpsSpeed) {
                            return gpsSpeedMps;
                        } else {
                            return ML.locationSpeedExpFilter.get();
                        }

                    }

                    double gpsSpeedErOverTimeRatio20s = ML.gpsSpeedMAFilter20s.avg(1);
                    double locSpeedErOverTimeRatio20s = ML.locationSpeedMAFilter20s.avg(1);

                    double speedError = gpsSpeedErOverTimeRatio20s - locSpeedErOverTimeRatio20s;
                    // Error relative to the derived-speed average. With a provider average of 9.0
                    // m/s and a derived average of 10.0 m/s the error is -10 %, which selects the
                    // smoothed derived speed. With 10.0 against 9.0 it is about +11 %, which keeps
                    // the provider speed, so only a provider reading lower by more than 5 %
                    // switches the source.
                    double speedError_Prcnt = 100 * (speedError / locSpeedErOverTimeRatio20s);

                    if (speedError_Prcnt < -5) {
                        Log.v(TAG, "getBestSpeed", "speed error:" + speedError_Prcnt, "larger then 5%, use speed from locations");
                        ML.useGpsSpeed = false;
                        return ML.locationSpeedExpFilter.get();
                    } else {
                        Log.v(TAG, "getBestSpeed", "speed error:" + speedError_Prcnt, "below 5%, use speed from gps sample");
                        ML.useGpsSpeed = true;
                        return gpsSpeedMps;
                    }

                }
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            // Only the GPS provider matters; a disabled provider moves the state back to
            // CONNECTING while the registration stays in place.
            if (provider == null)
                return;
            if (!provider.equals(LocationManager.GPS_PROVIDER))
                return;
            Log.e(TAG, "onProviderDisabled");
            setState(SensorConnectionState.CONNECTING);
        }

        @Override
        public void onProviderEnabled(String provider) {
            if (provider == null)
                return;
            if (!provider.equals(LocationManager.GPS_PROVIDER))
                return;
            Log.i(TAG, "onProviderEnabled");
            setState(SensorConnectionState.CONNECTED);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            if (provider == null)
                return;
            Log.i(TAG, "onStatusChanged", provider);
            if (!provider.equals(LocationManager.GPS_PROVIDER))
                return;

            // OUT_OF_SERVICE and TEMPORARILY_UNAVAILABLE both map to CONNECTING, AVAILABLE maps to
            // CONNECTED, and any other status value leaves the state unchanged.
            switch (status) {
            case LocationProvider.OUT_OF_SERVICE:
                Log.i(TAG, "onStatusChanged OUT_OF_SERVICE");
                setState(SensorConnectionState.CONNECTING);
                break;
            case LocationProvider.TEMPORARILY_UNAVAILABLE:
                Log.i(TAG, "onStatusChanged TEMPORARILY_UNAVAILABLE");
                setState(SensorConnectionState.CONNECTING);
                break;
            case LocationProvider.AVAILABLE:
                Log.i(TAG, "onStatusChanged AVAILABLE");
                setState(SensorConnectionState.CONNECTED);
                break;
            }
        }

        @Override
        public void processPacket(Packet packet) {
        }

        public SensorConnectionState getConnectionState() {
            synchronized (ML) {
                return ML.state;
            }
        }

        @Override
        public void addListener(Gps.Listener listener) {
            mGpsListeners.add(listener);
        }

        @Override
        public void removeListener(Gps.Listener listener) {
            mGpsListeners.remove(listener);
        }

        @Override
        public void clearListeners() {
            mGpsListeners.clear();
        }

        @Override
        public Gps.Data getGpsData() {
            synchronized (ML) {
                return ML.gpsData;
            }
        }

        @Override
        public boolean isGpsAccurate() {
            synchronized (ML) {
                return ML.gpsAccurate;
            }
        }

        @Override
        public void onLocationChanged(Location location) {
            if (location == null)
                return;

            // Fix time in ms since the epoch
            long locationTimestampMS = location.getTime();

            GPSConnectionParams connectionParams = getGPSConnectionParams();

            synchronized (ML) {
                // Runs before any row is written, so a path set or cleared since the previous fix
                // applies to this one.
                checkCsvs();

                int numSats = 0;

                if (ML.gpsStatus != null) {
                    // Uses the satellites from the most recent status callback, which may predate
                    // this fix; each satellite adds a CSV row stamped with this fix's time.
                    for (GpsSatellite satellite : ML.gpsStatus.getSatellites()) {
                        boolean used = satellite.usedInFix();
                        if (used) {
                            numSats++;
                        }

                        if (ML.satCsv != null) {
                            ML.satCsv.setCell("time", locationTimestampMS);
                            ML.satCsv.setCell("prn", satellite.getPrn());
                            ML.satCsv.setCell("az", satellite.getAzimuth());
                            ML.satCsv.setCell("el", satellite.getElevation());
                            ML.satCsv.setCell("snr", satellite.getSnr());
                            ML.satCsv.setCell("used", used);
                            ML.satCsv.newLine();
                        }
                    }
                }

                // Prefer the satellite count reported by the provider, if any
                if (location.getExtras() != null) {
                    // When the Location carries a "satellites" extra, its value replaces the count
                    // from the status; if the key is absent, the computed count is kept.
                    numSats = location.getExtras().getInt("satellites", numSats);
                }

                double latDeg = location.getLatitude();
                double lonDeg = location.getLongitude();
                double altMeters = location.getAltitude();
                float accMeters = location.getAccuracy();
                float bearingDegrees = location.getBearing();
                float gpsSpeedMps = location.getSpeed();

                if (ML.fixCsv != null) {
                    ML.fixCsv.setCell("time", locationTimestampMS);
                    ML.fixCsv.setCell("lat", latDeg);
                    ML.fixCsv.setCell("lon", lonDeg);
                    ML.fixCsv.setCell("alt", altMeters);
                    ML.fixCsv.setCell("acc", accMeters);
                    ML.fixCsv.setCell("bearing", bearingDegrees);
                    ML.fixCsv.setCell("speed", gpsSpeedMps);
                    ML.fixCsv.setCell("satellites", numSats);
                    ML.fixCsv.newLine();
                }

                if (Log.isv()) {
                    Log.v(TAG, "onLocationChanged time=" + locationTimestampMS + " "
                            + "latDeg= " + DF6.format(latDeg) + " "
                            + "lonDeg= " + DF6.format(lonDeg) + " "
                            + "altMeters=" + altMeters + " "
                            + "accMeters=" + accMeters + " "
                            + "bearingDeg=" + bearingDegrees + " "
                            + "gpsSpeedMps=" + gpsSpeedMps + " "
                            + "numSats=" + numSats);
                }

                // Check # of satellites is sufficient
                int minNumberOfSatellites = connectionParams.getMinNumberOfSatellites();
                // A negative minimum disables the check. For example, with a minimum of 4 and 3
                // satellites used, the fix is dropped, listeners hear of lost accuracy once, and
                // lastLocation is not updated.
                if (minNumberOfSatellites >= 0 && numSats < minNumberOfSatellites) {
                    Log.w(TAG, "onLocationChanged insufficient number of sats act=", numSats, "min=", minNumberOfSatellites);
                    if (ML.gpsAccurate) {
                        ML.gpsAccurate = false;
                        notifyGpsAccuracyLost();
                    }
                    return;
                }

                // Check accuracy is sufficient
                float minAccuracyM = connectionParams.getMinAccuracyMeters();
                // A minimum of zero or less disables the check; otherwise, with a minimum of 10 m,
                // a fix reporting 12 m is rejected the same way as above.
                if (minAccuracyM > 0 && accMeters > minAccuracyM) {
                    Log.w(TAG, "onLocationChanged insufficient accuracy act=", accMeters, "min=", minAccuracyM);
                    if (ML.gpsAccurate) {
                        ML.gpsAccurate = false;
                        notifyGpsAccuracyLost();
                    }
                    return;
                }

                Location lastLocation = ML.lastLocation;

                // The first accepted fix produces no GpsData; it only becomes the reference point
                // for the next one.
                if (lastLocation != null) {
                    long lastLocElapsedNanos = lastLocation.getElapsedRealtimeNanos();
                    long curLocElapsedNanos = location.getElapsedRealtimeNanos();
                    // Uses elapsed-realtime nanoseconds, which keep increasing even if the wall
                    // clock changes. For example, a difference of 1,500,000,000 ns gives 1.5 s,
                    // and 15 m over that gives a derived speed of 10 m/s.
                    double deltaTimeS = (curLocElapsedNanos - lastLocElapsedNanos) / 1000000000.0;

                    if (deltaTimeS > 0) {
                        float deltaDistanceMeters = lastLocation.distanceTo(location);
                        double locationSpeedMps = deltaDistanceMeters / deltaTimeS;

                        // A derived speed of 55 m/s or more is treated as a position jump; for
                        // example, 120 m in 1 s is logged and skipped, but the fix still becomes
                        // lastLocation.
                        if (locationSpeedMps < 55) {

                            // Based on the speed from the GPS stack and from the generated GPS, determine the best speed
                            double speedMps = getBestSpeed(gpsSpeedMps, locationSpeedMps, accMeters, curLocElapsedNanos / 1000000);

                            // If stationary use zero, otherwise use best speed
                            boolean moving = ML.motionDetector.add(gpsSpeedMps, lastLocation.bearingTo(location), accMeters);
                            // getBestSpeed has already run, so its filters and source choice are
                            // updated even when the reported speed is forced to zero.
                            Speed speed = moving ? Speed.fromMps(speedMps) : Speed.ZERO;

                            if (moving) {
                                // Only accumulate distance while moving
                                ML.accumMeters += deltaDistanceMeters;
                            }

                            // Time accumulates for every accepted interval, so accumulated
                            // distance divided by this period gives an average that includes
                            // stops.
                            ML.accumSeconds += deltaTimeS;

                            if (Log.isv()) {
                                String posState = moving ? "MOVING" : "NOT_MOVING";
                                String speedSource = ML.useGpsSpeed ? "GPS_SPD" : "LOC_SPD";
                                Log.v(TAG, "onLocationChanged " + posState + " " + speedSource + " calcSpd=" + locationSpeedMps + " deltaSec="
                                        + deltaTimeS + " deltaDist=" + deltaDistanceMeters);
                            }

                            // The GpsData timestamp and fix time come from the current wall clock,
                            // not from the fix itself.
                            long nowMs = TimeInstant.nowMs();

                            TimeInstant fixTime = TimeInstant.fromMs(nowMs);
                            Distance altitude = Distance.fromMeters(altMeters);
                            Distance accuracy = Distance.fromMeters(accMeters);
                            Angle bearing = Angle.fromDegrees(bearingDegrees);
                            Distance accumulatedDistance = Distance.fromMeters(ML.accumMeters);
                            TimePeriod accumuationPeriod = TimePeriod.fromSeconds(ML.accumSeconds);

                            ML.gpsData = new GpsData(nowMs, fixTime, speed, accumulatedDistance, accumuationPeriod, latDeg, lonDeg, altitude, accuracy, bearing, numSats);
                            notifyGpsData(ML.gpsData);
                            // Set only after listeners have received the data, and no separate
                            // event announces that accuracy was regained.
                            ML.gpsAccurate = true;
                        } else {
                            Log.e(TAG, "onLocationChanged location jump", location, lastLocation);
                        }
                    } else if (deltaTimeS < 0) {
                        // Out-of-order and duplicate samples produce no data, but the assignment
                        // below still makes them the new reference fix.
                        Log.e(TAG, "onLocationChanged out-of-order samples", location, lastLocation);
                    } else {
                        Log.e(TAG, "onLocationChanged duplicate samples", location, lastLocation);
                    }

                }

                ML.lastLocation = location;
            }
        }

        /**
         * Notifies each listener synchronously on the calling thread; from onLocationChanged this
         * happens while the ML lock is held.
         */
        public void notifyGpsData(Gps.Data gpsData) {
            Log.v(TAG, "notifyGpsData", gpsData);
            for (Gps.Listener gpsListener : mGpsListeners) {
                gpsListener.onGpsData(gpsData);
            }
        }

        public void notifyGpsAccuracyLost() {
            Log.v(TAG, "notifyGpsAccuracyLost");
            for (Gps.Listener gpsListener : mGpsListeners) {
                gpsListener.onGpsAccuracyLost();
            }
        }

        /**
         * Opens a logger when a path is set and none is open, and closes it when the path has been
         * cleared. Switching from one non-null path to another keeps writing to the file that is
         * already open.
         */
        public void checkCsvs() {
            synchronized (ML) {
                String fixPath = sFixCsvPath.get();
                if (ML.fixCsv != null && fixPath == null) {
                    Log.v(TAG, "checkCsvs closing", ML.fixCsv);
                    ML.fixCsv.close();
                    ML.fixCsv = null;
                } else if (ML.fixCsv == null && fixPath != null) {
                    Log.v(TAG, "checkCsvs opening", sFixCsvPath);
                    CsvLogger.Builder csvBuilder = new CsvLogger.Builder(new File(fixPath), true);
                    csvBuilder.addColumn("time");
                    csvBuilder.addColumn("lat");
                    csvBuilder.addColumn("lon");
                    csvBuilder.addColumn("alt");
                    csvBuilder.addColumn("acc");
                    csvBuilder.addColumn("bearing");
                    csvBuilder.addColumn("speed");
                    csvBuilder.addColumn("satellites");
                    // If building fails, fixCsv stays null, so the next fix tries to open the file
                    // again.
                    try {
                        ML.fixCsv = csvBuilder.build();
                    } catch (IOException e) {
                        Log.e(TAG, "checkCsvs IOException", e);
                        e.printStackTrace();
                    }
                }

                String satPath = sSatCsvPath.get();
                if (ML.satCsv != null && satPath == null) {
                    Log.v(TAG, "checkCsvs closing", ML.satCsv);
                    ML.satCsv.close();
                    ML.satCsv = null;
                } else if (ML.satCsv == null && satPath != null) {
                    Log.v(TAG, "checkCsvs opening", sSatCsvPath);
                    CsvLogger.Builder csvBuilder = new CsvLogger.Builder(new File(satPath), true);
                    csvBuilder.addColumn("time");
                    csvBuilder.addColumn("prn");
                    csvBuilder.addColumn("az");
                    csvBuilder.addColumn("el");
                    csvBuilder.addColumn("snr");
                    csvBuilder.addColumn("used");
                    try {
                        ML.satCsv = csvBuilder.build();
                    } catch (IOException e) {
                        Log.e(TAG, "checkCsvs IOException", e);
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onGpsStatusChanged(int event) {
            synchronized (ML) {
                try {
                    // Refreshes the cache for every event type; if the call throws, the previously
                    // cached status is kept and onLocationChanged keeps counting from it.
                    ML.gpsStatus = mLocationManager.getGpsStatus(ML.gpsStatus);
                } catch (Exception e) {
                    Log.e(TAG, "onGpsStatusChanged Exception", e);
                    e.printStackTrace();
                }
            }
        }
    }

}
