/*
 * Connects the user-facing screens and watch tiles to the live round service of the current round.
 * It records strokes, putts, flags, undo and hole changes, and tags each with the stored event
 * source. It also turns the service's GPS position, stroke list, elevation curve and club advice
 * into distance strings and keyed watch items. Nearly every method goes through getService(),
 * which lazily binds to the service of the current live round, so callers assume such a round
 * exists. updateElevation() must run for the current hole before getElevationDelta() can return a
 * value.
 */
package com.pelsatro.golfpad.gameround;

import com.pelsatro.golfpad.clubr12n.ClubR12N;
import com.pelsatro.golfpad.clubs.ClubUtils;
import com.pelsatro.golfpad.context.ContextHelperCommon;
import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.elevation.ElevationCurve;
import com.pelsatro.golfpad.location.GeoUtils;
import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.HoleLayup;
import com.pelsatro.golfpad.model.HoleRange;
import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.GpsEvent;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.scoring.calculators.StrokePlayScorer;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.setup.Prefs;
import com.pelsatro.golfpad.utils.DistanceFormat;
import com.pelsatro.golfpad.utils.ShellItem;
import com.pelsatro.golfpad.utils.ShellUtils;
import com.pelsatro.golfpad.utils.Strings;
import com.pelsatro.golfpad.utils.Utils;
import com.pelsatro.golfpad.utils.func.Pair;
import com.pelsatro.golfpad.utils.func.TriConsumer;
import com.google.common.primitives.Ints;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.stream.Collectors;

public class GameHelper extends ContextObjectCommon {
    private static final String LOG_TAG = "GameHelper";
    /**
     * Tag passed with every scoring, flag, undo and navigation call. setupCommon() picks WATCH or
     * APP from the device type, and setup() can override it later.
     */
    private RoundEventSource mEventSource;
    /**
     * Starts empty so that the first getService() call fetches the service from the round manager.
     * Being weak, it can be cleared again, and the next call then fetches it anew.
     */
    private WeakReference<LiveRoundService> mService = new WeakReference<>(null);
    /**
     * Elevation samples for the hole that was current when updateElevation() last ran; null until
     * then.
     */
    private ElevationCurve mElevationCurve;


    /**
     * Keys that identify the items built by getWatchItems(); a watch asks for items by these
     * numbers. The layup keys are reached as WSI_LAYUP_1 plus the layup ordinal, so ordinal 0 maps
     * to key 0.
     */
    public static final int  WSI_STAT_TOTAL = 12;
    public static final int  WSI_STAT_NET = 13;
    public static final int WSI_LAYUP_1 = 0;
    public static final int WSI_LAYUP_2 = 1;
    public static final int WSI_LAYUP_3 = 2;
    public static final int WSI_TRACK_CLUB = 3;
    public static final int WSI_TRACK_DIST = 4;
    public static final int WSI_LAST_CLUB = 5;
    public static final int WSI_LAST_DIST = 6;
    public static final int WSI_WEAT_EFFECT = 7;
    public static final int WSI_WIND_SPEED = 8;
    public static final int WSI_WIND_EFFECT = 9;
    public static final int WSI_ELV_DELTA = 10;
    public static final int WSI_ELV_EFFECT = 11;
    public static final int WSI_STAT_TRACK = 14;
    public static final int WSI_STAT_PUTTS = 15;
    public static final int WSI_STAT_PACE = 16;

    private GameHelper() {}

    /**
     * Returns the one GameHelper kept per context helper; synchronized so concurrent first calls
     * share a single instance.
     */
    public static synchronized GameHelper getInstance(ContextHelperCommon contextHelper) {
        return contextHelper.singlePerInstance(GameHelper.class);
    }

    @Override
    protected void setupCommon() {
        super.setupCommon();
        mEventSource = isRunningOnWearable()
                ? RoundEventSource.WATCH
                : RoundEventSource.APP;
    }

    public GameHelper setup(RoundEventSource eventSource) {
        mEventSource = eventSource;
        return this;
    }

    public LiveRoundService getService() {
        // Rebinds only when the weak reference is empty and a live round is current; otherwise the
        // result may be null.
        if (mService.get() == null) {
            if (getRoundManager().hasCurrentLiveRound()) {
                mService = getRoundManager().getLiveRoundService().weak;
            }
        }
        return mService.get();
    }

    public PlayerCursor getOwner() {
        return getService() != null ? getService().getRoundOwner() : null;
    }

    public HoleCursor getHoleCursor() {
        return getService().getRoundOwnerCurrentHoleCursor();
    }

    public HoleCursor getHoleCursor(int i) {
        return getService().getRoundOwnerHoleCursor(i);
    }

    public HoleRange getHoleRange() {
        return getService().getHoleRange();
    }

    /**
     * Always returns 18 entries, reading the owner's par for holes 0 to 17 and narrowing each to a
     * byte, whatever the round's own hole range is.
     */
    public byte[] getPars() {
        byte[] pars = new byte[18];
        RoundContainer roundContainer = getService().getRoundContainer();
        for (int i = 0; i < 18; ++i) {
            pars[i] = (byte) roundContainer.getOwner().getHoleCursor(i).getPar();
        }
        return pars;
    }

