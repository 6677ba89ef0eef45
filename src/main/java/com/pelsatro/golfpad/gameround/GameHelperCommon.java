/*
 * Connects the on-course screens to the round service for the round owner's current hole. It
 * records shots, flag positions, undo and hole changes through the service, tagging each with the
 * event source given to setup. It also turns the GPS position, stored strokes and hole geometry
 * into distances, elevation and plays-like club advice. setup must run before other calls, since
 * most methods reach the service directly, and live-only calls cast it to LiveRoundService.
 * updateGameInfo gathers these results and pushes them to a Display, while showMessage reports
 * event outcomes through a Delegate.
 */
package com.pelsatro.golfpad.gameround;

import com.pelsatro.golfpad.clubr12n.ClubR12N;
import com.pelsatro.golfpad.clubs.ClubUtilsCommon;
import com.pelsatro.golfpad.context.ContextHelperCommon;
import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.elevation.ElevationCurve;
import com.pelsatro.golfpad.location.GeoUtilsCommon;
import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.HoleLayup;
import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.GpsEvent;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.resources.R;
import com.pelsatro.golfpad.resources.Res;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.setup.Prefs;
import com.pelsatro.golfpad.utils.DistanceFormat;
import com.pelsatro.golfpad.utils.Utils;
import com.pelsatro.golfpad.utils.func.Pair;

import java.util.ArrayList;
import java.util.List;

public class GameHelperCommon extends ContextObjectCommon {

    /**
     * Receives the title and message pairs produced by showMessage.
     */
    public interface Delegate {
        public void showMessage(String title, String message);
    }

    /**
     * Snapshot of the newest shot on the current hole, filled by getLastShotData; as an inner
     * class it is created through a GameHelperCommon instance, and its defaults (UNKNOWN type,
     * null clubs and distance, zero time) remain when the hole has no strokes.
     */
    public class ShotData {
        public Stroke.StrokeType shotType = Stroke.StrokeType.UNKNOWN;
        public Club shotClub = null;
        /**
         * Distance between the last two GPS-tagged strokes, or from the last stroke to the flag
         * after a flag event; null when it cannot be computed.
         */
        public Double prevShotDistance = null;
        public Club prevShotClub = null;
        /**
         * Set to the wall-clock time of the snapshot in milliseconds, and only when the hole has
         * strokes.
         */
        public long lastChangeMs;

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
    };

    private RoundService mService;
    /**
     * Origin tag passed with every round change this helper makes, so listeners can tell where an
     * event came from.
     */
    private RoundEventSource mEventSource;
    /**
     * Filled by updateElevation for the current hole; until that runs it stays null and
     * getElevationDelta returns null.
     */
    private ElevationCurve mElevationCurve;
    private static final String LOG_TAG = "GameHelper";

    protected GameHelperCommon() { }

    /**
     * Must run before any service-backed method; it returns this so construction and setup can be
     * chained.
     */
    public GameHelperCommon setup(RoundService service, RoundEventSource eventSource) {
        mService = service;
        mEventSource = eventSource;
        return this;
    }

    public RoundService getService() {
        return mService;
    }

    /**
     * Throws ClassCastException if setup received a service that is not a LiveRoundService, so
     * callers of the live-only methods need a live round.
     */
    public LiveRoundService getLiveService() {
        return ((LiveRoundService) getService());
    }

    protected ContextHelperCommon getContextHelper() {
        return getContextHelperCommon();
    }

    public PlayerCursor getOwner() {
        return getService().getRoundOwner();
    }

    public HoleCursor getHoleCursor() {
        return getService().getRoundOwnerCurrentHoleCursor();
    }

    public HoleCursor getHoleCursor(int index) {
        return getService().getRoundOwnerHoleCursor(index);
    }

