/*
 * Tracks a live golf round's GPS trail and keeps the service running only while the player is
 * active. Location fixes flow from the location manager into the inner listener. The listener
 * appends READING or SIGNAL_OFF events to a private track builder, adds plausible walking distance
 * to the round total, and forwards updates to registered listeners on the UI thread. The track is
 * held outside the round builder and attached only while saving or sharing. startRound begins
 * listening and starts a five-minute check timer; pauseService stops both, and notifyUserActive,
 * driven by score and hole events, restarts a paused round.
 */
package com.pelsatro.golfpad.gameround;

import com.pelsatro.golfpad.clubr12n.ClubR12N;
import com.pelsatro.golfpad.location.GeoUtilsCommon;
import com.pelsatro.golfpad.location.Location;
import com.pelsatro.golfpad.location.LocationListener;
import com.pelsatro.golfpad.location.ProviderType;
import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.proto.GpsEvent;
import com.pelsatro.golfpad.proto.GpsTrack;
import com.pelsatro.golfpad.proto.PlayerScore;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.setup.GlobalConfig;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.utils.Utils;

import java.util.HashSet;
import java.util.Set;
import java.util.Timer;

/*
 * GPS related functionality of the live round service.
 */

public abstract class LiveRoundServiceCommon extends RoundService {
	protected static final String LOG_TAG = "LiveRoundService";
	
	// Whether we stopped listening for location updates 
	// (Not stopped on activity pause but on user inactivity only)
	private boolean mStopped;
	
	// Location and state updates listeners 
	private LocationListenerImpl mLocationListener
		= new LocationListenerImpl();
	/**
	 * Both listener sets are added to, removed from and iterated inside runOnUiThread tasks;
	 * clearLocationListeners expects to be on the UI thread already.
	 */
	private Set<ServiceStateListener> mServiceStateListeners 
		= new HashSet<ServiceStateListener>();
	private Set<LocationListener> mLocationListeners 
		= new HashSet<LocationListener>();
	
	// Timer's used to check user inactivity and stop service if user away
	private Timer mInactivityTimer;
	/**
	 * The first check runs one period after startRound and then once every period;
	 * shouldInterruptRound decides whether to stop.
	 */
	private static final long INACTIVITY_TIMER_PERIOD_MILLIS = 
			5 * 60 * 1000; // check each 5 minutes
	private static final long USER_INACTIVE_TIMEOUT_MILLIS = 
			60 * 60 * 1000; // stop service after 1 hour of inactivity
	private static final long AWAY_FROM_COURSE_THRESHOLD_M = 1000; 
	// stop if user 1km away
	private long mLastUserActivityMillis = System.currentTimeMillis();
	
	// Multiplier for the distance bridged over a GPS signal gap.
	private static final float GPS_DISTANCE_FACTOR = 1.5f;
	
	// Builder for adding GPS events to round (For internal usage only)
	private GpsTrack.Builder mGpsTrack;
	
	// Timeout for round interruption. If GPS signal was off this much time, 
	// then we assume that the round was interrupted
	private static final long ROUND_INTERRUPTED_TIMEOUT = 30 * 60 * 1000;
	
	/**
	 * Set only by loadGameFromProto; while true, recordPosition still stores fixes but adds no
	 * distance to the round total.
	 */
	private boolean mIsRoundInterrupted = false;
	
	/**
	 * The empty track is created first because saveGameToProto attaches it to the round builder,
	 * and a restore that fails to load keeps this empty track.
	 */
	protected LiveRoundServiceCommon setup(boolean isRestored) {
		mGpsTrack = GpsTrack.newBuilder();
		mRoundBuilder.setIsLiveRound(true);
		
		setupPrimaryContact();
		if (isRestored) {
			loadGameFromProto();
		} else {
			saveGameToProto();
		}

		return this;
	}
	