    // Main scoring events, tracking and undo
    // *************************************

    private Stroke buildStroke(Stroke.StrokeType strokeType) {
        // Putt position tracking follows the putt preference only when shot tracking is on; with
        // shot tracking off, strokes are built with NONE.
        Prefs.PuttTracking puttTracking = getPrefs().isShotTrackingEnabled()
                ? getPrefs().getPuttPositionConfig()
                : Prefs.PuttTracking.NONE;
        return getServiceScoreHelper().buildStroke(strokeType,
                true, puttTracking, mEventSource);
    }

    private RoundEventResult addStrokeToCurrentHole(Stroke stroke) {
        // Putts and penalties are passed as non-regular. Every other type counts as a regular
        // stroke, which needs a position.
        boolean isRegularStroke = stroke.getType() != Stroke.StrokeType.PUTT
                && stroke.getType() != Stroke.StrokeType.PENALTY;
        return getServiceScoreHelper().addStrokeToCurrentHole(stroke, mEventSource,
                isRegularStroke ? ServiceScoreHelper.MODE_REQUIRE_POSITION : ServiceScoreHelper.MODE_DEFAULT);
    }

    /**
     * A putter club turns the stroke into a PUTT, so it is added without requiring a position; any
     * other club gives a REGULAR stroke that needs one.
     */
    public RoundEventResult trackShot(Club club) {
        Stroke stroke = buildStroke(
                club.getType() == Club.ClubType.PUTTER
                        ? Stroke.StrokeType.PUTT
                        : Stroke.StrokeType.REGULAR)
                .toBuilder()
                .setClub(club)
                .build();
        return addStrokeToCurrentHole(stroke);
    }

    public RoundEventResult addShotFromSand(Club club) {
        Stroke stroke = buildStroke(Stroke.StrokeType.REGULAR)
                .toBuilder()
                .setClub(club)
                .build();
        RoundEventResult eventResult = addStrokeToCurrentHole(stroke);
        // The hole is marked as played from sand only after the stroke was really added, so a
        // failed add leaves the sand flag untouched.
        if (eventResult == RoundEventResult.SUCCESS) {
            getServiceScoreHelper().setSand(mEventSource, getHoleCursor().getIndex());
        }
        return eventResult;
    }

    public RoundEventResult trackShot(Stroke.StrokeType strokeType) {
        Stroke stroke = buildStroke(strokeType);
        return addStrokeToCurrentHole(stroke);
    }

    /**
     * Recorded as a REGULAR stroke with a fairway lie and the putter, not as a putt, so it counts
     * as a full stroke and needs a position like other regular strokes.
     */
    public RoundEventResult addPuttFromFringe() {
        Stroke stroke = buildStroke(Stroke.StrokeType.REGULAR)
                .toBuilder()
                .setLieType(Stroke.LieType.FAIRWAY)
                .setClub(getClubManager().getPutter())
                .build();

        return addStrokeToCurrentHole(stroke);
    }

    public RoundEventResult setFlagPos() {
        // Uses the service's current position as the flag location for the current hole.
        return getService().setFlagPosition(getService().getPosition(), mEventSource);
    }

    public boolean getIsUndoAvailable() {
        // Both undo checks work on the round owner (SELF_INDEX) and the hole the service marks as
        // current.
        return getService().isUndoAvailable(RoundContainer.SELF_INDEX, getService().getCurrentHoleIndex());
    }

    public RoundEventResult undo() {
        return getService().undo(RoundContainer.SELF_INDEX,
                getService().getCurrentHoleIndex(), mEventSource);
    }

    public void pickupBall() {
        getService().setPickupBall(RoundContainer.SELF_INDEX, true);
    }

    public void setHolePlayAndUndoHistory(
            int holeIndex, HolePlay hp, List<HolePlay> undoHistory) {
        getService().setHolePlayAndUndoHistory(hp, undoHistory, holeIndex, mEventSource);
    }


    // Navigation between holes
    // **************************

    public void setHoleIndex(int i) {
        getService().setCurrentHoleIndex(i, mEventSource);
    }

    public void toNextHole() {
        // Wraps around 18 holes: from index 17 the next hole is 0.
        setHoleIndex((getService().getCurrentHoleIndex() + 1) % 18);
    }

    public void toPrevHole() {
        // Adding 18 before the modulo keeps the index non-negative: from hole 0, (0 - 1 + 18) % 18
        // gives 17.
        setHoleIndex((getService().getCurrentHoleIndex() - 1 + 18) % 18);
    }


    // Distances
    // *********

    public Position getPosition() {
        // In uncharted play no position is given out, so every distance routine built on this
        // returns null there.
        return getService().isPlayingUncharted() ? null : getService().getPosition();
    }

    public boolean isPlayerOnGreen() {
        return getHoleCursor().isOnGreen(getPosition());
    }

    public boolean getIsLocationBad() {
        GpsEvent event = getService().getLocation();
        // A missing fix or a reported accuracy above 21 counts as a bad location.
        return event == null || event.getAccuracyM() > 21;
    }

    public boolean getIsNearToGreen() {
        Position pos = getPosition();
        if (pos == null) {
            return false;
        }
        double distance = GeoUtils.distance(pos, getHoleCursor().getMiddle());
        // The threshold 91.44 equals 100 yards in metres, measured to the middle of the green.
        return distance < 91.44;
    }