    /**
     * Always returns 18 entries indexed 0 to 17, each being that hole's par from the round owner's
     * hole cursor narrowed to a byte.
     */
    public byte[] getPars() {
        byte[] pars = new byte[18];
        RoundContainer round = getService().getRoundContainer();
        for(int i = 0; i < 18; ++i)
            pars[i] = (byte)round.getOwner().getHoleCursor(i).getPar();
        return pars;
    }

    private Stroke buildStroke(Stroke.StrokeType type) {
        // Putt position tracking is requested only when shot tracking is enabled in preferences;
        // otherwise NONE goes to the score helper.
        Prefs.PuttTracking puttTracking = getPrefs().isShotTrackingEnabled() ? getPrefs().getPuttPositionConfig() : Prefs.PuttTracking.NONE;
        return getServiceScoreHelper().buildStroke(type, true, puttTracking, mEventSource);
    }

    private RoundEventResult addStrokeToCurrentHole(Stroke stroke, RoundEventSource source) {
        // The count is 1 for every stroke except putts and penalties, which pass 0; a REGULAR
        // stroke passes 1 and a PUTT passes 0.
        int count = (stroke.getType() != Stroke.StrokeType.PUTT && stroke.getType() != Stroke.StrokeType.PENALTY) ? 1 : 0;
        return getServiceScoreHelper().addStrokeToCurrentHole(stroke, mEventSource, count);
    }

    public RoundEventResult addShot(Club club) {
        // A putter makes the stroke a PUTT and any other club a REGULAR stroke; the club is then
        // set on the built stroke before it is added.
        Stroke.StrokeType type = (club.getType() == Club.ClubType.PUTTER) ? Stroke.StrokeType.PUTT : Stroke.StrokeType.REGULAR;

        buildStroke(type);
        Stroke stroke = buildStroke(type).toBuilder()
                .setClub(club)
                .build();
        return addStrokeToCurrentHole(stroke, mEventSource);
    }

    public RoundEventResult addShot(Stroke.StrokeType type) {
        return addStrokeToCurrentHole(buildStroke(type), mEventSource);
    }

    /**
     * Uses the live GPS position, so it needs a LiveRoundService.
     */
    public RoundEventResult setFlagPos() { //based on current gps position
        return getLiveService().setFlagPosition(getLiveService().getPosition(), mEventSource);
    }

    /**
     * Undo availability and undo both target the round owner (SELF_INDEX) on the current hole.
     */
    public boolean getIsUndoAvailable() {
        return getService().isUndoAvailable(RoundContainer.SELF_INDEX, getService().getCurrentHoleIndex());
    }

    public RoundEventResult undo() {
        return getService().undo(RoundContainer.SELF_INDEX, getService().getCurrentHoleIndex(), mEventSource);
    }

    public void setHolePlayAndUndoHistory(int player, HolePlay holePlay, List<HolePlay> history) {
        getService().setHolePlayAndUndoHistory(holePlay, history, player, mEventSource);
    }

    public void setHoleIndex(int index) {
        getService().setCurrentHoleIndex(index, mEventSource);
    }

    /**
     * Wraps around 18 holes: from index 17 the next index is (17 + 1) % 18 = 0.
     */
    public void toNextHole() {
        setHoleIndex((getService().getCurrentHoleIndex() + 1) % 18);
    }

    /**
     * Adding 18 before subtracting keeps the value non-negative: from index 0 the result is (0 +
     * 18 - 1) % 18 = 17.
     */
    public void toPrevHole() {
        setHoleIndex((getService().getCurrentHoleIndex() + 18 - 1) % 18);
    }

    /**
     * Returns null when the round is played uncharted, and the distance methods below treat null
     * as no distance available.
     */
    public Position getPosition() {
        if(getService().isPlayingUncharted())
            return null;
        return getLiveService().getPosition();
    }

    public boolean isPlayerOnGreen() {
        HoleCursor cursor = getHoleCursor();
        Position pos = getPosition();
        return Utils.isOnGreen(pos, cursor.getGreen());
    }

