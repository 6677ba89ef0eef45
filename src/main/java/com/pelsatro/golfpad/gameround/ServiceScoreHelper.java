/*
 * Turns app taps, NFC tag scans and other event sources into Stroke protos, checks them and passes
 * them to a round service. The same helper edits a stroke's lie and derives the hole's fairway-hit
 * and sand values, checks net-scoring prerequisites before a round starts, starts a live round
 * with analytics, and stores the default scoring method in prefs. It keeps no fields of its own:
 * round services, prefs, shell and analytics are reached through inherited accessors on each call.
 * Strokes flow buildStroke, then addStroke, then checkStroke, then RoundService.addStroke, with
 * getService routing external sources to the live round service.
 */
package com.pelsatro.golfpad.gameround;

import static com.pelsatro.golfpad.gameround.RoundEventSource.APP;
import static com.pelsatro.golfpad.gameround.RoundEventSource.APP_CONTEXT_MENU;
import static com.pelsatro.golfpad.model.round.RoundContainer.SELF_INDEX;
import static com.pelsatro.golfpad.setup.AnalyticsCommon.Event.LEVEL_START;
import static com.pelsatro.golfpad.setup.AnalyticsCommon.Param.GROUP_ID;
import static com.pelsatro.golfpad.setup.AnalyticsCommon.Param.LEVEL_NAME;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.events.dto.EventTournament;
import com.pelsatro.golfpad.location.GeoUtils;
import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.model.StrokeUtils;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.nfc.NfcAction;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.Club.ClubType;
import com.pelsatro.golfpad.proto.GpsEvent;
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.proto.HolePlay.FairwayHitType;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.Round.ScoringMethod;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.proto.Stroke.LieType;
import com.pelsatro.golfpad.proto.Stroke.StrokeSource;
import com.pelsatro.golfpad.proto.Stroke.StrokeType;
import com.pelsatro.golfpad.scoring.ScoringHelper;
import com.pelsatro.golfpad.scoring.ScoringHelper.BallPickUpRule;
import com.pelsatro.golfpad.setup.AnalyticsCommon;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.setup.Prefs.PuttTracking;
import com.pelsatro.golfpad.setup.PropCacheMixin;
import com.pelsatro.golfpad.setup.ShellCommon;
import com.pelsatro.golfpad.utils.Strings;

import java.util.List;
import java.util.function.Consumer;

public class ServiceScoreHelper extends ContextObjectCommon implements PropCacheMixin<ScoringHelper.BallPickUpRule> {
    private static final String LOG_TAG = "ServiceScoreHelper";
    /**
     * Bit flags for the mode argument of addStroke, combined with OR: MODE_REQUIRE_POSITION |
     * MODE_REQUIRE_CLUB gives 3 and makes checkStroke demand both a GPS state and a club.
     */
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_REQUIRE_POSITION = 1;
    public static final int MODE_REQUIRE_CLUB = 1 << 1;

    private ServiceScoreHelper() {}

    @Override
    public BallPickUpRule makeValueForPropCache() {
        BallPickUpRule ballPickUpRule = getProps().getBallPickUpRule();
        ScoringHelper.setBallPickUpRule(ballPickUpRule);
        return ballPickUpRule;
    }

    /**
     * Action type 3 makes a penalty stroke with no GPS; its source goes through the public
     * overload, converted with gpsExpected false. Type 256 looks up the club by NFC tag and uses
     * the scan's own location: a putter gives PUTT, while any other club or an unknown tag (null
     * club) gives REGULAR. PuttTracking.ALL keeps the position on every putt. Any other type
     * throws.
     */
    public Stroke buildStroke(NfcAction nfcAction, int actionType) {
        if (actionType == 3) {
            return buildStroke(
                StrokeType.PENALTY,
                false,
                PuttTracking.NONE,
                nfcAction.getSource()
            );
        }
        else if (actionType == 256) {
            final Club club = getClubManager().getClubByNfcTag(nfcAction.getTagId());
            final GpsEvent location = GeoUtils.toGpsEvent(nfcAction.getLocation());
            return buildStroke(
                club != null && club.getType() == Club.ClubType.PUTTER
                    ? StrokeType.PUTT
                    : StrokeType.REGULAR,
                club,
                location,
                PuttTracking.ALL,
                convertSource(nfcAction.getSource(), true)
            );
        }
        else {
            throw new IllegalArgumentException("Can't build stroke from nfcAction type " + nfcAction);
        }
    }