	@Override
	boolean loadGameFromProto() {
		if (!super.loadGameFromProto()) {
			return false;
		}
		
		// Moves the stored track into the private builder and strips it from the round builder, so
		// between saves only mGpsTrack carries it.
		mGpsTrack = GpsTrack.newBuilder(mRoundBuilder.getTrack());
		mRoundBuilder.clearTrack();
		
		mIsRoundInterrupted = false;
		// A SIGNAL_OFF gap longer than 30 minutes marks the round interrupted; the gap runs to the
		// next event's timestamp, or to now if SIGNAL_OFF is last. Example: SIGNAL_OFF at t and
		// the next READING at t + 40 min gives 2,400,000 ms > 1,800,000, so the loop stops with
		// the flag set.
		int numberOfEvents = mGpsTrack.getEventCount();
		for (int i = 0; i < numberOfEvents; i++) {
			GpsEvent event = mGpsTrack.getEvent(i);
			if (event.getType() == GpsEvent.EventType.SIGNAL_OFF) {
				long timerMillis;
				if (i < numberOfEvents - 1) {
					timerMillis = mGpsTrack.getEvent(i + 1).getTimestampMs()
							- event.getTimestampMs();
				} else {
					timerMillis = System.currentTimeMillis()
							- event.getTimestampMs();
				}
				if (timerMillis > ROUND_INTERRUPTED_TIMEOUT) {
					Log.d(LOG_TAG, "loadGameFromProto: detected interrupted round");
					mIsRoundInterrupted = true;
					break;
				}
			}
		}

		// Refreshes state that depends on the restored round: the distance controller sees the
		// current hole and the club recommendation grid is reset.
		getTrueDistanceController().onHoleChanged(getRoundContainer(), this);
		getClubR12NController().resetGrid(true);
		
		return true;
	}
	
	@Override
	public void saveGameToProto() {
		// The track is attached only for the save and the live-sharing snapshot, then removed
		// again, which matches the state loadGameFromProto leaves.
		mRoundBuilder.setTrack(mGpsTrack);
		super.saveGameToProto();
		getLiveSharingController().onRoundChanged(mRoundBuilder.build());
		mRoundBuilder.clearTrack();
	}
	
	@Override
	void startRound() {
		super.startRound();
		mStopped = false;
		getLocationManager().startListening(mLocationListener);
		// The task runs on the UI thread every five minutes after an initial five-minute delay;
		// pauseService cancels it.
		mInactivityTimer = startTimerOnUiThread(
				INACTIVITY_TIMER_PERIOD_MILLIS, 
				INACTIVITY_TIMER_PERIOD_MILLIS, 
				() -> { 
					if (shouldInterruptRound()) {
						interruptRound();
					}
				});
		// Live sharing receives the round without its GPS track.
		getLiveSharingController().onRoundChanged(
				mRoundBuilder.clearTrack().build());
		getWatchManager().setService(this);
		getWatchManager().connect();
	}
	
	// @UiThread
	protected void interruptRound() {
		// Notifies the service-state listeners of the timeout, then pauses with the watch
		// disconnected.
		onServiceTimeout();
		pauseService(false);
	}
	
	// @UiThread
	protected void clearLocationListeners() {
		mLocationListeners.clear();
	}
	
	// @UiThread
	// Stop listening for location updates and state changes
	protected void pauseService(boolean keepWatchConnected) {
		// mStopped is set so that notifyUserActive will restart through startRound and provider
		// checks report unavailable.
		mStopped = true;
		// A SIGNAL_OFF is recorded only when listening actually stopped, so the pause shows as a
		// gap and the first fix after resuming is measured from the reading before it.
		if (getLocationManager().stopListening(mLocationListener)) {
			mLocationListener.recordSignalLoss();
		}
		// Location listeners must register again after a resume; service-state listeners are kept.
		clearLocationListeners();
		saveGameToProto();
		if (mInactivityTimer != null) {
			mInactivityTimer.cancel();
		}
		getLiveSharingController().stopSharing();
		addLogRecord(Round.LogRecord.Type.PAUSE_GAME, Round.LogRecord.Source.UNKNOWN, null);
		if (!keepWatchConnected) {
			getWatchManager().disconnect();
		}
	}
	
	@Override
	public void setCourse(CourseContainer course) {
		super.setCourse(course);
		getSyncController().syncRound();
	}
	
	@Override
	public void destroyService() {
		// Keeps the watch connected during the pause, then detaches this service from the watch
		// manager.
		pauseService(true);
		getWatchManager().setService(null);
		super.destroyService();
	}
	
	// @UiThread 
	// We need listeners to know about service timer ends. 
	public void addServiceStateListener(
			ServiceStateListener serviceStateListener) {
		runOnUiThread(() -> mServiceStateListeners.add(serviceStateListener));
	}
	
	// @UiThread 
	public void removeServiceStateListener(
			ServiceStateListener serviceStateListener) {
		runOnUiThread(() -> mServiceStateListeners.remove(serviceStateListener));
	}
	