    /**
     * A missing fix or an accuracy above 21 counts as bad; exactly 21 still counts as good.
     */
    public boolean getIsLocationBad() {
        GpsEvent loc = getLiveService().getLocation();
        return (loc == null || loc.getAccuracyM() > 21);
    }

    /**
     * True only with a position whose distance to the hole's middle point is below 91.44.
     */
    public boolean getIsNearToGreen() {
        Position pos = getPosition();
        if (pos == null)
            return false;

        Position middle = getHoleCursor().getMiddle();
        double dist = GeoUtilsCommon.distance(pos, middle);

        return (dist < 91.44);
    }

    /**
     * Null without a position; otherwise GreenDistancesHolder computes front, middle and back
     * distances in the current units.
     */
    public GreenDistancesHolder getGreenDistancesHolder() {
        Position pos = getPosition();
        if (pos == null)
            return null;

        return new GreenDistancesHolder(getHoleCursor(), getUnits(), pos);
    }

    /**
     * Null when there is no position or the private overload rejects the layup; otherwise the raw
     * distance is rounded and formatted with units.
     */
    public String getLayupDistanceString(HoleLayup layup, DistanceFormat format) {
        Position pos = getPosition();
        if (pos == null)
            return null;

        Double val = getLayupDistanceString(layup, getHoleCursor(), pos);
        if(val == null) return null;
        return Utils.getRoundedDistance(val, getUnits(), format, true);
    }

    public String getLastShotDistance(DistanceFormat format) {
        return getLastShotDistance(format, true);
    }

    public String getLastShotDistance(DistanceFormat format, boolean addUnits) {
        Double distance = computeLastShotDistance();
        return distance == null ? null : Utils.getRoundedDistance(distance, getUnits(), format, addUnits);
    }

    /**
     * Null when uncharted, when the current hole has fewer than two strokes, or when either of the
     * last two strokes lacks GPS state; otherwise it returns the distance between their positions.
     */
    private Double computeLastShotDistance() {
        if(getService().isPlayingUncharted())
            return null;
        HoleCursor curHole = getHoleCursor();
        List<Stroke> strokes = curHole.getStrokeList();
        if(strokes.size() < 2)
            return null;
        Stroke lastStroke = strokes.get(strokes.size() - 2);
        Stroke curStroke = strokes.get(strokes.size() - 1);
        if(lastStroke.hasGpsState() && curStroke.hasGpsState())
            return GeoUtilsCommon.distance(lastStroke.getGpsState().getPos(), curStroke.getGpsState().getPos());
        return null;
    }

    public GameHelperCommon.ShotData getLastShotData(RoundEventType eventType) {
        GameHelperCommon.ShotData ret = new GameHelperCommon.ShotData();
        HoleCursor curHole = getHoleCursor();
        List<Stroke> strokes = curHole.getStrokeList();
        if(strokes.size() == 0)
            return ret;

        ret.lastChangeMs = System.currentTimeMillis();

        Stroke curStroke = strokes.get(strokes.size() - 1);
        // A club without a type counts as no club.
        ret.shotClub = curStroke.getClub().hasType() ? curStroke.getClub() : null;
        ret.shotType = curStroke.getType();
        ret.prevShotDistance = computeLastShotDistance();

        // After a flag event the distance is replaced by the distance from the last stroke's
        // position to the flag, and no previous club is set; otherwise a non-null distance means
        // at least two strokes exist, so the penultimate stroke's club can be read.
        if (eventType == RoundEventType.FLAG_POS)
            ret.prevShotDistance = GeoUtilsCommon.distance(curStroke.getGpsState().getPos(), curHole.getFlag());
        else if(ret.prevShotDistance != null) {
            Stroke prevStroke = strokes.get(strokes.size() - 2);
            ret.prevShotClub = prevStroke.getClub().hasType() ? prevStroke.getClub() : null;
        }

        return ret;
    }

