/*
 * Turns user, watch, NFC and link actions into Stroke messages and applies them to the right round
 * service, reporting rejected actions through the notification controller. A stroke is built from
 * its type, an optional club and an optional GPS fix, and the preferences decide whether a putt
 * keeps its position. It is then checked against the hole's stroke count and against the mode
 * flags, which can require a position or a club. Sources for which isExternal() is true act on the
 * live round, and all other sources act on the current round. The class also stores the "editing
 * current hole" flag and the default scoring method and net setting in preferences. Before net
 * scoring is used, it checks that every local player has a tee and a handicap.
 */
package com.pelsatro.golfpad.gameround;

import com.pelsatro.golfpad.context.BaseSingletonCommon;
import com.pelsatro.golfpad.location.GeoUtilsCommon;
import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.nfc.NfcAction;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.GpsEvent;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.setup.PreferencesManagerCommon;

import java.util.List;

/**
 * Provide higher-level score calculations based on user actions
 */
public class ServiceScoreHelperCommon extends BaseSingletonCommon {
    private static final String LOG_TAG = "ServiceScoreHelper";
    private static final String PREF_IS_EDITING_CURRENT_HOLE = "is_editing_current_hole";
    /**
     * The mode values are bit flags and can be combined. For example, MODE_REQUIRE_POSITION |
     * MODE_REQUIRE_CLUB = 0x03 requires both a position and a club.
     */
    public static final int MODE_DEFAULT = 0x00;
    public static final int MODE_REQUIRE_POSITION = 0x01;
    public static final int MODE_REQUIRE_CLUB = 0x02;

    /**
     * Build a stroke from an NFC action: a penalty (type 3) or a club used (type 256)
     */
    public Stroke buildStroke(NfcAction nfcAction, int nfcActionType) {
        if (nfcActionType == 3) {
            // The penalty is built with basedOnLocation false, so it never carries a position. Its
            // source comes from the NFC action's own source.
            return buildStroke(Stroke.StrokeType.PENALTY, false, PreferencesManagerCommon.PuttTracking.NONE, nfcAction.getSource());
        } else if (nfcActionType == 256) {
            Club club = getClubManager().getClubByNfcTag(nfcAction.getTagId());
            GpsEvent event = GeoUtilsCommon.toGpsEvent(nfcAction.getLocation());
            // A club that is unknown (null) or is not a putter gives a REGULAR stroke. Only a tag
            // mapped to a putter gives a PUTT.
            Stroke.StrokeType strokeType = club == null || club.getType() != Club.ClubType.PUTTER ? Stroke.StrokeType.REGULAR : Stroke.StrokeType.PUTT;
            // PuttTracking.ALL keeps the tag's location even on putts. Passing true to
            // convertSource maps any source other than watch, NFC or link to MAP_TAP.
            return buildStroke(strokeType, club, event, PreferencesManagerCommon.PuttTracking.ALL, convertSource(nfcAction.getSource(), true));
        } else {
            throw new IllegalArgumentException("Can't build stroke from nfcAction type " + nfcAction);
        }
    }

    /**
     * Build a stroke using the current location according to preferences
     */
    public Stroke buildStroke(Stroke.StrokeType strokeType, boolean basedOnLocation, PreferencesManagerCommon.PuttTracking puttPositionConfig, RoundEventSource source) {
        GpsEvent location;
        // A location is looked up only when one is requested and a live round exists. Otherwise
        // the stroke is built with no location.
        if (basedOnLocation && getRoundManager().hasCurrentLiveRound()) {
            LiveRoundServiceCommon liveRoundService = getRoundManager().getLiveRoundService();
            if (liveRoundService.isLocationAvailable()) {
                // Use current time rather than time of last GPS update
                location = liveRoundService.getLocation().toBuilder().setTimestampMs(System.currentTimeMillis()).build();
            } else {
                location = null;
            }
        } else {
            location = null;
        }
        return buildStroke(strokeType, null, location, puttPositionConfig, convertSource(source, basedOnLocation));
    }