    public GreenDistancesHolder getGreenDistancesHolder() {
        Position pos = getPosition();
        if (pos == null) {
            return null;
        }
        // Null without a position, so callers must show a placeholder in that case.
        return new GreenDistancesHolder(getHoleCursor(), getUnits(), pos);
    }

    public String getLayupDistanceString(HoleLayup layup, DistanceFormat format) {
        return getLayupDistanceString(layup, format, true);
    }

    /**
     * Null when there is no position or when getLayupDistance() hides this layup; otherwise the
     * distance is rounded in the user's units.
     */
    public String getLayupDistanceString(
            HoleLayup layup, DistanceFormat format, boolean withUnits) {
        Position pos = getPosition();
        if (pos == null) {
            return null;
        }
        Double distance = getLayupDistance(layup, getHoleCursor(), pos);
        if (distance == null) {
            return null;
        } else {
            return Utils.getRoundedDistance(distance, getUnits(), format, withUnits);
        }
    }

    public String getLastShotDistance(DistanceFormat format) {
        return getLastShotDistance(format, true);
    }

    public String getLastShotDistance(DistanceFormat format, boolean withUnits) {
        Double distance = computeLastShotDistance();
        if (distance != null) {
            return Utils.getRoundedDistance(distance, getUnits(), format, withUnits);
        } else {
            return null;
        }
    }

    /**
     * Measures between the last two strokes of the current hole, and only when both carry a GPS
     * state; fewer than two strokes, uncharted play or a stroke without GPS gives null.
     */
    private Double computeLastShotDistance() {
        if (getService().isPlayingUncharted()) {
            return null;
        }
        List<Stroke> strokeList = getHoleCursor().getStrokeList();
        if (strokeList.size() >= 2) {
            Stroke prevStroke = strokeList.get(strokeList.size() - 2);
            Stroke lastStroke = strokeList.get(strokeList.size() - 1);
            if (prevStroke.hasGpsState() && lastStroke.hasGpsState()) {
                return GeoUtils.distance(prevStroke.getGpsState().getPos(), lastStroke.getGpsState().getPos());
            }
        }
        return null;
    }

    /**
     * With no strokes the returned data keeps its defaults, including a lastChangeMs of 0.
     */
    public ShotData getLastShotData(RoundEventType eventType) {
        ShotData shotData = new ShotData();
        HoleCursor holeCursor = getHoleCursor();
        List<Stroke> strokeList = holeCursor.getStrokeList();
        if (strokeList.size() == 0) {
            return shotData;
        }
        shotData.lastChangeMs = System.currentTimeMillis();
        Stroke lastStroke = strokeList.get(strokeList.size()-1);
        // A club without a type is reported as null instead of an empty club.
        shotData.shotClub = lastStroke.getClub().hasType() ? lastStroke.getClub() : null;
        shotData.shotType = lastStroke.getType();
        shotData.prevShotDistance = computeLastShotDistance();
        // For a flag event the distance is replaced by the distance from the last stroke's
        // position to the flag, and no previous club is set.
        if (eventType == RoundEventType.FLAG_POS) {
            shotData.prevShotDistance = GeoUtils.distance(lastStroke.getGpsState().getPos(), holeCursor.getFlag());
        } else if (shotData.prevShotDistance != null) {
            Stroke stroke = strokeList.get(strokeList.size() - 2);
            shotData.prevShotClub = stroke.getClub().hasType() ? stroke.getClub() : null;
        }
        return shotData;
    }

    /**
     * Measures from the player's current position back to the last stroke on the hole; null
     * without a position, strokes, or GPS on that stroke.
     */
    private Double computeDistanceFromLastShot() {
        Position pos = getPosition();
        if (pos == null) {
            return null;
        }
        List<Stroke> strokeList = getHoleCursor().getStrokeList();
        if (strokeList.size() == 0) {
            return null;
        }
        Stroke lastShot = strokeList.get(strokeList.size()-1);
        if (lastShot.hasGpsState()) {
            return GeoUtils.distance(pos, lastShot.getGpsState().getPos());
        }
        return null;
    }

    public String getDistanceFromLastShot(DistanceFormat format, boolean withUnits) {
        Double distance = computeDistanceFromLastShot();
        if (distance != null) {
            return Utils.getRoundedDistance(distance, getUnits(), format, withUnits);
        } else {
            return null;
        }
    }

    public String getDistanceFromLastShot(DistanceFormat format) {
        return getDistanceFromLastShot(format, true);
    }

    // Elevation
    // *********

    public void updateElevation() {
        int holeIdx = getService().getCurrentHoleIndex();
        mElevationCurve = getElevationProvider().getElevations(
                getService().getCourseContainer(), holeIdx);
    }

