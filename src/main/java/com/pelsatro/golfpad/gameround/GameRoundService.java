package com.pelsatro.golfpad.gameround;

import android.app.Service;
import android.content.Intent;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.pelsatro.golfpad.CourseContainer;
import com.pelsatro.golfpad.CourseData;
import com.pelsatro.golfpad.Log;
import com.pelsatro.golfpad.RoundContainer;
import com.pelsatro.golfpad.ScoringUtils;
import com.pelsatro.golfpad.Utils;
import com.pelsatro.golfpad.contacts.ContactManager;
import com.pelsatro.golfpad.score.UndoState;
import com.pelsatro.golfpad.utils.CrashlyticsUtils;
import com.pelsatro.golfpad.utils.PrefUtil;
import com.pelsatro.golfpad.utils.ProtoUtils;
import com.pelsatro.golfpad.utils.UtilsGolfPad;
import com.pelsatro.golfpad.watch.WatchService;
import com.crashlytics.android.Crashlytics;
import com.getpebble.android.kit.PebbleKit;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This service manages the state required to record a game.
 * It manages GPS, watch, distance, course container and score recording.
 * It uses a protobuffer file to store the game state for persistence between multiple invocations.
 * It uses a UndoState object to manage undo operations.
 */
public class GameRoundService extends Service implements GameRoundInterface, GpsStatus.Listener, LocationListener {
    /**
     * Tag used for every log line written by this service.
     */
    public static final String LOG_TAG = "GameRoundService";

    /**
     * Rounds are padded to this many holes, but the padding code below uses the literal 18 rather
     * than this constant.
     */
    public static final int MAX_HOLES_NUMBER = 18;

    public static int GPS_PRECISION_POOR = 101;
    public static int GPS_PRECISION_OK = 21;

    // Minimum time between location updates, passed to the location manager
    private static final int MIN_TIME_LOCATION_UPDATE = 2;

    // Walking faster than this is not counted in the total distance
    private static final double MAX_WALKING_SPEED_M_S = 2.5;

    // How far we need to travel to consider us leaving the course
    private static final long AWAY_FROM_COURSE_THRESHOLD_M = 1000L;
    /**
     * 30*60*1000 = 1,800,000 ms. Counted from the later of service start and the last location, so
     * a freshly started service gets the full 30 minutes.
     */
    private static final long LOCATION_LOSS_TIMEOUT_MILLIS = 30*60*1000;    // Close the app after 30 minutes of lossing a location
    private static final long USER_INACTIVE_TIMEOUT_MILLIS = 90*60*1000;    // Close the app after 90 minutes of user inactivity
    /**
     * Compared against the gap between a SIGNAL_OFF event and the next track event, or now if
     * SIGNAL_OFF is the last event.
     */
    private static final long ROUND_INTERRUPTED_TIMEOUT = 30*60*1000;       // Round is interrupted if location was lost
                                                                            // for 30 minutes or more

    private static final long INACTIVITY_TIMER_PERIOD_MILLIS = 5*60*1000;   // How frequent we run the check if we need to stop the service

    // Last location will be averaged over this number of seconds, including the current fix.
    private static final int POSITION_AVERAGING_PERIOD_SEC = 3;

    // Last known user location, used to calculate distance
    private Location mLastLocation;

    private Timer mInactivityTimer;
    private TimerTask mInactivityTimerTask;

    private final IBinder mBinder = new GameRoundBinder();
    private LocationManager mLocationManager;

    private CourseData.Round.Builder mRoundBuilder;    // Round as stored in proto format
    private CourseData.GpsTrack.Builder mGpsTrack;     // Track kept separately, added to round in proto before saving.

    private boolean mIsGpsEnabled = false;             // True if the GPS adapter is enabled. This is not related to service location.
    private boolean mIsGPSFix = false;                 // True if GPS has a fix
    private boolean mIsRoundInterrupted = false;        // The gpsTrack includes a wide gap where gps was turned off while the round proceeded

    private CourseContainer mCourseContainer;   // Round metadata as merged from various sources (holes + greens)
    private UndoState mUndoState;

    private long mServiceStartTimeMillis;              // time when service starts, measured in UTC time
    private long mLastLocationMillis = 0;              // time stamp of the most recent location in our track. Measured in UTC time
    private long mLastUserActivityMillis
            = System.currentTimeMillis();

    // The service is a Singleton.
    private static GameRoundService sRunningInstance = null;