    /**
     * Build a stroke using the provided parameters
     */
    private Stroke buildStroke(Stroke.StrokeType strokeType, Club club, GpsEvent location, PreferencesManagerCommon.PuttTracking puttTracking, Stroke.StrokeSource source) {
        // The source is already converted here. The putt and penalty rules in shouldAddPos decide
        // whether the location is kept.
        Stroke.Builder strokeBuilder = Stroke.newBuilder().setType(strokeType).setSource(source);
        if (shouldAddPos(strokeBuilder.getType(), puttTracking)) {
            if (location != null) {
                strokeBuilder.setGpsState(location);
            }
        }
        if (club != null) {
            strokeBuilder.setClub(club);
        }
        return strokeBuilder.build();
    }

    public boolean isEditingCurrentHole() {
        // Persisted in preferences
        return getPreferencesManager().getBoolean(PREF_IS_EDITING_CURRENT_HOLE, false);
    }

    public void setEditingCurrentHole(boolean editingCurrentHole) {
        getPreferencesManager().putBoolean(PREF_IS_EDITING_CURRENT_HOLE, editingCurrentHole);
    }

    public void addStroke(Stroke.StrokeType strokeType, boolean basedOnLocation, RoundEventSource source) {
        // This marks the current hole as being edited before the stroke is added. addStrokeNoEdit
        // skips that step.
        setEditingCurrentHole(true);
        addStrokeNoEdit(strokeType, basedOnLocation, source);
    }

    public void addStrokeNoEdit(Stroke.StrokeType strokeType, boolean basedOnLocation, RoundEventSource source) {
        Stroke stroke = buildStroke(strokeType, basedOnLocation, getPreferencesManager().getPuttPositionConfig(), source);
        // A location-based request needs a position. If the stroke ends up without GPS (no live
        // round, no fix, or a putt or penalty whose position was skipped), checkStroke rejects it
        // with NO_GPS.
        addStrokeToCurrentHole(stroke, source, basedOnLocation ? MODE_REQUIRE_POSITION : MODE_DEFAULT);
    }

    public void addPenaltyAndReHit() {
        RoundService roundService = getRoundManager().getCurrentRoundService();
        // The penalty and the re-hit are both added to the current round's current hole, with
        // APP_CONTEXT_MENU as the source.
        roundService.addPenaltyAndStroke(roundService.getCurrentHoleIndex(), RoundEventSource.APP_CONTEXT_MENU);
    }

    public void undo() {
        // Undo works for a specific hole
        RoundService roundService = getRoundManager().getCurrentRoundService();
        // Undo applies to the round owner (SELF_INDEX) on the current hole, and the hole is marked
        // as edited only when an undo actually happened.
        if (roundService.isUndoAvailable(RoundContainer.SELF_INDEX, roundService.getCurrentHoleIndex())) {
            roundService.undo(RoundContainer.SELF_INDEX, roundService.getCurrentHoleIndex(), RoundEventSource.APP);
            setEditingCurrentHole(true);
        }
    }

    public RoundEventResult addStrokeToCurrentHole(Stroke stroke, RoundEventSource source, int mode) {
        return addStroke(stroke, getRoundManager().getCurrentRoundService().getCurrentHoleIndex(), source, mode);
    }

    public RoundEventResult addStroke(Stroke stroke, int holeIndex, RoundEventSource source, int mode) {
        Log.d(LOG_TAG, "addStrokeAndMoveToNext()");

        RoundService roundService = getService(source);
        // The check uses the owner's stroke count on the target hole. A failed check is sent out
        // as a SHOT error and returned, and nothing is added to the round.
        RoundEventResult result = checkStroke(stroke, roundService.getRoundOwnerHoleCursor(holeIndex).getStrokes(), mode);
        if (result != RoundEventResult.SUCCESS) {
            getServiceNotificationController().notifyError(RoundEventType.SHOT, source, result);
            return result;
        }
        roundService.addStroke(stroke, holeIndex, source);
        return RoundEventResult.SUCCESS;
    }

