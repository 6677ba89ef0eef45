/*
 * Keeps the current round's players and hole scores in step with an event or live leaderboard, in
 * both directions. Outgoing, it keeps a per-player snapshot of what was last posted or applied,
 * keyed by contact eid. It compares each hole's edit timestamp and strokes or pickup against that
 * snapshot and against discard and postpone cut-off times, then writes changed holes through the
 * event data provider. Incoming, it turns event contacts, teams, courses, scoring formats and
 * reported or live scores into round state through the current round service. setupCommon must run
 * first, because it registers the proxy round builder and calls initListeners. Sent snapshots are
 * written to per-player proto files by saveGameToProto and read back on the live round CREATE
 * signal.
 */
package com.pelsatro.golfpad.events;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.context.ContextRemovable;
import com.pelsatro.golfpad.course.CourseLoader;
import com.pelsatro.golfpad.events.dto.EventCompetition;
import com.pelsatro.golfpad.events.dto.EventContact;
import com.pelsatro.golfpad.events.dto.EventCourse;
import com.pelsatro.golfpad.events.dto.EventLeaderboard;
import com.pelsatro.golfpad.events.dto.EventReportedScores;
import com.pelsatro.golfpad.events.dto.EventScores;
import com.pelsatro.golfpad.events.dto.EventScoringFormat;
import com.pelsatro.golfpad.events.dto.EventTeam;
import com.pelsatro.golfpad.events.dto.EventTee;
import com.pelsatro.golfpad.events.dto.EventTournament;
import com.pelsatro.golfpad.gameround.LiveRoundService;
import com.pelsatro.golfpad.gameround.RoundEventSource;
import com.pelsatro.golfpad.gameround.RoundEventType;
import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.HoleRange;
import com.pelsatro.golfpad.model.HoleScore;
import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.model.StrokeUtils;
import com.pelsatro.golfpad.model.TeamCursor;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.Course;
import com.pelsatro.golfpad.proto.CourseList;
import com.pelsatro.golfpad.proto.CourseListOrBuilder;
import com.pelsatro.golfpad.proto.CourseTeeSet;
import com.pelsatro.golfpad.proto.Gender;
import com.pelsatro.golfpad.proto.HandicapSystem;
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.proto.PlayerScore;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.ScoringSettings;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.resources.R;
import com.pelsatro.golfpad.scoring.ScoringHelper;
import com.pelsatro.golfpad.setup.AnalyticsCommon;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.utils.Proto;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.stream.Collectors;

/**
 * Synchronizes round scores and players with events and live leaderboards.
 */

public class EventRoundServiceCommon extends ContextObjectCommon implements ContextRemovable {
    /**
     * Tag used for every log line written by this class.
     */
    private static final String LOG_TAG = "EventRoundService";
    /**
     * Prefix of the proto file key that holds one player's sent snapshot; the player's contact eid
     * is appended, so each player has a separate file.
     */
    private static final String SYNC_INDEX = "score_sync_index-";


    /**
     * Created empty in the constructor and handed to the current round service with source UNKNOWN
     * in setupCommon.
     */
    private Round.Builder mProxyRoundBuilder;
    /**
     * Snapshot of each player's PlayerScore as last posted to the event, or as last applied from
     * it, keyed by contact eid. Per-hole comparisons in hasHolePlayChanges, getStartHoleToPost and
     * getFinishHoleToPost read it, and saveGameToProto persists it.
     */
    private final Map<String, PlayerScore> mSentScores;
    /**
     * Snapshot of each player's PlayerScore taken by delayScore, keyed by contact eid.
     * hasHolePlayChanges compares against it in postponement mode.
     */
    private final Map<String, PlayerScore> mDelayedScores;

    /**
     * Time delayScore last ran. It is the change cut-off when hasHolePlayChanges is called with
     * discardBased false.
     */
    private long mEventsUpdatePostponedAtMs;
    /**
     * Time unsent scores were last discarded, set through setEventsDiscardedTillMs. It is the
     * change cut-off when hasHolePlayChanges is called with discardBased true.
     */
    private long mEventsUpdateDiscardedAtMs;

    public EventRoundServiceCommon() {
        mSentScores = new HashMap<>();
        mDelayedScores = new HashMap<>();
        // Zero cut-offs mean no cut-off: any hole with a positive change timestamp is later than
        // them.
        mEventsUpdatePostponedAtMs = 0L;
        mEventsUpdateDiscardedAtMs = 0L;
        // Only built here. The round service learns of it when setupCommon runs.
        mProxyRoundBuilder = Round.newBuilder();
    }

    @Override
    protected void setupCommon() {
        // The base setup runs first, so the current round service is available before the builder
        // is registered with it.
        super.setupCommon();
        getCurrentRoundService().addRoundBuilder(mProxyRoundBuilder, RoundEventSource.UNKNOWN);
        // Does nothing in this class. setEvent and setLeaderboard call it again after they switch
        // the round to a new event.
        initListeners();
    }

    //-------- shortcuts

    public Round.Builder getProxyRoundBuilder() {
        return mProxyRoundBuilder;
    }

    private RoundContainer getOwnerRoundContainer() {
        // The sync checks below read players and teams from this owner container. isReportedRound,
        // team-mode checks and the round token come from getRoundContainer instead.
        return getCurrentRoundService().getOwnerRoundContainer();
    }

    private RoundContainer getRoundContainer() {
        return getCurrentRoundService().getRoundContainer();
    }

    private HoleRange getHoleRange() {
        return getCurrentRoundService().getHoleRange();
    }

    private boolean isReportedRound() {
        // Almost every public sync method returns early or returns false when this is false, so
        // plain rounds never touch the sent or delayed snapshots.
        return getRoundContainer().isEventOrLL();
    }

    private PlayerCursor getRoundOwner() {
        return getCurrentRoundService().getRoundOwner();
    }

    private PlayerCursor getPlayerCursor(int playerIndex) {
        return getCurrentRoundService().getPlayerCursor(playerIndex);
    }

    private TeamCursor getTeamCursor(int index) {
        return getRoundContainer().getTeamCursor(index);
    }

    private String getMasterEventId() {
        return getCurrentRoundService().getMasterEventId();
    }

    private int getLocalPlayerCount() {
        return getCurrentRoundService().getLocalPlayerCount();
    }

    //--------- Scores synchronization ---------

    @Subscribe
    private void onLiveRoundServiceSignal(LiveRoundService.ServiceSignal signal) {
        // Only CREATE is handled; every other signal value falls through and is ignored.
        switch (signal) {
            case CREATE:
                //restoring already posted scores data
                getOwnerRoundContainer().forEachPlayer(playerCursor -> {
                    PlayerScore.Builder builder = PlayerScore.newBuilder();
                    String eventPlayerId = playerCursor.getContactEid();

                    //load sent scores
                    if (getProtoFile().setup(SYNC_INDEX + eventPlayerId)
                            .load(builder)) {
                        PlayerScore playerScore = builder.build();
                        // A restored entry replaces any snapshot already held in memory for that
                        // eid.
                        setSentScore(eventPlayerId, playerScore);
                    }
                });
                break;
        }
    }

    /**
     * Writes one proto file per entry in mSentScores. It is called after every send, apply and
     * course or scoring change, so a later CREATE signal can restore the snapshots.
     */
    public void saveGameToProto() {
        // Does nothing without an owner container, so calling it before a round exists writes
        // nothing.
        if (getOwnerRoundContainer() != null) {
            //saving sent scores data for each player
            for (String playerEid : getSentScoresMap().keySet()) {
                getProtoFile().setup(SYNC_INDEX + playerEid)
                        .save(getSentScore(playerEid));
            }
        }
    }

    public void setSentScore(String contactEid, PlayerScore playerScore) {
        // Replaces any earlier snapshot for the eid. Callers pass a freshly built copy of the
        // player's score, so later round edits do not change it.
        mSentScores.put(contactEid, playerScore);
    }

    public PlayerScore getSentScore(String contactEid) {
        return mSentScores.get(contactEid);
    }

    public Map<String, PlayerScore> getSentScoresMap() {
        // Returns the field itself, not a copy, so changes a caller makes to the map change sync
        // state directly.
        return mSentScores;
    }

    /**
     * Stores the player's scores at the moment of postponement; they are used as a reference
     * to detect changes made since then.
     */
    public void setDelayedScores(String contactEid, PlayerScore playerScore) {
        mDelayedScores.put(contactEid, playerScore);
    }

    public PlayerScore getDelayedScore(String contactEid) {
        // Null when delayScore has not run since the player was added; hasHolePlayChanges then
        // treats the hole as changed.
        return mDelayedScores.get(contactEid);
    }

    public void setEventsDiscardedTillMs(long discardedTillMs) {
        // discardScores passes the current time. After that, discard-based checks ignore every
        // hole edited at or before this moment.
        mEventsUpdateDiscardedAtMs = discardedTillMs;
    }

    /**
     * Marks a postponement: records the time and snapshots every player's current score. Later
     * postponement-based checks count a hole as changed only if it was edited after this time and
     * now differs from the snapshot.
     */
    public void delayScore() {
        mEventsUpdatePostponedAtMs = System.currentTimeMillis();
        for (PlayerCursor playerCursor : getOwnerRoundContainer().getPlayers()) {
            // toBuilder().build() yields a separate message, so later edits to the player's score
            // leave this reference snapshot as it is.
            PlayerScore delayedScores = playerCursor.getPlayerScore().toBuilder().build();
            setDelayedScores(playerCursor.getContactEid(), delayedScores);
        }
    }