    /**
     * Returns green-middle height minus the player's height, so a positive value means the green
     * lies above the player. Null when any input is missing: position, curve, green middle, or a
     * sample at either point.
     */
    public Integer getElevationDelta() {
        Position pos = getPosition();
        if (pos == null) {
            return null;
        }
        if (mElevationCurve == null) {
            return null;
        }
        Position middle = getHoleCursor().getMiddle();
        if (!middle.hasLat()) {
            return null;
        }
        Float heightStart = mElevationCurve.getElevationAt(pos);
        Float heightEnd = mElevationCurve.getElevationAt(middle);

        if (heightStart == null || heightEnd == null) {
            return null;
        }
        // Example: player at 12.0 and green at 15.5 gives 3.5, which is passed through
        // Utils.getElevation with the current units and then rounded to a whole number.
        float delta = heightEnd - heightStart;
        return Math.round((float) Utils.getElevation(delta, getUnits()));
    }

    // ClubR12N
    // ********

    public ClubR12N getClubR12N() {
        return getService().getClubR12N(getPosition());
    }

    // Misc routines
    // *************

    public void setFlagPos(Position pos, int holeIndex) {
        if (pos != null && pos.hasLat() && pos.hasLon()) {
            getService().setFlagPosition(pos, mEventSource, holeIndex);
        } else {
            getService().removeFlagPosition(holeIndex, mEventSource);
        }
    }

    public void updateScoringTSs(long visibilityTs, long currentRoundTs) {
        getService().updateScoringTSs(visibilityTs, currentRoundTs, mEventSource);
    }

    public void addTeeShot() {
        getLiveRoundService().addTeeShot();
    }

    public void switchHoleShotTrackingMode() {
        // Flips shot tracking for the current hole only, based on that hole's present setting.
        getLiveRoundService().setHoleShotTrackingMode(
                !getLiveRoundService().getRoundOwnerCurrentHoleCursor().isShotTrackingEnabled());
    }

    public boolean isPuttTrackingEnabled() {
        Prefs.PuttTracking mode = getPrefs().getPuttPositionConfig();
        // Because && binds tighter than ||, this is true for ALL, or for FIRST_ONLY while the hole
        // has no putts yet.
        return mode == Prefs.PuttTracking.ALL || mode == Prefs.PuttTracking.FIRST_ONLY
                && getLiveRoundService().getRoundOwnerCurrentHoleCursor().getPutts() == 0;
    }

    /**
     * Returns NO_GPS straight away; the map callback runs later, only if the user taps the
     * positive button.
     */
    public RoundEventResult showSuperShotAlertDialog(Runnable onMapClick) {
        getShell().makeAlert("Shot tracker", "No GPS location available. Do you want to pick position on map?")
                .setPositiveButton("Use map", dialog -> {
                    onMapClick.run();
                }).setNegativeButton("Cancel").show();
        return RoundEventResult.NO_GPS;
    }

    /**
     * Records a positioned REGULAR stroke tagged as coming from the app context menu when a
     * location is available; otherwise it only shows the map prompt.
     */
    public RoundEventResult trackSuperShot(Runnable onMapClick) {
        if (getLiveRoundService().isLocationAvailable()) {
            return getServiceScoreHelper().addStroke(Stroke.StrokeType.REGULAR, true, RoundEventSource.APP_CONTEXT_MENU);
        } else {
            return showSuperShotAlertDialog(onMapClick);
        }
    }

    public RoundEventResult trackSuperPutt(Runnable onMapClick) {
        // Putts are positioned only when putt tracking applies and the course is charted;
        // otherwise the putt is added through addShot() without a position.
        if (isPuttTrackingEnabled() && !getLiveRoundService().isPlayingUncharted()) {
            if (getLiveRoundService().isLocationAvailable()) {
                return getServiceScoreHelper().addStroke(Stroke.StrokeType.PUTT, true, RoundEventSource.APP_CONTEXT_MENU);
            } else {
                return showSuperShotAlertDialog(onMapClick);
            }
        } else {
            return addShot(Stroke.StrokeType.PUTT);
        }
    }

    public RoundEventResult addShot(Stroke.StrokeType strokeType) {
        return getServiceScoreHelper().addStroke(strokeType, false, mEventSource);
    }

    public void addBallPickup() {
        // Rounds that do not allow pickup get a toast instead of a change.
        if (getLiveRoundService().isBallPickupAllowed()) {
            getLiveRoundService().setPickupBall(RoundContainer.SELF_INDEX, true);
        } else {
            getShell().makeToast(com.pelsatro.golfpad.resources.R.string.not_available_for_reported_round(), true);
        }
    }

    /**
     * Keeps the hole's current sand flag and fairway hit type and passes them along with the given
     * totals.
     */
    public void puttOut(int putts, int strokes, int postGirPenalty) {
        HoleCursor holeCursor = getHoleCursor();
        getService().puttOut(
                RoundContainer.SELF_INDEX,
                putts, strokes, postGirPenalty,
                holeCursor.getSand(), holeCursor.getFairwayStatus().getHitType(),
                false, mEventSource);
    }

    public long getRoundStartTime() {
        return getService().getRoundStartTime();
    }

    public GpsEvent getLocation() {
        return getService().getLocation();
    }