    /**
     * Distance from the current position to the newest stroke; null without a position, without
     * strokes, or when that stroke has no GPS state.
     */
    private Double computeDistanceFromLastShot() {
        Position pos = getPosition();

        if(pos == null)
            return null;
        HoleCursor curHole = getHoleCursor();
        List<Stroke> strokes = curHole.getStrokeList();
        if(strokes.size() == 0)
            return null;
        Stroke curStroke = strokes.get(strokes.size() - 1);
        if(curStroke.hasGpsState())
            return GeoUtilsCommon.distance(pos, curStroke.getGpsState().getPos());
        return null;
    }

    public String getDistanceFromLastShot(DistanceFormat format, boolean addUnits) {
        Double distance = computeDistanceFromLastShot();
        return distance == null ? null : Utils.getRoundedDistance(distance, getUnits(), format, addUnits);
    }

    public String getDistanceFromLastShot(DistanceFormat format) {
        return getDistanceFromLastShot(format, true);
    }

    /**
     * Fetches the elevation curve for the current hole; call it again after changing holes, since
     * getElevationDelta reads only the stored curve.
     */
    public void updateElevation() {
        int curHoleIndex = getService().getCurrentHoleIndex();
        mElevationCurve = getElevationProvider().getElevations(getService().getCourseContainer(), curHoleIndex);
    }

    /**
     * Needs a position, a loaded curve and a hole middle with latitude. The sign is hole minus
     * player: with the hole at 12.0 and the player at 10.5 the raw difference is 1.5, which is
     * converted for the units and rounded to an Integer.
     */
    public Integer getElevationDelta() {
        Position pos = getPosition();
        if (pos == null)
            return null;
        if (mElevationCurve == null)
            return null;

        Position holePos = getHoleCursor().getMiddle();
        if(!holePos.hasLat())
            return null;

        Float playerElevation = mElevationCurve.getElevationAt(pos);
        Float holeElevation = mElevationCurve.getElevationAt(holePos);

        if (playerElevation == null || holeElevation == null)
            return null;

        return Math.round((float) Utils.getElevation(holeElevation - playerElevation, getUnits()));
    }

    /**
     * Without a position it returns a ClubR12N with NORMAL strength and a null club and distances
     * instead of asking the live service.
     */
    public ClubR12N getClubR12N() {
        Position pos = getPosition();
        if(pos == null)
            return new ClubR12N(null, ClubR12N.Strength.NORMAL, null, null);
        return getLiveService().getClubR12N(pos);
    }

    /**
     * Unlike setFlagPos(), this takes an explicit position and index and works with any
     * RoundService.
     */
    public void setFlagPos(Position pos, int index) { //direct set with a given position
        getService().setFlagPosition(pos, mEventSource, index);
    }

    /**
     * Only events from external sources produce a message; internal ones return at once.
     */
    public void showMessage(RoundEventType type, RoundEventSource source, RoundEventResult result, Delegate delegate) {
        if (!source.isExternal())
            return;

        // Any non-success result shows an error text with an empty title; the known results get
        // their own text and all others fall back to ERROR.
        if (result != RoundEventResult.SUCCESS) {
            String error;
            switch (result) {
                case MAX_SCORE:
                    error = "MAX SCORE";
                    break;
                case NO_GPS:
                    error = "NO GPS";
                    break;
                case UNKNOWN_TAG:
                    error = "UNKNOWN TAG";
                    break;
                default:
                    error = "ERROR";
                    break;
            }
            delegate.showMessage("", error);
        } else if (type == RoundEventType.SHOT) {
            int curHoleIndex = getService().getCurrentHoleIndex();
            List<Stroke> strokes = getService().getStrokeList(curHoleIndex);
            if (strokes.size() == 0)
                return;
            Stroke curStroke = strokes.get(strokes.size() - 1);
            String title = ClubUtilsCommon.getTypeFullName(curStroke.getClub());
            if (curStroke.getType() == Stroke.StrokeType.PENALTY)
                title = "Penalty added";
            String message = "";
            String lastShotDistance = getLastShotDistance(DistanceFormat.FOUR_DIGITS);
            if (lastShotDistance != null) {
                String prevClubName = ClubUtilsCommon.getTypeFullName(strokes.get(strokes.size() - 2).getClub());
                message = !prevClubName.isEmpty() ? prevClubName + " - " + lastShotDistance : lastShotDistance;
            }
            delegate.showMessage(title, message);
        } else if (type == RoundEventType.FLAG_POS)
            delegate.showMessage("Flag set", "");
    }