    public void setFlag(NfcAction nfcAction, RoundEventSource source, int localHoleIndex) {
        RoundService roundService = getService(source);

        // A tag read without a location cannot place the flag, so a NO_GPS error is reported and
        // the hole index is left unchanged.
        if (nfcAction.getLocation() == null) {
            getServiceNotificationController().notifyError(RoundEventType.FLAG_POS, source, RoundEventResult.NO_GPS);
            return;
        }
        // The hole is made current before the flag is set, because setFlagPosition is given no
        // hole index.
        roundService.setCurrentHoleIndex(localHoleIndex, source);
        roundService.setFlagPosition(GeoUtilsCommon.toPosition(nfcAction.getLocation()), source);
    }

    public void setSand(RoundEventSource source, int localHoleIndex) {
        RoundService roundService = getService(source);

        List<Stroke> holeStrokes = roundService.getStrokeList(localHoleIndex);
        // Find the last regular stroke
        int strokeIndex = holeStrokes.size() - 1;
        while (strokeIndex >= 0 && holeStrokes.get(strokeIndex).getType() != Stroke.StrokeType.REGULAR) {
            strokeIndex--;
        }
        if (strokeIndex < 0) {
            getServiceNotificationController().notifyError(RoundEventType.SAND, source, RoundEventResult.NO_SHOT);
            return;
        }
        Stroke updatedStroke = holeStrokes.get(strokeIndex).toBuilder().setLieType(Stroke.LieType.SAND).build();
        // The stroke is replaced in place at its original index. The SAND change is then announced
        // explicitly, along with the updated stroke and the owner's hole cursor.
        roundService.setStroke(localHoleIndex, updatedStroke, strokeIndex, false);
        getServiceNotificationController().notifyScoreChanged(RoundEventType.SAND, source, roundService.getRoundOwner().getHoleCursor(localHoleIndex), updatedStroke, true);
    }

    private RoundService getService(RoundEventSource source) {
        return source.isExternal() ? getRoundManager().getLiveRoundService() : getRoundManager().getCurrentRoundService();
    }
    
    private static RoundEventResult checkStroke(Stroke stroke, int holeStrokeCount, int mode) {
        // The checks run in a fixed order. A hole that already has 20 or more strokes reports
        // MAX_SCORE even if the stroke also lacks GPS, and a missing GPS fix is reported before a
        // missing club.
        if (holeStrokeCount >= 20) {
            return RoundEventResult.MAX_SCORE;
        } else if ((mode & MODE_REQUIRE_POSITION) == MODE_REQUIRE_POSITION && !stroke.hasGpsState()) {
            return RoundEventResult.NO_GPS;
        } else if ((mode & MODE_REQUIRE_CLUB) == MODE_REQUIRE_CLUB && !stroke.hasClub()) {
            return RoundEventResult.NO_CLUB;
        }
        return RoundEventResult.SUCCESS;
    }

    private Stroke.StrokeSource convertSource(RoundEventSource roundEventSource, boolean basedOnLocation) {
        // Watch, NFC and link sources map directly to their own stroke sources. Every other source
        // becomes MAP_TAP if location-based and SCORECARD if not.
        switch (roundEventSource) {
            case WATCH:
                return Stroke.StrokeSource.WEARABLE;
            case NFC:
                return Stroke.StrokeSource.NFC_TAG;
            case LINK:
                return Stroke.StrokeSource.LINK;
            default:
                if (basedOnLocation) {
                    return Stroke.StrokeSource.MAP_TAP;
                } else {
                    return Stroke.StrokeSource.SCORECARD;
                }
        }
    }