    /**
     * Set only in onStartCommand and cleared first thing in onDestroy. Callers must handle null
     * before a round is started and after the service stops.
     */
    public static GameRoundService getRunningInstance() {
        // Return the service if running, or null otherwise.
        if (null == sRunningInstance) {
            Log.d(LOG_TAG, "getRunningService() returning null");
        }
        return sRunningInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(LOG_TAG, "onCreate()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(LOG_TAG, "onDestroy()");
        // Cleared before the teardown steps so that callers stop reaching this instance while it
        // shuts down.
        sRunningInstance = null;

        // Close Pebble connection
        WatchService.disconnect();
        // GPS is stopped before the loss is recorded, so no reading can be appended after the
        // final SIGNAL_OFF. The save comes last so that this SIGNAL_OFF is included in the file.
        stopListeningGPS();
        recordGpsSignalLoss();
        saveGameToProto();
        if (mInactivityTimer != null) {
            mInactivityTimer.cancel();
            mInactivityTimerTask.cancel();
        }
    }

    /*
    this command can be called when:
    a. starting a round (including uncharted)
    b. editing history (will be called again after exiting the historical round - so read state is important.
     */

    @Override
    public int onStartCommand(Intent intent, int flags, int id) {
        Log.d(LOG_TAG, "onStartCommand id " + id + " intent: " + intent);

        // Repeated start commands never reload or replace the round of a running instance.
        if (sRunningInstance != null) {
            Log.d(LOG_TAG, "onStartCommand called while service is running, ignore it");
        }
        else
        {
            // Determine if this is a request to start a new round, or to
            //  resume an existing service.
            if (intent != null) {
                Bundle extras = intent.getExtras();
                mRoundBuilder = UtilsGolfPad.getRoundFromExtras(extras);
            }

            // A round passed in the intent means a historical round is being edited. GPS is
            // stopped and the round is marked interrupted so no walked distance is added. No
            // inactivity timer is started, so the service does not stop itself.
            if (mRoundBuilder != null) {
                Log.d(LOG_TAG, "onStartCommand() round parsed!");
                stopListeningGPS();
                mIsRoundInterrupted = true;
                mCourseContainer = CourseContainer.createFromRound(mRoundBuilder);
                setSelfContact();
                mRoundBuilder.setCurrentHoleIndex(0);
                sRunningInstance = this;
                mUndoState = new UndoState();
                PrefUtil.putBoolean(getApplicationContext(), "isEditingHistorical", true);    // Prevents any gps activity, and service stop
                mIsRoundLoadedFromFile = false;
            }
            else {
                // No round object in intent. This means we need to use retrieve existing round from file.
                // The state of that round depends on whether it is a historical round (pre-existing) or a currently active round.
                // In the first case gps and self-shutdown will be turned off.

                if (!loadGameFromProto()) {     // True = file found, game loaded successfully.
                    // No saved game on file: an empty round is started and saved immediately.
                    startRound(CourseData.Round.newBuilder());

                    Log.d(LOG_TAG, "NO ROUND FOUND IN PROTO...");
                }
                else
                    mIsRoundLoadedFromFile = true;

                // Timer stops service (and sometimes the entire app) under different conditions. This is not needed when editing historical rounds.
                if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isEditingHistorical", false)) {
                    Log.w(LOG_TAG, "Resuming editing of historical round, app must have exited with edit in progress.");
                }
                else {
                    mServiceStartTimeMillis = System.currentTimeMillis();

                    // Listening to GPS also keeps the last known location valid, which is needed for uncharted rounds too.
                    startListeningGPS();

                    mInactivityTimer = new Timer();
                    mInactivityTimerTask = new TimerTask() {
                        @Override
                        public void run() {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    if (shouldSelfStop()) {
                                        WatchService.disconnect();
                                        stopSelf();
                                    }
                                    else {  // Periodic backup of the round
                                        saveGameToProto();
                                    }
                                }
                            });
                        }
                    };
                    // The first check runs 5 minutes after start and then every 5 minutes. Each
                    // run either stops the service or saves a backup of the round.
                    mInactivityTimer.schedule(mInactivityTimerTask, INACTIVITY_TIMER_PERIOD_MILLIS, INACTIVITY_TIMER_PERIOD_MILLIS);   //Timer task to kill off the service
                }
                sRunningInstance = this;
                mUndoState = new UndoState();
            }

            fixHoles(); // Fill partial rounds up to 18 holes

            // Report the active round in crash reports
            Crashlytics.setBool(CrashlyticsUtils.ACTIVE_ROUND_KEY, true);

            Crashlytics.setString(CrashlyticsUtils.COURSE_NAME_KEY, mCourseContainer.toString());
            Crashlytics.setInt(CrashlyticsUtils.PLAYER_COUNT_KEY, mRoundBuilder.getPlayerCount());

            Log.d(LOG_TAG, "onStartCommand() courseContainer=" + mCourseContainer);
        }
        // START_STICKY makes the system recreate the service with a null intent, which takes the
        // load-from-file path above.
        return START_STICKY;
    }

    //Used to update the game round immediately in the client controls
    public void updateRound(CourseData.Round.Builder round){
        if(round!=null){

            // Replaces the whole round, including players and holes, and rebuilds the course
            // container from it.
            mRoundBuilder.clear().mergeFrom(round.build());
            mCourseContainer = CourseContainer.createFromRound(mRoundBuilder);
            fixHoles();
        }
    }

    /**
     * Pads the round's holes and every player's hole list up to 18 with empty HolePlay entries.
     * Longer lists are never trimmed.
     */
    private void fixHoles(){
        int x = mRoundBuilder.getHoleCount();
        for (; x < 18; x++)
            mRoundBuilder.addHole(CourseData.HolePlay.newBuilder());

        for (x = 0; x < mRoundBuilder.getPlayerCount(); x++){
            List<CourseData.HolePlay> holes = new ArrayList<>(mRoundBuilder.getPlayer(x).getHoleList());
            for (int y = holes.size(); y < 18; y++){

                holes.add(CourseData.HolePlay.newBuilder().build());
            }
            // Each player's holes are replaced as a block, because the padded list is built
            // outside the builder.
            mRoundBuilder.setPlayer(x, mRoundBuilder.getPlayer(x).toBuilder().clearHole().addAllHole(holes));
        }

    }
    //Used by external components
    public RoundContainer getRoundContainer(){
        // A new wrapper is created on every call, over the live builder and container.
        return new RoundContainer (mRoundBuilder, mCourseContainer);

    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(LOG_TAG, "onBind " + mBinder);
        notifyUserActive();
        return mBinder;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        Log.d(LOG_TAG, "onRebind " + mBinder);
        notifyUserActive();
    }

    private void notifyUserActive() {
        mLastUserActivityMillis = System.currentTimeMillis();
        Log.d(LOG_TAG, "notifyUserActive()");
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning true makes the system call onRebind, not onBind, when a client binds again.
        // Both paths count as user activity.
        super.onUnbind(intent);
        Log.d(LOG_TAG, "onUnbind " + mBinder);
        saveGameToProto();
        return true;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        saveGameToProto();
        Log.d(LOG_TAG, "onLowMemory " + mBinder);
    }

    private List<GameStateUpdateListener> mGameStateListeners = new ArrayList<GameStateUpdateListener>();
    /**
     * Handler() binds to the looper of the thread that adds the first listener, so updates are
     * delivered on that thread.
     */
    private Handler mGameStateUpdateHandler = null;      // The handler is valid only when there are listeners.

    // Register/Unregister to receive updates on board updates asynchronously
    @Override
    public synchronized void addGameStateUpdateListener(GameStateUpdateListener listener) {
        if (null == listener) {
            Log.w(LOG_TAG, "Invalid addGameStateUpdateListener, ignoring");
        }
        else if (!mGameStateListeners.contains(listener)) {
            mGameStateListeners.add(listener);
            if (mGameStateUpdateHandler == null) {
                mGameStateUpdateHandler = new Handler();
            }
        }
        else {
            Log.d(LOG_TAG, "Duplicate addGameStateUpdateListener, ignoring");
        }
    }

    @Override
    public synchronized void removeGameStateUpdateListener(GameStateUpdateListener listener) {
        // Removing an unknown listener is harmless. The handler is dropped once no listeners
        // remain.
        if (!mGameStateListeners.contains(listener)) {
            Log.d(LOG_TAG, "removeGameStateUpdateListener: listener does not exist, ignoring");
        }
        mGameStateListeners.remove(listener);
        if (mGameStateListeners.size() == 0) {
            mGameStateUpdateHandler = null;
        }
    }

    public void onStateChanged() {
        if ((null == mGameStateUpdateHandler) || (0 == mGameStateListeners.size())) {
            Log.d(LOG_TAG, "onStateChanged: no registered listeners");
        }
        else {
            // Listeners are called asynchronously on the handler's thread, not on the thread that
            // reported the change.
            mGameStateUpdateHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Propagate update to all listeners
                    for (GameStateUpdateListener l : mGameStateListeners) {
                        l.onGameStateChanged();
                    }
                }
            });
        }
    }

    /**
     * Checks run in a fixed order. A user active within the last 5 minutes always keeps the
     * service alive. Over 90 minutes of inactivity always stops it. The location-loss check
     * applies only while the GPS provider is enabled.
     */
    private boolean shouldSelfStop() {
        long nowMillis = System.currentTimeMillis();
        // Stop if the user was inactive too long, the location was lost too long, or the user left the course
        long userInactiveMillis = nowMillis - mLastUserActivityMillis;
        if (userInactiveMillis < INACTIVITY_TIMER_PERIOD_MILLIS) {
            return false;
        }
        if (userInactiveMillis > USER_INACTIVE_TIMEOUT_MILLIS) {
            Log.flurry("Service SelfStop - User Inactive", "inactiveSec", userInactiveMillis / 1000 );
            return true;
        }
        // Assume GPS stays on unless GameRoundService is stopped
        if (mIsGpsEnabled) {
            long locationLostMillis = nowMillis - Math.max(mServiceStartTimeMillis, mLastLocationMillis);
            if (locationLostMillis > LOCATION_LOSS_TIMEOUT_MILLIS) {
                Log.flurry("Service SelfStop - Location Lost", "locationLostSec", locationLostMillis / 1000);
                return true;
            }
        }
        // Everything else is OK, check the distance to the course
        double distanceM = getDistanceToNearestHoleM();
        if (distanceM > AWAY_FROM_COURSE_THRESHOLD_M) {
            Log.flurry("Service SelfStop - Left Course", "distanceM", (long)distanceM);
            return true;
        }
        return false;
    }


    /*************************************************************************
        Persistence
     *************************************************************************/

    private boolean mIsRoundLoadedFromFile = false;

    private static final String GAME_FILE = "golfRoundP";
    /**
     * Returns false only when no game file could be loaded. The track is moved out of the round
     * into mGpsTrack, so the builder holds no track while the service runs.
     */
    private boolean loadGameFromProto() {

        Log.d(LOG_TAG, "loadGameFromProto() ");

        CourseData.Round.Builder roundBuilder = CourseData.Round.newBuilder();
        if (ProtoUtils.loadFromFile(this, GAME_FILE, roundBuilder)) {

            mRoundBuilder = roundBuilder;
            setSelfContact();

            mCourseContainer = CourseContainer.createFromRound(mRoundBuilder);

            mGpsTrack = CourseData.GpsTrack.newBuilder(mRoundBuilder.getTrack());
            mRoundBuilder.clearTrack();

            // The round is interrupted if the track has a long gap after a signal loss
            mIsRoundInterrupted = false;
            int eventCount = mGpsTrack.getEventCount();
            // Only the first long gap matters. For example, SIGNAL_OFF at t and the next reading
            // at t + 31 min marks the round interrupted.
            for (int i=0; i<eventCount; ++i) {
                if (mGpsTrack.getEvent(i).getType() == CourseData.GpsEvent.EventType.SIGNAL_OFF) {
                    long timestampStopMillis;
                    if (i < eventCount-1) {
                        timestampStopMillis = mGpsTrack.getEvent(i+1).getTimestampMs();
                    }
                    else {
                        // Last event, consider session ended now
                        timestampStopMillis = System.currentTimeMillis();
                    }
                    if (timestampStopMillis - mGpsTrack.getEvent(i).getTimestampMs() > ROUND_INTERRUPTED_TIMEOUT) {
                        Log.d(LOG_TAG, "loadGameFromProto: detected interrupted round");
                        mIsRoundInterrupted = true;
                        break;
                    }
                }
            }

            // Convert old-style rounds: shift holes down by one and trim to 9 or 18 holes

            int nHoles = mRoundBuilder.getHoleCount();
            // Old files had one extra leading hole. Holes are shifted down, then trimmed from the
            // end. 19 holes become 18, 10 to 17 become 9, and fewer than 9 are removed entirely.
            // fixHoles later pads them back to 18.
            if (nHoles != 9 && nHoles != 18) {
                Log.d(LOG_TAG, "Converting old-style course, " + nHoles + " holes");
                // Shift hole details for all holes
                for (int i=0; i<nHoles-1; ++i) {
                    mRoundBuilder.setHole(i, mRoundBuilder.getHole(i+1));
                }
                while (nHoles > 0 && nHoles != 9 && nHoles != 18) {
                    mRoundBuilder.removeHole(nHoles - 1);
                    nHoles = mRoundBuilder.getHoleCount();
                }
                // If current hole index was recorded, decrement it
                if (mRoundBuilder.getCurrentHoleIndex() > 0) {
                    mRoundBuilder.setCurrentHoleIndex(mRoundBuilder.getCurrentHoleIndex()-1);
                }
                Log.d(LOG_TAG, "After conversion, holeCount = " + nHoles);
            }

            Log.d(LOG_TAG, "loadGameFromProto() courseContainer=" + mCourseContainer);
            Log.d(LOG_TAG, "Loaded round from proto. course=" + mRoundBuilder.getCourse().getName());
        }
        else {
            return false;
        }

        return true;
    }

    private boolean saveGameToProto() {

        if (mRoundBuilder == null) {
            return false;
        }

        // The track is stored only for unfinished rounds. A finished round keeps the track it
        // already has in the file.
        if (mRoundBuilder.getFinishTimestampMs() == 0) {
            // Merge the GpsTrack into the Round
            mRoundBuilder.setTrack(mGpsTrack);
        }

        CourseData.Round round = mRoundBuilder.build();

        // Keep the track out of the builder, it is held separately in mGpsTrack
        mRoundBuilder.clearTrack();

        Log.d(LOG_TAG, "saving game to proto... mcourseContainer=" + mCourseContainer);
        return ProtoUtils.saveToFile(this, GAME_FILE, round);
    }


    /*************************************************************************
        Round / Courses
     *************************************************************************/

    @Override
    public void startRound(CourseData.Round.Builder round) {
        Log.d(LOG_TAG, "startRound()");
        // Replaces any current round. Uncharted rounds disconnect the watch.
        mCourseContainer = CourseContainer.createFromRound(round);
        if (mCourseContainer.isUncharted())
            WatchService.disconnect();

        mIsRoundInterrupted = false;

        // Always create a new round object - this replaces any previous one (if exists)
        mRoundBuilder = round;
        setSelfContact();
        // Appends 18 empty holes to whatever holes the given round already has.
        for (int i = 0; i < 18; i++) {   //add holes to the current round
            CourseData.HolePlay.Builder holeplay = CourseData.HolePlay.newBuilder();
            mRoundBuilder.addHole(holeplay);
        }

        // Round stores time zone so we can convert to absolute time later
        TimeZone tz = TimeZone.getDefault();
        long now = System.currentTimeMillis(); // MUST be in UTC, absolute time
        // Offset at this instant, including daylight saving. The start time itself stays in UTC
        // milliseconds.
        int tz_offset = tz.getOffset(now);
        mRoundBuilder.setStartTimestampMs(now);
        mRoundBuilder.setTimezoneOffset(tz_offset);

        int scores = mRoundBuilder.getPlayerCount();
        for(int i = 0; i < scores; i++){
            CourseData.PlayerScore.Builder playerScore = mRoundBuilder.getPlayer(i).toBuilder();
            // Only players with no holes get 18 empty ones. Players who already have scores are
            // left as they are.
            if(playerScore.getHoleCount() == 0){
                Log.d(LOG_TAG, "startRound() found new player, will init holes");
                for (int j = 0; j < 18; j++) {
                    CourseData.HolePlay.Builder holeplay = CourseData.HolePlay.newBuilder();
                    playerScore.addHole(holeplay);
                }

                mRoundBuilder.setPlayer(i, playerScore);
            }
            else
                Log.d(LOG_TAG, "startRound() player already has scores");
        }
        mGpsTrack = CourseData.GpsTrack.newBuilder();
        mRoundBuilder.setCurrentHoleIndex(0);
        mUndoState = new UndoState();
        mIsRoundLoadedFromFile = false;

        // Also writes an empty GPS track, because mGpsTrack was just reset.
        saveGameToProto();   // Save the new round immediately
        Log.d(LOG_TAG, "startRound() Round Started mCourseContainer=" + mCourseContainer);

        Log.flurry("Pebble", "watch connected",  String.valueOf(PebbleKit.isWatchConnected(getApplicationContext())));
    }

    private void setSelfContact()
    {
        ContactManager cm = ContactManager.getInstance(getApplicationContext());
        // The primary contact is overwritten only when a "self" contact exists. Otherwise the
        // round keeps what it had.
        CourseData.Contact contact = cm.readContact("self");
        if (null != contact) {
            mRoundBuilder.setPrimaryContact(contact);
        }

    }

    // Implementation of GameRoundInterface #################################

    @Override
    public CourseContainer getCourseContainer() {
        Log.d(LOG_TAG, "getCourseContainer() courseContainer=" + mCourseContainer);
        return mCourseContainer;
    }

    @Override
    public boolean isPlayingUncharted() {
        return mCourseContainer.isUncharted();
    }

    @Override
    public CourseData.Hole getHole(int holeIndex){
        return mCourseContainer.getHole(holeIndex);
    }

    // Retrieve all hole score details
    public List<CourseData.HolePlay> getHoleList(){
        return mRoundBuilder.getHoleList();
    }

    @Override
    public int getHoleCount() {
        return mRoundBuilder.getHoleCount();
    }

    @Override
    public CourseData.Round buildRound(boolean includeGpsTrack) {
        CourseData.Round ret;
        if (includeGpsTrack && mGpsTrack != null) {
            // Merge the GpsTrack into the Round
            mRoundBuilder.setTrack(mGpsTrack.build());
            ret = mRoundBuilder.build();
            mRoundBuilder.clearTrack();
        }
        else {
            ret = mRoundBuilder.build();
        }
        return ret;
    }

    @Override
    public int getCurrentHoleIndex(){
        return mRoundBuilder.getCurrentHoleIndex();
    }

    @Override
    public void setCurrentHoleIndex(int holeIndex) {

        // Out-of-range indexes are ignored, but the watch is still refreshed.
        if (holeIndex >= 0 && holeIndex < mRoundBuilder.getHoleCount()) {
            mRoundBuilder.setCurrentHoleIndex(holeIndex);
        }

        // Update the watch
        WatchService.updateHole();
    }

    @Override
    public int getStrokeCount(int holeIndex) {
        return ScoringUtils.getStrokeCount(mRoundBuilder.getHoleList(), holeIndex);
    }

    @Override
    public long getRoundStartTime() {
        return mRoundBuilder.getStartTimestampMs();
    }

    public long getRoundFinishTime() {
        return mRoundBuilder.getFinishTimestampMs();
    }

    @Override
    public boolean isEditingHistorical() {
        // A finished round has a finish timestamp
        return mRoundBuilder.getFinishTimestampMs() > 0;
    }

    @Override
    public boolean isGpsFixAvailable() {
        return mIsGPSFix;
    }

    public boolean isAverageGpsFixAvailable() {
        return getRecentGpsSampling().size() != 0;
    }

    public double getDistanceToNearestHoleM() {
        if (getCourseContainer().isUncharted() || null == mLastLocation) {
            return 0;
        }
        else {
            // Starting value of 100 km. If no green middle is closer, 100000 is returned, which
            // exceeds the 1000 m threshold.
            double minDistance = 100000;
            for (int i = 0, nHoles = mRoundBuilder.getHoleCount(); i < nHoles; i++) {
                double latitude = (double) getHole(i).getGreen().getMiddle().getLat();
                double longitude = (double) getHole(i).getGreen().getMiddle().getLon();
                double distance = Utils.distance(latitude, longitude, mLastLocation.getLatitude(), mLastLocation.getLongitude());
                if (distance < minDistance) {
                    minDistance = distance;
                }
            }
            return minDistance;
        }
    }

    public boolean isRoundInterrupted() {
        return mIsRoundInterrupted;
    }

    public List<CourseData.PlayerScore> getPlayerScores() {
        return mRoundBuilder.getPlayerList();
    }

    public int getPlayersCount() {
        return mRoundBuilder.getPlayerCount();
    }

    public CourseData.Round.ScoringMethod getScoringMethod() {
        return isPlayingUncharted() ? CourseData.Round.ScoringMethod.STROKE_PLAY : mRoundBuilder.getScoringMethod();
    }

    public boolean getNet(){
        return mRoundBuilder.getScoringNet();
    }


    public void setScoringMethod(CourseData.Round.ScoringMethod scoringMethod, boolean net){
        mRoundBuilder.setScoringMethod(scoringMethod);
        mRoundBuilder.setScoringNet(net);
    }


    /*************************************************************************
        GPS Location
     *************************************************************************/

    private String timestampString(long timestamp) {
        java.text.DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(getApplicationContext());
        java.text.DateFormat timeFormat = SimpleDateFormat.getTimeInstance(java.text.DateFormat.FULL);
        // Milliseconds are not zero-padded, so 1000050 prints as "(1000.50)".
        return dateFormat.format(new Date(timestamp)) + " " + timeFormat.format(new Date(timestamp))
                + " (" + timestamp/1000 + "." + timestamp%1000 + ")";
    }

    // Gets a sample of the last N seconds from the gpstrack
    private List<CourseData.GpsEvent> getRecentGpsSampling() {
        List<CourseData.GpsEvent> eventList = new ArrayList<>(3);
        if (mGpsTrack == null || mGpsTrack.getEventCount() <= 0) {
            return eventList;
        }

        int track_idx = mGpsTrack.getEventCount() - 1;
        long event_ts = System.currentTimeMillis();
        for (int i = 0; i < POSITION_AVERAGING_PERIOD_SEC; i++) {

            Log.v(LOG_TAG, "Looking for a queue element just before " + timestampString(event_ts));
            // Steps back until the event is no later than the target time, and never goes below
            // index 0.
            while (mGpsTrack.getEvent(track_idx).getTimestampMs() > event_ts) {
                if (track_idx == 0) {
                    Log.d(LOG_TAG, "getRecentGpsSampling found "+eventList.size()+" readings, reached start of GPS track");
                    return eventList;
                }
                track_idx--;
            }

            // Now track_idx-> points to an event which is just before the requested timestamp

            CourseData.GpsEvent event = mGpsTrack.getEvent(track_idx);
            Log.v(LOG_TAG, "  considering sample, element idx "+track_idx+", type: " + event.getType() + ", ts: " + timestampString(event.getTimestampMs()));

            // By forcing eventList to contain relatively fresh readings, we are preventing corner cases (signal off then immediately back on)
            if (event.getType() == CourseData.GpsEvent.EventType.SIGNAL_OFF) {
                Log.d(LOG_TAG, "getRecentGpsSampling found "+eventList.size()+" readings, then reached SIGNAL_OFF");
                return eventList;
            }

            eventList.add(event);

            // The next slot targets one second earlier. The index is not reset, so the search only
            // moves backwards.
            event_ts -= 1000;
        }
        return eventList;
    }

    @Override
    public GpsState getAveragedGpsState() {
        GpsState gpsState = new GpsState();

        List<CourseData.GpsEvent> eventList = getRecentGpsSampling();
        if (eventList.size() == 0) {
            Log.d(LOG_TAG, "getGpsPosition: position unavailable");
            gpsState = null;
        }
        else {
            float latitude = 0.f, longitude = 0.f;
            int total_acc = 0;
            for (CourseData.GpsEvent e : eventList) {
                latitude += e.getPos().getLat();
                longitude += e.getPos().getLon();
                total_acc += e.getAccuracyM();
            }
            // Integer division truncates. Accuracies of 5, 6 and 6 m give 17 / 3 = 5.
            gpsState.precision = total_acc / eventList.size();
            gpsState.pos = Utils.makePos(latitude/eventList.size(), longitude/eventList.size());
        }

        return gpsState;
    }

    @Override
    public CourseData.Position getLastGpsPosition() {
        // Returns null while the provider is disabled, even when an older location is still held.
        if (!isGpsEnabled() || null == mLastLocation)
            return null;
        else
            return Utils.makePos((float)mLastLocation.getLatitude(), (float)mLastLocation.getLongitude());
    }

    @Override
    public void onGpsStatusChanged(int event) {
        boolean hasFix = true;
        boolean shouldOutputGPSSignal = true;
        switch (event) {
            case GpsStatus.GPS_EVENT_STARTED:
                Log.d(LOG_TAG, "onGpsStatusChanged() started event");
                break;
            case GpsStatus.GPS_EVENT_STOPPED:
                Log.d(LOG_TAG, "onGpsStatusChanged() stopped event");
                recordGpsSignalLoss();
                break;
            case GpsStatus.GPS_EVENT_FIRST_FIX:
                mIsGPSFix = true;
                Log.d(LOG_TAG, "onGpsStatusChanged() The first fix has been acquired.");
                break;
            case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                // The fix is considered lost if no location was received in the last 4 seconds
                if (mLastLocation == null || System.currentTimeMillis() - mLastLocationMillis >= 4*1000) {
                    hasFix = false;
                }
                if (!mIsGPSFix && hasFix) {
                    Log.d(LOG_TAG, "onGpsStatusChanged() A fix has been acquired.");
                } else if (mIsGPSFix && !hasFix) {
                    Log.d(LOG_TAG, "onGpsStatusChanged() The fix has been lost");
                    recordGpsSignalLoss();
                } else {
                    // The watch is refreshed on every event except satellite updates that leave
                    // the fix unchanged.
                    shouldOutputGPSSignal = false;
                }
                mIsGPSFix = hasFix;
                break;
            default:
                break;
        }

        if (shouldOutputGPSSignal) {

            WatchService.updateDistance();

        }
    }

    @Override
    public void onLocationChanged(Location location) {
        try {
            if (null != location) {
                // The position is recorded before mLastLocation is updated. Exceptions are logged
                // and swallowed so the listener keeps receiving updates.
                recordGpsPosition(location);
                mLastLocationMillis = System.currentTimeMillis();
                mLastLocation = location;
            } else {
                Log.d(LOG_TAG, "Location is NULL");
            }

            WatchService.updateDistance();
        }
        catch (Exception e){
            Log.flurry("onLocationChanged - exception: " + e.getMessage());
        }
    }

    @Override
    public void onProviderDisabled(String arg0) {
        Log.d(LOG_TAG, "Gps provider disabled!");
        mIsGpsEnabled = false;
        // A disabled provider ends the current track segment with SIGNAL_OFF.
        recordGpsSignalLoss();

        WatchService.updateDistance();
    }

    @Override
    public void onProviderEnabled(String arg0) {
        Log.d(LOG_TAG, "Gps provider enabled!");
        mIsGpsEnabled = true;
        WatchService.updateDistance();
    }

    @Override
    public void onStatusChanged(String arg0, int arg1, Bundle arg2) {
        Log.d(LOG_TAG, "onStatusChanged, arg0=" + arg0 + " arg1=" + arg1);
        WatchService.updateDistance();
    }

    private boolean startListeningGPS() {

        // Start the location provider
        // mIsGpsEnabled reflects the provider button status
        // mIsGPSFix reflects location availability

        Log.d(LOG_TAG, "startListeningGPS() 1");

        if (mLocationManager == null)
            mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        try {
            mLocationManager.addGpsStatusListener(this);
            // If this throws, mIsGpsEnabled keeps its previous value.
            mIsGpsEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        catch (Exception e){
            Log.e(LOG_TAG, "isProviderEnabled", e);
        }

        Log.d(LOG_TAG, "startListeningGPS() 2");
        try {
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_LOCATION_UPDATE, 0, this);
        }
        catch(IllegalArgumentException e){
            Log.e(LOG_TAG, "requestLocationUpdates", e);
        }

        Log.d(LOG_TAG, "startListeningGPS() 3");
        // Always returns true, even when either request above failed.
        return true;

    }

    private void stopListeningGPS() {

        // Does nothing if GPS was never started in this instance.
        if (null != mLocationManager) {
            mLocationManager.removeUpdates(this);
            mLocationManager.removeGpsStatusListener(this);
        }
    }

    private void recordGpsSignalLoss() {
        // If GPS signal lost, record this event if not already recorded
        if (mGpsTrack != null && mGpsTrack.getEventCount() > 0) {
            if (mGpsTrack.getEvent(mGpsTrack.getEventCount() - 1).getType() != CourseData.GpsEvent.EventType.SIGNAL_OFF) {

                CourseData.GpsEvent.Builder gpsEvent = CourseData.GpsEvent.newBuilder()
                        .setType(CourseData.GpsEvent.EventType.SIGNAL_OFF)
                        .setTimestampMs(System.currentTimeMillis());

                mGpsTrack.addEvent(gpsEvent);
            }
        }
    }

    // Records the location in the gps track, unless it is too close to the previous reading
    // (closer than 1 m or 1/15 of the reported accuracy).
    // The distance walked is added to the round total only if the round is not interrupted
    // and the speed is a walking speed.
    private void recordGpsPosition(Location location)
    {
        Log.v(LOG_TAG, "Received location, lat=" + location.getLatitude() + " lon=" + location.getLongitude()
                + " acc=" + location.getAccuracy() + " hasSpeed=" + location.hasSpeed() + " speed=" + location.getSpeed()
                + " dist=" + mRoundBuilder.getTotalDistanceM());

        CourseData.Position newPos = Utils.makePos((float)location.getLatitude(), (float)location.getLongitude());

        // Compute the distance and speed since the previous reading
        double distM = 0;
        double speedMperSec = 0;
        if (mGpsTrack.getEventCount() > 0) {
            CourseData.GpsEvent prevEvent = mGpsTrack.getEvent(mGpsTrack.getEventCount()-1);
            if (prevEvent.getType() == CourseData.GpsEvent.EventType.READING) {

                // Check if enough significant distance from previous measure to record the current one.
                // It will avoid multiple readings if the user is not moving or walking very slowly.
                double distThresholdM = Math.max(1.f, location.getAccuracy()/15.f);
                // Checked before the exact distance. If even the upper bound is under the
                // threshold, the reading is dropped.
                double distUpperBound = Utils.distanceUpperBoundM(prevEvent.getPos(), newPos);
                if (distUpperBound < distThresholdM) {
                    Log.v(LOG_TAG, "Distance upper bound too close to previous one, skpping");
                    return;
                }

                // Note: we do this distUpperBound check only in the case of a reading
                // following another reading. If the previous reading was SIGNAL_OFF, we
                // should not skip the reading No matter what the distance.

                // Check distance from the immediately preceeding reading, to see if it is
                // large enough based on the location accuracy reported by android framework.

                distM = Utils.distance(prevEvent.getPos(), newPos);
                if (distM < distThresholdM) {
                    Log.v(LOG_TAG, "Position too close to previous one, skipping");
                    return;
                }
                // Compute speed for distance increment check.
                // Limit time diff to 2sec to account for possible slowness or one-off delay
                long timeDiffMs = Math.min(System.currentTimeMillis() - prevEvent.getTimestampMs(), 2000);
                if (timeDiffMs > 0) {
                    speedMperSec = distM*1000/timeDiffMs;
                }
            }
            else if (prevEvent.getType() == CourseData.GpsEvent.EventType.SIGNAL_OFF) {
                // If the previous event is SIGNAL_OFF, ignore it when computing
                // distance and speed.

                if (mGpsTrack.getEventCount() >= 2) {
                    prevEvent = mGpsTrack.getEvent(mGpsTrack.getEventCount()-2);
                    if (prevEvent.getType() == CourseData.GpsEvent.EventType.READING) {

                        // As a pessimistic estimate of walking, assume that we covered
                        // 1.5 * straight distance

                        distM = 1.5 * Utils.distance(prevEvent.getPos().getLat(), prevEvent.getPos().getLon(),
                                newPos.getLat(), newPos.getLon());

                        // The 1.5 factor applies after a signal gap. A 100 m straight gap counts
                        // as 150 m. The speed uses the full gap with no 2 s cap.
                        speedMperSec = (distM*1000) / (System.currentTimeMillis() - prevEvent.getTimestampMs());
                    }

                }
            }
        }

        // Readings are still appended to the track when the round is interrupted; only the total
        // distance stays frozen.
        if (!isRoundInterrupted()) {
            if (speedMperSec < MAX_WALKING_SPEED_M_S) {
                mRoundBuilder.setTotalDistanceM(mRoundBuilder.getTotalDistanceM() + distM);
                Log.v(LOG_TAG, "Adding distance walked. Dist=" + distM + ", speed=" + speedMperSec);
            }
            else {
                Log.v(LOG_TAG, "Skipping distance increment due to high speed. Dist=" + distM
                        + ", speed=" + speedMperSec);
            }
        }

        // The event time is the device clock at recording, not location.getTime().
        CourseData.GpsEvent.Builder gpsEvent = CourseData.GpsEvent.newBuilder()
                .setPos(newPos)
                .setTimestampMs(System.currentTimeMillis())
                .setAccuracyM((int)location.getAccuracy());

        mGpsTrack.addEvent(gpsEvent);

        Log.v(LOG_TAG, "Added gps event, type: " + gpsEvent.getType() + ", ts: " + timestampString(gpsEvent.getTimestampMs())
                + ", new track size: " + mGpsTrack.getEventCount());
    }

    @Override
    public void addStroke(CourseData.Stroke stroke, int holeIndex) {
        // Log the first stroke on 'key' holes as basic analytics
        int strokeCount = mRoundBuilder.getHole(holeIndex).getStrokeCount();
        // Analytics fire only on the first stroke of holes 1, 9 and 18.
        if (strokeCount == 0) {
            if (holeIndex == 0 || holeIndex == 8 || holeIndex == 17) {
                Log.flurry("scoreSet", "hole", holeIndex + 1);
            }
        }
        CourseData.HolePlay.Builder holePlay = CourseData.HolePlay.newBuilder(mRoundBuilder.getHole(holeIndex));
        // The hole as it was before the change is pushed, under player -1, so undo restores it.
        mUndoState.push(-1, holeIndex, mRoundBuilder.getHole(holeIndex));
        holePlay.addStroke(stroke);
        mRoundBuilder.setHole(holeIndex, holePlay);

        WatchService.updateScore();
    }

    // Use playerIndex of -1 for personal scores

    public void setQuickScore(int playerIndex, int holeIndex, List<CourseData.Stroke> scores, boolean isSand, CourseData.HolePlay.FairwayStatus fairwayStatus) {

        // Null scores leave the strokes unchanged, while sand and fairway are always overwritten.
        if(playerIndex == -1){ // Personal Scores

            CourseData.HolePlay.Builder holePlay = CourseData.HolePlay.newBuilder(mRoundBuilder.getHole(holeIndex));
            mUndoState.push(playerIndex, holeIndex, mRoundBuilder.getHole(holeIndex));

            if(scores!=null){
                holePlay.clearStroke();
                holePlay.addAllStroke(scores);
            }

            holePlay.setSand(isSand);
            holePlay.setFairway(fairwayStatus);

            mRoundBuilder.setHole(holeIndex, holePlay);
        }
        else if(playerIndex < mRoundBuilder.getPlayerCount()){
            CourseData.PlayerScore player = mRoundBuilder.getPlayer(playerIndex);
            CourseData.HolePlay.Builder holePlay = CourseData.HolePlay.newBuilder(player.getHole(holeIndex));
            mUndoState.push(playerIndex, holeIndex, player.getHole(holeIndex));

            if(scores!=null){
                holePlay.clearStroke();
                holePlay.addAllStroke(scores);
            }

            holePlay.setSand(isSand);
            holePlay.setFairway(fairwayStatus);

            mRoundBuilder.setPlayer(playerIndex, player.toBuilder().setHole(holeIndex, holePlay));
        }

        WatchService.updateScore();

    }

    @Override
    public List<CourseData.Stroke> getStrokes(int holeIndex) {

        if (holeIndex >= 0 && holeIndex < mRoundBuilder.getHoleCount()) {
            return mRoundBuilder.getHole(holeIndex).getStrokeList();
        }
        else {
            Log.w(LOG_TAG, "getStrokes called on invalid index "+holeIndex);
        }
        // Return empty list
        return new ArrayList<CourseData.Stroke>();
    }

    @Override
    public void removeLastStroke(int holeIndex) {
        int strokeCount = mRoundBuilder.getHole(holeIndex).getStrokeCount();

            // No undo entry is pushed when the hole has no strokes.
            if( strokeCount > 0){
                CourseData.HolePlay.Builder holePlay = CourseData.HolePlay.newBuilder(mRoundBuilder.getHole(holeIndex));
                mUndoState.push(-1, holeIndex, mRoundBuilder.getHole(holeIndex));
                holePlay.removeStroke(strokeCount-1);
                mRoundBuilder.setHole(holeIndex, holePlay);
            }

        WatchService.updateScore();
    }

    @Override
    public void setStroke(int holeIndex, CourseData.Stroke stroke, int strokeIndex) {


        // The strokeIndex must refer to an existing stroke. It never appends one.
        if (strokeIndex >= mRoundBuilder.getHole(holeIndex).getStrokeCount()){
            Log.w(LOG_TAG, "Stroke index >= stroke count. Do nothing.");
        }
        else {
            mUndoState.push(-1, holeIndex, mRoundBuilder.getHole(holeIndex));
            CourseData.HolePlay.Builder holePlay = CourseData.HolePlay.newBuilder(mRoundBuilder.getHole(holeIndex));
            holePlay.setStroke(strokeIndex, stroke);
            mRoundBuilder.setHole(holeIndex, holePlay);

            WatchService.updateScore();
        }
    }

    @Override
    public boolean isGpsEnabled() {
        return mIsGpsEnabled;
    }

    @Override
    public Location getLastKnownLocation() {
        return mLastLocation;
    }

    @Override
    public int getTotalDistance() {
        return (int)mRoundBuilder.getTotalDistanceM();
    }

    /*************************************************************************
        Other
     *************************************************************************/

    // Return true if there was a recorded location change since the given timestamp (minus averaging period),
    // or if the timestamp is 0
    @Override
    public boolean didLocationChangeSince(long timestamp) {
        if (timestamp == 0) {
            return true;
        }
        if (mGpsTrack == null || mGpsTrack.getEventCount() == 0) {
            return false;
        }
        long lastTrackChangeMs = mGpsTrack.getEvent(mGpsTrack.getEventCount() - 1).getTimestampMs();
        // The averaging window is 3 s. For timestamp 10000, a last event at 7500 counts as a
        // change, because 7500 > 7000.
        return lastTrackChangeMs > timestamp - POSITION_AVERAGING_PERIOD_SEC*1000;
    }

    @Override
    public int getPuttsForHole(int holeIndex) {
        int putts = 0;

        // An invalid index yields 0 putts.
        if (holeIndex >= 0 && holeIndex < mRoundBuilder.getHoleCount()) {
            List<CourseData.Stroke>  strokeList = mRoundBuilder.getHole(holeIndex).getStrokeList();
            Iterator<CourseData.Stroke> iterator = strokeList.iterator();
            while(iterator.hasNext()){
                CourseData.Stroke s = iterator.next();
                if(s.getType() == CourseData.Stroke.StrokeType.PUTT)putts++;

            }

        } else {
            Log.w(LOG_TAG, "getStrokeCount called on invalid index " + holeIndex);
        }
        return putts;
    }

    public class GameRoundBinder extends Binder {
        GameRoundService getService() {
            Log.d(LOG_TAG, "GameRoundService getService " + GameRoundService.this);
            return GameRoundService.this;
        }
    }

    /**
     * Pops the most recent snapshot for this player and hole. For other players, an index at or
     * above the player count does nothing.
     */
    public void undo(int playerIndex, int holeIndex){
        Log.d(LOG_TAG,"undo() playerIndex="+playerIndex+" holeIndex="+holeIndex);
        if(playerIndex == -1){ // Personal scores

            if(mUndoState.isUndoAvailable(playerIndex, holeIndex)) {
                Log.d(LOG_TAG,"undo() UndoAvailable size="+mUndoState.getHistorySize(playerIndex, holeIndex));
                CourseData.HolePlay holePlay = mUndoState.pop(playerIndex, holeIndex);
                mRoundBuilder.setHole(holeIndex, holePlay);
            }
            else
                Log.d(LOG_TAG,"undo() Undo NOT Available");

            WatchService.updateScore();
        }
        else {
            if(playerIndex < mRoundBuilder.getPlayerCount() && mUndoState.isUndoAvailable(playerIndex, holeIndex)) {

                CourseData.HolePlay holePlay = mUndoState.pop(playerIndex, holeIndex);
                CourseData.PlayerScore player = mRoundBuilder.getPlayer(playerIndex);
                mRoundBuilder.setPlayer(playerIndex, player.toBuilder().setHole(holeIndex, holePlay));
            }

            WatchService.updateScore();
        }
    }

    // Returns whether undo is available for our player
    public boolean isUndoAvailable(int playerIndex, int holeIndex){
        return mUndoState.isUndoAvailable(playerIndex, holeIndex);
    }

    public boolean isRoundPossiblyChanged() {
        // True when the round came from the game file, or when any score edit can still be undone.
        return mIsRoundLoadedFromFile || mUndoState.isAnyUndoAvailable();
    }

    // Persist notes field. For now we are not using undo logic in case the user edits this field.
    public String getNotes() {
        // Returns an empty string when no notes are set. Note edits do not create undo entries.
        return mRoundBuilder.hasNotes() ? mRoundBuilder.getNotes() : "";
    }

    public void setNotes(String notes) {
        mRoundBuilder.setNotes(notes);
    }


}
