/*
 * Keeps one golf round alive in a background Android service. It holds the round being played as a
 * RoundBuilder, the course it is played on and a separate GPS track, and it serves them to bound
 * clients through the RoundController methods. GPS fixes arrive in onLocationChanged, which
 * appends events to the track and adds plausible walking steps to the round's distance walked. The
 * status callbacks append SIGNAL_OFF markers when the fix is lost. onCreate restores a saved round
 * or starts a default one, saveRound writes the round with the track attached, and a timer asks
 * shouldSelfStop every five minutes whether to stop.
 */
package com.pelsatro.golfpad;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.flurry.android.FlurryAgent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class GameRoundService extends Service implements GpsStatus.Listener, LocationListener, RoundController
{
    /**
     * Set at the very end of onCreate and cleared first in onDestroy, so getInstance returns null
     * until setup has finished and again once teardown starts.
     */
    private static GameRoundService instance = null;
    private LocationManager locationManager;
    
 	private CourseFactory courseData;
 	
    /**
     * Package-visible so shouldSelfStop can read it; it is refreshed by startLocationUpdates and
     * by the provider enabled/disabled callbacks.
     */
    boolean gpsEnabled = false;
    /**
     * Becomes true on a first fix or a live satellite tick, and false when onGpsStatusChanged sees
     * no location for 4 seconds, which also records a SIGNAL_OFF marker.
     */
    private boolean gpsFixed = false;
    /**
     * While true, onLocationChanged still records GPS events but adds nothing to the distance
     * walked.
     */
    private boolean roundNeedsReset = false;
    
    private RoundBuilder round;
    /**
     * Kept apart from the round so getRound builds without GPS events; saveRound attaches it only
     * while building the stored copy.
     */
    private GpsTrackBuilder gpsTrack;

    /**
     * Latest fix received; getDistanceToCourse measures from it, and onGpsStatusChanged checks its
     * age through lastLocationTime.
     */
    private Location lastLocation;

    /**
     * Wall-clock milliseconds read by shouldSelfStop: lastActivityTime starts at construction and
     * is refreshed by touchActivity, and lastLocationTime stays 0 until the first fix.
     */
    long serviceStartTime;
    long lastLocationTime = 0;
    long lastActivityTime = System.currentTimeMillis();
    private Timer timer;
    private TimerTask selfStopTask;

    public static int appVersionCode = 61;
    public static int dbVersion = 21;

    private final IBinder binder = new LocalBinder(this);

    /**
     * Decides whether the service should stop itself: the user has been inactive
     * too long, the GPS location has been lost too long, or the user has left the course.
     */
    static boolean shouldSelfStop(GameRoundService service) {
        // Nothing is checked until 5 minutes (300000 ms) of inactivity. After that, 90 minutes
        // idle stops outright, a GPS provider that is on but silent for 30 minutes stops, and so
        // does being over 1000 m from every green. E.g. 10 minutes idle with GPS on and the last
        // fix 40 minutes ago gives lostMs 2400000 > 1800000, so the result is true.
        long now = System.currentTimeMillis();
        long inactiveMs = now - service.lastActivityTime;
        if (inactiveMs >= 300000) {
            if (inactiveMs > 5400000) {
                EventLog.log("Service SelfStop - User Inactive", "inactiveSec", inactiveMs / 1000);
                return true;
            }
            if (service.gpsEnabled) {
                // Taking the later of start time and last fix means a service that never got a fix
                // counts the silence from its own start, not from time 0.
                long lostMs = now - Math.max(service.serviceStartTime, service.lastLocationTime);
                if (lostMs > 1800000) {
                    EventLog.log("Service SelfStop - Location Lost", "locationLostSec", lostMs / 1000);
                    return true;
                }
            }
            // getDistanceToCourse returns 0 for the default course or before any fix, so this
            // check never stops the service in those cases.
            double distance = service.getDistanceToCourse();
            if (service.getDistanceToCourse() > 1000.0) {
                EventLog.log("Service SelfStop - Left Course", "distanceM", (long) distance);
                return true;
            }
        }
        return false;
    }
    
    private String formatTimestamp(long timestamp) {
       	DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(getApplicationContext());
       	DateFormat timeFormat = SimpleDateFormat.getTimeInstance(DateFormat.FULL);
       	// Debug text of the locale date, the full time and the raw seconds and millis; e.g.
       	// 1234567 ms ends with "(1234.567)".
       	return dateFormat.format(new Date(timestamp)) + " "
       			+ timeFormat.format(new Date(timestamp)) + " ("
       			+ timestamp / 1000 + "." + timestamp % 1000 + ")";
    }

    public static GameRoundService getInstance() 
    {
        // Static access to the running service; null when none has been created or it has been
        // destroyed.
        return instance;
    }
    /**
     * Collects up to 5 recent GPS readings, stepping back one second at a time from now.
     * Signal-off events are skipped. The first object in the list was recorded most recently.
     */
    private List<CourseData.GpsEvent> getRecentGpsEvents()
    {
        List<CourseData.GpsEvent> sample = new ArrayList<CourseData.GpsEvent>(5);
        if (gpsTrack != null && gpsTrack.getEventCount() > 0)
        {
        	// Walks backwards from the newest event. For each of 5 one-second steps (now, now-1s,
        	// ... now-4s) it moves index back to the newest event at or before that time and takes
        	// it. If no newer event falls in between, the same event is taken again, so a single
        	// fresh fix can fill all five slots.
        	int index = gpsTrack.getEventCount() - 1;
	        long previousSecond = System.currentTimeMillis();
	        for (int i = 0; i < 5; i++)
	        {
	            String foundMsg = "Looking for a queue element just before " + formatTimestamp(previousSecond);
	            while (gpsTrack.getEvent(index).getTimestamp() > previousSecond)
	            {
	                // Reaching index 0 while every event is still newer than the target ends the
	                // search early with what has been gathered.
	                if (index == 0)
	                {
	                    String msg = "getRecentGpsSampling found " + sample.size() + " readings, reached start of GPS track";
	                    return sample;
	                }
	            	index--;
	            }
	            CourseData.GpsEvent evt = gpsTrack.getEvent(index);
	            String msg = "  considering sample, element idx " + index + ", type: " +
	                    evt.getType() + ", ts: " + formatTimestamp(evt.getTimestamp());
	            // A SIGNAL_OFF marker uses up a step but adds nothing, so fewer than 5 events may
	            // come back.
	            if (evt.getType() != CourseData.GpsEvent.EventType.SIGNAL_OFF)
	                sample.add(evt);
	            previousSecond -= 1000;
	        } 
        }
        return sample;
    }

    /**
     * Calculates a distance (in meters) between the current position and the
     * nearest hole of the currently loaded course.
     */
    final double getDistanceToCourse()
    {
        // Returning 0 here, rather than a large value, makes shouldSelfStop treat the default
        // course or a missing fix as being on the course.
        if (courseData.isDefault() || lastLocation == null)
        	return 0; 
        
        // Starting value of 100 km, returned as is when the round has no hole plays.
        double nearestDist = 100000; 
        
        // Iterates over the round's hole plays and looks up each hole's green in courseData by the
        // same index.
        for (int i = 0; i < round.getHolePlayCount(); i++)
        {
            double dist = GeoUtil.distanceMeters(
            	getHole(i).getGreen().getCenter().getLatitude(), getHole(i).getGreen().getCenter().getLongitude(),
                	lastLocation.getLatitude(), lastLocation.getLongitude());
                
        	if (dist < nearestDist)
        		nearestDist = dist;
        	
        }

        return nearestDist;
    }

    /**
     * Get the average accuracy of recent GPS readings
     */
    @Override
    public final int getAverageAccuracy()
    {
        // Integer mean of the sampled accuracies, e.g. 8, 12 and 15 give 35 / 3 = 11. With no
        // sample the method returns 10000 instead.
        int ret = 0;
        List<CourseData.GpsEvent> events = getRecentGpsEvents();
        if (events.size() != 0)
        {
            for (CourseData.GpsEvent evt : events)
                ret += evt.getAccuracy();
            ret /= events.size();
        }
        else
            return 10000;

        return ret;
    }

    /**
     * Returns the average position of recent readings. Null if no readings are
     * available.
     */
    @Override
    public final CourseData.Position getAveragePosition()
    {
        // Plain float mean of the sampled coordinates; because the sample can repeat an event, a
        // repeated fix weighs more.
        float lat = 0;
        float lon = 0;
        List<CourseData.GpsEvent> events = getRecentGpsEvents();
        if (events.size() != 0)
        {
            for (CourseData.GpsEvent evt : events)
            {
                lat += evt.getPosition().getLatitude();
                lon += evt.getPosition().getLongitude();
            }
            return GeoUtil.toPosition(lat / events.size(), lon / events.size());
        }
        else
        {
            return null;
        }
    }


    /**
     * Whether the most recent GPS event is less than 5 seconds older than the given time.
     * A time of 0 always counts as recent.
     */
    @Override
    public final boolean hasRecentFix(long maxAge)
    {
        // E.g. with maxAge 100000, a newest event stamped 96000 passes (96000 > 95000) and one at
        // 95000 does not. Only the newest event is looked at, whatever its type, SIGNAL_OFF
        // included.
        if (maxAge == 0) return true;
        
        if (gpsTrack != null && gpsTrack.getEventCount() != 0  &&
            gpsTrack.getEvent(gpsTrack.getEventCount() - 1).getTimestamp() > maxAge - 5000)
            return true;
        else
        	return false;
    }
    
    final boolean saveRound() {
        // The track is attached only for this build and cleared again so the in-memory round stays
        // free of GPS events; onCreate reads the same "golfRoundP" key back.
        round.setGpsTrack(gpsTrack);
        CourseData.Round built = round.build();
        round.clearGpsTrack();
        boolean result = PreferenceStore.save(this, "golfRoundP", built);
        return result;
    }

    private boolean startLocationUpdates()
    {
        // The LocationManager is fetched lazily and reused by stopLocationUpdates.
        if (locationManager == null)
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try
        {
            // A failure here is only logged, and gpsEnabled then keeps its previous value.
            locationManager.addGpsStatusListener(this);
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        catch (Exception e)
        {
            Log.e("GameRoundService", "isProviderEnabled", e);
        }
        try
        {
           // A 2 ms minimum interval and 0 m minimum distance ask for every fix the GPS provider
           // produces.
           locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2, 0, this);                
        }
        catch (IllegalArgumentException e)
        {
            Log.e("GameRoundService", "requestLocationUpdates", e);
        }
        // The result is true whatever happened above.
        return true;
    }

    private void stopLocationUpdates()
    {
        // If the manager was never fetched, nothing was registered and there is nothing to remove.
        if (locationManager == null)
        	return;
        	
        locationManager.removeUpdates(this);
        locationManager.removeGpsStatusListener(this);
    }

    private void recordSignalLost()
    {
        // Adds a SIGNAL_OFF marker stamped now only when the newest event is not already one, so
        // repeated losses collapse into one marker and an empty or missing track gets none.
        if (gpsTrack != null && gpsTrack.getEventCount() > 0 &&
        	(gpsTrack.getEvent(gpsTrack.getEventCount() - 1).getType() != CourseData.GpsEvent.EventType.SIGNAL_OFF))
        {
            GpsEventBuilder builder = CourseData.GpsEvent.newBuilder()
            		.setType(CourseData.GpsEvent.EventType.SIGNAL_OFF)
            		.setTimestamp(System.currentTimeMillis());
            
            gpsTrack.addEvent(builder);
        }
    }

    @Override
    public IBinder onBind(Intent intent) 
    {
        String msg = "onBind " + binder;
        // Every client receives the same LocalBinder instance.
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        
        FlurryAgent.logEvent("Service Start");
        
        // Taken before location updates start; shouldSelfStop counts lost location from here until
        // a first fix arrives.
        serviceStartTime = System.currentTimeMillis();
        
        startLocationUpdates();

        RoundBuilder builder = CourseData.Round.newBuilder();
        boolean roundLoaded = false;
        
        // On success the saved track is moved out of the round into gpsTrack, matching the layout
        // saveRound expects.
        roundLoaded = PreferenceStore.load(this, "golfRoundP", builder);
        if (roundLoaded) {
        	round = builder;
        	courseData = CourseFactory.fromRoundBuilder(round);
        	gpsTrack = CourseData.GpsTrack.newBuilder(round.getGpsTrack());
        	round.clearGpsTrack();
        	
        	roundNeedsReset = false;
        	
    		// We have recovered data from a round in progress. Let's look at gpsTrack and figure out if the activity was
    		// pre-empted midway through the round. If so, reset the round, because distance-walked function won't work.
    		for (int i = 0; i < gpsTrack.getEventCount(); i++){
    			// Each SIGNAL_OFF is measured against the next event, or against now when it is
    			// the last one. E.g. a marker written by onDestroy 45 minutes ago gives 2700000 ms
    			// > 1800000, so roundNeedsReset is set and the first such gap stops the scan.
    			if (gpsTrack.getEvent(i).getType() == CourseData.GpsEvent.EventType.SIGNAL_OFF){
    				long startDormantTime = 0;
    				if (i < gpsTrack.getEventCount() - 1 )
    					startDormantTime = gpsTrack.getEvent(i+1).getTimestamp();
    				else
    					startDormantTime = System.currentTimeMillis();
    					long interruptionTime = startDormantTime - gpsTrack.getEvent(i).getTimestamp();
    				if (interruptionTime > (30 * 60 * 1000)) { // 30 minutes. Note interruptionTime is in ms.
       					roundNeedsReset = true;
       					break;
   					}
    			}
   			}
        	
        	// Convert old-style rounds whose hole count is neither 9 nor 18.
        	int nHoles = round.getHolePlayCount();
        	// Entries are shifted down one slot (entry i takes entry i+1, so entry 0 is dropped),
        	// then trimmed from the end until 9 or 18 remain, and the current hole moves back one
        	// to follow the shift. E.g. 19 plays become 18 and 20 become 18; a count below 9 is
        	// trimmed to 0.
        	if (nHoles != 9 && nHoles != 18) {
        		String msg = "Converting old-style course, " + nHoles + " holes";
        		
        		for (int i = 0; i < nHoles-1; i++) {
        			round.replaceHolePlay(i, round.getHolePlay(i+1));
        		}
        	
        		// Pop holes off until we get to 9 or 18
        		while (round.getHolePlayCount() > 0 && round.getHolePlayCount() != 9 && round.getHolePlayCount() != 18) {
	       			round.removeHolePlay(round.getHolePlayCount()-1);
        		}
        		if (round.getCurrentHole() > 0)
        			round.setCurrentHole(round.getCurrentHole() - 1);
        	
        		msg = "After conversion, holeCount = " + round.getHolePlayCount();
        	}
        	
        	
        	String msg = "Loaded current round. course=" + round.getCourse().getName();
        }

        if (!roundLoaded) {
            // A missing or unreadable saved round leads to a fresh round on the default course.
            startNewRound(CourseFactory.createDefault());
        }        

        // Check every 5 minutes whether the service should stop itself
        timer = new Timer();
        selfStopTask = new SelfStopTask(this);

        timer.schedule(selfStopTask, 300000, 300000);
        // Published last so getInstance never hands out a service whose round or timer is not yet
        // set.
        instance = this;
    }

    @Override
    public void onDestroy()
    {
    	super.onDestroy();
    	
        instance = null;
        // Order matters: updates stop before the SIGNAL_OFF marker so no reading lands after it,
        // and the marker is recorded before saveRound so the next onCreate can measure how long
        // the service was gone.
        stopLocationUpdates();
        recordSignalLost();
        saveRound();
        // Cancelling the timer ends the five-minute self-stop checks for this instance.
        this.timer.cancel();
        this.selfStopTask.cancel();
    }

    @Override
	public void onGpsStatusChanged(int event) {
		// A satellite tick counts as fixed only if a location arrived in the last 4 seconds. Going
		// from fixed to not fixed records one SIGNAL_OFF, and GPS_EVENT_STOPPED always calls
		// recordSignalLost, which itself skips duplicates.
		switch (event) {
		case GpsStatus.GPS_EVENT_FIRST_FIX:
			this.gpsFixed = true;
			break;
		case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
            if (lastLocation != null && (System.currentTimeMillis() - lastLocationTime < 4000)) {
            	if ((this.gpsFixed == false) || (this.gpsFixed == true)) {
            		this.gpsFixed = true;
            	}
            } else {
            	if (this.gpsFixed == true) {
            		this.gpsFixed = false;
                    this.recordSignalLost();
                }
            }	
            break;
		case GpsStatus.GPS_EVENT_STOPPED:
			this.recordSignalLost();
			break;
		}
        
    }

    @Override
    public void onLocationChanged(Location location)
    {
    	try 
    	{
    		if (location == null)
    			return;
    		
            String msg = "Received location, lat=" + location.getLatitude() + " lon=" +location.getLongitude() +
            " acc=" + location.getAccuracy() + " hasSpeed=" + location.hasSpeed() + " speed=" + location.getSpeed() +
            " dist=" + round.getDistanceWalked();
            
            double distInc = 0;
            double mpers = 0;
            // Coordinates are narrowed to float for the stored Position.
            CourseData.Position location_ = GeoUtil.toPosition((float) location.getLatitude(), (float) location.getLongitude()); 
            
            // Breaking out of this block skips both the distance update and the new track event,
            // so a tiny move leaves the track unchanged and the next reading is measured from the
            // older point; lastLocation and lastLocationTime below are still updated.
            addReading:
            {
            if (gpsTrack.getEventCount() > 0)
            {
                CourseData.GpsEvent prevEvt = gpsTrack.getEvent(gpsTrack.getEventCount() - 1);
                if (prevEvt.getType() == CourseData.GpsEvent.EventType.READING)
                {
                    // The minimum move is the reported accuracy divided by 15, at least 1 m: 30 m
                    // accuracy needs 2 m, and 9 m accuracy needs 1 m.
                    double accuracy = Math.max (1, location.getAccuracy() / 15);
                    
                    // If the distance traveled since the last reading is less than the accuracy, ignore it.
                    if (GeoUtil.quickDistance(prevEvt.getPosition(), location_) < accuracy){
                  	break addReading;
                    }                    	   
                    
                    // quickDistance is a cheap first check, and the exact distance is compared
                    // against the same threshold before it is used.
                    distInc = GeoUtil.distance(prevEvt.getPosition(), location_);
                    
                    if (distInc < accuracy){
                      	break addReading;
                    }

                    // Speed is the distance over the full elapsed time. E.g. 10 m over 8 s gives
                    // 10*1000/8000 = 1.25 m/s, below the 2.5 m/s limit below. An elapsed time of
                    // zero or less leaves speed at 0, so the distance is added.
                    long elapsed = location.getTime() - prevEvt.getTimestamp();
                    if (elapsed > 0)
                        mpers = distInc * 1000 / elapsed;  // Meters per second
                }
                else if (prevEvt.getType() == CourseData.GpsEvent.EventType.SIGNAL_OFF && gpsTrack.getEventCount() >= 2
                		&& gpsTrack.getEvent(gpsTrack.getEventCount() - 2).getType() == CourseData.GpsEvent.EventType.READING)
                {
                	// Use the last reading before the signal was lost, counting 1.5 times the straight distance.
                	CourseData.GpsEvent lastReadingBeforeSignalLostEvent = gpsTrack.getEvent(gpsTrack.getEventCount() - 2);
                	distInc = 1.5 * GeoUtil.distance(lastReadingBeforeSignalLostEvent.getPosition(), location_);
                	double msElapsedDuringSignal = location.getTime() - lastReadingBeforeSignalLostEvent.getTimestamp(); 
                	// Speed spans the whole gap since that reading, e.g. a straight 150 m becomes
                	// 225 m over 600000 ms, which is 0.375 m/s and is counted.
                	mpers = distInc * 1000 / msElapsedDuringSignal;
                }
            }
            // With any other previous event, such as on the first reading, distInc stays 0 and the
            // total does not change.
            if (!roundNeedsReset){
                if (mpers < 2.5){
                	round.setDistanceWalked(round.getDistanceWalked() + distInc);
                	msg = "Adding distance walked. Dist=" + distInc + ", speed=" + mpers;
                } else
                	msg = "Skipping distance increment due to high speed. Dist=" + distInc + ", speed=" + mpers;            	
            }
            
            // The stored timestamp is the device clock at receipt, and the next reading subtracts
            // it from its own getTime() to get elapsed time.
            GpsEventBuilder builder = CourseData.GpsEvent.newBuilder()
            		.setPosition(location_)
            		.setTimestamp(System.currentTimeMillis())
            		.setAccuracy((int)location.getAccuracy());
            
            gpsTrack.addEvent(builder);
            msg = "Added gps event, type: " + builder.getType() + ", ts: " + formatTimestamp(builder.getTimestamp()) +
                    ", new track size: " + gpsTrack.getEventCount();
            }
            
            // Updated even for skipped readings, so the 4-second fix check and the location-lost
            // timer see every fix.
            lastLocationTime = System.currentTimeMillis();
            lastLocation = location;
    	}
    	catch (Exception e)
    	{
    		// Any exception is reported as an analytics event and dropped, and lastLocation is not
    		// updated for that call.
    		FlurryAgent.logEvent("onLocationChanged - exception: " + e.getMessage());
    	}
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Saves the round, track included, so it can be restored if the process is killed.
        saveRound();
        String msg = "onLowMemory " + binder;
    }

    @Override
    public void onProviderDisabled(String provider) {
        gpsEnabled = false;
    }

    @Override
    public void onProviderEnabled(String provider) {
        gpsEnabled = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String msg = "onStartCommand id " + startId + ": " + intent;
        // START_STICKY asks the system to recreate the service after it is killed, and onCreate
        // then reloads the saved round.
        return START_STICKY;
    }

    @Override
    public void onStatusChanged(String arg0, int arg1, Bundle arg2) {
        String msg = "arg0=" + arg0 + " arg1=" + arg1;
    }

    @Override
    public boolean onUnbind(Intent arg0) {
        super.onUnbind(arg0);
        String msg = "onUnbind " + binder;
        // Saves on each unbind; returning true asks Android to call onRebind for later binds.
        saveRound();
        return true;
    }


    @Override
    public final int getHoleCount() {
        return round.getHolePlayCount();
    }

    @Override
    public final CourseData.Hole getHole(int holeIndex) {
        // Hole indices are shared with the round's hole plays.
        return courseData.getHole(holeIndex);
    }

    @Override
    public final void deleteStroke(int hole, int index) {
        // The hole index must be valid; a bad stroke index only logs.
        int strokes = round.getHolePlay(hole).getStrokeCount();
        if( (index >= 0) && (index < strokes))
        {
        	// The stored hole play is copied into a builder, edited and written back into its
        	// slot.
        	HolePlayBuilder playBuilder = CourseData.HolePlay.newBuilder(round.getHolePlay(hole));
        	playBuilder.removeStroke(index);
        	round.setHolePlay(hole, playBuilder);
        }
        else
        	Log.w("GameRoundService", "strokes number=" + strokes +
        			" stroke index to delete = "+ index + " Do nothing...");
    }

	@Override
	public final void setStroke(int hole, CourseData.Stroke stroke, int index) {
		int h = round.getHolePlay(hole).getStrokeCount();
		// Only an index below the current stroke count is accepted.
		if (index >= h) {
			Log.w("GameRoundService", "Stroke index >= stroke count. Do nothing.");
		}
		else {
			List<CourseData.Stroke> list = new LinkedList<CourseData.Stroke>(round.getHolePlay(hole).getStrokeList());
			list.set(index, stroke);
			
			// The new HolePlay copies the previous entry and swaps in the updated stroke list, so
			// other HolePlay fields are carried over. This method only replaces existing strokes and
			// never appends.
			HolePlayBuilder holePlay = CourseData.HolePlay.newBuilder(round.getHolePlay(hole));
			holePlay.clearStrokes();
			holePlay.addAllStrokes(list);
			round.setHolePlay(hole, holePlay);
		}
	}

	public final void loadRound(CourseData.Round course) {
		// Replaces the round and course with the given one and stops GPS updates. roundNeedsReset
		// keeps later readings from adding distance, and gpsTrack is left as it was.
		this.roundNeedsReset = true;
		stopLocationUpdates();
		this.round = CourseData.Round.newBuilder(course);
		this.courseData = CourseFactory.fromRound(course);
	}
	
    public final void addStroke(CourseData.Stroke s, int hole){
    	//Log category "scoreSet" if 1st stroke for hole 1, 9, or 18
    	if(round.getHolePlay(hole).getStrokeCount() == 0 &&
    			(hole == 0 || hole == 8 || hole == 17))
    		EventLog.log("scoreSet", "hole",
    				hole + 1);
    	
    	// The stroke is appended after the hole's existing strokes.
    	HolePlayBuilder holePlay = CourseData.HolePlay.newBuilder(round.getHolePlay(hole));
    	holePlay.addStroke(s);
    	round.setHolePlay(hole, holePlay);
    }


    public final void startNewRound(CourseFactory courseData0) {
    	// Always creates 18 empty hole plays and an empty track, stamps the start time and the
    	// zone offset at that moment (e.g. 3600000 ms for UTC+1), then lets the course write its
    	// data into the round.
    	this.roundNeedsReset = false;
        courseData = courseData0;
        round = CourseData.Round.newBuilder();
        
        // Initializing holeplays in HoleList for all 18 holes in course.
        for (int i = 0; i < 18; i++) {
            HolePlayBuilder holePlay = CourseData.HolePlay.newBuilder();
            round.addHolePlay(holePlay);
        }
        
        TimeZone tz    = TimeZone.getDefault();
        long millis    = System.currentTimeMillis();
        int gmtOffset = tz.getOffset(millis); 
        round.setStartTime(millis);
        round.setGmtOffset(gmtOffset);
        String msg = "tz=" + tz.getDisplayName();
        msg = "tz offset=" + gmtOffset;
        
        gpsTrack = CourseData.GpsTrack.newBuilder();
        round.setCurrentHole(0);
        
        courseData.applyTo(round);
    }

    @Override
    public final int touchActivity() {
        // Resets the inactivity clock used by shouldSelfStop and returns the current hole index.
        lastActivityTime = System.currentTimeMillis();
        return round.getCurrentHole();
    }

    @Override
    public final void setCurrentHole(int hole) {
    	// An out-of-range hole is ignored without logging.
    	if(hole>= 0 && hole < round.getHolePlayCount())
    		round.setCurrentHole(hole);
    }

    @Override
    public final int getScore(int index) {
    	int score = 0;
    	
        if (index >= 0 && index < round.getHolePlayCount())
        {
            // The score is the number of recorded strokes, putts and penalties included.
            score = round.getHolePlay(index).getStrokeCount();
        }
        else
        {
        	Log.w("GameRoundService", "getScore called on invalid index " + index);
        }
        
        return score;
    }

	@Override
	public final boolean isGpsEnabled() {
		return gpsEnabled;
	}

	@Override
	public final void clearStrokes(int index) {
		int strokes = round.getHolePlay(index).getStrokeCount();
		
		// An empty hole is left untouched and only logs a warning.
		if( strokes > 0)
		{
			HolePlayBuilder playBuilder = CourseData.HolePlay.newBuilder(round.getHolePlay(index));
			playBuilder.clearStrokes();
			round.setHolePlay(index, playBuilder);
		}
		else
			Log.w("GameRoundService", "strokes number=" + strokes + " Do nothing...");		
	}

	@Override
	public final boolean isGpsFixed() {
		return this.gpsFixed;
	}

	@Override
	public final List<CourseData.Stroke> getStrokes(int index) {
        // Returns the stored list for the hole; the index is not range-checked here.
        return round.getHolePlay(index).getStrokeList();
	}
	
	@Override
	public final boolean isCourseDefault() {
        return courseData.isDefault();
	}
	
    /**
     * Delete the last stroke
     */
    public final void removeLastStroke(int index){
    	int strokes = round.getHolePlay(index).getStrokeCount(); 
        // Does nothing when the hole has no strokes.
        if (strokes > 0) {
        	HolePlayBuilder playBuilder = CourseData.HolePlay.newBuilder(round.getHolePlay(index));
        	playBuilder.removeStroke(strokes - 1);
        	round.setHolePlay(index, playBuilder);
        }
    }

    /**
     * Count the number of Putt.
     */
    public final  int getPuttCount(int holeNumber) {
        int putts = 0;
        // An out-of-range hole gives 0 and logs a warning.
        if (holeNumber >= 0 && holeNumber < round.getHolePlayCount()) {
            for (CourseData.Stroke s : round.getHolePlay(holeNumber).getStrokeList()) {
                if (s.getType() == CourseData.Stroke.StrokeType.PUTT) {
                    putts++;
                }
            }
        } else {
            Log.w("GameRoundService", "getScore called on invalid index " + holeNumber);
        }
	 return putts;
    }
    
    /**
     * Count the number of Penalty.
     */
    public final  int getPenaltyCount(int holeNumber) {
        int penalties = 0;
        if (holeNumber >= 0 && holeNumber < round.getHolePlayCount()) {
            for (CourseData.Stroke s : round.getHolePlay(holeNumber).getStrokeList()) {
                if (s.getType() == CourseData.Stroke.StrokeType.PENALTY) {
                    penalties++;
                }
            }
        } else {
            Log.w("GameRoundService", "getScore called on invalid index " + holeNumber);
        }
	 return penalties;
    }
    
    public final CourseFactory getCourse()
    {
    	return courseData;
    }
    
    public final boolean isStarted()
    {
    	// Reads the play-started time, not the startTime set by startNewRound; 0 means not
    	// started.
    	return round.getPlayStartedTime() != 0 ? true : false;
    }
    
    public final CourseData.Round getRound()
    {
    	// Builds a fresh snapshot of the round each call.
    	return round.build();
    }

    public final long getRoundStartTime()
    {
    	return round.getStartTime();
    }

    /*
     * True when distance walked should not be accumulated: set in onCreate when a resumed round
     * had a GPS gap of more than 30 minutes, and by loadRound.
     */
    public final boolean isRoundLoaded(){
    	return roundNeedsReset;
    }
    
    public final int getDistanceWalked(){
    	// Truncates toward zero, e.g. 12.9 m becomes 12.
    	return (int)round.getDistanceWalked();
    }
    
}