    public long getRoundStartTime() {
        return getService().getRoundStartTime();
    }

    /**
     * Receiver for updateGameInfo: each section is either shown with formatted strings or hidden
     * with a reason.
     */
    public interface Display {
        public void showClubR12n(String strength, String clubName, String playsLike);
        public void hideClubR12n(String reason);

        public void showDistance(String distanceFront, String distanceMiddle, String distanceBack, boolean badLocation, boolean flagPositioned);
        public void hideDistance(String reason, boolean signal);

        public void showTracking(String title, String lastShotDistance, String distanceUnits);
        public void hideTracking();
    }

    public GpsEvent getLocation() {
        return getLiveService().getLocation();
    }

    /**
     * Refreshes three Display sections in order: green distances, plays-like club advice and the
     * shot tracker. The first two need location to be available with a position, while the tracker
     * is updated every time.
     */
    public void updateGameInfo(Display display) {
        boolean isLocationOn = getLocationManager().isProviderAvailable();
        Position pos = getLiveService().getPosition();
        HoleCursor holeCursor = getLiveService().getRoundOwnerCurrentHoleCursor();

        String distanceFront;
        String distanceMiddle;
        String distanceBack;

        // With location off, the reason is missing permission or disabled location; with location
        // on but no position, it is the provider's waiting text, and the second argument is true
        // only in that waiting case.
        if (!isLocationOn || pos == null) {
            String disableReason = null;

            if (!isLocationOn) {
                //set distance disable message
                if (!getDeviceLocationProvider().checkSelfPermission())
                    disableReason = R.string.location_no_permissions();
                else
                    disableReason = R.string.location_disabled();
            } else if (pos == null) {

                //set waiting message (the current provider's own: LINK, watch or GPS)
                disableReason = getLocationManager().getWaitingMsg();
            }

            display.hideDistance(disableReason, isLocationOn && pos == null);
        } else {
            DistanceFormat format = DistanceFormat.FOUR_DIGITS;
            String placeholder = R.string.distance_placeholder();
            GreenDistancesHolder dist = getGreenDistancesHolder();
            // The placeholder text stands in for all three values if the distances holder is null.
            distanceFront = dist != null ? dist.getFront(format) : placeholder;
            distanceMiddle = dist != null ? dist.getMiddle(format) : placeholder;
            distanceBack = dist != null ? dist.getBack(format) : placeholder;
            // The bad-location flag comes from the accuracy check in getIsLocationBad, and the
            // last flag comes from the hole cursor.
            display.showDistance(distanceFront, distanceMiddle, distanceBack, getIsLocationBad(), holeCursor.isFlagPositionCorrect());

            //update club_r12n
            if (getPreferencesManager().isClubR12NEnabled()) {

                ClubR12N clubR12n = getClubR12N();
                // The plays-like distance is formatted only when the recommended distance is below
                // 9999; at 9999 or more the literal 9999 is shown, and a null recommendation gives
                // an empty string.
                String distancePlaysLikeParam = clubR12n != null
                        ? clubR12n.getDistance() < 9999 ? Utils.getRoundedDistance(clubR12n.getPlaysLikeDistance(), getUnits(), DistanceFormat.FOUR_DIGITS, false) : String.valueOf(9999)
                        : "";
                // Strength and club name are shown only when a club was recommended; otherwise
                // both are empty.
                boolean r12nVisibility = clubR12n != null && clubR12n.getClub() != null;
                String r12nStrengthParam = r12nVisibility ? clubR12n.getStrengthName().toUpperCase() : "";
                String clubAndFactor = r12nVisibility
                        ? ClubUtilsCommon.getTypeName(clubR12n.getClub())
                        : "";

                display.showClubR12n(r12nStrengthParam, clubAndFactor, distancePlaysLikeParam);

            } else {

                // Non-premium users get the premium notice; otherwise the disabled text is used
                // when the setting is off or the tournament edition is active.
                String disableReason = null;
                if (!isPremium())
                    disableReason = R.string.plays_like_available_in_premium();
                else if (!getPreferencesManager().isClubR12NEnabled() || getPreferencesManager().getIsTournamentEdition())
                    disableReason = R.string.plays_like_disabled();

                display.hideClubR12n(disableReason);
            }
        }

        //update shot tracker
        List<Stroke> strokes = getLastStrokes();
        // Index 1 is the last relevant stroke from getLastStrokes, which always returns two
        // entries.
        Stroke lastStroke = strokes.get(1);
        boolean flagExists = holeCursor.getFlag() != null;
        // Tracking shows only when the hole has no flag and a last stroke exists; a putt then
        // always shows, and other strokes show only outside the tournament edition.
        boolean shouldShowTracking = (!flagExists && (lastStroke != null && (
                lastStroke.getType().equals(Stroke.StrokeType.PUTT)
                ||
               !getPreferencesManager().getIsTournamentEdition())));
        if (shouldShowTracking) {
            String puttSectionTitle = "";
            String lastShotDistanceValue = "";
            String lastShotDistanceUnits = "";
            // A putt with GPS gets a single title; a putt without GPS gets a plural-aware title
            // built from the hole's putt count.
            if(lastStroke.getType().equals(Stroke.StrokeType.PUTT)) {
                if(lastStroke.hasGpsState())
                    puttSectionTitle = R.string.putt();
                else {
                    int puttsCount = holeCursor.getPutts();
                    Res resources = getResources();
                    puttSectionTitle = resources.getQuantityString(R.string.putt, puttsCount, puttsCount);
                }
            }
            else {
                // For other strokes it shows the distance from the current position to the newest
                // stroke, without units, and adds the units and the club name separately; the
                // placeholder is used when that distance is unavailable.
                String distance = getDistanceFromLastShot(DistanceFormat.THREE_DIGITS, false);
                if (distance != null) {
                    lastShotDistanceValue = distance;
                    lastShotDistanceUnits = Utils.getDistanceUnits(getUnits());
                    if(lastStroke.getClub().getType() != Club.ClubType.UNKNOWN)
                        puttSectionTitle = ClubUtilsCommon.getTypeName(lastStroke.getClub());
                }
                else {
                    lastShotDistanceValue = R.string.distance_placeholder();
                }
            }
            display.showTracking(puttSectionTitle, lastShotDistanceValue, lastShotDistanceUnits);
        }
        else
            display.hideTracking();
    }