    /**
     * A location is taken only when checkGps is set and a live round exists with a location
     * available, and its timestamp is replaced with the current time. The same flag picks the
     * default source: MAP_TAP when GPS was expected, SCORECARD when not.
     */
    public Stroke buildStroke(StrokeType type, boolean checkGps, PuttTracking puttTracking, RoundEventSource source) {
        GpsEvent loc = null;
        if (checkGps && getRoundManager().hasCurrentLiveRound()) {
            LiveRoundService liveRoundService = getRoundManager().getLiveRoundService();
            if (liveRoundService.isLocationAvailable()) {
                loc = liveRoundService.getLocation()
                    .toBuilder()
                    .setTimestampMs(System.currentTimeMillis())
                    .build();
            }
        }
        return buildStroke(type, null, loc, puttTracking, convertSource(source, checkGps));
    }

    /**
     * The GPS state is attached only when shouldAddPos allows it for this type and putt setting
     * and a location exists, so a penalty stroke never carries a position. The club is optional.
     */
    private Stroke buildStroke(StrokeType type, Club club, GpsEvent location, PuttTracking puttTracking, StrokeSource source) {
        Stroke.Builder stroke = Stroke.newBuilder()
            .setType(type)
            .setSource(source);
        final boolean shouldAddPos = shouldAddPos(stroke.getType(), puttTracking);
        final boolean hasLoc = location != null;
        if (shouldAddPos && hasLoc) {
            stroke.setGpsState(location);
        }
        if (club != null) {
            stroke.setClub(club);
        }
        return stroke.build();
    }

    /**
     * The putt-position setting comes from prefs. The stroke's own source is converted from APP,
     * while the given source picks the round service and the error target. With checkGps set, the
     * mode requires a position, so a stroke built while GPS was unavailable is rejected with
     * NO_GPS instead of being added.
     */
    public RoundEventResult addStroke(StrokeType type, boolean checkGps, RoundEventSource source) {
        PuttTracking puttTracking = getPrefs().getPuttPositionConfig();
        Stroke stroke = buildStroke(type, checkGps, puttTracking, APP);

        boolean checkGPS = checkGps;
        return addStrokeToCurrentHole(
            stroke,
            source,
            checkGPS ? ServiceScoreHelper.MODE_REQUIRE_POSITION : ServiceScoreHelper.MODE_DEFAULT
        );
    }

    /**
     * Adds a penalty plus a replayed stroke on the current round's current hole, tagged as coming
     * from the context menu.
     */
    public void addPenaltyAndReHit() {
        RoundService roundService = getRoundManager().getCurrentRoundService();
        roundService.addPenaltyAndStroke(
            roundService.getCurrentHoleIndex(),
            APP_CONTEXT_MENU
        );
    }

    public void undo() {
        RoundService roundService = getRoundManager().getCurrentRoundService();
        // Undo is checked for the round owner (SELF_INDEX) on the current hole; when nothing can
        // be undone the call returns quietly with no error notification.
        boolean available = roundService.isUndoAvailable(SELF_INDEX, roundService.getCurrentHoleIndex());
        if (!available) {
            return;
        }
        roundService.undo(
            RoundContainer.SELF_INDEX,
            roundService.getCurrentHoleIndex(),
            APP
        );
    }

    /**
     * The hole index always comes from the current round service, even when the source routes the
     * stroke itself to the live round service.
     */
    public RoundEventResult addStrokeToCurrentHole(Stroke newStroke, RoundEventSource source, int mode) {
        return addStroke(
            newStroke,
            getRoundManager().getCurrentRoundService().getCurrentHoleIndex(),
            source,
            mode
        );
    }

