/*
 * Runs a live golf round on the device: it records GPS readings into a track, adds plausible
 * walking distance to the round, marks signal losses, and pauses the round when the user is
 * inactive or away from the course. The expected sequence is setup, then startRound (starts
 * listening to location, starts the inactivity timer and enters START), then pauseService or
 * interruptRound (PAUSE), and finally onContextReset (DESTROY). The track lives in mGpsTrack
 * rather than in the round builder. It is written into saved rounds only while paused, and on load
 * it is moved back out and scanned for long signal gaps. Score, hole and undo overrides keep an
 * editing flag and sync timestamps in the live preferences and call notifyUserActive, which
 * restarts a paused round.
 */
package com.pelsatro.golfpad.gameround;

import com.pelsatro.golfpad.clubr12n.ClubR12N;
import com.pelsatro.golfpad.context.ContextHelperCommon;
import com.pelsatro.golfpad.history.HistoryManager;
import com.pelsatro.golfpad.location.GeoUtils;
import com.pelsatro.golfpad.location.LocationManager;
import com.pelsatro.golfpad.location.Units;
import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.GpsEvent;
import com.pelsatro.golfpad.proto.GpsTrack;
import com.pelsatro.golfpad.proto.PlayerScore;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.ProtoFile;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.setup.GlobalConfig;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.utils.Defer;
import com.pelsatro.golfpad.utils.Strings;
import com.pelsatro.golfpad.utils.Utils;
import com.pelsatro.golfpad.utils.serialization.Archive;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

/**
 * Round service that provides current live location.
 */
public class LiveRoundService extends RoundService {
    /**
     * Declaration order is relied on: wasStarted and isPaused compare ordinals, so START, PAUSE
     * and DESTROY count as started, and only PAUSE and DESTROY count as paused. Reordering the
     * constants changes both checks.
     */
    public enum ServiceSignal {
        CREATE,
        START,
        PAUSE,
        DESTROY
    }

    protected static final String LOG_TAG = "LiveRoundService";
    /**
     * Readings that imply a faster movement than this, in metres per second, are still stored in
     * the track but add nothing to the round's total distance.
     */
    private static final double MAX_WALKING_SPEED_M_S = 2.5; // 9 kmh
    /**
     * Multiplier for the straight-line distance that bridges a signal loss; for example, a 200 m
     * gap is counted as 300 m.
     */
    private static final float GPS_DISTANCE_FACTOR = 1.5f;
    /**
     * Minimum movement in metres for a reading to be kept. recordPosition raises it to accuracy /
     * 15 when that is larger, so an accuracy of 30 m gives a 2 m threshold.
     */
    private static final int TRACK_SENSITIVITY_M = 1;
    /**
     * A signal loss lasting longer than this marks the round as interrupted.
     */
    private static final long ROUND_INTERRUPTED_TIMEOUT = TimeUnit.MINUTES.toMillis(30);
    private final static String GAME_FILE = "golfRoundP";
    /**
     * Used both as the timer period and as the floor below which shouldInterruptRound never
     * interrupts, so the first check can only act after one full period without activity.
     */
    private final static long INACTIVITY_TIMER_PERIOD_MILLIS = TimeUnit.MINUTES.toMillis(5);
    /**
     * Once inactivity exceeds this, shouldInterruptRound interrupts whatever the user's location.
     */
    private final static long USER_INACTIVE_TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(60);
    private final static long AWAY_FROM_COURSE_THRESHOLD_M = 1000;
    /**
     * Time-ordered READING and SIGNAL_OFF events. The last event decides getLocation and how the
     * next reading is measured. A fresh builder is created in setupCommon and replaced with the
     * stored track in loadGameFromProto.
     */
    private GpsTrack.Builder mGpsTrack;
    /**
     * Wall-clock time of the last notifyUserActive call, or of construction; compared against the
     * inactivity limits.
     */
    private long mLastUserActivityMillis;
    /**
     * Set only while loading. When true, recordPosition stops adding distance and
     * getTrackingToTimeMs returns -1.
     */
    private boolean mIsRoundInterrupted;
    /**
     * Replaced on each startRound, so only one timer runs at a time; it is cancelled on pause.
     */
    private Timer mInactivityTimer;
    /**
     * Non-null exactly while location updates are subscribed; closing it ends the subscription.
     */
    private Defer mLocationListener;
    private ServiceSignal mState;