    /**
     * Refreshes three areas of the display: green distances, club advice and shot tracking.
     * Distances and club advice are shown only with an available GPS provider and a known
     * position; otherwise the hide call gets a reason explaining what is missing.
     */
    public void updateGameInfo(Display display) {
        boolean isGpsAvailable = getLocationManager().isProviderAvailable();
        Position pos = getService().getPosition();
        HoleCursor holeCursor = getService().getRoundOwnerCurrentHoleCursor();

        if (isGpsAvailable && pos != null) {
            DistanceFormat format = DistanceFormat.FOUR_DIGITS;
            String placeholder = com.pelsatro.golfpad.resources.R.string.distance_placeholder();
            GreenDistancesHolder holder = getGreenDistancesHolder();
            // Each distance falls back to the placeholder when the holder is null.
            display.showDistance(
                    holder != null ? holder.getFront(format) : placeholder,
                    holder != null ? holder.getMiddle(format) : placeholder,
                    holder != null ? holder.getBack(format) : placeholder,
                    getIsLocationBad(),
                    holeCursor.isFlagPositionCorrect());

            if (getPrefs().isClubR12NEnabled()) {
                ClubR12N clubR12N = getClubR12N();
                // No advice gives an empty string; a raw distance of 9999 or more shows the
                // literal 9999; anything shorter shows the plays-like distance, not the raw one.
                String distance = clubR12N != null
                        ? clubR12N.getDistance() < 9999.0
                        ? Utils.getRoundedDistance(
                                clubR12N.getPlaysLikeDistance(),
                                getUnits(), DistanceFormat.FOUR_DIGITS, false)
                        : String.valueOf(9999)
                        : "";
                boolean hasClub = clubR12N != null && clubR12N.getClub() != null;
                display.showClubR12n(
                        hasClub ? clubR12N.getStrengthName().toUpperCase() : "",
                        hasClub ? ClubUtils.getTypeName(clubR12N.getClub()) : "",
                        distance);
            } else {
                // The premium check comes first; when it passes, the reason says the feature is
                // disabled. When neither condition holds, hideClubR12n receives null.
                String reason = null;
                if (!isPremium()) {
                    reason = com.pelsatro.golfpad.resources.R.string.plays_like_available_in_premium();
                } else if (!getPrefs().isClubR12NEnabled()
                        || getService().getRulesComplianceEnabled()) {
                    reason = com.pelsatro.golfpad.resources.R.string.plays_like_disabled();
                }
                display.hideClubR12n(reason);
            }
        } else {
            String reason = null;
            // A missing provider is reported as either no permission or location turned off; an
            // available provider with no position shows the location manager's waiting message.
            if (!isGpsAvailable) {
                if (!getDeviceLocationProvider().checkSelfPermission()) {
                    reason = com.pelsatro.golfpad.resources.R.string.location_no_permissions();
                } else {
                    reason = com.pelsatro.golfpad.resources.R.string.location_disabled();
                }
            } else if (pos == null) {
                reason = getLocationManager().getWaitingMsg();
            }
            // The second argument is true only while GPS is available but no position has arrived
            // yet.
            display.hideDistance(reason, isGpsAvailable && pos == null);
        }
        // Slot 1 of getLastStrokes() holds the newest relevant stroke, which is what the tracking
        // area describes.
        Stroke shotStroke = getLastStrokes().get(1);
        boolean hasFlag = holeCursor.getFlag() != null;
        boolean hasShot = shotStroke != null;
        boolean isPutt = shotStroke != null
                && shotStroke.getType().equals(Stroke.StrokeType.PUTT);
        boolean rulesComplianceEnabled = getService().getRoundContainer().getRulesComplianceEnabled();
        // Tracking shows only on holes with no flag set, after at least one relevant stroke, and
        // for regular shots only when rules compliance is off; putts show either way.
        boolean hasTracking = !hasFlag && hasShot && (isPutt || !rulesComplianceEnabled);
        if (hasTracking) {
            String format = com.pelsatro.golfpad.resources.R.string.distance_placeholder();
            String distance = "";
            String units = "";
            String title = "";
            if (shotStroke.getType().equals(Stroke.StrokeType.PUTT)) {
                int putts;
                // A putt with GPS is labelled as a single putt; without GPS the hole's putt count
                // is shown instead.
                if (shotStroke.hasGpsState()) {
                    title = com.pelsatro.golfpad.resources.R.string.putt();
                } else {
                    putts = holeCursor.getPutts();
                    title = com.pelsatro.golfpad.resources.R.string.putts(putts);
                }
            } else {
                // A regular shot shows the distance walked from it to the current position; the
                // placeholder replaces a missing distance.
                distance = getDistanceFromLastShot(DistanceFormat.THREE_DIGITS, false);
                if (distance != null) {
                    units = Utils.getDistanceUnits(getUnits());
                    if (shotStroke.getClub().getType() != Club.ClubType.UNKNOWN) {
                        title = ClubUtils.getTypeName(shotStroke.getClub());
                    }
                } else {
                    distance = format;
                }
            }
            display.showTracking(title, distance, units);
        } else {
            display.hideTracking();
        }
    }