    /**
     * Always returns two entries, penultimate then last, both null without a service. Scanning
     * backwards, the newest putt without GPS becomes the last stroke, penalties are ignored, a
     * stroke without GPS ends the search, and GPS strokes fill last and then penultimate. With A
     * and B as GPS strokes, A, B, PUTT, PUTT (putts without GPS) yields [B, newest putt], and A,
     * PENALTY, B yields [A, B].
     */
    public List<Stroke> getLastStrokes() {
        Log.d(LOG_TAG, "getLastStrokes()");
        final List<Stroke> ret = new ArrayList<>(2); //[0] - penultimate, [1] - last
        if(mService == null) {
            Log.w(LOG_TAG, "Service not running, ignoring getLastStrokes");
            ret.add(null);  ret.add(null);
            return ret;
        }
        int holeIdx = mService.getCurrentHoleIndex();

        Log.d(LOG_TAG, "getLastStrokes()");

        List<Stroke> strokes = mService.getStrokeList(holeIdx);

        Stroke penultimateStroke = null;
        Stroke lastStroke = null;
        boolean puttEncountered = false;

        for(int i = strokes.size() - 1; i >= 0; --i) {
            Stroke curStroke = strokes.get(i);
            Log.d(LOG_TAG, "getLastStrokes() i="+i+" strokeType="+curStroke.getType());
            // Once a putt without GPS has been taken, every older putt is skipped, whether or not
            // it has GPS.
            if(puttEncountered && curStroke.getType().equals(Stroke.StrokeType.PUTT))
                continue;
            //a putt without gps becomes the last stroke if none was found yet; earlier putts are skipped
            if(curStroke.getType().equals(Stroke.StrokeType.PUTT) && !curStroke.hasGpsState()) {
                lastStroke = lastStroke == null ? curStroke : lastStroke;
                puttEncountered = true;
                continue;
            }
            if(curStroke.getType().equals(Stroke.StrokeType.PENALTY)) {
                Log.d(LOG_TAG, "getLastStrokes() skipping penalty");
                continue;
            }
            //a stroke without gps ends the search and discards a remembered putt
            if(!curStroke.hasGpsState()) {
                if(lastStroke != null && lastStroke.getType().equals(Stroke.StrokeType.PUTT))
                    lastStroke = null;
                break;
            }
            // The first GPS stroke found becomes the last stroke, or the penultimate when a last
            // one, possibly a GPS-less putt, is already held.
            if (lastStroke != null) {
                penultimateStroke = curStroke;
                break;
            }
            else
                lastStroke = curStroke;
        }
        ret.add(penultimateStroke); ret.add(lastStroke);
        return ret;
    }