    public RoundEventResult addStroke(Stroke newStroke, int holeIdx, RoundEventSource source, int mode) {
        Log.d(LOG_TAG, "addStrokeAndMoveToNext()");

        // External sources go to the live round service, and the rest go to the current round
        // service.
        final RoundService roundService = getService(source);

        // Checks the new stroke against the owner's existing stroke count on this hole; the hole
        // cursor's getStrokes() supplies that count.
        RoundEventResult checkResult = checkStroke(
            newStroke,
            roundService.getRoundOwnerHoleCursor(holeIdx).getStrokes(),
            mode
        );
        // On a failed check the stroke is not added: the error is reported as a SHOT event and the
        // same result is returned to the caller.
        if (checkResult != RoundEventResult.SUCCESS) {
            roundService.notifyError(RoundEventType.SHOT, source, checkResult);
            return checkResult;
        }

        roundService.addStroke(newStroke, holeIdx, source);
        return RoundEventResult.SUCCESS;
    }

    public void setFlag(NfcAction nfcAction, RoundEventSource source, int holeIndex) {
        final RoundService roundService = getService(source);

        // A scan without a location is reported as a FLAG_POS NO_GPS error, and the current hole
        // is left unchanged.
        if (nfcAction.getLocation() == null) {
            roundService.notifyError(RoundEventType.FLAG_POS, source, RoundEventResult.NO_GPS);
            return;
        }

        // The hole is made current first because setFlagPosition takes no hole index and applies
        // to the current hole.
        roundService.setCurrentHoleIndex(holeIndex, source);

        Position newPos = GeoUtils.toPosition(nfcAction.getLocation());
        roundService.setFlagPosition(newPos, source);
    }

    public void setSand(RoundEventSource source, int holeIndex) {
        final RoundService roundService = getService(source);
        final List<Stroke> strokeList = roundService.getStrokeList(holeIndex);
        // Walks back from the last stroke to the most recent REGULAR one. For [REGULAR, REGULAR,
        // PUTT] index 1 is marked as sand; an empty list or one with no regular stroke ends at -1
        // and reports NO_SHOT.
        int strokeIndex = strokeList.size() - 1;
        while (strokeIndex >= 0 && strokeList.get(strokeIndex).getType() != StrokeType.REGULAR) {
            strokeIndex--;
        }
        if (strokeIndex < 0) {
            roundService.notifyError(RoundEventType.SAND, source, RoundEventResult.NO_SHOT);
            return;
        }

        final Stroke newStroke = strokeList.get(strokeIndex)
            .toBuilder()
            .setLieType(Stroke.LieType.SAND)
            .build();
        roundService.setStroke(holeIndex, newStroke, strokeIndex, RoundEventType.SAND, source);
    }

    private RoundService getService(RoundEventSource source) {
        return source.isExternal() ? getRoundManager().getLiveRoundService() : getRoundManager().getCurrentRoundService();
    }

    private static RoundEventResult checkStroke(Stroke newStroke, int origStrokeCount, int mode) {
        // Checks run in a fixed order and the first failure wins: a hole that already has 20 or
        // more strokes gives MAX_SCORE before GPS or club is looked at. With mode 3 and a stroke
        // lacking both GPS and club, the result is NO_GPS.
        if (origStrokeCount >= 20) {
            return RoundEventResult.MAX_SCORE;
        }

        if ((mode & MODE_REQUIRE_POSITION) == MODE_REQUIRE_POSITION && !newStroke.hasGpsState()) {
            return RoundEventResult.NO_GPS;
        }

        if ((mode & MODE_REQUIRE_CLUB) == MODE_REQUIRE_CLUB && !newStroke.hasClub()) {
            return RoundEventResult.NO_CLUB;
        }

        return RoundEventResult.SUCCESS;
    }

    /**
     * WATCH, NFC and LINK map to their own stroke sources; every other source becomes MAP_TAP or
     * SCORECARD depending on whether GPS was expected.
     */
    private StrokeSource convertSource(RoundEventSource source, boolean gpsExpected) {
        switch (source) {
            case WATCH: return StrokeSource.WEARABLE;
            case NFC: return StrokeSource.NFC_TAG;
            case LINK: return StrokeSource.LINK;
            default: return gpsExpected ? StrokeSource.MAP_TAP : StrokeSource.SCORECARD;
        }
    }