    private boolean shouldAddPos(Stroke.StrokeType strokeType, PreferencesManagerCommon.PuttTracking puttPositionConfig) {
        if (strokeType == Stroke.StrokeType.PUTT) {
            switch (puttPositionConfig) {
                case NONE:
                    return false;
                case FIRST_ONLY:
                    // FIRST_ONLY keeps the position only while the current hole of the current
                    // round has no putts yet. With zero putts the code breaks out of the switch
                    // and returns true below.
                    if (getRoundManager().getCurrentRoundService().getRoundOwnerCurrentHoleCursor().getPutts() > 0)  {
                        return false;
                    }
                    break;
                case ALL:
                    return true;
            }
        }
        // A penalty never gets a position. Any other non-putt stroke always does.
        if (strokeType == Stroke.StrokeType.PENALTY) {
            return false;
        }
        return true;
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Scoring method and net
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public void saveScoringMethod(Round.ScoringMethod scoringMethod, boolean net) {
        getPreferencesManager().putBoolean("pref_net_scoring", net);
        getPreferencesManager().putString("pref_scoring_method", scoringMethod.name());
    }

    public void checkHandicaps(Runnable onSuccess, Runnable onNoChange) {
        final RoundService round = getRoundManager().getCurrentRoundService();
        // Gross scoring needs no handicap data, so it succeeds immediately.
        if (!round.getScoringNet()) {
            onSuccess.run();
            return;
        }
        boolean allTeesSelected = true;
        boolean allHandicapsSet = true;
        for (PlayerCursor playerCursor : round.getRoundContainer().getLocalPlayers()) {
            // A course handicap override counts as both a tee and a handicap. An empty player list
            // leaves both flags true and leads straight to success.
            allTeesSelected = allTeesSelected && (playerCursor.getTeeId() > 0 || playerCursor.hasCourseHandicapOverride());
            allHandicapsSet = allHandicapsSet && (playerCursor.hasHandicapIndex() || playerCursor.hasCourseHandicapOverride());
        }
        String message;
        String negativeButtonText;
        // A missing tee is reported ahead of a missing handicap. Only the first problem found is
        // shown.
        if (!allTeesSelected) {
            message = "Tee is not selected for one or more players.";
            negativeButtonText = "Select tee";
        } else if (!allHandicapsSet) {
            message = "Handicap is not configured for one or more players.";
            negativeButtonText = "Set handicap";
        } else {
            onSuccess.run();
            return;
        }
        // The negative button runs onNoChange so the caller can fix the setup. The positive button
        // switches to gross scoring and then runs onSuccess.
        getShell().makeAlert("Unable to use net scoring", message)
                .setNegativeButton(negativeButtonText, onNoChange)
                .setPositiveButton("Use gross scoring", () -> {
                    // This keeps the current scoring method and turns net off. The change is
                    // written both to the saved defaults and to the round itself.
                    saveScoringMethod(round.getScoringMethod(), false);
                    round.setScoringMethod(round.getScoringMethod(), false);
                    onSuccess.run();
                })
                .show();
    }

    public void resetScoringMethodIfNeeded() {
        // Match play is not kept as the default. It is replaced by stroke play, and the saved net
        // setting is kept.
        if (getDefaultScoringMethod() == Round.ScoringMethod.MATCH_PLAY) {
            saveScoringMethod(Round.ScoringMethod.STROKE_PLAY, getDefaultIsNet());
        }
    }
    public boolean getDefaultIsNet() {
        // Net scoring is on by default only for premium users who enabled it.
        return isPremium() && getPreferencesManager().getBoolean("pref_net_scoring", false);
    }
    public Round.ScoringMethod getDefaultScoringMethod() {
        // Non-premium users always get stroke play, whatever is stored.
        if (!isPremium()) {
            return Round.ScoringMethod.STROKE_PLAY;
        }
        String pref = getPreferencesManager().getString("pref_scoring_method", "");
        try {
            // A missing or unknown stored name makes valueOf throw, and the method then falls back
            // to stroke play.
            return Round.ScoringMethod.valueOf(pref);
        } catch (IllegalArgumentException e) {
            return Round.ScoringMethod.STROKE_PLAY;
        }
    }
}