    /**
     * Always returns two entries: index 0 is the earlier GPS stroke, index 1 the newest relevant
     * stroke; either can be null. It walks the strokes backwards, skips penalties, keeps only the
     * newest putt without GPS and ignores older putts after it. Example: tee (GPS), approach
     * (GPS), putt, putt (no GPS) gives [approach, last putt]. Tee and approach alone give [tee,
     * approach]. A stroke without GPS that is not a putt stops the walk and drops a putt collected
     * in slot 1.
     */
    public List<Stroke> getLastStrokes() {
        List<Stroke> result = new ArrayList<>(2);
        LiveRoundService liveRoundContainer = getService();
        // Without a service both slots are null rather than the list being empty, so callers can
        // still use get(0) and get(1).
        if (liveRoundContainer == null) {
            Log.w(LOG_TAG, "Service not running, ignoring getLastStrokes");
            result.add(null);
            result.add(null);
            return result;
        }
        int holeIndex = getService().getCurrentHoleIndex();
        List<Stroke> strokeList = getService().getStrokeList(holeIndex);
        Stroke shotStroke = null;
        Stroke puttStroke = null;
        boolean skipPutts = false;
        for (int i = strokeList.size() - 1; i >= 0; --i) {
            Stroke stroke = strokeList.get(i);
            Log.v(LOG_TAG, "getLastStrokes() i=" + i + " strokeType=" + stroke.getType());

            if (skipPutts && stroke.getType().equals(Stroke.StrokeType.PUTT)) {
                continue;
            }
            if (stroke.getType().equals(Stroke.StrokeType.PUTT)
                    && !stroke.hasGpsState()) {
                if (puttStroke == null || stroke.hasGpsState()) {
                    puttStroke = stroke;
                }
                skipPutts = true;
            } else if (stroke.getType().equals(Stroke.StrokeType.PENALTY)) {
                Log.v(LOG_TAG, "getLastStrokes() skipping penalty");
            } else if (!stroke.hasGpsState()) {
                if (puttStroke != null && puttStroke.getType().equals(Stroke.StrokeType.PUTT)) {
                    puttStroke = null;
                }
                break;
            } else if (puttStroke != null) {
                shotStroke = stroke;
                break;
            } else {
                puttStroke = stroke;
            }

        }
        result.add(shotStroke);
        result.add(puttStroke);
        return result;
    }

    /**
     * Returns null whenever a layup distance would not help: no layup point, putts already taken,
     * a shot already within 100 of the green, a par below 4, or the player less than 50 beyond the
     * layup's own distance from the green. Example: a layup 150 from the green and a player 180
     * from it gives 180 < 200, so null.
     */
    public Double getLayupDistance(HoleLayup layup, HoleCursor hc, Position pos) {
        Hole hole = hc.getProto();
        Pair<Double, Position> layupPoint = getMiscHelper().findLayupPoint(layup, hole);
        if (layupPoint.val == null) {
            return null;
        }

        // No layup distances once putts are recorded on the hole.
        if (hc.getPutts() != 0) {
            return null;
        }

        // No layup distances when a shot already got close to the green, or on par 3 holes.
        double proximityToLayup =
                getMinDistanceFromShotToGreen(hc.getStrokeList(), hc.getMiddle());
        if (proximityToLayup < 100.0 || hc.getPar() < 4) {
            return null;
        }

        // No layup distances when less than 50 past the layup point's distance from the green
        double layupDistance = layupPoint.key;
        double distanceToGreen = GeoUtils.distance(hc.getMiddle(), pos);
        // A NaN distance to the green skips this check instead of hiding the layup.
        if (!Double.isNaN(distanceToGreen) && distanceToGreen < layupDistance + 50) {
            return null;
        }

        return GeoUtils.distance(pos, layupPoint.val);
    }

    /**
     * Starts at 500, so a hole with no GPS strokes returns 500 and passes the 100 check in
     * getLayupDistance().
     */
    public double getMinDistanceFromShotToGreen(List<Stroke> strokeList, Position middle) {
        double min = 500;
        for (Stroke stroke : strokeList) {
            if (!stroke.hasGpsState()) {
                continue;
            }
            double distance = GeoUtils.distance(stroke.getGpsState().getPos(), middle);
            if (distance < min) {
                min = distance;
            }
        }
        return min;
    }