	// @UiThread 
	// We need listeners to know about state changes and accept location updates
	public void addLocationListener(
			LocationListener locationListener) {
		runOnUiThread(() -> mLocationListeners.add(locationListener));
	}
	
	// @UiThread 
	public void removeLocationListener(
			LocationListener locationListener) {
		runOnUiThread(() -> mLocationListeners.remove(locationListener));
	}
	
	//@UiThread 
	private void onServiceTimeout() {
		runOnUiThread(() -> {
			for (ServiceStateListener serviceStateListener : mServiceStateListeners) {
				serviceStateListener.onServiceTimeout();
			}
		});
	}
	
	// Records user activity and resumes the service if it was stopped
	public void notifyUserActive() {
		// Called on hole changes, score errors and every score change except EVENT_ROUND;
		// restarting clears mStopped and starts a new inactivity timer.
		mLastUserActivityMillis = System.currentTimeMillis();
		if (mStopped) {
			startRound();
		}
		Log.d(LOG_TAG, "notifyUserActive()");
	}
	
	@Override
	protected void onScoreChanged(RoundEventType eventType, RoundEventSource source, HoleCursor cursor,
			Stroke stroke, boolean isRoundFinished) {
		super.onScoreChanged(eventType, source, cursor, stroke, isRoundFinished);
		if (eventType != RoundEventType.EVENT_ROUND) {
			notifyUserActive();
		}
	}
	
	@Override
	protected void onScoreChangeError(RoundEventType eventType, RoundEventSource source,
			RoundEventResult result) {
		super.onScoreChangeError(eventType, source, result);
		notifyUserActive();
	}
	
	@Override
	protected void onHoleChanged(RoundEventSource source) {
		super.onHoleChanged(source);
		notifyUserActive();
	}
	
	private class LocationListenerImpl implements LocationListener {
		
		private final Runnable mLocationLostTask = () -> {
			recordSignalLoss();
			Log.d(LOG_TAG, "Location lost");
		};
		
		@Override
		public void onLocationChanged(Location location) {
			// The fix is recorded before notifying, because listeners read the newest track entry
			// through getLocation.
			recordPosition(location);
			callOnLocationChanged();
			// Signal is considered lost if no update arrives in time
			rerunDelayedOnUiThread(20000L, mLocationLostTask);
		}
		
		@Override
		public void onLocationProviderStateChanged(ProviderType provider,
				boolean isEnabled) {
			// one provider is enough
			if (!getLocationManager().isProviderAvailable(ProviderType.PROVIDER_ANY)) {
				recordSignalLoss();
			}
			callOnProviderStateChanged(provider, isEnabled);
			Log.d(LOG_TAG, "Provider " + (isEnabled ? "enabled: " : "disabled: ")
					+ provider);
		}
		
		private void recordSignalLoss() {
			// An empty track, or one already ending in SIGNAL_OFF, gets no new event, so repeated
			// losses collapse into one entry and nothing is logged before the first fix.
			if (mGpsTrack.getEventCount() > 0
					&& mGpsTrack.getEvent(mGpsTrack.getEventCount() - 1).getType()
					!= GpsEvent.EventType.SIGNAL_OFF) {
				GpsEvent.Builder event = GpsEvent.newBuilder()
						.setType(GpsEvent.EventType.SIGNAL_OFF)
						.setTimestampMs(System.currentTimeMillis());
				mGpsTrack.addEvent(event);
				callOnLocationChanged();
			}
		}
		
		private static final int TRACK_SENSITIVITY_M = 1;
		private static final double MAX_WALKING_SPEED_M_S = 2.5;
		