    private boolean shouldAddPos(StrokeType type, PuttTracking puttTracking) {
        // For putts, NONE never keeps a position. FIRST_ONLY keeps it only while the owner's
        // current hole has no putts yet, falling through to true otherwise, and ALL always keeps
        // it. The putt count is read from the current hole, whatever hole the stroke is for.
        if (type == StrokeType.PUTT) {
            switch (puttTracking) {
                case NONE:
                    return false;
                case FIRST_ONLY:
                    if (getRoundManager()
                        .getCurrentRoundService()
                        .getRoundOwnerCurrentHoleCursor()
                        .getPutts() > 0) {
                        return false;
                    }
                case ALL:
                default:
            }
        }
        else if (type == StrokeType.PENALTY) {
            // Penalty strokes never get a position; every other stroke type does.
            return false;
        }
        return true;
    }

    public void saveScoringMethod(Round.ScoringMethod method, boolean isNet) {
        // These two pref keys are the ones read back by getDefaultIsNet and
        // getDefaultScoringMethod; the method is stored by enum name.
        getPrefs().putBoolean("pref_net_scoring", isNet);
        getPrefs().putString("pref_scoring_method", method.name());
    }

    /**
     * The callback gets true when play may go on with the chosen scoring, and false when the user
     * picks the alert's negative button. Gross scoring passes at once with no checks and no
     * dialog.
     */
    public void startRoundChecked(boolean isBlocking, Consumer<Boolean> callback) {
        RoundService roundService = getRoundManager().getCurrentRoundService();
        if (!roundService.getScoringNet()) {
            callback.accept(true);
            return;
        }

        String details;
        // Set when a live round exists and has already been started; it decides whether the
        // blocking alert offers the fix-it action or Cancel.
        boolean completed = getRoundManager().hasCurrentLiveRound() && getRoundManager().getLiveRoundService().wasStarted();

        boolean allTeesSelected = true;
        boolean allHandicapsKnown = true;
        for (PlayerCursor player : roundService.getOwnerRoundContainer().getPlayers()) {
            // && binds tighter than ||, so a player passes with teeId > 0, or with a course
            // handicap override only when the call is not blocking. For example, a blocking check
            // with teeId 0 and an override fails.
            allTeesSelected = allTeesSelected && (player.getTeeId() > 0 || player.hasCourseHandicapOverride() && !isBlocking);
            allHandicapsKnown = allHandicapsKnown && (player.hasHandicapIndex() || player.hasCourseHandicapOverride());
        }

        String actionBtnText = !isBlocking || completed ? "Select tee" : "Cancel";

        // A missing tee is reported before a missing handicap, so only one problem appears at a
        // time.
        if (!allTeesSelected) {
            details = "Tee is not selected for one or more players.";
        }
        else if (!allHandicapsKnown) {
            // The blocking wording names the Handicap Index and appends Strings.rSymbol; the
            // non-blocking wording says just Handicap.
            details = (isBlocking ? "Handicap Index" + Strings.rSymbol : "Handicap") + " is not configured for one or more players.";
            actionBtnText = !isBlocking || completed ? "Set handicap" : "Cancel";
        }
        else {
            callback.accept(true);
            return;
        }

        ShellCommon.AlertMaker alert = getShell().makeAlert(
            "Unable to use net scoring",
            details
        );
        alert.setNegativeButton(actionBtnText, (dialog, which) -> {
            callback.accept(false);
        });
        // Reads as (live round exists and not yet started) || not blocking. Only then is switching
        // to gross scoring offered, so a blocking check on a started round leaves just the
        // negative button.
        if (getRoundManager().hasCurrentLiveRound() && !getRoundManager().getLiveRoundService().wasStarted() || !isBlocking) {
            alert.setPositiveButton(
                "Use gross scoring",
                (dialog, which) -> {
                    // The gross choice is both saved as the default and applied to the current
                    // round, keeping its scoring method but turning net off, before play continues
                    // with true.
                    saveScoringMethod(roundService.getScoringMethod(), false);
                    roundService.setScoringMethod(roundService.getScoringMethod(), false);
                    callback.accept(true);
                }
            );
        }
        alert.show(false);
    }