    /**
     * Builds every watch item once, from the state at call time; the returned handler only filters
     * that fixed list by the keys a watch asks for, so new data needs a new call.
     */
    public ShellItem.Handler getWatchItems() {
        String distanceUnits = Utils.getDistanceUnits(getUnits());
        List<ShellItem> items = new ArrayList<>();
        items.addAll(HoleLayup.stream().map(l -> ShellItem.make()
                .setKey(WSI_LAYUP_1 + l.ordinal())
                .setTitle(getLayupDistanceString(l, DistanceFormat.THREE_DIGITS, false))
                .setSubtitle(distanceUnits)
                .setColor(ShellUtils.getLayupColor(l)).build()
        ).collect(Collectors.toList()));

        List<Stroke> lastStrokes = getLastStrokes();
        // Slot 1 (newest stroke) feeds the tracking pair and slot 0 (the stroke before it) feeds
        // the last-shot pair.
        Stroke prevStroke = lastStrokes.get(1);
        Stroke lastStroke = lastStrokes.get(0);
        HoleCursor holeCursor = getHoleCursor();
        // indexOf gives -1 when slot 0 is null or not in the list; that value is passed to
        // getStrokeDistance unchanged.
        int lastStrokeIdx = holeCursor.getStrokeList().indexOf(lastStroke);

        // Adds a club item and a distance item under the two given keys. The club title is null
        // for a missing stroke or an UNKNOWN club; the distance is null for a missing stroke, an
        // empty distance, or with rules compliance on.
        TriConsumer<int[], Stroke, String> addPair = (int[] ids, Stroke s, String d) -> {
            String club = s == null || s.getClub().getType().equals(Club.ClubType.UNKNOWN)
                    ? null : ClubUtils.getDefaultTypeName(s.getClub().getType(), true);

            items.add(ShellItem.make().setKey(ids[0]).setTitle(club).build());
            items.add(ShellItem.make().setKey(ids[1])
                    .setTitle(s == null || Strings.isAnyNullOrEmpty(d) || getService().getRulesComplianceEnabled() ? null : d).build());
        };
        // The tracking distance is the walk from the newest stroke to the current position, and is
        // left out when that stroke is a putt.
        addPair.accept(new int[]{WSI_TRACK_CLUB, WSI_TRACK_DIST}, prevStroke,
                prevStroke != null && !prevStroke.getType().equals(Stroke.StrokeType.PUTT) ?
                        getDistanceFromLastShot(DistanceFormat.THREE_DIGITS, false) : null);
        addPair.accept(new int[]{WSI_LAST_CLUB, WSI_LAST_DIST}, lastStroke,
                holeCursor.getStrokeDistance(lastStrokeIdx, getUnits()));

        ClubR12N clubR12N = getClubR12N();

        // Every weather, wind and elevation item below needs club advice turned on and
        // true-distance details present; otherwise its title is null and its color 0.
        boolean clubR12nTip = getPrefs().isClubR12NEnabled()
                && clubR12N != null && clubR12N.getTrueDistanceDetails() != null;
        boolean clubR12nWeather = clubR12nTip && clubR12N.getWeather() != null;
        // The weather effect shown adds the altitude effect to the weather effect before rounding.
        Supplier<String> getWeatherEffectString = () -> Utils.getRoundedDistance(clubR12N.getTrueDistanceDetails().getWeatherEffect()
                        + clubR12N.getTrueDistanceDetails().getAltitudeEffect(),
                getUnits(), DistanceFormat.THREE_DIGITS, false);
        items.add(ShellItem.make().setKey(WSI_WEAT_EFFECT)
                .setTitle(clubR12nWeather ? ShellUtils.decorateEffect(getWeatherEffectString.get()) : null)
                .setSubtitle(distanceUnits)
                .setColor(clubR12nWeather ? ShellUtils.getEffectColor(getWeatherEffectString.get()) : 0).build());

        // Wind items also need the wind preference (true by default) and both a wind speed and a
        // direction.
        boolean clubR12nWind = clubR12nWeather
                && getPrefs().getBoolean("clubRecommendationsWind", true)
                && clubR12N.getWeather().hasWindSpeed() && clubR12N.getWeather().hasWindDirection();
        // The speed shown is the reported wind speed plus the second entry of the wind
        // adjustments, and the item's value carries the wind's relative bearing.
        items.add(ShellItem.make().setKey(WSI_WIND_SPEED)
                .setTitle(clubR12nWind
                        ? Utils.getSpeedInCurrentUnits((float)(clubR12N.getWeather().getWindSpeed()
                        + clubR12N.getTrueDistanceDetails().getWindAdjustmentsR()[1]), getUnits(), false)
                        : null)
                .setSubtitle(Utils.getSpeedUnits(getUnits()))
                .setValue(clubR12nWind ? clubR12N.getTrueDistanceDetails().getWindRelativeBearing() : 0)
                .build());
        Supplier<String> getWindEffectString = () -> Utils.getRoundedDistance(clubR12N.getTrueDistanceDetails().getWindEffect(),
                getUnits(), DistanceFormat.THREE_DIGITS, false);
        items.add(ShellItem.make().setKey(WSI_WIND_EFFECT)
                .setTitle(clubR12nWind ? ShellUtils.decorateEffect(getWindEffectString.get()) : null)
                .setSubtitle(distanceUnits)
                .setColor(clubR12nWind ? ShellUtils.getEffectColor(getWindEffectString.get()) : 0).build());

        boolean clubR12nElevation = clubR12nTip
                && clubR12N.getElevationChange() != null;
        // The elevation change is shown as an absolute value, and the item is marked selected only
        // for a positive change.
        items.add(ShellItem.make().setKey(WSI_ELV_DELTA)
                .setTitle(clubR12nElevation
                        ? Utils.getRoundedElevation(
                                Math.abs(clubR12N.getElevationChange().floatValue()),
                                getUnits(), DistanceFormat.THREE_DIGITS, true)
                        : null)
                .setSelected(clubR12nElevation
                        && clubR12N.getElevationChange() > 0)
                .build());
        Supplier<String> getElevEffectString = () -> Utils.getRoundedDistance(clubR12N.getTrueDistanceDetails().getElevationEffect(),
                getUnits(), DistanceFormat.THREE_DIGITS, false);
        items.add(ShellItem.make().setKey(WSI_ELV_EFFECT)
                .setTitle(clubR12nElevation ? ShellUtils.decorateEffect(getElevEffectString.get()) : null)
                .setSubtitle(distanceUnits)
                .setColor(clubR12nElevation ? ShellUtils.getEffectColor(getElevEffectString.get()) : 0).build());

        PlayerCursor player = getOwner();

        boolean showRoundTotal = getPrefs().getShowRoundTotal();
        String privateTag = "*";
        // With the round total hidden, this and the other score items show "*" instead of values.
        items.add(ShellItem.make(WSI_STAT_TOTAL)
                .setSubtitle("Total:")
                .setTitle(showRoundTotal ? player.getTotalStrokesAll()
                        + (player.getScoringNet() ? "" : player.getOverParString()) : privateTag)
                .build());

        Log.v(LOG_TAG, "scoring method=" + player.getScoringMethod() + " isNet=" + player.getScoringNet());
        // Net score or points are shown only for rounds without teams: net for net stroke play,
        // points for the stableford variants and cuts and snips, otherwise nothing.
        boolean noTeams = player.getTeamMode() == Round.TeamMode.NO_TEAMS;
        boolean hasNetScore = noTeams && player.isScoringAnyOf(Round.ScoringMethod.STROKE_PLAY) && player.getScoringNet();
        boolean hasPoints = noTeams && player.isScoringAnyOf(Round.ScoringMethod.STABLEFORD, Round.ScoringMethod.MODIFIED_STABLEFORD, Round.ScoringMethod.CUTS_AND_SNIPS);
        items.add(ShellItem.make().setKey(WSI_STAT_NET)
                .setSubtitle(showRoundTotal ? hasNetScore ? "Net score:" : hasPoints ? "Points:" : null : null)
                .setTitle(showRoundTotal ? hasNetScore ? String.valueOf(player.getTotalScoresAll()) : hasPoints ? player.getTotalPoints().toStr() : null : null)
                .build());

        int activeHoleIndex = getService().getActiveHoleIndex();
        int completedHoles = player.getFinishedHolesCountAll();
        // An active hole counts as partly played, so it is taken off before deciding whether an
        // average is worth showing.
        int completedHolesMinusPartial = activeHoleIndex >= 0 ? completedHoles - 1 : completedHoles;
        int totalPutts = player.getTotalPutts(activeHoleIndex);
        final String puttsTitle;
        // The average needs more than one fully completed hole and at least one putt. Example: 7
        // putts over 4 finished holes gives "7 (1.8 avg)".
        if (completedHolesMinusPartial > 1&& totalPutts > 0) {
            float avgPutts = (float) totalPutts / player.getFinishedHolesCountAll();
            puttsTitle = String.format(Locale.getDefault(), "%d (%.1f avg)", totalPutts, avgPutts);
        } else {
            puttsTitle = String.format(Locale.getDefault(), "%d", totalPutts);
        }
        items.add(ShellItem.make(WSI_STAT_PUTTS)
                .setSubtitle("Putts:")
                .setTitle(showRoundTotal ? puttsTitle : privateTag)
                .build());

        // The active hole is set on the stroke-play scorer before reading its tracking-to score,
        // so the projection follows the hole in progress.
        StrokePlayScorer ps = (StrokePlayScorer) getGameHelper().getOwner().getScorer(Round.ScoringMethod.STROKE_PLAY);
        ps.setActiveHole(activeHoleIndex);
        items.add(ShellItem.make(WSI_STAT_TRACK)
                .setSubtitle("Tracking to:")
                .setTitle(showRoundTotal ? ps.getTrackingToScore() : privateTag)
                .build());
        items.add(ShellItem.make(WSI_STAT_PACE)
                .setSubtitle("Pace:")
                .setTitle(getService().getTrackingToTime(true))
                .build());
        // apply() returns the handler itself so requests can be chained, and keeps the items in
        // their building order.
        return new ShellItem.Handler() {
            @Override
            public ShellItem.Handler apply(int[] keys, Consumer<List<ShellItem>> consumer) {
                List listKeys = Ints.asList(keys);
                consumer.accept(items.stream()
                        .filter(item -> listKeys.contains(item.key))
                        .collect(Collectors.toList()));
                return this;
            }
        };
    }