    /**
     * Per-hole preference views are built lazily on first use and then cached by hole index. Each
     * one prefixes keys within the live preferences by a two-digit hole number, so hole 3 writes
     * under "hole_03.".
     */
    private final LoadingCache<Integer, Archive> mHolePrefs =
            CacheBuilder.newBuilder().initialCapacity(18).build(CacheLoader.from(holeIndex ->
                    Archive.makePrefixed(
                            getLivePrefs(), String.format("hole_%02d.", holeIndex))));
    /**
     * Records a signal loss when no location update arrives in time.
     */
    private final Runnable mLocationLostTask = () -> {
        // Rescheduled on every reading, so it runs only when no reading has arrived for
        // LocationManager.LOCATION_LOST_INTERVAL.
        recordSignalLoss();
        Log.d(LOG_TAG, "Location lost");
    };

    //weak reference to get rid of static instance after context reset
    final WeakReference<LiveRoundService> weak = new WeakReference<>(this);

    /**
     * Synchronized on the class so that concurrent callers reach the helper one at a time; the
     * helper supplies the instance for this class.
     */
    public static synchronized LiveRoundService getInstance(ContextHelperCommon helper) {
        return helper.singlePerInstance(LiveRoundService.class, true);
    }

    /**
     * Starting in CREATE makes wasStarted and isPaused both false. Setting the activity clock here
     * stops the first timer check from treating the round as idle since the epoch.
     */
    public LiveRoundService() {
        mState = ServiceSignal.CREATE;
        mLastUserActivityMillis = System.currentTimeMillis();
        mIsRoundInterrupted = false;
    }

    /**
     * Uses a strict comparison, so exactly durationMillis elapsed since the round start still
     * returns false.
     */
    public boolean runAtLeast(long durationMillis) {
        return System.currentTimeMillis() - getRoundStartTime() > durationMillis;
    }

    @Override
    protected void setupCommon() {
        // Live preferences are scoped to the current round: each key is prefixed by the round id
        // and a dot, and the id is read through the wrapper lambda rather than fixed here.
        // Phone-only controllers are skipped on a wearable, the track starts empty, and the round
        // is flagged live without saving.
        super.setupCommon();
        getPreferenceStore().setName("round")
                .setWrapper(archive -> Archive.makePrefixed(archive, getRoundContainer().getRoundId() + "."));
        getSyncController().setup();
        getClubR12NController().setup();
        getServiceScoreHelper().setup();
        if (!isRunningOnWearable()) {
            getWatchManager().setup();
            getLiveSharingController().setup();
            getUserNotificationController().setup();
            getTrueDistanceController().setup();
        }
        mGpsTrack = GpsTrack.newBuilder();
        withRoundNoSave(builder -> builder.setIsLiveRound(true));
    }

    @Override
    public ProtoFile getProtoFile() {
        return super.getProtoFile().setup(GAME_FILE);
    }

    /**
     * Only GameSignal values are dropped while muted. ServiceSignal changes and GpsEvent updates
     * still reach listeners.
     */
    @Override
    public void sendSignal(Object signal) {
        // Game signals are suppressed while muted.
        if (isMuted() && signal instanceof RoundService.GameSignal) {
            return;
        }
        super.sendSignal(signal);
    }

    @Override
    protected void discardRound() {
        // A round that has an install id (assigned by prepareRoundForSharing) is finished before
        // the local changes are deleted.
        super.discardRound();
        if (getOwnerRound().hasInstallId()) {
            finishRound();
        }
        deleteChanges();
    }

    /**
     * Returns the result of loading when loadExisting is set, and otherwise true after assigning a
     * new round id. The deferred block runs on either return, so the event round service is set up
     * (except on a wearable) and CREATE is broadcast in both cases. On a phone, a missing owner
     * contact is reloaded for new rounds.
     */
    protected boolean setup(boolean loadExisting) {
        try (Defer d = () -> {
            if (!isRunningOnWearable()) {
                getEventRoundService().setup();
            }
            setState(ServiceSignal.CREATE);
        }) {
            if (loadExisting) {
                return loadGameFromProto();
            }
            withRound(builder -> RoundContainer.setupRoundId(builder));
            if (GlobalConfig.DEBUG) {
                isRunningOnWearable();
            }
            if (!isRunningOnWearable() && !getOwnerRound().hasOwnerContact()) {
                reloadOwnerContact();
            }
            return true;
        }
    }