    /**
     * True as soon as any player has a played hole inside the active hole range with zero strokes.
     * Only stroke count is checked, so a picked-up hole with no strokes also counts as missing.
     */
    public boolean isMissingScores() {
        for (PlayerCursor playerCursor : getOwnerRoundContainer().getPlayers()) {
            for (HoleCursor holeCursor : playerCursor.getPlayedHoles()) {
                if (getHoleRange().contains(holeCursor.getIndex())) {
                    if (holeCursor.getStrokeCount() == 0) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Same check as isMissingScores, but only each team leader's holes are read, since the leader
     * carries the team's score.
     */
    public boolean isMissingTeamScores() {
        for (TeamCursor teamCursor : getOwnerRoundContainer().getTeams()) {
            for (HoleCursor holeCursor : teamCursor.getLeader().getPlayedHoles()) {
                if (getHoleRange().contains(holeCursor.getIndex())) {
                    if (holeCursor.getStrokeCount() == 0) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * True when any player has a hole inside the range that changed since the discard cut-off and
     * is an eagle or better, or has 12 or more strokes.
     */
    public boolean isUnusualScoreToPost() {
        for (PlayerCursor playerCursor : getOwnerRoundContainer().getPlayers()) {
            for (HoleCursor holeCursor : playerCursor.getPlayedHoles()) {
                if (getHoleRange().contains(holeCursor.getIndex())
                        && hasHolePlayChanges(holeCursor, true)
                        && isPlayerHoleUnusual(holeCursor)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Like isUnusualScoreToPost, but only eagles or better count. handleSelfScoresAutoPost and
     * handleScoreConfirmation use it to hold back automatic posting.
     */
    public boolean isEagleScoreToPost() {
        for (PlayerCursor playerCursor : getOwnerRoundContainer().getPlayers()) {
            for (HoleCursor holeCursor : playerCursor.getPlayedHoles()) {
                if (getHoleRange().contains(holeCursor.getIndex())
                        && hasHolePlayChanges(holeCursor, true)
                        && isPlayerHoleEagle(holeCursor)) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean isPlayerHoleUnusual(HoleCursor holeCursor) {
        return isPlayerHoleEagle(holeCursor) || isPlayerHoleMuff(holeCursor);
    }

    /**
     * Eagle or better means at least one stroke and at most par minus two. Par 5 matches 1 to 3
     * strokes, par 4 matches 1 or 2, and par 3 matches only a hole in one.
     */
    public boolean isPlayerHoleEagle(HoleCursor holeCursor) {
        return holeCursor.getStrokes() > 0 &&
                holeCursor.getStrokes() <= holeCursor.getPar() - 2;
    }

    public boolean isPlayerHoleMuff(HoleCursor holeCursor) {
        // Any hole of 12 or more strokes counts, whatever the par.
        return holeCursor.getStrokes() >= 12;
    }

    /**
     * Checks if there are any scores changes that weren't posted to events yet.
     * When ignoreFirstEagle is set, the first changed eagle hole is not counted.
     */
    public boolean hasScoresChanges(boolean discardBased, boolean ignoreFirstEagle) {
        // Holes are visited player by player in round order, so the first eagle exempted is the
        // first one met in that order, even if it belongs to another player.
        boolean firstEagleSkipped = false;
        if (isReportedRound()) {
            for (PlayerCursor playerCursor : getOwnerRoundContainer().getPlayers()) {
                // When the round has a new event id, only players flagged to post scores are
                // checked; otherwise every player is.
                if (!getOwnerRoundContainer().hasNewEventId() || playerCursor.getPostScoreToEvents())
                    for (HoleCursor holeCursor : playerCursor.getPlayedHoles()) {
                        if (hasHolePlayChanges(holeCursor, discardBased)) {
                            // A non-eagle change returns at once. An eagle returns only when one
                            // eagle was already skipped or skipping is off. With ignoreFirstEagle
                            // and two changed eagles, the first sets the flag and the second
                            // returns true; a single changed eagle alone gives false.
                            if (!isPlayerHoleEagle(holeCursor) || firstEagleSkipped || !ignoreFirstEagle) {
                                return true;
                            }

                            firstEagleSkipped = true;
                        }
                    }
            }
        }

        return false;
    }

    /**
     * Checks if the given players have any scores changes that weren't posted to events yet
     */
    public boolean hasScoresChanges(Set<String> contactEids, boolean discardBased) {
        // Same player filter as the overload above, further limited to eids in the given set;
        // every hole of a matching player is checked.
        if (isReportedRound()) {
            for (PlayerCursor playerCursor : getOwnerRoundContainer().getPlayers()) {
                if (!getOwnerRoundContainer().hasNewEventId() || playerCursor.getPostScoreToEvents())
                    if (contactEids.contains(playerCursor.getContactEid())) {
                        for (HoleCursor holeCursor : playerCursor.getPlayedHoles()) {
                            if (hasHolePlayChanges(holeCursor, discardBased)) {
                                return true;
                            }
                        }
                    }
            }
        }

        return false;
    }

    /**
     * Checks if the given player has any scores changes that weren't posted to events yet
     */
    public boolean hasScoresChanges(String contactEid, boolean discardBased) {
        // Same as the set overload with a single eid. The sendScores, sendTeamScores and
        // sendSelfScores paths use it with discardBased true.
        if (!isReportedRound()) {
            return false;
        }

        for (PlayerCursor playerCursor : getOwnerRoundContainer().getPlayers()) {
            if (!getOwnerRoundContainer().hasNewEventId() || playerCursor.getPostScoreToEvents())
                if (contactEid.equals(playerCursor.getContactEid())) {
                    for (HoleCursor holeCursor : playerCursor.getPlayedHoles()) {
                        if (hasHolePlayChanges(holeCursor, discardBased)) {
                            return true;
                        }
                    }
                }
        }

        return false;
    }

    /**
     * Decides whether one hole differs from what the event already has. The cut-off is the discard
     * time or the postpone time, chosen by discardBased. A hole that was sent is compared with its
     * sent snapshot; a hole never sent is compared with the cut-off and, in postponement mode,
     * with the delayed snapshot.
     */
    public boolean hasHolePlayChanges(HoleCursor holeCursor, boolean discardBased) {
        if (!isReportedRound()) {
            return false;
        }

        PlayerCursor playerCursor = holeCursor.getPlayerCursor();
        // Players excluded from posting in a round with a new event id never report changes.
        if (getOwnerRoundContainer().hasNewEventId() && !playerCursor.getPostScoreToEvents()) {
            return false;
        }

        PlayerScore delayedScore = getDelayedScore(playerCursor.getContactEid());
        // Example: after discardScores, discardBased true ignores edits up to the discard moment,
        // while discardBased false still measures from the last postponement.
        long discardedAfterMs = discardBased
                ? mEventsUpdateDiscardedAtMs
                : mEventsUpdatePostponedAtMs;

        // A hole whose change timestamp is zero or less has never been edited, so it cannot hold
        // an unsent change.
        if (holeCursor.getLastChangeTimestampMs() <= 0) {
            return false;
        }

        PlayerScore sentScore = getSentScore(playerCursor.getContactEid());

        HolePlay sentHolePlay = null;

        // The sent snapshot may have fewer holes than the current index, in which case the hole is
        // treated as never sent.
        if (sentScore != null && sentScore.getHoleCount() > holeCursor.getIndex()) {
            sentHolePlay = sentScore.getHole(holeCursor.getIndex());
        }

        //there were previously sent changes
        if (sentHolePlay != null &&
                (sentHolePlay.getStrokeCount() > 0 || sentHolePlay.getBallPickedUp())) {

            // Once something was sent, only a hole that now has strokes or a pickup is compared. A
            // hole cleared back to empty is not reported here.
            if (holeCursor.getStrokeCount() > 0 || holeCursor.isBallPickedUp()) {

                // The edit must be later than both the last sent change and the cut-off. Example:
                // sent 5 strokes at t=100, cut-off 0, now 6 strokes edited at t=150; max(100,
                // 0)=100 is below 150, so it is compared. With a discard at t=200 it is not.
                long hasBeenChangedAfter = Math.max(sentHolePlay.getLastChangeTimestampMs(), discardedAfterMs);

                // An edit that is not newer than the sent data or the cut-off reports no change,
                // whatever the strokes are.
                if (hasBeenChangedAfter < holeCursor.getLastChangeTimestampMs()) {
                    //case when pickUp was send to events but not now
                    //or pickUp is not performed now but there was a different scores previously
                    if (sentHolePlay.getBallPickedUp() && !holeCursor.isBallPickedUp()
                            || !sentHolePlay.getBallPickedUp() &&
                            (sentHolePlay.getStrokeCount() != holeCursor.getStrokeCount() || holeCursor.isBallPickedUp())) {

                        // Reached when a sent pickup became strokes, when sent strokes became a
                        // pickup, or when the stroke count differs. In the example above, 5
                        // against 6 returns true.
                        return true;
                    }
                }
            }
        } else {
            // Never sent for this hole: the hole counts only if it was edited after the cut-off
            // and now holds strokes or a pickup.
            if (discardedAfterMs < holeCursor.getLastChangeTimestampMs()
                    && (holeCursor.getStrokeCount() > 0 || holeCursor.isBallPickedUp())) {

                // Without a postponement snapshot there is nothing to compare, and the next
                // expression treats the hole as changed.
                HolePlay delayedHolePlay = (delayedScore != null)
                        ? delayedScore.getHole(holeCursor.getIndex()) : null;

                // Discard mode counts any such edit. Postponement mode counts it only if strokes
                // or pickup differ from the delayed snapshot. Example: 4 strokes when postponed,
                // edited to 5 and back to 4, gives false.
                return discardBased ||
                        delayedHolePlay == null ||
                        delayedHolePlay.getStrokeCount() != holeCursor.getStrokeCount() ||
                        delayedHolePlay.getBallPickedUp() != holeCursor.isBallPickedUp();
            }
        }

        return false;
    }

    /**
     * Finds the earliest hole in the active range where any player's current hole differs from the
     * sent snapshot. It defaults to the range end index, so a result equal to the end means
     * nothing differs.
     */
    public int getStartHoleToPost() {
        int startHole = getHoleRange().getEndIndex();

        Iterable<PlayerCursor> playerCursors;
        // In team scramble only team leaders carry scores, so teams with no team object or no
        // leader are left out and each remaining team is checked through its leader.
        if (getOwnerRoundContainer().getTeamMode() == Round.TeamMode.TEAM_SCRAMBLE) {
            playerCursors = Lists.newArrayList(getOwnerRoundContainer().getTeams()).stream()
                    .filter(cursor -> cursor.getTeam() != null)
                    .filter(cursor -> cursor.getLeader() != null)
                    .map(TeamCursor::getLeader)
                    .collect(Collectors.toList());
        } else {
            playerCursors = getOwnerRoundContainer().getPlayers();
        }

        for (PlayerCursor playerCursor : playerCursors) {

            PlayerScore sentScore = getSentScore(playerCursor.getContactEid());

            // Each player's scan stops at that player's first difference. Example: player A first
            // differs at hole 3 and B at hole 7, so the result is min(3, 7)=3.
            for (int index = getHoleRange().getStartIndex(); index < getHoleRange().getEndIndex(); ++index) {
                HoleCursor playerHole = playerCursor.getHoleCursor(index);
                HolePlay sentHolePlay = null;

                if (sentScore != null && sentScore.getHoleCount() > index) {
                    sentHolePlay = sentScore.getHole(index);
                }

                // An unsent hole counts only when it has strokes, so an unsent pickup with no
                // strokes does not move the start. A sent hole counts when strokes or pickup
                // differ.
                if ((sentHolePlay == null && playerHole.getStrokeCount() > 0) || //case when scores are not sent yet
                        (sentHolePlay != null &&
                                (sentHolePlay.getStrokeCount() != playerHole.getStrokeCount() ||
                                        sentHolePlay.getBallPickedUp() != playerHole.isBallPickedUp()))) {
                    startHole = Math.min(index, startHole);
                    break;
                }
            }
        }

        return startHole;
    }

    /**
     * Mirror of getStartHoleToPost: the latest hole in the range that differs from the sent
     * snapshot for any player, defaulting to the range start index. Every player is scanned here,
     * including in team scramble.
     */
    public int getFinishHoleToPost() {
        int finishHole = getHoleRange().getStartIndex();

        for (PlayerCursor playerCursor : getOwnerRoundContainer().getPlayers()) {
            PlayerScore sentScore = getSentScore(playerCursor.getContactEid());

            // Scans backwards so the first difference found is the player's last changed hole.
            // Example: A's last difference is hole 12 and B's is 15, so the result is 15.
            for (int index = getHoleRange().getEndIndex() - 1; index >= getHoleRange().getStartIndex(); --index) {
                HolePlay sentHolePlay = null;

                if (sentScore != null && sentScore.getHoleCount() > index) {
                    sentHolePlay = sentScore.getHole(index);
                }

                // May be null for a hole the player has no data for; both branches below check for
                // that before comparing.
                HolePlay roundHolePlay = playerCursor.getHole(index);

                //no scores sent yet, but there are scores
                //if we already sent some scores to event and there are some changes
                if (sentHolePlay == null && roundHolePlay != null && roundHolePlay.getStrokeCount() > 0 ||
                        (sentHolePlay != null && roundHolePlay != null &&
                                (sentHolePlay.getStrokeCount() != roundHolePlay.getStrokeCount() ||
                                        sentHolePlay.getBallPickedUp() != roundHolePlay.getBallPickedUp()))) {
                    if (finishHole < index) {
                        finishHole = index;
                    }

                    break;
                }
            }
        }

        return finishHole;
    }

    //-------- Event subscriptions ----------------------------


    protected void initListeners() {
    } //see overrides

    //------------------ Helpers ----------------------------------------------

    protected void setCourseData(CourseListOrBuilder builder) {
        // The cast requires callers to pass a CourseList.Builder. A built CourseList or another
        // implementation throws ClassCastException.
        CourseList.Builder coursesBuilder = ((CourseList.Builder) builder);
        // An empty list leaves the round's course unchanged and skips the save.
        if (coursesBuilder.getCourseCount() == 0) {
            return; //nothing to apply here
        }

        // Only the first two courses are kept, matching the at most two course ids that
        // applyCourse requests.
        if (coursesBuilder.getCourseList().size() > 2) {
            //keep only the first two courses of the built list
            coursesBuilder = CourseList.newBuilder()
                    .addCourse(coursesBuilder.getCourse(0))
                    .addCourse(coursesBuilder.getCourse(1));
        }

        // The round's course is replaced before the sent snapshots are saved.
        getCurrentRoundService().setCourse(CourseContainer.fromList(coursesBuilder));
        saveGameToProto();
    }

    /**
     * Matches either a single course, where the event uid equals the round's first course id and
     * the round has no second course, or a split course with no uid, where the out part equals the
     * round's second course and the in part equals its first. Example: event in=A, out=B with
     * round first=A, second=B gives true; the reverse order gives false.
     */
    public boolean isCourseTheSame(EventCourse eventCourse) {

        // Without a current round, or with an event course that has neither a uid nor parts, the
        // courses are reported as different.
        if (getRoundManager().hasCurrentRound() &&
                (!Strings.isNullOrEmpty(eventCourse.getUid()) ||
                        eventCourse.hasOutCourse() || eventCourse.hasInCourse())) {

            CourseContainer roundCourse = getCurrentRoundService().getCourseContainer();

            // Absent round course parts become empty strings, so the equals comparisons below do
            // not need null checks.
            String inOutCurrentCourseEid = "";
            if (roundCourse.getCourse() != null) {
                inOutCurrentCourseEid = roundCourse.getCourse().getNewCourseId();
            }

            String currentSecondCourseEid = "";
            if (roundCourse.getSecondCourse() != null) {
                currentSecondCourseEid = roundCourse.getSecondCourse().getNewCourseId();
            }

            return !Strings.isNullOrEmpty(eventCourse.getUid()) &&
                            eventCourse.getUid().equals(inOutCurrentCourseEid) && currentSecondCourseEid.isEmpty() ||
                    Strings.isNullOrEmpty(eventCourse.getUid()) &&
                            eventCourse.hasOutCourse() && eventCourse.hasInCourse() &&
                            eventCourse.getOutCourse().getUid().equals(currentSecondCourseEid) &&
                            eventCourse.getInCourse().getUid().equals(inOutCurrentCourseEid);
        }

        return false;
    }

    public boolean isEventTheSame(EventTournament eventTournament) {
        // A null event gives false; otherwise the uids must match exactly.
        return eventTournament != null && eventTournament.getUid().equals(getMasterEventId());
    }

    /**
     * Creates a live leaderboard from the local round. A round token is obtained first; then the
     * leaderboard is built from the given token, name, course, scoring format, handicap type,
     * tees, the owner's allowance and the round's contacts. The created ids go to
     * onLeaderboardCreated, which calls onSuccess or onError.
     */
    public void makeRoundALive(String token, String name, EventCourse course,
                               EventScoringFormat scoringMethod, String handicapType,
                               List<EventTee> tees,
                               Consumer<String> onSuccess, Consumer<String> onError) {
        getLiveSharingController().obtainRoundToken(
                roundToken -> {
                    // The allowance is a fraction; it is sent as an integer percentage, so 1.0
                    // becomes 100 and 0.5 becomes 50, with the cast dropping any fractional part.
                    float selfAllowance = getLiveRoundService()
                            .getPlayerCursor(RoundContainer.SELF_INDEX).getHandicapAllowanceOrDefault();

                    EventLeaderboard leaderboard = EventLeaderboard.newInstance()
                            .setToken(token)
                            .setName(name)
                            .setHandicapSystem(handicapType)
                            .setCourse(course)
                            .setScoringFormat(scoringMethod)
                            .addAllTees(tees)
                            .setAllowance((int)(selfAllowance*100))
                            .addAllGolfers(EventUtils.buildContactsList(this));

                    getEventDataProvider().createLiveLeaderboard(token, leaderboard,
                            (ids) -> onLeaderboardCreated(ids, onSuccess, onError),
                            (error) -> {
                                // Creation errors are logged with a stack trace and then passed
                                // unchanged to onError.
                                Log.e(LOG_TAG, error, new Exception("createLiveLeaderboard - " + error));
                                onError.accept(error);
                            });
                },
                error -> {
                    Log.e(LOG_TAG, "Can't obtain round token.");
                    // A failure to get a round token reaches onError as a localized
                    // server-unreachable message, not as the raw error.
                    onError.accept(getResString(R.string.server_cant_be_reached));
                }
        );
    }


    /**
     * Registers the owner with the leaderboard first, and the local players only after the owner
     * succeeds. onSynced receives the names already registered and the names that failed. If the
     * owner fails, the owner is classified and onSynced is called at once, and no other player is
     * attempted.
     */
    public void syncPlayersWithEvents(BiConsumer<ArrayList<String>, ArrayList<String>> onSynced) {
        ArrayList<String> alreadyRegistered = new ArrayList<>();
        ArrayList<String> failed = new ArrayList<>();
        final Contact owner = getOwnerRoundContainer().getOwnerContact();

        // Null means no override, so the event contact is built without a custom handicap.
        Integer customHandicap = getRoundOwner().hasCourseHandicapOverride() ?
                getRoundOwner().getCourseHandicapOverride() : null;
        // Par is totalled over the active hole range only, so a nine-hole range sends a nine-hole
        // par.
        int par = getRoundOwner().getTotalPar(getHoleRange());
        CourseTeeSet tee = getRoundOwner().getTee();

        addParticipant(owner, customHandicap, par, tee, true, registeredOwner -> {
            // If there's no other players,
            // Mark sync as finished
            if (getLocalPlayerCount() == 0) {
                // With no local players, the owner's success alone finishes the sync, with both
                // lists empty.
                onSynced.accept(alreadyRegistered, failed);

            } else {
                //Add other players to the event
                for (int i = 0; i < getLocalPlayerCount(); i++) {
                    final Contact contact = getPlayerCursor(i).getContact();
                    Integer preCalculatedHandicap = getOwnerRoundContainer().getPlayerCursor(i).hasCourseHandicapOverride() ?
                            getOwnerRoundContainer().getPlayerCursor(i).getCourseHandicapOverride() : null;

                    // Copied into an effectively final variable so the callbacks below can test
                    // whether they belong to the player at the last index.
                    int finalI = i;
                    // All players are requested in one loop without waiting on one another.
                    // Completion is signalled from the callback of the player at the last index.
                    addParticipant(contact, preCalculatedHandicap, getPlayerCursor(i).getTotalPar(getHoleRange()), getPlayerCursor(i).getTee(),
                            true,
                            c -> {
                                // Mark sync as finished after the last
                                // player has been sent
                                if (finalI == getLocalPlayerCount() - 1) {
                                    onSynced.accept(alreadyRegistered, failed);
                                }
                            },
                            e -> {
                                // If it's already registered, add it to the list
                                if (e.contains(getResString(R.string.already_registered))) {
                                    alreadyRegistered.add(contact.getName());
                                }
                                // Else add it to the failures list
                                else {
                                    failed.add(contact.getName());
                                }

                                // Mark sync as finished after the last
                                // player has been sent
                                if (finalI == getLocalPlayerCount() - 1) {
                                    onSynced.accept(alreadyRegistered, failed);
                                }
                            }
                    );
                }
            }
        }, e -> {
            // If the owner player already registered, add it to the list
            if (e.contains(getResString(R.string.already_registered))) {
                alreadyRegistered.add(owner.getName());
            } else {
                // Add to the list of players
                // that failed to sync
                failed.add(owner.getName());
            }

            onSynced.accept(alreadyRegistered, failed);
        });
    }

    /**
     * Adds a contact to the round, and to the live leaderboard when the round is part of one.
     * Outside a leaderboard the contact is added locally and onSuccess runs at once. Inside one,
     * the contact joins the leaderboard, is saved with its new eid and allowance, is added as
     * owner or player, and has any event scores pulled in before onSuccess.
     */
    public void addParticipant(Contact contact, Integer customHandicap,
                               int par, CourseTeeSet tee, boolean includeUserToken,
                               Consumer<Contact> onSuccess, Consumer<String> onError) {

        if (!getCurrentRoundService().isPartOfLeaderboard()) {
            // A contact eid already on the contact is stripped, so a local-only player never
            // carries an eid from elsewhere.
            if (contact.hasContactEid() && contact.getContactEid().length() > 0) {
                //we don't accept predefined contact eid if we're not joined to LL
                contact = contact.toBuilder().clearContactEid().build();
            }

            addPlayer(contact);
            onSuccess.accept(contact);
        } else {
            // The round token is included only when includeUserToken is set; otherwise null is
            // passed.
            EventContact eventContact = EventUtils.buildEventContact(contact, customHandicap, par, tee,
                    getCurrentRoundService().getCourseContainer(), getInstallId(),
                    includeUserToken ? getRoundContainer().getRoundToken() : null);

            //the owner reports scores for every other player
            eventContact.setReportedBy(
                    !contact.getContactId().equals(getOwnerRoundContainer().getOwnerContact().getContactId()) ?
                            getOwnerRoundContainer().getOwnerContact().getContactEid() : null);

            Contact finalContact = contact;
            getEventDataProvider().joinLiveLeaderboard(getMasterEventId(), getInstallId(), Collections.singletonList(eventContact),
                    c -> {
                        // The join sent a single contact, so exactly one returned eid is expected
                        // and used.
                        if (c.size() == 1) {
                            Log.i(LOG_TAG, "Save contact: " + finalContact);

                            String contactEid = c.get(0);

                            //build the contact with the event data
                            Contact.Builder builder = finalContact.toBuilder();
                            builder.setContactEid(contactEid);
                            // The joined contact is flagged for posting, so the hasNewEventId
                            // filters in the change checks include it.
                            builder.setPostScoreToEvents(true);

                            EventTournament event = getEventDataProvider().getSavedEvent(getMasterEventId());
                            //fallback to default settings if we can't fetch them from EVENT settings
                            builder.setHandicapAllowance(event.hasScoring() && event.getScoring().getHandicapsCount() == 1 ?
                                    EventUtils.evalHandicapAllowance(event.getScoring().getHandicaps(0)) :
                                    PlayerCursor.getDefaultHandicapAllowance(finalContact));
                            Contact savedContact = builder.build();

                            getContactHelper().saveContact(savedContact, false, false);

                            // The owner is recognised by a contact id containing self. It replaces
                            // the owner contact and stores its eid as the leaderboard binding,
                            // while anyone else goes through addPlayer.
                            if (finalContact.getContactId().contains("self")) {
                                getCurrentRoundService().setOwnerContact(savedContact);
                                getProps().setString("gp_event_binding-ll", contactEid);
                            } else {
                                addPlayer(savedContact);
                            }

                            // Without a tee of its own, the course tees are rebuilt from the
                            // event's tee list.
                            if (tee == null) {
                                getTeeManager().rebuildCourseTees(event.getTeesList());
                            }

                            int playerIndex = getOwnerRoundContainer().getPlayerIndex(savedContact.getContactId());
                            // Counts finished holes across all holes, with ball pickups scored as
                            // net double bogey. Zero means there are no local scores that event
                            // scores could overwrite.
                            boolean hasHoleScores = getPlayerCursor(playerIndex)
                                    .getFinishedHolesCount(HoleRange.ALL, ScoringHelper.BallPickUpRule.NET_DOUBLE_BOGEY) != 0;

                            if (!hasHoleScores) {
                                BiConsumer<EventReportedScores, EventScores> scoresConsumer = (reportedScores, scores) -> {
                                    // The player index is looked up again when the scores arrive
                                    // instead of reusing playerIndex from above.
                                    applyEventScores(getOwnerRoundContainer().getPlayerIndex(finalContact.getContactId()),
                                            contactEid, reportedScores, scores);
                                    onSuccess.accept(savedContact);
                                };

                                // These two fresh objects act as markers for data not yet arrived
                                // and are compared by identity, not content.
                                EventReportedScores pendingReportedScores = EventReportedScores.newInstance();
                                EventScores pendingScores = EventScores.newInstance();
                                // Each callback checks whether the other result has replaced its
                                // marker. Whichever callback comes second applies both results;
                                // the first only stores its own. Example: reported scores arrive
                                // first and are stored; when live scores arrive, the reference is
                                // no longer the marker, so both are applied.
                                AtomicReference<EventReportedScores> reportedScoresAtomicReference = new AtomicReference<>(pendingReportedScores);
                                AtomicReference<EventScores> scoresAtomicReference = new AtomicReference<>(pendingScores);

                                getEventDataProvider().getReportedScores(getMasterEventId(), contactEid, reportedScores -> {
                                    EventScores scores = scoresAtomicReference.get();

                                    if (scores != pendingScores) {
                                        //scores are ready and we can apply collected data
                                        scoresConsumer.accept(reportedScores, scores);
                                    } else {
                                        //update reported scores and wait for scores
                                        reportedScoresAtomicReference.set(reportedScores);
                                    }
                                });

                                getEventDataProvider().getScores(getMasterEventId(), contactEid, scores -> {
                                    EventReportedScores reportedScores = reportedScoresAtomicReference.get();

                                    if (reportedScores != pendingReportedScores) {
                                        //reported scores already arrived and we can apply collected data
                                        scoresConsumer.accept(reportedScores, scores);
                                    } else {
                                        //update scores and wait for reported scores
                                        scoresAtomicReference.set(scores);
                                    }
                                });
                            } else {
                                // A player who already has finished holes keeps them; no event
                                // scores are fetched.
                                onSuccess.accept(savedContact);
                            }
                        }
                    },
                    error -> {
                        Log.i(LOG_TAG, "Failure when try to join LiveLeaderboard with id:" + getMasterEventId());
                        Log.e(LOG_TAG, error, new Exception("joinLiveLeaderboard error"));
                        onError.accept(error);
                    });
        }
    }

    /**
     * Upsert by contact id: an unknown id appends a new PlayerScore holding only the contact. A
     * known id replaces the contact on the existing score and keeps its holes.
     */
    private void addPlayer(Contact contact) {
        Integer playerIndex = getOwnerRoundContainer().getPlayerIndex(contact.getContactId());
        if (playerIndex == null) {
            getCurrentRoundService().addPlayerScore(PlayerScore.newBuilder().setContact(contact).build());
        } else {
            PlayerScore.Builder psb = getOwnerRoundContainer().getPlayerScore(playerIndex).toBuilder();
            psb.setContact(contact);
            getCurrentRoundService().setPlayerScore(psb, playerIndex);
        }
    }

    /**
     * Handles the id list returned when a leaderboard is created, laid out as event id, owner eid,
     * then one eid per local player in round order. The event id is stored, the leaderboard is
     * fetched, and the owner and every local player get their eid, the posting flag and an
     * allowance, before the tees are rebuilt from the saved event.
     */
    protected void onLeaderboardCreated(List<String> ids, Consumer<String> onSuccess, Consumer<String> onError) {
        // Check if current round exists
        if (!getRoundManager().hasCurrentRound()) {
            onError.accept("No current round.");
            return;
        }

        // Check if there's the same amount of golfers that we tried to send to the API
        if (ids.size() != getLocalPlayerCount() + 2) { // +2 because API returns event id + my id + id of players
            onError.accept("Unexpected server error.");
            return;
        }

        String eventId = ids.get(0);
        // Stored before the leaderboard fetch, so the round is already bound to the new event id
        // even if the fetch returns nothing.
        getCurrentRoundService().setLeaderboardId(eventId);

        getEventDataProvider().getLeaderboard(eventId, event -> {
            if (event != null) {
                getCurrentRoundService().setPublicEventId(event.getPublicId());

                EventTournament savedEvent = getEventDataProvider().getSavedEvent(getMasterEventId());
                // Exactly one event handicap setting sets the allowance; otherwise the owner's
                // default is used.
                final float defaultAllowance = (savedEvent.hasScoring() && savedEvent.getScoring().getHandicapsCount() == 1)
                        ? EventUtils.evalHandicapAllowance(savedEvent.getScoring().getHandicaps(0))
                        : PlayerCursor.getDefaultHandicapAllowance(getOwnerRoundContainer().getOwnerContact());

                // Self contact eid is in index 1
                final Contact selfContact = getOwnerRoundContainer().getOwnerContact();
                final String selfContactEid = ids.get(1);

                Contact selfContactWithEid = selfContact.toBuilder()
                        .setContactEid(selfContactEid)
                        .setPostScoreToEvents(true)
                        .setHandicapAllowance(defaultAllowance)
                        .build();
                getContactHelper().saveContact(selfContactWithEid, false, false);
                getCurrentRoundService().setOwnerContact(selfContactWithEid);
                // Same binding key that addParticipant writes for the owner, now set from the id
                // at position 1.
                getProps().setString("gp_event_binding-ll", selfContactEid);

                // Set ids to other golfers
                for (int i = 0; i < getLocalPlayerCount(); i++) {
                    // The offset skips the event id and the owner's eid. Player 0 uses ids[2],
                    // player 1 uses ids[3], and so on.
                    final String golferEid = ids.get(i + 2);

                    PlayerScore.Builder psb = getOwnerRoundContainer().getPlayerScore(i).toBuilder();
                    float defaultAllowance_player = (savedEvent.hasScoring() && savedEvent.getScoring().getHandicapsCount() == 1)
                            ? EventUtils.evalHandicapAllowance(savedEvent.getScoring().getHandicaps(0))
                            : PlayerCursor.getDefaultHandicapAllowance(psb.getContact());
                    psb.setContact(psb.getContact().toBuilder()
                            .setContactEid(golferEid)
                            .setPostScoreToEvents(true)
                            .setHandicapAllowance(defaultAllowance_player)
                            .build());
                    // Each player's score is rewritten with the updated contact, keeping its
                    // holes.
                    getCurrentRoundService().setPlayerScore(psb, i);
                }
                getTeeManager().rebuildCourseTees(savedEvent.getTeesList());
                // Return success
                onSuccess.accept(eventId);
            } else {
                onError.accept("Internal server error.");
            }
        });
    }

    /**
     * Binds the round to an event: stores the event id and its hole range, saves snapshots, reruns
     * initListeners, then loads the event course. onFinish receives the loaded course builder, or
     * null when there is no course or loading fails.
     */
    public void setEvent(EventTournament event, Consumer<CourseList.Builder> onFinish) {
        getCurrentRoundService().setNewEventId(event.getUid());
        getCurrentRoundService().setHoleRange(EventUtils.decodeHoleRange(EventUtils.holesTypeOf(event)).toProto());
        saveGameToProto();
        initListeners();

        // With no course, onFinish still runs, with null, so callers always hear back when one is
        // given.
        if (event.getCourse() != null) {
            applyCourse(event.getCourse(), builder -> {
                if (onFinish != null) {
                    onFinish.accept(builder);
                }
            });
        } else if (onFinish != null) {
            onFinish.accept(null);
        }
    }

    /**
     * Leaderboard counterpart of setEvent: stores the leaderboard and public ids and the hole
     * range and applies the scoring format, which also saves snapshots, before the same course
     * handling.
     */
    public void setLeaderboard(EventTournament event, Consumer<CourseList.Builder> onFinish) {
        getCurrentRoundService().setLeaderboardId(event.getUid());
        getCurrentRoundService().setPublicEventId(event.getPublicId());
        getCurrentRoundService().setHoleRange(EventUtils.decodeHoleRange(EventUtils.holesTypeOf(event)));
        applyScoringMethod(event.getScoring());
        initListeners();

        if (event.getCourse() != null) {
            applyCourse(event.getCourse(), builder -> {
                if (onFinish != null) {
                    onFinish.accept(builder);
                }
            });
        } else if (onFinish != null) {
            onFinish.accept(null);
        }
    }

    /**
     * Turns the event course into a list of course ids and loads it. A single uid is used when
     * there are no parts, in then out when both parts have uids, else whichever part applies. A
     * null event course does nothing, and the listener is not called.
     */
    public void applyCourse(EventCourse eventCourse, Consumer<CourseList.Builder> listener) {
        if (eventCourse != null) {
            CourseList.Builder builderList = CourseList.newBuilder();

            // Single course without In and Out parts
            if (!eventCourse.hasInCourse() && !eventCourse.hasOutCourse()) {
                Course.Builder course = Course.newBuilder();
                course.setNewCourseId(eventCourse.getUid());
                // Only the id is set; the rest of the course data comes from the course loader.
                builderList.addCourse(course);
            } else if (eventCourse.hasInCourse() && !Strings.isNullOrEmpty(eventCourse.getInCourse().getUid())
                    && eventCourse.hasOutCourse() && !Strings.isNullOrEmpty(eventCourse.getOutCourse().getUid())) {
                Course.Builder in = Course.newBuilder();
                in.setNewCourseId(eventCourse.getInCourse().getUid());
                builderList.addCourse(in);

                Course.Builder out = Course.newBuilder();
                out.setNewCourseId(eventCourse.getOutCourse().getUid());
                builderList.addCourse(out);
            } else if (eventCourse.hasInCourse() && !Strings.isNullOrEmpty(eventCourse.getInCourse().getUid())) {
                Course.Builder in = Course.newBuilder();
                in.setNewCourseId(eventCourse.getInCourse().getUid());
                builderList.addCourse(in);
            } else {
                Course.Builder out = Course.newBuilder();
                out.setNewCourseId(eventCourse.getOutCourse().getUid());
                builderList.addCourse(out);
            }

            getCourseLoader().loadCourseData(builderList, new CourseLoader.Delegate() {
                @Override
                public void onCourseLoaderFailed() {
                    if (listener != null) {
                        listener.accept(null);
                    }
                }

                @Override
                public void onCourseLoaderDataReceived(CourseList.Builder builder) {
                    // The round's course is replaced only when a round exists and differs from the
                    // event course, so reloading the same event keeps the current course.
                    if (getRoundManager().hasCurrentRound() && !isCourseTheSame(eventCourse)) {
                        setCourseData(builder);
                    }

                    if (listener != null) {
                        // The listener gets the loaded builder even when the course was not
                        // replaced.
                        listener.accept(builder);
                    }
                }
            });
        }
    }

    public void applyCompetitionSettings(EventCompetition competition) {
        Log.d(LOG_TAG, "Apply Competition Settings. competition=" + competition);
        // Only the competition's scoring format is applied; its other fields are only logged.
        applyScoringMethod(competition.getScoring());
    }

    /**
     * Converts the event's scoring format into a round scoring method and gross or net preference
     * and applies them. For modified Stableford with custom points, per-score point values are
     * also set. The snapshots are saved afterwards.
     */
    public void applyScoringMethod(EventScoringFormat scoringMethod) {
        Round.ScoringMethod roundMethod = EventUtils.parseScoringFormat(scoringMethod);
        boolean roundGrossPreference = EventUtils.parseScoringMode(scoringMethod);

        getCurrentRoundService().setScoringMethod(roundMethod, roundGrossPreference);

        // Modified stableford needs some custom settings
        // apply them immediately after setting the method
        if (roundMethod == Round.ScoringMethod.MODIFIED_STABLEFORD &&
                EventUtils.isModifiedStablefordPoints(scoringMethod)) {
            // Starts from the default settings, so the result holds defaults for everything but
            // the Stableford block, and the round's settings are replaced by them.
            ScoringSettings defaultSettings = ScoringSettings.getDefaultInstance();
            // Each score relative to par, from three over to three under, takes the points the
            // event format defines for it.
            ScoringSettings.ModifiedStablefordSettings scoringMethodSettings =
                    defaultSettings.getStableford().toBuilder()
                            .setStrokes3OverPar(EventUtils.getStrokes(scoringMethod, HoleScore.TRIPLE_BOGEY))
                            .setStrokes2OverPar(EventUtils.getStrokes(scoringMethod, HoleScore.DOUBLE_BOGEY))
                            .setStrokes1OverPar(EventUtils.getStrokes(scoringMethod, HoleScore.BOGEY))
                            .setStrokesPar(EventUtils.getStrokes(scoringMethod, HoleScore.PAR))
                            .setStrokes1UnderPar(EventUtils.getStrokes(scoringMethod, HoleScore.BIRDIE))
                            .setStrokes2UnderPar(EventUtils.getStrokes(scoringMethod, HoleScore.EAGLE))
                            .setStrokes3UnderPar(EventUtils.getStrokes(scoringMethod, HoleScore.ALBATROSS))
                            .build();
            ScoringSettings scoringSettings = defaultSettings.toBuilder().setStableford(scoringMethodSettings).build();
            getCurrentRoundService().setScoringSettings(scoringSettings);
        }

        saveGameToProto();
    }

    /**
     * Imports event teams. A null bestBallGrossMode selects scramble mode, where teamEids names
     * the selected teams. In best-ball mode bestBallGrossMode names selected contacts, and a team
     * is selected when it contains any of them. Unselected teams are removed, every member of a
     * selected team is created or updated as a player, and scores are applied per player in best
     * ball or per team leader in scramble.
     */
    public void applyTeams(List<EventContact> eventContacts,
                           Set<String> teamEids,
                           HandicapSystem handicapType,
                           int handicapAllowance,
                           List<EventReportedScores> reportedScores,
                           List<EventScores> liveScores,
                           List<EventTeam> eventTeams,
                           Set<String> bestBallGrossMode) {

        boolean scrambleMode = bestBallGrossMode == null;
        Log.d(LOG_TAG,
                "Apply Events Teams. " +
                        "Best Ball: " + !scrambleMode + "; " +
                        "ContactsEIds=" + eventContacts.stream().map(EventContact::getUid).collect(Collectors.joining(",")) + "; " +
                        (scrambleMode ? "SelectedTeamEIds" : "SelectedContactEIds") + "=" +
                        String.join(", ", scrambleMode ? teamEids : bestBallGrossMode));

        // Despite the name, this set holds team uids in both modes.
        Set<String> selectedContactEids;
        //compute eIds of the teams containing the selected contacts
        if (!scrambleMode) {
            selectedContactEids = eventTeams.stream()
                    .filter(t -> {
                        for (String id : t.getContactIdsList()) {
                            if (bestBallGrossMode.contains(id))
                                return true;
                        }

                        return false;
                    })
                    .map(EventTeam::getUid)
                    .collect(Collectors.toSet());
        } else {
            selectedContactEids = teamEids;
        }
        //we should check if user is involved to the process
        final Set<String> selfEids = getEventDataProvider().getKnownSelfContactEids();

        //removing teams that are missing in the event or not selected
        for (int i = getOwnerRoundContainer().getTeamCount() - 1; i >= 0; i--) {
            EventTeam eventTeam = EventUtils.findTeamById(eventTeams, getOwnerRoundContainer().getTeam(i).getTeamEid());
            if (eventTeam == null || !selectedContactEids.contains(eventTeam.getUid())) {
                getCurrentRoundService().removeTeam(i);
            }
        }

        // Eids of golfers who share a name with another golfer; fullNameOf is told which ones to
        // disambiguate.
        Set<String> disambiguousNamesContacts = EventUtils.getSameNameGolfersEIds(eventContacts);
        //updating players
        //find selected teams
        List<EventTeam> selectedEventTeams = new ArrayList<>();
        eventTeams.forEach(t -> {
            if (selectedContactEids.contains(t.getUid())) {
                selectedEventTeams.add(t);
            }
        });
        //compute contacts for selected teams
        Set<String> selectedContacts = selectedEventTeams.stream()
                .flatMap(t -> t.getContactIdsList().stream())
                .collect(Collectors.toSet());

        // Every member of a selected team is imported, not only the selected contacts, so
        // best-ball teammates appear in the round too.
        for (EventContact ec : eventContacts) {
            String contactEid = ec.getUid();
            //skipping unselected contacts
            if (!selectedContacts.contains(contactEid)) {
                continue;
            }

            Integer index;
            Contact.Builder builder;
            // A contact known as one of the user's own eids updates the owner; others are matched
            // to an existing player by eid or start from an empty contact.
            if (selfEids.contains(contactEid)) {
                index = RoundContainer.SELF_INDEX;
                builder = getOwnerRoundContainer().getOwnerContact().toBuilder();
            } else {
                index = getOwnerRoundContainer().getPlayerIndexByEid(contactEid);

                if (index != null) {
                    builder = getPlayerCursor(index).getContact().toBuilder();
                } else {
                    builder = Contact.newBuilder();
                }
            }

            // In scramble every member posts; in best ball only the selected contacts do.
            builder.setPostScoreToEvents(scrambleMode || bestBallGrossMode.contains(contactEid));
            builder.setContactEid(contactEid);
            // The event eid also becomes the contact id, so later lookups by contact id or eid
            // both find this player.
            builder.setContactId(contactEid);
            builder.setName(EventUtils.fullNameOf(ec, disambiguousNamesContacts.contains(contactEid)));
            builder.setHandicapIndex(ec.getHandicapIndex());
            builder.setHandicapSystem(handicapType);
            // The event gives the allowance in percent; 85 becomes 0.85.
            builder.setHandicapAllowance(handicapAllowance/100f);
            // A missing gender, or one equal to the localized male text, becomes MALE; any other
            // value becomes FEMALE.
            builder.setGender(ec.getGender() == null || ec.getGender().equals(getResString(R.string.male)) ?
                    Gender.MALE : Gender.FEMALE);

            if (ec.getEmail() != null) {
                builder.setEmail(ec.getEmail());
            }

            // The owner keeps the local self contact's photo, and its email replaces the event
            // email only when it is present and valid.
            if (selfEids.contains(contactEid)) {
                // Update self photo and useful email
                Contact contact = getContactManager().readContact("self");
                if (contact != null) {
                    builder.setPhotoFileName(contact.getPhotoFileName());

                    if (contact.hasEmail() && getPlatformHelper().isValidEmail(contact.getEmail())) {
                        builder.setEmail(contact.getEmail());
                    }
                }

                getCurrentRoundService().setOwnerContact(builder.build());
                index = RoundContainer.SELF_INDEX;
            } else if (index != null) {
                PlayerCursor playerCursor = getPlayerCursor(index);
                PlayerScore.Builder psb = playerCursor.getPlayerScore().toBuilder();
                psb.setContact(builder);
                getCurrentRoundService().setPlayerScore(psb, index);
            } else {
                getCurrentRoundService()
                        .addPlayerScore(PlayerScore.newBuilder().setContact(builder.build()).build());

                // A newly appended player is last, so its index is the local player count minus
                // one.
                index = getLocalPlayerCount() - 1;
            }

            // The course handicap override is set only when the event gives a playing handicap.
            if (ec.hasPlayingHandicap()) {
                getCurrentRoundService().setCourseHandicapOverride(index, ec.getPlayingHandicap());
            }

            if (!scrambleMode) {
                // In best ball each player gets individual scores here; in scramble, team scores
                // are applied after the teams are filled.
                applyPlayerScores(index, reportedScores, liveScores, contactEid, null);
            }
        }

        //set team entities to new teams
        getCurrentRoundService().fillScoredTeamsWithContacts(selectedEventTeams, null);

        // Team scores are applied to each non-empty team's leader, looked up by the team eid and
        // not the leader's own eid.
        if ((reportedScores != null || liveScores != null) && scrambleMode) {
            //apply teams scores
            for (TeamCursor teamCursor : getOwnerRoundContainer().getTeams()) {
                if (teamCursor.isEmpty()) {
                    continue;
                }

                PlayerCursor leader = teamCursor.getLeader();
                applyPlayerScores(leader.getPlayerIndex(), reportedScores, liveScores, leader.getContactEid(), teamCursor.getTeamEid());
            }
        }

        // The import is logged as a game load from events, then snapshots are saved and scoring is
        // recomputed.
        getCurrentRoundService().addLogRecord(RoundEventType.LOAD_GAME.getProtoType(), RoundEventSource.EVENTS.getProtoSource(), null);
        saveGameToProto();
        getCurrentRoundService().getScoringHelper().onScoreChanged();
    }

    /**
     * Imports individual event contacts. Local players missing from the event or not selected are
     * removed. Each selected contact is created or updated as the owner or a player, given a
     * course handicap override and event scores. The round is logged as loaded from events, saved
     * and rescored.
     */
    public void applyContacts(List<EventContact> eventContacts,
                              Set<String> contactEids,
                              HandicapSystem handicapType,
                              int handicapAllowance,
                              List<EventReportedScores> reportedScores,
                              List<EventScores> liveScores) {
        Log.d(LOG_TAG,
                "Apply Events Contacts. Contacts=" + eventContacts + " " +
                        "selectedContactIds=" + String.join(" ,", contactEids));

        final Set<String> selfEids = getEventDataProvider().getKnownSelfContactEids();

        //removing players that are missing in the event or not selected
        for (int i = getLocalPlayerCount() - 1; i >= 0; i--) {
            EventContact eventContact = EventUtils.findContactById(eventContacts, getPlayerCursor(i).getContactEid());
            if (eventContact == null || !contactEids.contains(eventContact.getUid())) {
                getCurrentRoundService().removePlayer(i);
            }
        }

        Set<String> disambiguousNamesContacts = EventUtils.getSameNameGolfersEIds(eventContacts);

        //updating players
        for (EventContact ec : eventContacts) {
            String contactEid = ec.getUid();
            //skipping unselected contacts
            if (!contactEids.contains(contactEid)) {
                continue;
            }

            Integer index;
            Contact.Builder builder;
            if (selfEids.contains(contactEid)) {
                index = RoundContainer.SELF_INDEX;
                builder = getOwnerRoundContainer().getOwnerContact().toBuilder();
                // The owner posts only when one of the user's own eids reported this contact.
                builder.setPostScoreToEvents(selfEids.contains(ec.getReportedBy()));
            } else {
                index = getOwnerRoundContainer().getPlayerIndexByEid(contactEid);

                if (index != null) {
                    builder = getPlayerCursor(index).getContact().toBuilder();
                } else {
                    builder = Contact.newBuilder();
                }

                // Every non-owner contact is flagged to post.
                builder.setPostScoreToEvents(true);
            }

            builder.setContactEid(contactEid);
            builder.setName(EventUtils.fullNameOf(ec, disambiguousNamesContacts.contains(contactEid)));
            builder.setHandicapIndex(ec.getHandicapIndex());
            builder.setHandicapSystem(handicapType);
            builder.setHandicapAllowance(handicapAllowance/100f);
            builder.setGender(ec.getGender() == null || ec.getGender().equals(getResString(R.string.male)) ?
                    Gender.MALE : Gender.FEMALE);

            if (ec.getEmail() != null) {
                builder.setEmail(ec.getEmail());
            }

            if (selfEids.contains(contactEid)) {
                // Update self photo and useful email
                Contact contact = getSelfContact();
                if (contact != null) {
                    builder.setPhotoFileName(contact.getPhotoFileName());

                    if (contact.hasEmail() && getPlatformHelper().isValidEmail(contact.getEmail())) {
                        builder.setEmail(contact.getEmail());
                    }
                }

                getCurrentRoundService().setOwnerContact(builder.build());
                index = RoundContainer.SELF_INDEX;
            } else if (index != null) {
                PlayerCursor playerCursor = getPlayerCursor(index);
                PlayerScore.Builder psb = playerCursor.getPlayerScore().toBuilder();
                psb.setContact(builder);
                getCurrentRoundService().setPlayerScore(psb, index);
            } else {
                getCurrentRoundService()
                        .addPlayerScore(PlayerScore.newBuilder().setContact(builder.build()).build());

                index = getLocalPlayerCount() - 1;
            }

            // Unlike applyTeams, the override is set even when the event contact has no playing
            // handicap.
            getCurrentRoundService().setCourseHandicapOverride(index, ec.getPlayingHandicap());
            // Scores are applied only to a player with no finished holes; see applyPlayerScores.
            applyPlayerScores(index, reportedScores, liveScores, contactEid, null);
        }

        getCurrentRoundService().addLogRecord(RoundEventType.LOAD_GAME.getProtoType(), RoundEventSource.EVENTS.getProtoSource(), null);
        saveGameToProto();
        getCurrentRoundService().getScoringHelper().onScoreChanged();
    }

    /**
     * Applies event scores to one player when at least one score list is given and the player has
     * no finished holes, so local scores are never overwritten. Scores are looked up by team eid
     * when one is given, else by contact eid, taking the first match. A player with no match still
     * gets an empty merge, which records the current score as sent.
     */
    public void applyPlayerScores(int playerIndex,
                                  List<EventReportedScores> allReportedScores,
                                  List<EventScores> allLiveScores,
                                  String contactEid,
                                  String teamEid) {
        if ((allReportedScores != null || allLiveScores != null) &&
                //apply scores only if player has no finished scores
                getPlayerCursor(playerIndex)
                        .getFinishedHolesCount(HoleRange.ALL, ScoringHelper.BallPickUpRule.NET_DOUBLE_BOGEY) == 0) {
            //compute personal or team-related id for the player
            String id = teamEid == null ? contactEid : teamEid;
            //find reported and live scores for the player
            EventReportedScores reportedScores =
                    allReportedScores != null ?
                            allReportedScores.stream().filter(s -> s.getUid().equals(id)).findFirst().orElse(null) :
                            null;
            EventScores liveScores =
                    allLiveScores != null ?
                            allLiveScores.stream().filter(s -> s.getUid().equals(id)).findFirst().orElse(null) :
                            null;

            applyEventScores(playerIndex, contactEid, reportedScores, liveScores);
        }
    }

    /**
     * Writes merged event scores into the player's holes, one hole per index that has a gross
     * entry or a pickup. Each written hole has sand cleared and fairway set to AUTO, and for the
     * owner, lie types too. The resulting score is then recorded as sent, so imported holes are
     * not posted back.
     */
    public void applyEventScores(int playerIndex,
                                 String playerId,
                                 EventReportedScores reportedScores,
                                 EventScores liveScores) {
        PlayerCursor playerCursor = getPlayerCursor(playerIndex);

        EventScores scores = mergeScores(reportedScores, liveScores);

        // Covers every hole index up to the end of the all-holes range; the merged lists limit
        // which holes are written.
        for (int i = 0; i < HoleRange.ALL.getEndIndex(); i++) {
            // mergeScores builds gross and pickup lists of equal length, so reading a pickup at
            // any index below the gross count is valid.
            if (scores.getGrossCount() > i || scores.getPickUpsCount() > i && scores.getPickUps(i)) {
                HolePlay.Builder holePlay = getCurrentRoundService().makeHolePlay(playerIndex, i);
                // A pickup sets the flag and leaves any existing strokes on the hole.
                if (scores.getPickUps(i)) {
                    holePlay.setBallPickedUp(true);
                } else {
                    // Strokes are rebuilt from the gross count and replace any existing strokes on
                    // the hole.
                    List<Stroke> strokes = getCurrentRoundService().populateScores(scores.getGross(i), 0, 0);
                    holePlay.clearStroke();
                    holePlay.addAllStroke(strokes);
                }

                //remove manual lie type for the self player
                if (playerCursor.isSelf()) {
                    StrokeUtils.overrideLieType(holePlay, HolePlay.FairwayHitType.AUTO, false);
                }

                holePlay.setSand(false);
                holePlay.setFairwayHitType(HolePlay.FairwayHitType.AUTO);
                getCurrentRoundService().saveHolePlay(holePlay, playerIndex, i);
            }
        }

        //mark scores as sent already because we are applying them from the event
        setSentScore(playerId, playerCursor.getPlayerScore().toBuilder().build());
    }

    /**
     * Merges up-to-date data from live scores with reported scores data
     *
     * @return merged scores data
     */
    private EventScores mergeScores(EventReportedScores reportedScores, EventScores liveScores) {
        EventScores merged = EventScores.newInstance();

        int size;
        if (reportedScores != null && reportedScores.getStrokesCount() != 0 &&
                liveScores != null && liveScores.getGrossCount() != 0) {
            size = Math.min(reportedScores.getStrokesCount(), liveScores.getGrossCount());
        } else if (liveScores != null && liveScores.getGrossCount() != 0) {
            //live only is available
            size = liveScores.getGrossCount();
        } else if (reportedScores != null && reportedScores.getStrokesCount() != 0) {
            //reported only is available
            size = reportedScores.getStrokesCount();
        } else {
            size = 0;
        }

        // Adding empty lists adds no entries. The loop below appends one gross and one pickup per
        // hole, so both lists end up the same length.
        merged.addAllGross(new ArrayList<>(size));
        merged.addAllPickUps(new ArrayList<>(size));
        for (int i = 0; i < size; i++) {
            if (liveScores != null && liveScores.getPickUpsCount() != 0 && liveScores.getPickUps(i)) {
                merged.addPickUps(true).addGross(0);
            } else if (liveScores != null && liveScores.getGrossCount() != 0 && liveScores.getGross(i) > 0) {
                merged.addPickUps(false).addGross(liveScores.getGross(i));
            } else if (reportedScores != null && reportedScores.getPickUpsCount() != 0 && reportedScores.getPickUps(i)) {
                merged.addPickUps(true).addGross(0);
            } else if (reportedScores != null && reportedScores.getStrokesCount() != 0 && reportedScores.getStrokes(i) > 0) {
                merged.addPickUps(false).addGross(reportedScores.getStrokes(i));
            } else {
                merged.addPickUps(false).addGross(0);
            }
        }

        return merged;
    }

    @Subscribe
    private void onRoundServiceHoleSignal(RoundService.HoleSignal signal) {
        // A hole change carries the index that was left, which drives the auto-post decision.
        handleSelfScoresAutoPost(signal.oldIndex);
    }

    /**
     * Posts the owner's scores when the user leaves a hole, if the round reports to an event, auto
     * scoring is on and the round is not historical. The real hole index is shrunk into the
     * range's own numbering before it is compared.
     */
    public void handleSelfScoresAutoPost(int oldRealHoleIndex) {
        if (isReportedRound() &&
                getPrefs().isEventAutoScore() &&
                !getCurrentRoundService().isHistoricalRound()) {
            HoleRange holeRange = getHoleRange();

            int oldIndex = getHoleRange().shrink(oldRealHoleIndex);

            //if user changed the hole and scores are available - send self scores
            if (holeRange.contains(oldIndex) &&
                    oldIndex != getCurrentRoundService().getCurrentHoleIndex() &&
                    hasScoresChanges(false,false) &&
                    !isEagleScoreToPost()) {
                sendSelfScores();
            }
        }
    }

    /**
     * Decides how pending changes are handled. Without auto scoring, any change opens the
     * confirmation screen. With it, changes beyond a single first eagle are posted unless an eagle
     * is among them, which needs confirmation. When the only change is one eagle, nothing happens.
     */
    public void handleScoreConfirmation(List<EventContact> contacts, List<EventTeam> teams) {
        if (!isReportedRound()) {
            return;
        }

        if (hasScoresChanges(false, false)) {
            if (getPrefs().isEventAutoScore()) {
                if (hasScoresChanges(false, true)) {
                    //changes other than the first eagle can be posted right away;
                    //eagle scores need user confirmation
                    if (!isEagleScoreToPost()) {
                        if (getRoundContainer().getTeamMode() == Round.TeamMode.TEAM_SCRAMBLE) {
                            // Team scramble posts per team leader; other modes post per player.
                            sendTeamScores(contacts, teams, false, true);
                        } else {
                            sendScores(contacts, false, true);
                        }
                    } else {
                        getEventHelper().startScoreConfirmActivity(contacts, teams);
                    }
                }
            } else {
                getEventHelper().startScoreConfirmActivity(contacts, teams);
            }
        }
    }

    /**
     * Sets the discard cut-off to now, so discard-based checks ignore every earlier edit, then
     * opens the finish-round screen and shows a toast.
     */
    public void discardScores() {
        if (isReportedRound()) {
            setEventsDiscardedTillMs(System.currentTimeMillis());
            getEventHelper().startFinishRoundActivity();
            getShell().makeToast(getResString(R.string.unsent_scores_have_been_discarded), true);
        }
    }

    public void delayScores() {
        if (isReportedRound()) {
            // Snapshots all players and the current time, so postponement-based checks treat
            // scores as unchanged until they are edited again.
            delayScore();
            getShell().makeToast(getResString(R.string.scores_saved_but_not_posted), true);
        }
    }

    //counts holes with posted and unposted scores
    public ScoresState evalScoresState() {
        ScoresState result = new ScoresState();

        RoundContainer round = getOwnerRoundContainer();

        for (int i = 0; i < round.getOwnerHoleCount(); i++) {
            boolean scoreReported = false;
            boolean scoreChanged = false;

            Iterator<PlayerCursor> it = round.getPlayers().iterator();
            while (it.hasNext()) {
                PlayerCursor cursor = it.next();
                HoleCursor holeScore = cursor.getHoleCursor(i);
                // Only stroke counts are checked, so a hole that is only picked up does not count
                // as scored.
                if (holeScore.getStrokeCount() > 0) {
                    scoreReported = true;

                    if (hasHolePlayChanges(holeScore, true)) {
                        scoreChanged = true;

                        // One changed player is enough to mark the hole unposted, so the remaining
                        // players are skipped.
                        break;
                    }
                }
            }

            if (scoreReported) {
                if (scoreChanged) {
                    ++result.unpostedCount;
                } else {
                    ++result.postedCount;
                }
            }
        }

        return result;
    }

    /**
     * Posts each team's changes through its leader. A team is written only when the round owner is
     * the team's reporter; a missing contact or team is logged instead. Afterwards snapshots are
     * saved, analytics are sent and finishing is offered. Any exception ends in a connection-error
     * toast, leaving snapshots already recorded in place.
     */
    public void sendTeamScores(List<EventContact> eventContacts, List<EventTeam> eventTeams,
                               boolean finishRound, boolean isSelf) {
        if (!isReportedRound()) {
            return;
        }

        EventTournament savedEvent = getEventDataProvider().getSavedEvent(getMasterEventId());
        Set<String> selfEids;

        // isSelf uses every eid known as the user's own; otherwise the eids of the current round
        // are used to recognise the owner when picking the index.
        if (isSelf) {
            selfEids = getEventDataProvider().getKnownSelfContactEids();
        } else {
            selfEids = getCurrentRoundService().getCurrentRoundEIds();
        }

        try {
            for (int i = getCurrentRoundService().getOwnerRoundContainer().getTeamCount() - 1; i >= 0; i--) {
                TeamCursor teamCursor = getTeamCursor(i);
                String teamEid = teamCursor.getTeamEid();

                PlayerCursor leaderCursor = teamCursor.getLeader();
                String leaderEid = leaderCursor.getContactEid();

                // Changes are judged on the leader with discard-based timing.
                if (hasScoresChanges(leaderCursor.getContactEid(), true)) {
                    EventContact eventContact = EventUtils.findContactById(eventContacts, leaderEid);
                    EventTeam eventTeam = EventUtils.findTeamById(eventTeams, teamEid);

                    if (eventContact == null) {
                        Log.e(LOG_TAG, String.format(Locale.US, "Event contact not found. Contact eid=%s", leaderEid),
                                new Exception(String.format(Locale.US, "Try to send scores but event contact not found. " +
                                        "Leader Contact eid=%s, Team eid=%s", leaderEid, teamEid)));
                    } else if (eventTeam == null) {
                        Log.e(LOG_TAG, String.format(Locale.US, "Event team not found. Team eid=%s", teamEid),
                                new Exception(String.format(Locale.US, "Try to send scores but event team not found. Team eid=%s", teamEid)));
                    } else if (getRoundOwner().getContactEid().equals(eventTeam.getReportedBy())) {
                        // Only the person who originally reported this team posts its scores
                        ArrayList<Integer> strokes = new ArrayList<>();
                        ArrayList<Boolean> pickups = new ArrayList<>();

                        // Strokes and pickups are sent for every hole of the all-holes range, not
                        // only the changed ones.
                        leaderCursor.forEachHole(HoleRange.ALL, hole -> {
                            strokes.add(hole.getStrokeCount());
                            pickups.add(hole.isBallPickedUp());
                        });

                        int index = selfEids.contains(leaderEid) ?
                                RoundContainer.SELF_INDEX :
                                getOwnerRoundContainer().getPlayerIndexByEid(leaderEid);

                        String playerName = getOwnerRoundContainer().getPlayerScore(index).getContact().getName();
                        String currentUserName = getOwnerRoundContainer().getPlayerScore(RoundContainer.SELF_INDEX).getContact().getName();
                        getEventDataProvider().writeScoresDocument(currentUserName,
                                playerName, getMasterEventId(), savedEvent.getPublicId(),
                                getRoundOwner().getContactEid(), null, teamEid, strokes, pickups);
                    }

                    // The leader's snapshot is recorded as sent in each of the three branches
                    // above, including those that wrote nothing, so those changes stop counting as
                    // unposted.
                    setSentScore(leaderEid, leaderCursor.getPlayerScore().toBuilder().build());
                }
            }

            saveGameToProto();
            trackScoresSent();

            if (!getCurrentRoundService().isHistoricalRound()) {
                // Not in historical rounds: finishRound opens the finish screen; otherwise a
                // finish prompt is shown once every player has a full score.
                if (finishRound) {
                    getEventHelper().startFinishRoundActivity();
                } else {
                    if (getCurrentRoundService().allPlayersHasFullScore()) {
                        getEventHelper().promptFinishRound();
                    }
                }
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "Error while sending scores to the event", e);
            getShell().makeToast(getResString(R.string.connection_error), true);
        }
    }

    /**
     * Per-player version of sendTeamScores: each player with discard-based changes is written only
     * when the round owner is that contact's reporter. The snapshot is recorded in every branch,
     * followed by the same save, analytics and finish handling.
     */
    public void sendScores(List<EventContact> eventContacts, boolean finishRound, boolean isSelf) {
        if (!isReportedRound()) {
            return;
        }

        EventTournament savedEvent = getEventDataProvider().getSavedEvent(getMasterEventId());
        Set<String> selfEids;

        if (isSelf) {
            selfEids = getEventDataProvider().getKnownSelfContactEids();
        } else {
            selfEids = getCurrentRoundService().getCurrentRoundEIds();
        }

        try {
            // index -1 is the round owner, followed by the local players
            for (int i = -1; i < getLocalPlayerCount(); i++) {
                PlayerCursor playerCursor = getPlayerCursor(i);
                String contactEid = playerCursor.getContactEid();
                if (hasScoresChanges(playerCursor.getContactEid(), true)) {
                    EventContact eventContact = EventUtils.findContactById(eventContacts, contactEid);
                    if (eventContact == null) {
                        Log.e(LOG_TAG, String.format(Locale.US, "Event contact not found. Contact eid=%s", contactEid),
                                new Exception(String.format(Locale.US, "Try to send scores but event contact not found. Contact eid=%s", contactEid)));
                    } else if (getRoundOwner().getContactEid().equals(eventContact.getReportedBy())) {
                        // Only the person who originally reported this contact posts its scores
                        ArrayList<Integer> strokes = new ArrayList<>();
                        ArrayList<Boolean> pickups = new ArrayList<>();

                        playerCursor.forEachHole(HoleRange.ALL, hole -> {
                            strokes.add(hole.getStrokeCount());
                            pickups.add(hole.isBallPickedUp());
                        });

                        int index = selfEids.contains(contactEid) ?
                                RoundContainer.SELF_INDEX :
                                getOwnerRoundContainer().getPlayerIndexByEid(contactEid);
                        String playerName = getOwnerRoundContainer().getPlayerScore(index).getContact().getName();
                        String currentUserName = getOwnerRoundContainer().getPlayerScore(RoundContainer.SELF_INDEX).getContact().getName();
                        // The player's own eid is sent and the team eid is null, the reverse of
                        // the team path.
                        getEventDataProvider().writeScoresDocument(currentUserName, playerName, getMasterEventId(), savedEvent.getPublicId(),
                                getRoundOwner().getContactEid(), playerCursor.getContactEid(), null, strokes, pickups);
                    }

                    setSentScore(playerCursor.getContactEid(), playerCursor.getPlayerScore().toBuilder().build());
                }
            }

            saveGameToProto();
            trackScoresSent();

            if (!getCurrentRoundService().isHistoricalRound()) {
                if (finishRound) {
                    getEventHelper().startFinishRoundActivity();
                } else {
                    if (getCurrentRoundService().allPlayersHasFullScore()) {
                        getEventHelper().promptFinishRound();
                    }
                }
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "Error while sending scores to the event", e);
            getShell().makeToast(getResString(R.string.connection_error), true);
        }
    }

    /**
     * Posts only the owner's changed holes, without the reporter check the other send methods
     * make. In team scramble the scores go under the owner's team eid, and without one the method
     * returns before saving snapshots or tracking.
     */
    public void sendSelfScores() {
        if (!isReportedRound()) {
            return;
        }

        EventTournament savedEvent = getEventDataProvider().getSavedEvent(getMasterEventId());
        try {
            PlayerCursor playerCursor = getPlayerCursor(RoundContainer.SELF_INDEX);
            if (hasScoresChanges(playerCursor.getContactEid(), true)) {
                String teamEid = null;

                // In Team Scramble mode the scores are posted for the player's team
                if (getRoundContainer().getTeamMode() == Round.TeamMode.TEAM_SCRAMBLE) {
                    Round.Team team = playerCursor.getTeam();
                    teamEid = team != null ? team.getTeamEid() : null;

                    if (teamEid == null) {
                        Log.w(LOG_TAG, String.format("No team eid found for team scramble mode, team: %s, contact: %s",
                                (team != null) ? Proto.print(team) : "null", Proto.print(playerCursor.getContact())));
                        return;
                    }
                }

                ArrayList<Integer> strokes = new ArrayList<>();
                ArrayList<Boolean> pickups = new ArrayList<>();

                playerCursor.forEachHole(HoleRange.ALL, hole -> {
                    strokes.add(hole.getStrokeCount());
                    pickups.add(hole.isBallPickedUp());
                });

                String playerName = playerCursor.getName();
                // Both names come from the owner, since the owner posts for themselves.
                String currentUserName = playerCursor.getName();
                getEventDataProvider().writeScoresDocument(currentUserName, playerName, getMasterEventId(), savedEvent.getPublicId(),
                        getRoundOwner().getContactEid(), playerCursor.getContactEid(), teamEid, strokes, pickups);

                // Snapshot recorded only after the write call returns without throwing.
                setSentScore(playerCursor.getContactEid(), playerCursor.getPlayerScore().toBuilder().build());
            }

            saveGameToProto();
            trackScoresSent();
        } catch (Exception e) {
            Log.e(LOG_TAG, "Error while sending scores to the event", e);
            getShell().makeToast(getResString(R.string.connection_error), true);
        }
    }

    /**
     * Logs one analytics event for a send: live leaderboard and event rounds use different event
     * names, and the admin id is empty when no saved event is found.
     */
    private void trackScoresSent() {
        EventTournament event = getEventDataProvider().getSavedEvent(getMasterEventId());
        String adminId = event != null ? event.getUserId() : "";

        String eventName = getCurrentRoundService().isPartOfLeaderboard() ?
                "ll_scores_sent" : "events_scores_sent";

        getAnalytics().makeEvent(eventName)
                .putString("adminId", adminId)
                .putString(AnalyticsCommon.Param.GROUP_ID, getMasterEventId())
                .log();
    }

    // --------------------------- POJOs ----------------------------------------------------------

    public static class ScoresState {
        /**
         * Holes whose strokes all match what was sent. A hole counts in at most one of these two
         * fields.
         */
        public int postedCount;
        /**
         * Holes where at least one player with strokes has a discard-based change not yet posted.
         */
        public int unpostedCount;
    }
}