		private void recordPosition(Location location) {
			long timestamp = System.currentTimeMillis();
			// The event is stamped with the device clock, the same clock used by SIGNAL_OFF events
			// and the interruption checks.
			GpsEvent gpsEvent = GeoUtilsCommon.toGpsEvent(location).toBuilder()
					.setTimestampMs(timestamp)
					.build();
			Position pos = gpsEvent.getPos();
			
			int numberOfEvents = mGpsTrack.getEventCount();
			double distanceM = 0.0;
			double speed = 0.0;
			
			if (numberOfEvents > 0) {
				GpsEvent lastEvent = mGpsTrack.getEvent(mGpsTrack.getEventCount() - 1);
				// This is the smallest movement worth recording: accuracy 30 m gives max(1, 2) = 2
				// m, and accuracy 9 m gives max(1, 0.6) = 1 m.
				double howAccurateNeed = Math.max(TRACK_SENSITIVITY_M, location.getAccuracy() / 15);
				
				if (lastEvent.getType() == GpsEvent.EventType.READING) {
					// The cheap upper bound drops jitter before the exact distance is computed;
					// dropped fixes are not stored, so listeners keep seeing the previous
					// position.
					if (GeoUtilsCommon.distanceUpperBoundM(lastEvent.getPos(), pos) < howAccurateNeed) return;
	
					distanceM = GeoUtilsCommon.distance(lastEvent.getPos(), pos);
					if (distanceM < howAccurateNeed) {
						return;
					}
					// Example: 10 m in 5000 ms gives 2.0 m/s, under the 2.5 m/s cap, so the 10 m
					// is added to the total.
					long deltaTime = timestamp - lastEvent.getTimestampMs();
					if (deltaTime > 0) {
						speed = 1000 * distanceM / deltaTime;
					}
				} else if (lastEvent.getType() == GpsEvent.EventType.SIGNAL_OFF && mGpsTrack.getEventCount() >= 2) {
					GpsEvent beforeLastEvent = mGpsTrack.getEvent(mGpsTrack.getEventCount() - 2);
					if (beforeLastEvent.getType() == GpsEvent.EventType.READING) {
						distanceM = GeoUtilsCommon.distance(beforeLastEvent.getPos(), pos) * GPS_DISTANCE_FACTOR;
						long deltaTime = timestamp - beforeLastEvent.getTimestampMs();
						speed = 1000 * distanceM / deltaTime;
					}
				}
			}
			
			// Faster movement is kept in the track but not counted as walked distance.
			if (!mIsRoundInterrupted && speed < MAX_WALKING_SPEED_M_S) {
				mRoundBuilder.setTotalDistanceM(mRoundBuilder.getTotalDistanceM() + distanceM);
			}
			// The event is stored even when no distance is credited, so the next fix is measured
			// from this one.
			mGpsTrack.addEvent(gpsEvent);
		}
		
		private void callOnProviderStateChanged(ProviderType provider,
				boolean isEnabled) {
			LiveRoundServiceCommon.this.runOnUiThread(() -> {
				for (LocationListener locationListener : mLocationListeners) {
					locationListener.onLocationProviderStateChanged(provider, isEnabled);
				}				
			});
		}

		//	@UiThread 
		private void callOnLocationChanged() {
			LiveRoundServiceCommon.this.runOnUiThread(() -> {
				// Listeners get the newest track entry rather than the raw fix; after a SIGNAL_OFF
				// entry, getLocation yields null.
				Location location = GeoUtilsCommon.toLocation(getLocation());
				for (LocationListener locationListener : mLocationListeners) {
					locationListener.onLocationChanged(location);
				}
			});
		}
	}
	
	// Methods for location updates
		
	public boolean isLocationAvailable() {
    	return getLocation() != null;
    }
	
	public boolean isLocationProviderAvailable(ProviderType provider) {
    	return !mStopped && getLocationManager().isProviderAvailable(provider);
    }
	
	/**
	 * Ignored while paused, so a restart cannot resume listening that pauseService ended.
	 */
	public void restartLocationProvider() {
		if (!mStopped) {
			getLocationManager().stopListening(mLocationListener);
			getLocationManager().startListening(mLocationListener);
		}
	}
	
	public void forceLocationLost() {
		mLocationListener.recordSignalLoss();
	}

	public GpsEvent getLocation() {
		// Screenshot builds return a fixed position regardless of the track.
		if (GlobalConfig.SCREENSHOT) {
			GpsEvent event = GeoUtilsCommon.toGpsEvent(GeoUtilsCommon.makePos(36.56143f, -121.939865f));
			
			return event;
		}
		if (mGpsTrack.getEventCount() == 0) return null;
		GpsEvent result = mGpsTrack.getEvent(mGpsTrack.getEventCount() - 1);
		if (result == null) {
			Log.e(LOG_TAG, "Gps Event from track is NULL, mGpsTrack.getEventCount()=" + mGpsTrack.getEventCount());
			return null;
		}

		// Only a READING counts as a current location; a trailing SIGNAL_OFF means there is none.
		if (result.getType() != GpsEvent.EventType.READING) {
			return null;
		}
		return result;
	}
	