    public void doStartRound() {
        final LiveRoundService roundService = getLiveRoundService();
        // After the new round starts, its start time is stamped and hole 0 is made current with
        // APP as the source, before any analytics are logged.
        getRoundManager().startNewRound();
        roundService.setRoundStartTime(System.currentTimeMillis());
        roundService.setCurrentHoleIndex(0, APP);

        // Track level start
        AnalyticsCommon.EventMaker levelStart = getAnalytics().make(LEVEL_START)
            .putString(LEVEL_NAME, roundService.getCourseContainer().getName())
            .putString("is_events", (roundService.isPartOfNewEvent() || roundService.isPartOfLeaderboard()) + "")
            .putString("is_leaderboard", roundService.isPartOfLeaderboard() + "")
            .putString("is_uncharted", roundService.isPlayingUncharted() + "")
            .putString("players", roundService.getLocalPlayerCount() + "");
        // For event or leaderboard rounds, the admin id is taken from the saved event for the
        // master event id, or stays empty when none is saved. It goes on LEVEL_START, and on a
        // separate event log for each kind the round belongs to.
        if (roundService.isPartOfNewEvent() || roundService.isPartOfLeaderboard()) {
            String userId = "";
            EventTournament savedEvent = getEventDataProvider().getSavedEvent(roundService.getMasterEventId());
            if (savedEvent != null) {
                userId = savedEvent.getUserId();
            }
            levelStart.putString("adminId", userId);
            levelStart.putString(GROUP_ID, roundService.getMasterEventId());
            if (roundService.isPartOfNewEvent()) {
                getAnalytics().makeEvent("events_round_started")
                    .putString("adminId", userId)
                    .putString(GROUP_ID, roundService.getMasterEventId())
                    .log();
            }
            if (roundService.isPartOfLeaderboard()) {
                getAnalytics().makeEvent("ll_round_started")
                    .putString("adminId", userId)
                    .putString(GROUP_ID, roundService.getMasterEventId())
                    .log();
            }
        }
        levelStart.log();

        // Called last, after the start time, hole index and analytics have all been set.
        roundService.onRoundUpdated();
    }

    public void resetScoringMethodIfNeeded() {
        // A stored match-play default is replaced with stroke play, keeping the stored net flag.
        if (getDefaultScoringMethod() == Round.ScoringMethod.MATCH_PLAY) {
            saveScoringMethod(Round.ScoringMethod.STROKE_PLAY, getDefaultIsNet());
        }
    }

    public boolean getDefaultIsNet() {
        // Net scoring counts as the default only for premium users who have turned it on.
        return isPremium() && getPrefs().getBoolean("pref_net_scoring", false);
    }

    public ScoringMethod getDefaultScoringMethod() {
        // Non-premium users always get stroke play. An empty or unknown stored name makes valueOf
        // throw IllegalArgumentException, which also falls back to stroke play.
        if (!isPremium()) {
            return ScoringMethod.STROKE_PLAY;
        }
        String flavor = getPrefs().getString("pref_scoring_method", "");
        try {
            return ScoringMethod.valueOf(flavor);
        }
        catch (IllegalArgumentException e) {
            return ScoringMethod.STROKE_PLAY;
        }
    }