    @Override
    public Archive getLivePrefs() {
        return getPreferenceStore();
    }

    @Override
    public Archive getHolePrefs(int holeIndex) {
        // getUnchecked rethrows any loader failure as an unchecked exception instead of a checked
        // one.
        return mHolePrefs.getUnchecked(holeIndex);
    }

    @Override
    boolean loadGameFromProto() {
        // Clears any sync-in-progress flag left in the preferences before the stored round is
        // read.
        getLivePrefs().putBoolean("is_round_sync_in_progress", false);
        if (super.loadGameFromProto()) {
            //Starting track builder with recorded track
            mGpsTrack = GpsTrack.newBuilder(getOwnerRound().getTrack());
            //Resetting track in the round to not accumulate it during the game and lose the history.
            withRoundNoSave(builder -> builder.clearTrack());
            //Resetting interrupted state. We will determine it after
            mIsRoundInterrupted = false;
            //We look for a signal off event followed by a gap longer than the timeout until the
            //next event. If the signal off event is the last one, the gap lasts until now.
            int eventCount = mGpsTrack.getEventCount();
            // Example: SIGNAL_OFF at minute 10 and the next event at minute 50 leave a 40-minute
            // gap, which exceeds the 30-minute timeout and marks the round interrupted. If the
            // same SIGNAL_OFF is the last event and it is now minute 25, the gap is 15 minutes and
            // the scan goes on.
            for (int index = 0; index < eventCount; ++index) {
                if (mGpsTrack.getEvent(index).getType() == GpsEvent.EventType.SIGNAL_OFF) {
                    long lastEventTimestamp = index < eventCount - 1 ?
                            mGpsTrack.getEvent(index + 1).getTimestampMs() :
                            System.currentTimeMillis();
                    long timeSpentSinceEventInMillis =
                            lastEventTimestamp - mGpsTrack.getEvent(index).getTimestampMs();
                    if (timeSpentSinceEventInMillis > ROUND_INTERRUPTED_TIMEOUT) {
                        Log.d(LOG_TAG, "loadGameFromProto: detected interrupted round");
                        mIsRoundInterrupted = true;
                        break;
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    void saveGameToProto(Round.Builder game, boolean addSpecialScores) {
        // The track is attached only while paused. The base save also receives isPaused() as its
        // special-scores flag in place of the caller's value.
        if (isPaused()) {
            game.setTrack(mGpsTrack);
        }

        super.saveGameToProto(game, isPaused());

        // Will be added next time on wake up or load
        game.clearTrack();
    }

    @Override
    protected HistoryManager finishRound() {
        // Keeps an existing finish timestamp and stores whether metric units were in use when the
        // round ended. It also clears the live flag before the base finishes the round.
        withRound(builder -> {
            if (builder.getFinishTimestampMs() == 0) {
                builder.setFinishTimestampMs(System.currentTimeMillis());
            }
            builder.setIsLiveRound(false);
            builder.setUnitsMetric(getUnits() == Units.METERS).build();
        });
        return super.finishRound();
    }

    @Override
    void startRound() {
        // The listener is only subscribed if it is absent, so repeated starts do not
        // double-subscribe. The timer is always replaced. It first fires one period after
        // starting, then every period, and interrupts only an unpaused round that meets the
        // shouldInterruptRound conditions.
        super.startRound();
        // Listen location if not listening
        if (mLocationListener == null) {
            mLocationListener = getLocationManager().listen(this::onLocationManagerSignal);
        }

        if (mInactivityTimer != null) {
            mInactivityTimer.cancel();
        }
        mInactivityTimer =
                startTimerOnUiThread(
                        INACTIVITY_TIMER_PERIOD_MILLIS,
                        INACTIVITY_TIMER_PERIOD_MILLIS,
                        () -> {
                            if (!isPaused() && shouldInterruptRound()) {
                                interruptRound();
                            }
                        });

        setState(ServiceSignal.START);
    }

    public boolean wasStarted() {
        // True for START, PAUSE and DESTROY.
        return mState.ordinal() > ServiceSignal.CREATE.ordinal();
    }

    protected void interruptRound() {
        // Unlike a pause that keeps location, this appends a SIGNAL_OFF event so getLocation
        // returns null afterwards.
        pauseService(/* keepLocation= */ false);
    }

    /**
     * PAUSE is entered only from a started state, so pausing before startRound leaves the service
     * in CREATE. Signal loss is recorded only when a listener was open and keepLocation is false.
     * The timer is cancelled, and a PAUSE_GAME log record is added on every call.
     */
    protected void pauseService(boolean keepLocation) {
        if (wasStarted()) {
            setState(ServiceSignal.PAUSE);
        }
        if (mLocationListener != null) {
            mLocationListener.close();
            mLocationListener = null;
            if (!keepLocation) {
                forceLocationLost();
            }
        }
        if (mInactivityTimer != null) {
            mInactivityTimer.cancel();
        }
        addLogRecord(
                Round.LogRecord.Type.PAUSE_GAME,
                Round.LogRecord.Source.UNKNOWN,
                /* clubr12n= */ null);
    }

    @Override
    public void onContextReset() {
        // Pauses without marking a signal loss, clears the live preferences and the weak self
        // reference, resets the base, and only then broadcasts DESTROY.
        pauseService(/* keepLocation= */ true);
        // The preference store is about to vanish. Make sure not to leak it.
        getLivePrefs().clear();
        weak.clear();
        super.onContextReset();
        setState(ServiceSignal.DESTROY);
    }

    public void notifyUserActive() {
        // Any activity refreshes the inactivity clock. A paused round is restarted, which
        // re-subscribes to location and re-enters START. A round still in CREATE is not started
        // here.
        mLastUserActivityMillis = System.currentTimeMillis();
        if (isPaused()) {
            // Paused, need to restart
            startRound();
        }
        Log.d(LOG_TAG, "notifyUserActive()");
    }

    @Override
    protected void onScoreChanged(RoundEventType type, RoundEventSource source, HoleCursor target,
                                  Stroke stroke, Stroke before) {
        // Stating we are editing current hole so user activity behaviour is as expected.
        setEditingCurrentHole(true);
        // Only flag-position edits whose source differs from the sync controller's event source
        // stamp "flag_ts" for that hole. Every score change marks the hole as being edited and
        // counts as user activity.
        if ((type == RoundEventType.FLAG_POS) &&
                (source != getSyncController().getEventSource())) {
            Archive prefs = getHolePrefs(target.getIndex());
            prefs.putStamp("flag_ts");
        }
        super.onScoreChanged(type, source, target, stroke, before);
        notifyUserActive();
    }

    @Override
    protected void onScoreChangeError(RoundEventType type, RoundEventSource source,
                                      RoundEventResult result) {
        super.onScoreChangeError(type, source, result);
        notifyUserActive();
    }

    @Override
    protected void onHoleChanged(int before, int after, RoundEventSource source) {
        //Stating that we are not editing a hole so user activity doesn't mess up
        //the round but updates hole index timestamp
        setEditingCurrentHole(false);
        // Only changes whose source differs from the sync controller's event source stamp
        // "index_ts".
        if (source != getSyncController().getEventSource()) {
            getLivePrefs().putStamp("index_ts");
        }
        super.onHoleChanged(before, after, source);
        notifyUserActive();
    }

    @Override
    public void addStroke(Stroke stroke, int holeIndex, RoundEventSource src) {
        // Quick score entries do not mark the current hole as being edited.
        if (src != RoundEventSource.APP_QUICK_SCORE) {
            setEditingCurrentHole(true);
        }
        super.addStroke(stroke, holeIndex, src);
    }

    @Override
    public RoundEventResult undo(int holeIndex, int strokeIndex, RoundEventSource src) {
        // The deferred block sets the editing flag after super.undo returns or throws.
        try (Defer d = () -> setEditingCurrentHole(true)) {
            // Mark the current hole as being edited once undo is done.
            return super.undo(holeIndex, strokeIndex, src);
        }
    }

    public boolean isLocationAvailable() {
        return getLocation() != null;
    }

    public void forceLocationLost() {
        recordSignalLoss();
    }

    /**
     * In screenshot mode a fixed position is returned. Otherwise a position is returned only when
     * the newest track event is a READING; an empty track, or one that ends in SIGNAL_OFF, gives
     * null.
     */
    public GpsEvent getLocation() {
        if (GlobalConfig.SCREENSHOT) {
            return GeoUtils.toGpsEvent(GeoUtils.makePos(36.561430F, -121.939865F));
        }

        GpsEvent lastPosition = getLastGpsEvent();
        if (lastPosition == null) {
            Log.e(LOG_TAG, "Gps Event from track is NULL, mGpsTrack.getEventCount()=" +
                    mGpsTrack.getEventCount());
            return null;
        }
        if (lastPosition.getType() == GpsEvent.EventType.READING) {
            return lastPosition;
        }
        return null;
    }

    public Position getPosition() {
        GpsEvent ev = getLocation();
        return ev == null ? null : ev.getPos();
    }

    /**
     * When there is no position or club recommendation is turned off, a NORMAL recommendation with
     * no club is returned. Otherwise the controller is asked about the owner's current hole, aimed
     * at the flag or the hole middle, without refetching.
     */
    public ClubR12N getClubR12N(Position position) {
        Log.v(LOG_TAG, "getClubR12N for position: " + position);
        if (position == null || !getPrefs().isClubR12NEnabled()) {
            return new ClubR12N(null, ClubR12N.Strength.NORMAL, null, null);
        }
        HoleCursor cursor = getRoundOwnerCurrentHoleCursor();
        return getClubR12NController().getClub(cursor.getIndex(),
                position,
                cursor.getFlagOrMiddle(),
                /* refetch= */ false);
    }

    public double getDistanceToCourse() {
        // getPosition returns null when there is no current reading, and that null is passed on to
        // Utils.
        return Utils.getDistanceToCourse(getCourseContainer(), getPosition());
    }

    public boolean isUserAwayFromCourse() {
        return getDistanceToCourse() > AWAY_FROM_COURSE_THRESHOLD_M;
    }

    /**
     * Examples: 3 minutes idle gives false; 70 minutes idle gives true; 20 minutes idle and 1500 m
     * from the course gives true; 20 minutes idle and 200 m away gives false. The distance is
     * computed up front for logging even when it is not used.
     */
    private boolean shouldInterruptRound() {
        // Interrupt if the user has been inactive for too long or has left the course.
        long inactiveFor = System.currentTimeMillis() - mLastUserActivityMillis;
        double distance = getDistanceToCourse();

        Log.v(LOG_TAG, "user_inactive_for = " + inactiveFor / 1000 + "s");
        Log.v(LOG_TAG, "distance_to_nearest_hole = " + distance + "m");

        // If at least 1 timer period hasn't passed, we don't care.
        if (inactiveFor < INACTIVITY_TIMER_PERIOD_MILLIS) return false;

        // Timer period(s) have passed
        if (inactiveFor > USER_INACTIVE_TIMEOUT_MILLIS) {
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

    /**
     * Also gives -1 when the flag was never stored, because the preference defaults to false.
     */
    public int getActiveHoleIndex() {
        // Return -1 if the current hole is not being edited, otherwise return the index of the
        // current hole.
        if (isEditingCurrentHole()) {
            return getCurrentHoleIndex();
        } else {
            return -1;
        }
    }

    private boolean isEditingCurrentHole() {
        return getLivePrefs().getBoolean("is_editing_current_hole", false);
    }

    private void setEditingCurrentHole(boolean isEditing) {
        getLivePrefs().putBoolean("is_editing_current_hole", isEditing);
    }

    public void prepareRoundForSharing() {
        // Runs only once per round: a round that already has an install id is left alone, so its
        // id is not reassigned.
        withRound(builder -> {
            if (!builder.hasInstallId()) {
                RoundContainer.setupRoundId(builder).setInstallId(getInstallId());
            }
        });
    }

    public void updateRoundOnSharingSuccess(String roundToken, int syncRevision) {
        withRound(builder -> builder.setRoundToken(roundToken)
                .setIsShared(true)
                .setSyncRevision(syncRevision));
    }

    public boolean isPaused() {
        // True for PAUSE and DESTROY, false for CREATE and START.
        return mState.ordinal() > ServiceSignal.START.ordinal();
    }

    @Override
    public boolean updateScoringTSs(long ts1, long ts2, RoundEventSource src) {
        // Sync feedback is sent only when the base reports that the timestamps were updated.
        if (super.updateScoringTSs(ts1, ts2, src)) {
            getSyncController().syncFback(src);
            return true;
        }
        return false;
    }

    @Override
    public void addPlayerScore(PlayerScore player) {
        super.addPlayerScore(player);
        sendSignal(RoundTraits.PLAYER);
    }

    @Override
    public void setPlayerScore(PlayerScore.Builder player, int index) {
        // The old contact id must be read before the base replaces the player. A non-empty id that
        // becomes empty or different is logged with an exception so the stack trace is recorded.
        // The new score is kept and the PLAYER signal is still sent.
        String existingEid = getPlayerCursor(index).getContactEid();
        super.setPlayerScore(player, index);
        sendSignal(RoundTraits.PLAYER);
        String newEid = player.getContact().getContactEid();
        // We don't expect contactEid to reset or change.
        if (!Strings.isNullOrEmpty(existingEid) &&
                (Strings.isNullOrEmpty(newEid) || !existingEid.equals(newEid))) {
            Log.e(LOG_TAG,
                    String.format(Locale.US, "Player index: %d, old eid %s, new eid: %s", index, existingEid, newEid),
                    new Exception(String.format(Locale.US, "Reset or change contactEid. Player index: %d", index)));
        }
    }

    @Override
    public void setRoundBuilder(Round.Builder newBuilder, RoundEventSource src) {
        // The round id, course id (empty when uncharted) and scoring method are captured before
        // the base swaps in the new builder, so they can be compared afterwards.
        String oldId = getRoundContainer().getRoundId();
        String oldNewCourseId = getCourseContainer().isUncharted() ? "" :
                getCourseContainer().getNewCourseId();
        Round.ScoringMethod oldScoring = getRoundContainer().getScoringMethod();
        super.setRoundBuilder(newBuilder, src);
        String newId = getRoundContainer().getRoundId();

        // Reloading the same non-empty round id re-reports the current hole through onHoleChanged.
        // This also clears the editing flag and counts as user activity.
        if (!newId.isEmpty() && newId.equals(oldId)) {
            // we're just loading the same round again, update reported current hole
            onHoleChanged(newBuilder.getCurrentHoleIndex(), -1, src);
        }

        String newNewCourseId = getCourseContainer().isUncharted() ? "" :
                getCourseContainer().getNewCourseId();
        // The shell is told about a course change only when the new course id is non-empty and
        // different, and about a scoring change only when the new method is non-null and
        // different.
        if (!newNewCourseId.isEmpty() && !oldNewCourseId.equals(newNewCourseId)) {
            getShell().onCourseChanged();
        }
        Round.ScoringMethod newScoring = getRoundContainer().getScoringMethod();
        if (newScoring != null && newScoring != oldScoring) {
            getShell().onScoringChanged();
        }
    }

    @Override
    public RoundEventResult setFlagPosition(Position pos, RoundEventSource src, int holeIndex) {
        RoundEventResult result = super.setFlagPosition(pos, src, holeIndex);
        // The "flag_ts" stamp is set only on SUCCESS and only when the source differs from the
        // sync controller's event source.
        if ((result == RoundEventResult.SUCCESS) &&
                (src != getSyncController().getEventSource())) {
            Archive prefs = getHolePrefs(holeIndex);
            prefs.putStamp("flag_ts");
        }
        return result;
    }

    /**
     * Example: an estimate of 255 minutes gives "4:15" for a finished round. An unfinished round
     * also gets an ETA, formatted from round start plus the estimate. Any value outside 0 to 7
     * hours, including -1, gives "N/A".
     */
    public String getTrackingToTime(boolean isRoundFinished) {
        if (GlobalConfig.SCREENSHOT) {
            return "4:15 (ETA: 1:35pm)";
        }

        long estimatedPaceMillis = getTrackingToTimeMs();
        Log.v(LOG_TAG, "String estimatedPaceMillis=" + estimatedPaceMillis);
        // Any number of 7 hours or longer is probably wrong.
        if (estimatedPaceMillis > 0 &&
                estimatedPaceMillis < TimeUnit.HOURS.toMillis(7)) {
            long totalMinutes = estimatedPaceMillis / 60000;
            if (isRoundFinished) {
                return String.format(
                        Locale.getDefault(),
                        "%d:%02d",
                        totalMinutes / 60,
                        totalMinutes % 60);
            }
            long estimatedFinishMillis = estimatedPaceMillis + getRoundStartTime();
            return String.format(
                    Locale.getDefault(),
                    "%d:%02d (ETA:%s)",
                    totalMinutes / 60,
                    totalMinutes % 60,
                    Utils.getFormattedTime(estimatedFinishMillis));
        }
        return "N/A";
    }

    public long getTrackingToTimeMs() {
        long nowms = System.currentTimeMillis();
        long estimatedPaceMillis = 0;
        if (!isRoundInterrupted()) {
            // The number of holes played so far.
            int holesPlayed = 0;

            int parForHolesPlayed = 0;
            int parForHolesLeft = 0;

            int remainingHoles = 0;
            // The scan always covers 18 holes. A hole counts as remaining if it has no strokes, or
            // if it is the current hole and is still being edited.
            for (int i = 0; i < 18; i++) {
                if ((getStrokeCount(i) == 0) ||
                        ((i == getCurrentHoleIndex()) && isEditingCurrentHole())) {
                    remainingHoles++;
                    parForHolesLeft += getCourseContainer().getHole(i).getPar();
                    continue;
                }
                holesPlayed++;
                parForHolesPlayed += getCourseContainer().getHole(i).getPar();
            }

            // The time spent on this round as of now.
            long timeSpentMs = nowms - getRoundStartTime();

            // Time per par stroke, or per hole when par is unknown. The per-stroke pace is
            // limited to at least 1 minute.
            if (holesPlayed > 0) {
                // Example: 90 minutes over 6 played holes with par 24 gives 3.75 minutes per par
                // stroke. With par 48 left, the estimate is 90 + 48 × 3.75 = 270 minutes. If the
                // played par is 0, the pace is per hole instead: 15 minutes × 12 remaining holes +
                // 90 = 270. A pace under one minute per stroke is raised to one minute.
                long msPerUnit = parForHolesPlayed == 0 ?
                        timeSpentMs / holesPlayed :
                        Math.max(timeSpentMs / parForHolesPlayed, TimeUnit.MINUTES.toMillis(1));

                long pacePerHolePlayedFactor = parForHolesPlayed == 0 ?
                        remainingHoles : parForHolesLeft;
                estimatedPaceMillis =
                        timeSpentMs + pacePerHolePlayedFactor * msPerUnit;
            }

            Log.v(LOG_TAG, "started at " + new Date(getRoundStartTime()));
            Log.v(LOG_TAG, "now " + new Date(nowms));
            Log.v(LOG_TAG, "spent " + timeSpentMs / 60000 + " minutes");
            Log.v(LOG_TAG, "estimated pace " + estimatedPaceMillis / 60000 + " minutes");
        }

        // Calculate the estimate if it makes sense.
        if (estimatedPaceMillis > 0 &&
                estimatedPaceMillis < TimeUnit.HOURS.toMillis(7)) {
            Log.v(LOG_TAG, "estimatedPaceMillis=" + estimatedPaceMillis);
            return estimatedPaceMillis;
        } else {
            return -1;
        }
    }

    private void onLocationManagerSignal(LocationManager.LocationSignal signal) {
        // On a state change, SIGNAL_OFF is recorded if the provider is unavailable; otherwise a
        // signal-on notice is broadcast. A reading is stamped with the local clock instead of the
        // fix time, recorded, broadcast, and pushes back the location-lost task.
        signal.onLocationStateChanged(() -> {
            if (!getLocationManager().isProviderAvailable()) {
                recordSignalLoss();
            } else {
                sendSignalIsOn();
            }
        }).orElseGot(location -> {
            long lastRecordTimestamp = System.currentTimeMillis();
            GpsEvent gpsEvent = GeoUtils.toGpsEvent(location)
                    .toBuilder()
                    .setType(GpsEvent.EventType.READING)
                    .setTimestampMs(lastRecordTimestamp)
                    .build();
            recordPosition(gpsEvent);
            // Send location update to listeners
            sendSignal(gpsEvent);
            // Delay location lost event.
            rerunDelayedOnUiThread(
                    LocationManager.LOCATION_LOST_INTERVAL,
                    mLocationLostTask);
        });
    }

    private void recordSignalLoss() {
        GpsEvent last = getLastGpsEvent();
        // Nothing happens on an empty track, so a track never begins with SIGNAL_OFF. A SIGNAL_OFF
        // is never added twice in a row, so repeated losses notify listeners only once.
        if (last == null || !last.hasType()) return;
        if (last.getType() != GpsEvent.EventType.SIGNAL_OFF) {
            GpsEvent.Builder event = GpsEvent.newBuilder()
                    .setType(GpsEvent.EventType.SIGNAL_OFF)
                    .setTimestampMs(System.currentTimeMillis());
            mGpsTrack.addEvent(event);
            // Send "No signal" notification
            sendSignal(event.build());
        }
    }

    /**
     * This event carries no position and is only broadcast; it is never added to the track.
     */
    private void sendSignalIsOn() {
        // Send GPS Signal On notification
        sendSignal(GpsEvent.newBuilder()
                .setType(GpsEvent.EventType.READING)
                .setTimestampMs(System.currentTimeMillis())
                .build());
    }

    private void recordPosition(GpsEvent position) {
        Position newPos = position.getPos();

        // Calculating distance traveled by user since the last location.
        double distance = 0;
        double speed = 0;
        // Storing user's last position
        GpsEvent lastPosition = getLastGpsEvent();
        if (lastPosition != null) {
            // Checking if filtering of position is needed by sensitivity & accurracy
            if (lastPosition.getType() == GpsEvent.EventType.READING) {
                // Adjust for he user's location accuracy.
                double threshold = Math.max(TRACK_SENSITIVITY_M,
                        position.getAccuracyM() / 15);
                if (GeoUtils.distanceUpperBoundM(lastPosition.getPos(), newPos) < threshold) {
                    return;
                }
                distance = GeoUtils.distance(lastPosition.getPos(), newPos);
                if (distance < threshold) {
                    return;
                }
                // Calculating speed of the user
                long timeSpan = position.getTimestampMs() - lastPosition.getTimestampMs();
                speed = timeSpan > 0 ? (distance * 1000 / timeSpan) : 0;
            } else if (lastPosition.getType() == GpsEvent.EventType.SIGNAL_OFF &&
                    mGpsTrack.getEventCount() >= 2) {
                // After a signal loss the distance is approximated along a straight line from
                // the last reading before the loss.

                // Last recorded position before signal loss.
                GpsEvent lastReading = mGpsTrack.getEvent(mGpsTrack.getEventCount() - 2);
                if (lastReading.getType() == GpsEvent.EventType.READING) {
                    // Scale for additional distance possibly traveled (because of turns for example)
                    distance = GeoUtils.distance(lastReading.getPos(), newPos) * GPS_DISTANCE_FACTOR;
                    long timeSpan = position.getTimestampMs() - lastReading.getTimestampMs();
                    speed = distance * 1000 / timeSpan;
                }
            }
        }
        // Only count the distance when the speed is plausible for walking.
        final double finalDistance = distance;
        // Distance is added without saving the round; it is saved with the next saving update.
        if (!mIsRoundInterrupted && (speed < MAX_WALKING_SPEED_M_S)) {
            withRoundNoSave(builder -> builder.setTotalDistanceM(
                    builder.getTotalDistanceM() + finalDistance));
        }
        // Adding new position to the track
        mGpsTrack.addEvent(position);
        // Checking if we need to raise a signal regained event
        if ((lastPosition == null) ||
                (lastPosition.hasType() &&
                        lastPosition.getType() == GpsEvent.EventType.SIGNAL_OFF)) {
            sendSignalIsOn();
        }
    }

    /**
     * Returns null on an empty track; the getLocation, recordPosition and recordSignalLoss callers
     * each handle that case.
     */
    private GpsEvent getLastGpsEvent() {
        GpsEvent lastPosition = null;
        // Storing user's last position
        if (mGpsTrack.getEventCount() > 0) {
            lastPosition = mGpsTrack.getEvent(mGpsTrack.getEventCount() - 1);
        }
        return lastPosition;
    }

    /**
     * State changes are broadcast after being stored, and muting does not suppress them because
     * they are not GameSignal values.
     */
    private void setState(ServiceSignal s) {
        mState = s;
        sendSignal(s);
    }

    /**
     * Verify if round is historical or live.
     *
     * @return true or false.
     */
    @Override
    public boolean isHistoricalRound() {
        return false;
    }
}