	public Position getPosition() {
		GpsEvent gpsEvent = getLocation();
		Position position = (gpsEvent == null) ? null : gpsEvent.getPos();
		return position;
	}

    public ClubR12N getClubR12N(Position locationPos) {
    	Log.v(LOG_TAG, "getClubR12N for position: " + locationPos);
    	// A missing position or a disabled feature yields a NORMAL-strength result whose other
    	// fields are null.
    	if (locationPos == null 
    			|| !getPreferencesManager().isClubR12NEnabled()) {
    		return new ClubR12N(null, ClubR12N.Strength.NORMAL, null, null);
    	}
    	// The recommendation targets the flag, or else the hole middle, of the round owner's
    	// current hole.
    	HoleCursor cursor = getRoundOwnerCurrentHoleCursor();
    	ClubR12N club = getClubR12NController().getClub(cursor.getIndex(), 
				locationPos, cursor.getFlagOrMiddle(), false);
    	return club;
    }
	
    public double getDistanceToCourse() {
    	return Utils.getDistanceToCourse(getCourseContainer(), getPosition());
    }
    
    public boolean isUserAwayFromCourse() {
    	return getDistanceToCourse() > AWAY_FROM_COURSE_THRESHOLD_M;
    }
    
    // Stop service if user is inactive for too long or away from course
    private boolean shouldInterruptRound() {
    	// Example: 10 minutes inactive and 1500 m from the course returns true; 3 minutes inactive
    	// returns false at any distance; 70 minutes inactive returns true anywhere.
    	long userInactiveForMillis = System.currentTimeMillis() 
    			- mLastUserActivityMillis;
    	double distanceToNearestHole = getDistanceToCourse();
    	
    	Log.v(LOG_TAG, "user_inactive_for = " 
    			+ userInactiveForMillis / 1000 + "s");
    	Log.v(LOG_TAG, "distance_to_nearest_hole = " 
    			+ distanceToNearestHole + "m");
    	
    	// Stop if user does not interact for USER_INACTIVE_TIMEOUT_MILLIS,
    	// or is inactive for at least one timer period and away from course
    	if (userInactiveForMillis < INACTIVITY_TIMER_PERIOD_MILLIS) {
    		return false;
    	}
    	if (userInactiveForMillis > USER_INACTIVE_TIMEOUT_MILLIS) {
    		Log.d(LOG_TAG, "Service stopped due to user inactivity");
    		return true;
    	}
    	if (isUserAwayFromCourse()) {
    		Log.d(LOG_TAG, "Service stopped due to user location");
    		return true;
    	}
    	return false;
    }

    public boolean isRoundInterrupted() {
		return mIsRoundInterrupted;
	}

	public void prepareRoundForSharing() {
		// Ids are assigned once, and later calls keep the existing round id.
		if (!mRoundBuilder.hasRoundId()) {
			mRoundBuilder.setInstallId(getInstallId())
					.setRoundId(Utils.createUniqueId());
		}
	}
	
	public void updateRoundOnSharingSuccess(String roundToken, int revision) {
		mRoundBuilder.setRoundToken(roundToken)
				.setIsShared(true)
				.setSyncRevision(revision);
		saveGameToProto();
	}
	
	public boolean isStopped() {
		return mStopped;
	}
	
	@Override
	public boolean editPlayer(PlayerCursor cursor, String name, PlayerScore.Builder playerScore) {
		boolean changed = super.editPlayer(cursor, name, playerScore);
		// Rounds on uncharted courses are not synced.
		if (!getCourseContainer().isUncharted()) {
			getSyncController().syncRound();
		}
		return changed;
	}
	
	@Override
	public void setRoundBuilder(Round.Builder roundBuilder, RoundEventSource source) {
		String oldRoundId = getRoundContainer().getRoundId();
		super.setRoundBuilder(roundBuilder, source);
		String newRoundId = getRoundContainer().getRoundId();
		// The same non-empty round id means an update to the current round, so the hole is
		// redrawn; through the override above this also counts as user activity and can restart a
		// paused service.
		if (!newRoundId.isEmpty() && newRoundId.equals(oldRoundId)) {
			// Redraw same hole
			onHoleChanged(source);
		}
	}

	public abstract GameHelperCommon getGameHelper(RoundEventSource source);

	@Override
	public boolean isHistoricalRound() {
		return false;
	}
}