    /**
     * Summary of the newest stroke for shot feedback, filled by getLastShotData(); its fields keep
     * their defaults when the hole has no strokes.
     */
    public class ShotData {
        public long lastChangeMs;
        public Stroke.StrokeType shotType = Stroke.StrokeType.UNKNOWN;
        public Club shotClub = null;
        public Double prevShotDistance = null;
        public Club prevShotClub = null;

        public Stroke.StrokeType getShotType() {
            return shotType;
        }

        public Club getShotClub() {
            return shotClub;
        }

        public Double getPrevShotDistance() {
            return prevShotDistance;
        }

        public Club getPrevShotClub() {
            return prevShotClub;
        }

        public long getLastChangeMs() {
            return lastChangeMs;
        }
    }

    /**
     * Receives what updateGameInfo() computes: each of its three areas gets either a show call
     * with display strings or a hide call, the hide calls for distances and club advice carrying
     * an optional reason.
     */
    public interface Display {
        void showDistance(String dfront, String dmiddle, String dback, boolean isBadAccuracy, boolean isFlagSetCorrectly);
        void hideDistance(String waitMsg, boolean isSat);
        void showClubR12n(String strength, String name, String distance);
        void showTracking(String title, String distance, String units);
        void hideTracking();
        void hideClubR12n(String reason);
    }
}
