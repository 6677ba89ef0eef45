/*
 * Wraps LocationManager in a process-wide singleton with two modes that share one callback, one
 * pair of listeners and one timer. getLocation is one-shot: it listens on the GPS and network
 * providers and stops after the first location. If nothing arrives within 5 seconds, it answers
 * with the newest last-known location instead. getGPSLocation is continuous and GPS-only: it never
 * stops itself and reports a lost fix by passing null to the callback. mRemoveUpdates, set by
 * whichever call came last, tells the listeners and the timer which mode they serve.
 */
package com.pelsatro.golfpad;

import android.content.Context;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;

import com.pelsatro.golfpad.setup.Log;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class UserLocation {
	
	private static final int MIN_DISTANCE_LOCATION_UPDATE = 0;
	/**
	 * Minimum interval in milliseconds, passed only in GPS mode; getLocation passes 0.
	 */
	private static final int MIN_TIME_LOCATION_UPDATE = 1;
	
	private static UserLocation sInstance = null;

    public static String LOG_TAG = "UserLocation";
    
    private LocationManager mLocationManager;
    private LocationResult mLocationResult;
    
    private boolean mIsGpsEnabled = false;
    private boolean mIsNetworkEnabled = false;
    /**
     * True in one-shot mode, where the first delivered location, or the timer fallback,
     * unregisters everything.
     */
    private boolean mRemoveUpdates = true;
    private boolean mIsRunning = false;
    /**
     * Fallback timer for one-shot mode, cancelled as soon as a live location arrives.
     */
    private Timer mTimer;
    private MyGPSListener mGPSListener;
    private Location mLastLocation;
    /**
     * Set by the first-fix event, then recomputed on each satellite status event from
     * mLastLocationMillis.
     */
    private boolean isGPSFix = false;
    /**
     * elapsedRealtime of the last GPS location handed to a callback; it feeds the 3000 ms fix
     * window in MyGPSListener.
     */
    private long mLastLocationMillis = 0L;

    private UserLocation() {
    }

    public static UserLocation getsInstance() {
    	if (sInstance == null) {
    		sInstance = new UserLocation();
    	}
		return sInstance;
	}

	public boolean isRunning() {
		return mIsRunning;
	}

	public boolean getLocation(Context context, LocationResult result) {
        //LocationResult callback class passes the location value from UserLocation to user code. 
        mLocationResult = result;
        mRemoveUpdates = true;
        if (mLocationManager == null)
            mLocationManager = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);
 
        //exceptions will be thrown if provider is not permitted.
        try {
            // If the check throws, the flag keeps its previous value, which is false on the first
            // call.
            mIsGpsEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }
        try {
            mIsNetworkEnabled = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }
 
        //don't start listeners if no provider is enabled
        if (!mIsGpsEnabled && !mIsNetworkEnabled)
            return false;
 
        // Both providers may be registered at once. Whichever reports first wins, because its
        // listener cancels the timer and, in this mode, unregisters both.
        if (mIsGpsEnabled) {
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    0,
                    MIN_DISTANCE_LOCATION_UPDATE, locationListenerGps);
            mIsRunning = true;
        }
        if (mIsNetworkEnabled) {
            mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                    0,
                    MIN_DISTANCE_LOCATION_UPDATE, locationListenerNetwork);
            mIsRunning = true;
        }

        // A cancelled Timer cannot be rescheduled, so a new one is created. Cancelling the old one
        // leaves only one fallback pending.
        if (mTimer != null)
            mTimer.cancel();
        mTimer = new Timer();
        // After 5000 ms GetLastLocation runs on the Timer's own background thread, so the callback
        // may be called off the main thread.
        mTimer.schedule(new GetLastLocation(), 5000);

        return true;
    }
	
	public boolean getGPSLocation(Context context, LocationResult result) {
        Log.d(LOG_TAG, "getGPSLocation() 1");
        //LocationResult callback class passes the location value from UserLocation to user code. 
        mLocationResult = result;
        mRemoveUpdates = false;
        // The old status listener must be removed before its reference is overwritten, or it could
        // no longer be unregistered.
        if (mGPSListener != null && mLocationManager != null)
            mLocationManager.removeGpsStatusListener(mGPSListener);
        mGPSListener = new MyGPSListener();
        if (mLocationManager == null)
            mLocationManager = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);
 
        //exceptions will be thrown if provider is not permitted.
        try {
            mIsGpsEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }
 
        //don't start listeners if no provider is enabled
        if (!mIsGpsEnabled)
            return false;
 
        if (mIsGpsEnabled) {
            // No timer is set in this mode, so there is no last-known fallback and no automatic
            // stop.
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    MIN_TIME_LOCATION_UPDATE,
                    MIN_DISTANCE_LOCATION_UPDATE, locationListenerGps);
            mLocationManager.addGpsStatusListener(mGPSListener);
            mIsRunning = true;
        }

        Log.d(LOG_TAG, "getGPSLocation() 2");
        return true;
    }
 
    /**
     * Stops listening.  We should call this method whenever we know we no longer need location.
     */
    public void stopListeningGPS() {
        if (mTimer != null)
            mTimer.cancel();
         
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(locationListenerNetwork);
            mLocationManager.removeUpdates(locationListenerGps);
            mLocationManager.removeGpsStatusListener(mGPSListener);
        }

        mIsRunning = false;         
    }
 
	public Location getLastLocation() {
		return mLastLocation;
	}

	class GetLastLocation extends TimerTask {
        @Override
        public void run() {
            Log.d(LOG_TAG, "TimerTask run()");
            // In one-shot mode live updates are stopped first, and the answer then comes from
            // cached last-known locations.
            if (mRemoveUpdates) {
                stopListeningGPS();
                mIsRunning = false;
            }
 
            Location net_loc = null, gps_loc = null;
            if (mIsGpsEnabled)
                gps_loc = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (mIsNetworkEnabled)
                net_loc = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
 
            if (net_loc != null)
	            Log.d(LOG_TAG, "TimerTask run() net: lat=" +
	            			    net_loc.getLatitude() + " lon=" + net_loc.getLongitude() +
	            			    " acc=" + net_loc.getAccuracy() +
	            			    " age=" + new Date(net_loc.getTime()).toString());

            if (gps_loc != null)
	            Log.d(LOG_TAG, "TimerTask run() gps: lat=" +
	            			    gps_loc.getLatitude() + " lon=" + gps_loc.getLongitude() +
	            			    " acc=" + gps_loc.getAccuracy() +
	            			    " age=" + new Date(gps_loc.getTime()).toString());

            //if there are both values use the latest one
            if (gps_loc != null && net_loc != null) {
                // GPS wins only when strictly newer. GPS time 1000 against network 2000 picks
                // network, and so does a tie at 2000 each.
                if (gps_loc.getTime() > net_loc.getTime())
                	mLocationResult.gotLocation(gps_loc);
                else
                	mLocationResult.gotLocation(net_loc);
                return;
            }
            else if (gps_loc != null) {
                Log.d(LOG_TAG, "TimerTask run() 1");
                mLocationResult.gotLocation(gps_loc);
                Log.d(LOG_TAG, "TimerTask run() 1.1");
                return;
            }
            else if (net_loc != null) {
                Log.d(LOG_TAG, "TimerTask run() 2");
                mLocationResult.gotLocation(net_loc);
                return;
            }
            else {
                Log.d(LOG_TAG, "TimerTask run() 3");
            	// With nothing cached either, the callback gets null, so implementations must
            	// accept a null Location.
            	mLocationResult.gotLocation(null);
            }
        }
    }

    LocationListener locationListenerGps = new LocationListener() {
        public void onLocationChanged(Location location) {
            Log.d(LOG_TAG, "Received current GPS location, acc=" + location.getAccuracy());
            if (mTimer != null)
                mTimer.cancel();
            
            if (mLocationResult != null) {
            	// Time and location are stored only when a callback is set. Network fixes never
            	// update them, so getLastLocation returns only GPS results.
            	mLastLocationMillis = SystemClock.elapsedRealtime();
                mLocationResult.gotLocation(location);
                mLastLocation = location;
            }
            else {
                Log.d(LOG_TAG, "mLocationResult is null");
            }
             
            // In one-shot mode the first GPS location ends listening; in GPS mode updates
            // continue.
            if (mRemoveUpdates) {
                stopListeningGPS();
                mIsRunning = false;         
            }
        }
 
        public void onProviderDisabled(String provider) {}
        public void onProviderEnabled(String provider) {}
        public void onStatusChanged(String provider, int status, Bundle extras) {}
    };
     
    LocationListener locationListenerNetwork = new LocationListener() {
        public void onLocationChanged(Location location) {
            Log.d(LOG_TAG, "Received current network location, acc=" + location.getAccuracy());

            if (mTimer != null)
                mTimer.cancel();

			if (mLocationResult != null)
                mLocationResult.gotLocation(location);
            
            if (mRemoveUpdates) {
                stopListeningGPS();
                mIsRunning = false;         
            }
        }
 
        public void onProviderDisabled(String provider) {}
        public void onProviderEnabled(String provider) {}
        public void onStatusChanged(String provider, int status, Bundle extras) {}
    };
    private class MyGPSListener implements GpsStatus.Listener {
        public void onGpsStatusChanged(int event) {
            switch (event) {
                case GpsStatus.GPS_EVENT_STARTED:
                    Log.d(LOG_TAG, "onGpsStatusChanged() started event");
                    break;
 
                case GpsStatus.GPS_EVENT_STOPPED:
                    Log.d(LOG_TAG, "onGpsStatusChanged() stopped event");
                    // Only the flag changes; listeners stay registered until stopListeningGPS.
                    mIsRunning = false;
                    break;
 
                case GpsStatus.GPS_EVENT_FIRST_FIX:
                    isGPSFix = true;
                    Log.d(LOG_TAG, "onGpsStatusChanged() The first fix has been acquired.");
                    break;
                    
                case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                    if (mLastLocation != null) {
                        // A fix means a GPS location was delivered less than 3000 ms ago. With the
                        // last update at elapsed 10,000 ms, an event at 12,500 keeps the fix and
                        // one at 13,200 reports it lost. Until a location is stored, the flag
                        // keeps its previous value.
                        isGPSFix = (SystemClock.elapsedRealtime() - mLastLocationMillis < 3000);
                    }
                    if (isGPSFix) { // A fix has been acquired.
                    	Log.d(LOG_TAG, "onGpsStatusChanged() A fix has been acquired.");
                    }
                    else
                    {
                    	// The fix has been lost
                    	if (mLocationResult != null)
                    		mLocationResult.gotLocation(null);
                    	Log.d(LOG_TAG, "onGpsStatusChanged() The fix has been lost");
                    }
                    break;
            }
        }
    }
    /**
     * One callback serves both modes. gotLocation can receive null, and in the one-shot fallback
     * it runs on the Timer thread.
     */
    public static abstract class LocationResult {
        public abstract void gotLocation(Location location);
    }
}