    public void setLieType(int holeIndex, int strokeIndex, LieType lieType) {
        RoundService roundService = getCurrentRoundService();

        // A stroke index past the end of the hole's list is ignored.
        if (strokeIndex >= roundService.getStrokeList(holeIndex).size()) {
            return;
        }

        final Stroke.Builder newStroke = Stroke.newBuilder(roundService.getStrokeList(holeIndex).get(strokeIndex));

        // The putt/regular type is adjusted to match the new lie before the lie itself is written.
        fixPutt(newStroke, lieType);

        HolePlay.FairwayHitType fieldVal;
        RoundContainer hc = roundService.getRoundContainer();
        HoleCursor holeCursor = hc.getOwnerHoleCursor(holeIndex);
        // The hole's sand flag and fairway value are read before the stroke is updated. fieldVal
        // keeps the existing fairway value unless the second stroke is being edited.
        Boolean orig = holeCursor.getSand();
        // The old lie must be captured before setLieType overwrites it; it tells whether sand was
        // just taken off this stroke.
        final LieType oldLie = newStroke.getLieType();
        boolean fixOrig;
        fieldVal = holeCursor.getHolePlay().getFairwayHitType();
        newStroke.setLieType(lieType);

        roundService.setStroke(holeIndex, newStroke.build(), strokeIndex);
        // Sand was removed from this stroke: clear the hole's sand flag unless another stroke is still in sand
        fixOrig = oldLie == LieType.SAND && lieType != LieType.SAND;
        if (fixOrig) {
            for (Stroke stroke : roundService.getStrokeList(holeIndex)) {
                if (stroke.getLieType() == LieType.SAND) {
                    fixOrig = false;
                    break;
                }
            }
        }
        // The second stroke's lie is where the tee shot ended. On par 4 and longer, FAIRWAY means
        // HIT, and rough, recovery or sand means NONE when off the tee-to-green span, otherwise
        // RIGHT for a negative signed distance to the center line and LEFT for the rest. Any other
        // lie gives AUTO, and par 3 always gives NONE.
        if (strokeIndex == 1) {
            if (holeCursor.getPar() > 3) {
                if (newStroke.getLieType() == LieType.FAIRWAY) {
                    fieldVal = FairwayHitType.HIT;
                }
                else if (newStroke.getLieType() == LieType.ROUGH
                    || newStroke.getLieType() == LieType.RECOVERY
                    || newStroke.getLieType() == LieType.SAND) {
                    List<Position> centerLine = holeCursor.getProto().getCenterLine().getPointList();
                    Position pos = newStroke.getGpsState().getPos();
                    if (!GeoUtils.isBetweenTeeAndGreen(centerLine, pos)) {
                        fieldVal = FairwayHitType.NONE;
                    }
                    else {
                        double distToCenterLine = GeoUtils.distanceToCenterLine(centerLine, pos);
                        if (distToCenterLine < 0) {
                            fieldVal = FairwayHitType.RIGHT;
                        }
                        else {
                            fieldVal = FairwayHitType.LEFT;
                        }
                    }
                }
                else {
                    fieldVal = FairwayHitType.AUTO;
                }
            }
            else {
                fieldVal = FairwayHitType.NONE;
            }
            // Writes the fairway value while keeping the sand flag as it was before this edit.
            roundService.setQuickScore(
                SELF_INDEX,
                null,
                orig,
                fieldVal,
                false
            );
        }
        // A sand lie sets the hole's sand flag. Otherwise the flag is cleared only when this edit
        // removed the last sand stroke, and in both cases undo is adjusted for the stroke.
        if (newStroke.getLieType().equals(LieType.SAND)) {
            roundService.setQuickScore(
                SELF_INDEX,
                null,
                true,
                fieldVal,
                false
            );
            roundService.fixUndoOnClubSelect(
                holeCursor.getHolePlay().toBuilder(),
                holeIndex,
                strokeIndex
            );
        }
        else if (fixOrig) {
            roundService.setQuickScore(
                SELF_INDEX,
                null,
                false,
                fieldVal,
                false
            );
            roundService.fixUndoOnClubSelect(
                holeCursor.getHolePlay().toBuilder(),
                holeIndex,
                strokeIndex
            );
        }
    }

    /**
     * Moving a putt or putter stroke to fairway or rough turns it REGULAR, and putting a putter
     * stroke on the green turns it into a PUTT. Returns whether the type actually changed.
     */
    protected boolean fixPutt(Stroke.Builder newStroke, LieType lieType) {
        boolean isPutt = StrokeUtils.isPuttOrPutter(newStroke);
        if (isPutt && (lieType == LieType.FAIRWAY || lieType == LieType.ROUGH)) {
            boolean changed = newStroke.getType() != StrokeType.REGULAR;
            newStroke.setType(StrokeType.REGULAR);
            return changed;
        }
        else if (lieType == LieType.GREEN && newStroke.getClub().getType() == ClubType.PUTTER) {
            boolean changed = newStroke.getType() != StrokeType.PUTT;
            newStroke.setType(Stroke.StrokeType.PUTT);
            return changed;
        }
        return false;
    }

    @Override
    public String getPropCacheKey() {
        return "ball_pickup_rule";
    }
}