    /**
     * Checks in order: a layup point must exist, no putts may be recorded, no GPS stroke may be
     * within 100 of the green middle, par must be 4 or more, and the player may not be within
     * layup length plus 50 of the middle. For a layup length of 200 and a player 240 from the
     * middle, 240 < 250 gives null; at 260 the distance from the player to the layup point is
     * returned.
     */
    private Double getLayupDistanceString(HoleLayup layup, HoleCursor holeCursor, Position pos) {
        Hole hole = holeCursor.getProto();
        Pair<Double, Position> info;
        info = getMiscHelper().findLayupPoint(layup, hole);

        if(info.getVal() == null)
            return null;

        if(holeCursor.getPutts() != 0)  //show none if putts are registered
            return null;

        if(getMinDistanceFromShotToGreen(holeCursor.getStrokeList(), holeCursor.getMiddle()) < 100)
            return null;

        if(holeCursor.getPar() < 4)
            return null;

        double layupLength = info.getKey();
        double distMiddleToMe = GeoUtilsCommon.distance(holeCursor.getMiddle(), pos);
        // A NaN distance to the middle skips this check instead of blocking the result.
        if(!Double.isNaN(distMiddleToMe) && distMiddleToMe < layupLength+50)
            return null;

        double distMeToLayup = GeoUtilsCommon.distance(pos, info.getVal());

        return distMeToLayup;
    }

    /**
     * Starts at 500 and ignores strokes without GPS, so a list with no GPS strokes yields 500;
     * otherwise it returns the smallest stroke-to-middle distance when that is below 500.
     */
    public static double getMinDistanceFromShotToGreen(List<Stroke> strokes, Position middle) {
        double minDist = 500;
        for(Stroke stroke : strokes) {
            if(!stroke.hasGpsState())
                continue;
            double dist = GeoUtilsCommon.distance(stroke.getGpsState().getPos(), middle);
            minDist = dist < minDist ? dist : minDist;
        }
        return minDist;
    }
}
