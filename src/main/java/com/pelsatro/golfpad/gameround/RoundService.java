/*
 * Keeps the golf round being played or edited as a Round protobuf builder inside a RoundHolder and
 * makes each change through withRound, withRoundNoSave or withRoundSaveIf. The boolean returned by
 * the updater is handed on to RoundHolder.withRound. Reads go through two RoundContainer views,
 * rebuilt by setupRoundContainer: the owner container over the owner's round, and a round
 * container that can also hold extra rounds. A score edit follows a fixed order. makeHolePlay
 * pushes the hole's current state onto the undo stack and returns a builder, the method changes
 * the strokes, updateShotsStates recalculates shot states and saves, and onScoreChanged logs the
 * change, refreshes the scoring helper and sends a ShotSignal. sendSignal passes that signal on to
 * the registered RoundListeners unless the service is muted.
 */
package com.pelsatro.golfpad.gameround;

import com.pelsatro.golfpad.clubs.ClubUtils;
import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.context.ContextRemovable;
import com.pelsatro.golfpad.events.dto.EventTeam;
import com.pelsatro.golfpad.handicap.calculators.HandicapCalculator;
import com.pelsatro.golfpad.history.HistoryManager;
import com.pelsatro.golfpad.location.GeoUtils;
import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.HoleRange;
import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.model.StrokeUtils;
import com.pelsatro.golfpad.model.TeamCursor;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.Course;
import com.pelsatro.golfpad.proto.CourseListOrBuilder;
import com.pelsatro.golfpad.proto.HandicapSystem;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.proto.PlayerScore;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.ProtoEqual;
import com.pelsatro.golfpad.proto.ProtoFile;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.RoundOrBuilder;
import com.pelsatro.golfpad.proto.Scoring;
import com.pelsatro.golfpad.proto.ScoringSettings;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.score.UndoState;
import com.pelsatro.golfpad.scoring.ScoringHelper;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.setup.PropKeys;
import com.pelsatro.golfpad.setup.PropertyManager;
import com.pelsatro.golfpad.stats.AdvancedShotStatFilter;
import com.pelsatro.golfpad.utils.ShellUtils;
import com.pelsatro.golfpad.utils.Strings;
import com.pelsatro.golfpad.utils.Utils;
import com.pelsatro.golfpad.utils.func.Pair;
import com.google.common.collect.ImmutableList;

import currentround.CurrentRoundService;
import com.google.common.collect.Lists;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public class RoundService extends ContextObjectCommon implements ContextRemovable, CurrentRoundService {
  /**
   * Team size cap used by setTeamsCount. When players outnumber the team slots, players are
   * dropped from the end until at most MAX_TEAM_PLAYERS_COUNT - 1 remain besides the owner.
   */
  public static final int MAX_TEAM_PLAYERS_COUNT = 4;
  /**
   * fixHoles pads every player's hole list to this length, so hole indexes 0 to 17 can be read for
   * any player.
   */
  public static final int HOLES_COUNT = 18;
  public static final String PREF_INDEX = "index_ts";
  public static final String PREF_FLAG = "flag_ts";
  private static final String LOG_TAG = "RoundService";
  /**
   * Name passed to the ProtoFile setup in getProtoFile. loadGameFromProto reads that file, and
   * deleteChanges deletes it.
   */
  private static final String EDIT_FILE = "editRoundP";
  /**
   * Owns the Round builder. setupRoundBuilder replaces it and onContextReset sets it to null, so
   * every withRound variant depends on setupRoundBuilder having run since the last reset.
   */
  private RoundHolder mRoundHolder;
  /**
   * Per player and hole stack of HolePlay snapshots. makeHolePlay pushes onto it, undo pops from
   * it, and startRound and reset empty it.
   */
  protected UndoState mUndoState = new UndoState();

  /**
   * Hole index at the time of the last added stroke or penalty. It is -1 until then and again
   * after reset.
   */
  private int mLastHolePlayed = -1;
  /**
   * View used for team, player and scoring reads. It can hold extra rounds besides the owner's, so
   * it may differ from mOwnerRoundContainer.
   */
  protected RoundContainer mRoundContainer;
  /**
   * Always a Single container over the owner's round. Field-level reads such as getOwnerRound go
   * through it.
   */
  protected RoundContainer mOwnerRoundContainer;
  /**
   * Created on first use by recalculateHoleShotsStates and kept for later calls.
   */
  private AdvancedShotStatFilter mShotStatFilter;

  protected RoundService() {

  }

  /**
   * The handicap calculator factory is set up only off the wearable. The service then starts with
   * an empty Round builder, so the holder and containers exist before any load.
   */
  @Override protected void setupCommon() {
    super.setupCommon();
    if (!isRunningOnWearable()) {
      getHandicapCalculatorFactory().setup();
    }
    setupRoundBuilder(Round.newBuilder());
  }

  /**
   * Points the shared proto file at EDIT_FILE, so load, save and delete of the edited round all
   * use that one file.
   */
  @Override public ProtoFile getProtoFile() {
    return super.getProtoFile().setup(EDIT_FILE);
  }

  /**
   * The updater decides the boolean handed to RoundHolder.withRound; onRoundUpdated and
   * addLogRecord rely on this to return false in some cases.
   */
  protected void withRoundSaveIf(Function<Round.Builder, Boolean> updater) {
    mRoundHolder.withRound(updater);
  }

  /**
   * Wraps a plain updater so it always hands false to RoundHolder.withRound.
   */
  protected void withRoundNoSave(Consumer<Round.Builder> updater) {
    mRoundHolder.withRound(builder -> {
      updater.accept(builder);
      return false;
    });
  }

  /**
   * The variant used by almost every setter here: it always hands true to RoundHolder.withRound.
   */
  protected void withRound(Consumer<Round.Builder> updater) {
    mRoundHolder.withRound(builder -> {
      updater.accept(builder);
      return true;
    });
  }

  @Override
  public void updateRound(Consumer<Round.Builder> updater) {
    withRound(updater);
  }

  /**
   * While muted, sendSignal drops HoleSignal and ShotSignal. addTeeShot mutes around its two-step
   * edit.
   */
  private boolean mMuted = false;
  public boolean isMuted() { return mMuted; }
  public void mute() { mMuted = true; }
  /**
   * One OTHER ShotSignal with null hole and stroke stands in for every shot and hole signal
   * dropped while muted.
   */
  public void unmute() {
    mMuted = false;

    // Fire some signal to tell about changes that happened while round service was muted.
    notifyScoreChanged(RoundEventType.OTHER, RoundEventSource.UNKNOWN, null, null, null);
  }

  /**
   * Muting only filters hole and shot signals. GameSignal errors and RoundTraits still pass. The
   * RoundListener loop below runs after the base class send and only forwards the three signal
   * types.
   */
  @Override public void sendSignal(Object signal) {
    if (isMuted() && (signal instanceof HoleSignal || signal instanceof ShotSignal)) {
      return;
    }
    super.sendSignal(signal);
    // Registered RoundListeners (the watch sessions) hear the same hole, shot and error signals.
    for (RoundListener listener : mGameStateListeners) {
      // A ShotSignal is forwarded as onScoreChanged with true as its last argument. The dropped
      // stroke is not passed on to listeners.
      if (signal instanceof HoleSignal) {
        listener.onHoleChanged(((HoleSignal) signal).source);
      } else if (signal instanceof ShotSignal) {
        ShotSignal shot = (ShotSignal) signal;
        listener.onScoreChanged(shot.type, shot.source, shot.hole, shot.stroke, true);
      } else if (signal instanceof GameSignal) {
        listener.onError(((GameSignal) signal).type, ((GameSignal) signal).source, ((GameSignal) signal).result);
      }
    }
  }

  /**
   * CopyOnWriteArrayList lets a listener add or remove listeners while sendSignal is iterating,
   * without a ConcurrentModificationException.
   */
  private final List<RoundListener> mGameStateListeners = new CopyOnWriteArrayList<>();

  /**
   * A listener already registered is not added twice, so it gets one call per event.
   */
  public void addGameStateUpdateListener(RoundListener listener) {
    if (!mGameStateListeners.contains(listener)) {
      mGameStateListeners.add(listener);
    }
  }

  /**
   * Removing a listener that was never added leaves the list unchanged.
   */
  public void removeGameStateUpdateListener(RoundListener listener) {
    mGameStateListeners.remove(listener);
  }

  /**
   * The owner container always wraps round alone. With regular events already set, the new round
   * replaces only the first of the pair and the current second round is kept, so the rounds
   * varargs are ignored then. With no extra rounds, both fields share one container.
   */
  protected void setupRoundContainer(RoundOrBuilder round, RoundOrBuilder... rounds) {
    mOwnerRoundContainer = RoundContainer.Single(round);

    if (mRoundContainer != null && mRoundContainer.isRegularEvents()) {
      mRoundContainer = RoundContainer.Regular(ImmutableList.of(round, mRoundContainer.getSecondRound()));
    } else if (rounds.length == 0){
      mRoundContainer = mOwnerRoundContainer;
    } else {
      mRoundContainer = RoundContainer.Regular(ImmutableList.<RoundOrBuilder>builder().add(round).add(rounds).build());
    }
  }

  public RoundContainer getOwnerRoundContainer() {
    return mOwnerRoundContainer;
  }

  public RoundOrBuilder getOwnerRound() {
    return getOwnerRoundContainer().getOwnerRound();
  }

  public RoundContainer getRoundContainer() {
    return mRoundContainer;
  }

  public PlayerCursor getRoundOwner() {
    return getRoundContainer().getOwner();
  }

  public HoleCursor getRoundOwnerCurrentHoleCursor() {
    return getRoundOwnerHoleCursor(getCurrentHoleIndex());
  }

  public HoleCursor getRoundOwnerHoleCursor(int holeIndex) {
    return getRoundContainer().getOwner().getHoleCursor(holeIndex);
  }

  public PlayerCursor getPlayerCursor(int playerIndex) { return getRoundContainer().getPlayerCursor(playerIndex); }

  public boolean isBallPickedUp() {
    return getRoundOwnerCurrentHoleCursor().isBallPickedUp();
  }

  /**
   * && binds tighter than ||, so a new-event round always allows pickup. Otherwise the property
   * must allow it, the course must be charted, and scoring must not be CUTS_AND_SNIPS.
   */
  public boolean isBallPickupAllowed() {
    return isPartOfNewEvent() ||
        getProps().getIsBallPickupAllowed() &&
            !isPlayingUncharted() &&
            getScoringMethod() != Round.ScoringMethod.CUTS_AND_SNIPS;
  }

  public void setRulesComplianceEnabled(boolean rulesCompliance) {
    withRound(builder -> builder.setRulesComplianceEnabled(rulesCompliance));
  }

  public boolean getRulesComplianceEnabled() {
    return getOwnerRound().getRulesComplianceEnabled();
  }

  public int getCurrentHoleIndex() {
    return getOwnerRound().getCurrentHoleIndex();
  }

  public ScoringHelper getScoringHelper() {
    return getRoundContainer().getScoringHelper();
  }

  public CourseContainer getCourseContainer() {
    return mRoundContainer.getOwnerCourseContainer();
  }

  /**
   * Compares only new course ids. A missing second course counts as "" on both sides, so two
   * single-course setups match when their first ids match, and a null or empty list never matches.
   */
  public boolean isCourseTheSame(CourseListOrBuilder courseList) {
    if (courseList == null || courseList.getCourseCount() < 1) {
      return false;
    }

    final String firstNewCourseId = courseList.getCourse(0).getNewCourseId();
    final String secondNewCourseId = courseList.getCourseCount() > 1 ? courseList.getCourse(1).getNewCourseId() : "";

    final CourseContainer currentCourses = getCourseContainer();
    final String firstCurrentCourseId = currentCourses.getCourse() != null ? currentCourses.getCourse().getNewCourseId() : "";
    final String secondCurrentCourseId = currentCourses.getSecondCourse() != null ? currentCourses.getSecondCourse().getNewCourseId() : "";

    return firstCurrentCourseId.equals(firstNewCourseId) && secondCurrentCourseId.equals(secondNewCourseId);
  }

  /**
   * Two nulls are equal and one null is not. Otherwise the courses are compared field by field,
   * with lists included, by ProtoEqual.
   */
  private boolean equals(Course a, Course b) {
    if (a == null || b == null) {
      return a == b;
    }
    return new ProtoEqual().withLists().test(a, b);
  }

  /**
   * Returns early when both course slots already equal the round's, so weather is kept. Otherwise
   * it writes or clears each slot, rebuilds the containers and clears weather in one withRound,
   * then sends COURSE.
   */
  public void setCourse(final CourseContainer courseContainer) {
    final RoundOrBuilder round = getOwnerRound();
    if (equals(courseContainer.getCourse(), round.hasCourse() ? round.getCourse() : null) &&
        equals(courseContainer.getSecondCourse(), round.hasSecondCourse() ? round.getSecondCourse() : null)) {

      // No need in nullifying weather if course is the same, and no need to reset round duplicates.
      return;
    }

    withRound(builder -> {
      if (courseContainer.getCourse() != null) {
        builder.setCourse(courseContainer.getCourse());
      } else {
        builder.clearCourse();
      }
      if (courseContainer.getSecondCourse() != null) {
        builder.setSecondCourse(courseContainer.getSecondCourse());
      } else {
        builder.clearSecondCourse();
      }
      // The containers are rebuilt from the builder being edited, so cursors read the new courses.
      setupRoundContainer(builder);
      builder.clearWeather();
    });

    sendSignal(RoundTraits.COURSE);
  }

  public HoleRange getHoleRange() {
    return HoleRange.fromProto(getRoundContainer().getHoleRange());
  }

  public void setHoleRange(HoleRange range) {
    withRound(builder -> builder.setHoleRange(range.toProto()));
  }

  /**
   * A picked-up ball counts as scored. In scramble only each non-empty team's leader is checked.
   * Otherwise every player of the owner container must have a stroke or a pickup on the hole.
   */
  public boolean allPlayersHasHoleScore(int holeIndex) {
    if (getTeamMode() == Round.TeamMode.TEAM_SCRAMBLE) {
      for (TeamCursor team : getRoundContainer().getTeams()) {
        if (!team.isEmpty() && team.getLeader().getHoleCursor(holeIndex).getStrokeCount() == 0 &&
            !team.getLeader().getHoleCursor(holeIndex).isBallPickedUp())
          return false;
      }
    } else {
      for (PlayerCursor cursor : getOwnerRoundContainer().getPlayers()) {
        if (cursor.getHoleCursor(holeIndex).getStrokeCount() == 0 &&
            !cursor.getHoleCursor(holeIndex).isBallPickedUp()) {
          return false;
        }
      }
    }

    return true;
  }

  /**
   * Counts holes in the range on which at least one owner-container player has a stroke. With
   * strokes by the owner on holes 0 and 1 and by a partner on hole 1, the count is 2.
   */
  public int evalPlayedHolesCount() {
    int count = 0;
    for (int i = getHoleRange().getStartIndex();
         i < getHoleRange().getEndIndex(); ++i)
      // loop through all players
      for (PlayerCursor cursor : getOwnerRoundContainer().getPlayers())
        if (cursor.getHoleCursor(i).getStrokeCount() > 0) {
          // The break stops the player loop so a hole counts once however many players scored on
          // it.
          ++count;
          break;
        }
    return count;
  }

  public boolean allPlayersHasFullScore() {
    return getHoleRange().stream().allMatch(this::allPlayersHasHoleScore);
  }

  public long getRoundStartTime() {
    return getOwnerRound().getStartTimestampMs();
  }

  /**
   * The timezone offset is taken at the current moment, not at writeTime.
   */
  public void setRoundStartTime(long writeTime) {
    final TimeZone timeZone = TimeZone.getDefault();
    withRound(builder -> builder
        .setStartTimestampMs(writeTime)
        .setTimezoneOffset(timeZone.getOffset(System.currentTimeMillis()))
    );
  }

  /**
   * All four timestamps are read from the current round first and then written in one withRound,
   * so each conversion starts from the stored values.
   */
  public void updateRoundDate(long newRoundDate) {
    // keep time different in order to keep the same sorting order as before date modification
    long startTimestampMs = Utils.getNewDateOldTimeMs(getOwnerRound().getStartTimestampMs(), newRoundDate);
    long finishTimestampMs = Utils.getNewDateOldTimeMs(getOwnerRound().getFinishTimestampMs(), newRoundDate);
    long firstScoringTs = Utils.getNewDateOldTimeMs(getOwnerRound().getFirstScoringTs(), newRoundDate);
    long lastScoringTs = Utils.getNewDateOldTimeMs(getOwnerRound().getLastScoringTs(), newRoundDate);
    withRound(builder -> builder
        .setStartTimestampMs(startTimestampMs)
        .setFinishTimestampMs(finishTimestampMs)
        .setFirstScoringTs(firstScoringTs)
        .setLastScoringTs(lastScoringTs)
    );
  }

  public void setRoundFinishTime(long writeTime) {
    withRound(builder -> builder.setFinishTimestampMs(writeTime));
  }

  public void setWeather(List<Round.Weather> values) {
    withRound(builder -> builder.clearWeather().addAllWeather(values));
    sendSignal(RoundTraits.WEATHER);
  }

  /**
   * An unset notes field reads as "".
   */
  public String getNotes() {
    return getOwnerRound().hasNotes() ? getOwnerRound().getNotes() : "";
  }

  public void setNotes(String notes) {
    final String cleanNotes = ShellUtils.removeLtAndGt(notes);
    String oldNotes = getOwnerRound().getNotes();
    // Notes are compared after removing < and >, with null treated as "". A call that changes
    // nothing writes nothing.
    if (!Strings.nullToEmpty(cleanNotes).equals(Strings.nullToEmpty(oldNotes))) {
      withRound(builder -> builder.setNotes(cleanNotes));
    }
  }

  public boolean isExcludedFromStats() {
    return getOwnerRound().getExcludedFromStats();
  }

  public void setExcludedFromStats(boolean value) {
    withRound(builder -> builder.setExcludedFromStats(value));
  }

  public double getTotalDistanceM() {
    return getOwnerRound().getTotalDistanceM();
  }

  public ScoringSettings getScoringSettings() {
    return getOwnerRound().getScoringSettings();
  }

  public void setScoringSettings(ScoringSettings value) {
    withRound(builder -> builder.setScoringSettings(value));
    sendSignal(RoundTraits.SCORING);
  }

  public String getGroupId() {
    return getOwnerRound().getGroupId();
  }

  /** The event (group round) this round joined: its group id, "" when none. */
  public String getEventId() {
    return getGroupId();
  }

  public boolean isPartOfEvent() {
    return !getGroupId().isEmpty();
  }

  public void leaveEvent() {
    withRound(builder -> builder.clearGroupId());
  }

  public void resetNewEventId() {
    withRound(builder -> builder.clearNewEventId());
  }

  /*
  * Returns master event ID for this round only if the round is involved either in ::newEventId
  * or ::leaderboardId and at the same time the reverse reference is not set. (::newEventId for ::leaderboardId
  * or vise versa). If even one of these references is set, master event ID cannot be determined, and thus the method
  * returns null. If both ::newEventId and ::leaderboardId are missing the method also returns null.
  * */
  public String getMasterEventId() {
    // Exactly one of the two ids must be set to give an id. When both or neither are set, the
    // result is null.
    if (getOwnerRound().hasNewEventId() && !getOwnerRound().hasLeaderboardId()) {
      return getOwnerRound().getNewEventId();
    } else if (getOwnerRound().hasLeaderboardId() && !getOwnerRound().hasNewEventId()) {
      return getOwnerRound().getLeaderboardId();
    }
    return null;
  }

  /**
   * Needs a non-empty new event id and no leaderboard id at all; even an empty leaderboard id that
   * is set rules it out.
   */
  public boolean isPartOfNewEvent() {
    return getOwnerRound().hasNewEventId()
        && !getOwnerRound().getNewEventId().isEmpty()
        && !getOwnerRound().hasLeaderboardId();
  }

  /**
   * Mirror of isPartOfNewEvent: a non-empty leaderboard id and no new event id set.
   */
  public boolean isPartOfLeaderboard() {
    return getOwnerRound().hasLeaderboardId()
        && !getOwnerRound().getLeaderboardId().isEmpty()
        && !getOwnerRound().hasNewEventId();
  }

  public void setLeaderboardId(String leaderboardId) {
    withRound(builder -> builder.setLeaderboardId(leaderboardId));
  }

  public void setPublicEventId(String publicEventId) {
    withRound(builder -> builder.setPublicEventId(publicEventId));
  }

  public void resetLeaderboard() {
    withRound(builder -> builder.clearLeaderboardId());
  }

  /**
   * Exclusive or of the container's new-event and leaderboard flags. A round reporting both or
   * neither is not a reported round.
   */
  public boolean isReportedRound() {
    return getRoundContainer().isNewEventRound() && !getRoundContainer().isLeaderboardRound() ||
        getRoundContainer().isLeaderboardRound() && !getRoundContainer().isNewEventRound();
  }

  /**
   * Works straight on the given builder and returns whether any player's hole count differed from
   * HOLES_COUNT. The reduce takes every mapped element, so every player is padded, not only the
   * first one found short.
   */
  protected boolean fixHoles(Round.Builder builder) {
    // test if some rounds are not populated with holes
    return RoundContainer.Single(builder).playerStream().map(playerCursor -> {
      // A player already at HOLES_COUNT needs no change and counts as not fixed.
      if (playerCursor.getHoleCount() == HOLES_COUNT) {
        return false;
      } else {
        List<HolePlay> holePlays = Lists.newArrayList(playerCursor.getHolePlays());
        // Appends one empty HolePlay for each index HoleRange.createFromIndex yields from the
        // current size. With 9 holes stored, that means one for each index from 9 on.
        HoleRange.createFromIndex(holePlays.size()).forEach(i -> holePlays.add(HolePlay.newBuilder().build()));

        // update round
        if (playerCursor.isSelf()) {
          // The owner's holes are a top-level repeated field, while other players' holes sit
          // inside their PlayerScore at the player index.
          builder.clearOwnerHole().addAllOwnerHole(holePlays);
        } else {
          builder.setPlayer(playerCursor.getPlayerIndex(),
              playerCursor.getPlayerScore().toBuilder().clearHole().addAllHole(holePlays));
        }
      }
      return true;
    }).reduce(false, (b1, b2) -> b1 || b2); // if any was fixed
  }

  /**
   * The player whose contact id equals contactId is skipped, so a player being edited does not
   * clash with their own name.
   */
  public boolean hasPlayerWithSameName(String name, String contactId) {
    return getRoundContainer()
        .playerStream()
        .anyMatch(p -> !p.getContactId().equals(contactId) &&
            Utils.namesAreEqual(p.getName(), name));
  }

  /**
   * The player is appended, the containers are rebuilt from the owner round, and the builder's
   * hole lists are then padded to HOLES_COUNT in the same withRound.
   */
  public void addPlayerScore(PlayerScore player) {
    withRound(builder -> {
      builder.addPlayer(player);
      setupRoundContainer(getOwnerRound());
      fixHoles(builder);
    });
  }

  /**
   * In team modes the contact is first taken out of its team, and in scramble the team score can
   * be handed on. The player is then removed by index in a separate withRound.
   */
  public void removePlayer(int playerIndex) {
    if (getTeamMode() != Round.TeamMode.NO_TEAMS) {
      PlayerCursor playerCursor = getPlayerCursor(playerIndex);
      String contactId = playerCursor.getContactId();
      TeamCursor teamCursor = playerCursor.getTeamCursor();
      if (teamCursor != null) {
        List<String> contactIdList = teamCursor.getContactIdList();
        // Copy scores when we have more than 1 player in team, remove first player, and one of the team replaces him.
        // It's most probable for scramble.
        if (getTeamMode() == Round.TeamMode.TEAM_SCRAMBLE && teamCursor.getContactIdCount() > 1 &&
            teamCursor.getLeader().getContactId().equals(contactId)) {
          // Reached only when the removed player leads a scramble team with more than one contact.
          // The leader's holes are copied onto the team's second player, so the team score
          // survives the removal.
          Log.d(LOG_TAG, "removing first player from team while playing scramble, teamIndex=" + teamCursor.getIndex());
          PlayerCursor nextTeamPlayerCursor = teamCursor.getPlayerCursor(1);
          Log.d(LOG_TAG, "nextTeamPlayerContactId=" + nextTeamPlayerCursor.getContactId() + " nextTeamPlayerIndex=" + nextTeamPlayerCursor.getPlayerIndex());
          List<HolePlay> leaderHolePlays = playerCursor.getHolePlays();

          PlayerScore.Builder nextTeamPlayerScoreBuilder = nextTeamPlayerCursor.getPlayerScore().toBuilder();
          withRound(builder -> builder.setPlayer(nextTeamPlayerCursor.getPlayerIndex(),
              nextTeamPlayerScoreBuilder.clearHole().addAllHole(leaderHolePlays).build()));
          Log.d(LOG_TAG, "score copied to next team player.");
        }

        // Rebuilds the team's contact list without the removed contact. Every occurrence of it is
        // dropped.
        List<String> newContactIdList = new ArrayList<>();
        for (String contactIdInTeam: contactIdList) {
          if (contactId.equals(contactIdInTeam)) continue;
          newContactIdList.add(contactIdInTeam);
        }
        Round.Team.Builder targetTeamBuilder = teamCursor.getTeam().toBuilder();

        withRound(builder -> builder.setTeam(teamCursor.getIndex(),
            targetTeamBuilder.clearContactId().addAllContactId(newContactIdList).build()));
      }
    }
    // Runs in every team mode, including NO_TEAMS. The removal shifts the index of each later
    // player down by one.
    withRound(builder -> builder.removePlayer(playerIndex));
  }

  /**
   * For the owner, only the contact, tee id and course handicap override are copied into the owner
   * fields. The override is passed through Utils.boundHandicap and cast to int. For another
   * player, the whole score replaces the entry at playerIndex.
   */
  public void setPlayerScore(PlayerScore.Builder score, int playerIndex) {
    withRound(builder -> {
      if (playerIndex == RoundContainer.SELF_INDEX) {
        builder.setOwnerContact(score.getContact());
        builder.setOwnerTeeId(score.getTeeId());
        if (score.hasCourseHandicapOverride()) {
          // Clearing the owner override when the score has none keeps an earlier override from
          // staying in effect.
          builder.setOwnerCourseHandicapOverride((int) Utils.boundHandicap(score.getCourseHandicapOverride()));
        } else {
          builder.clearOwnerCourseHandicapOverride();
        }
      } else {
        // Ensure handicap is loaded before setting contact.
        // Set handicap index of calculator if it's available and known.
        boolean shouldUseHandicapCalculator = getContactHelper().shouldUseHandicapCalculator(score.getContact());
        if (shouldUseHandicapCalculator) {
          HandicapCalculator calculator = getHandicapCalculatorFactory().create(score.getContact());
          if (calculator.isHandicapAvailable()) {
            float handicapIndex = calculator.getHandicapIndex();
            // -111 marks an unknown handicap
            if (handicapIndex != -111.0F) {
              Contact contact = Contact
                  .newBuilder(score.getContact())
                  .setHandicapIndex(handicapIndex)
                  .build();
              getContactManager().writeContact(contact);
              // setContact changes the caller's builder, which is what goes into setPlayer below.
              // The message built here is not used.
              score.setContact(contact).build();
            }
          }
        }

        builder.setPlayer(playerIndex, score);
      }
    });
  }

  public boolean hasGPSShotsOnCurrentHole() {
    return StrokeUtils.hasGPSShots(getStrokeList(getCurrentHoleIndex()));
  }

  public List<Stroke> getStrokeList(int holeIndex) {
    final HoleCursor cursor = getRoundOwnerHoleCursor(holeIndex);
    return cursor.getStrokeList();
  }

  /**
   * Clears undo history, so snapshots from an earlier round cannot be popped. Off the wearable it
   * records in remote config that a round is active and the course's name, and the finish-round
   * prompt flag is reset.
   */
  void startRound() {
    mUndoState.clear();

    Log.d(LOG_TAG, "Round started course = " + getCourseContainer());

    if (!isRunningOnWearable()) {
      getRemoteConfig().setKey("has_active_round", "yes");
      getRemoteConfig().setKey("course_name", getCourseContainer().toString());
    }
    getPrefs().putBoolean("isPromptFinishRoundShown", false);
  }

  /**
   * Returns false without touching the current holder when the file cannot be read. Otherwise the
   * loaded builder replaces the holder and containers.
   */
  boolean loadGameFromProto() {
    Log.d(LOG_TAG, "loadGameFromProto() ");
    Round.Builder builder = Round.newBuilder();
    if (!getProtoFile().load(builder)) return false;

    setupRoundBuilder(builder);
    // This LOAD_GAME record makes addLogRecord's updater return false.
    addLogRecord(Round.LogRecord.Type.LOAD_GAME, Round.LogRecord.Source.UNKNOWN, null);

    Log.d(LOG_TAG, "loadGameFromProto() course = " + getCourseContainer());
    return true;
  }

  /**
   * Save callback handed to RoundHolder by setupRoundBuilder. The holder decides when to call it
   * and whether immediately is set.
   */
  void saveGameToProto(final Round.Builder builder, boolean immediately) {
    Log.d(LOG_TAG, "saving game to proto course =" + getCourseContainer());
    mRoundHolder.save(builder, immediately);
  }

  /**
   * The updater's result is whether fixHoles padded any player.
   */
  public void onRoundUpdated() { withRoundSaveIf(this::fixHoles); }

  /**
   * Deletes the edit file and drops the holder, so the next setup starts with no saved edit.
   */
  @Override public void onContextReset() {
    ContextRemovable.super.onContextReset();

    deleteChanges();
    mRoundHolder = null;
  }

  /**
   * Adds a penalty and then a copy of the last non-penalty stroke, with its lie type refreshed.
   * With strokes [R1, R2], the result is [R1, R2, PENALTY, R2']. With [R1, R2, PENALTY], the
   * penalty already exists, so the result is [R1, R2, PENALTY, R2'].
   */
  public void addPenaltyAndStroke(int holeIndex, RoundEventSource source) {
    // The cursor is taken before the edit, and the lie type of the copied stroke is read through
    // it at the index found below.
    HoleCursor prevHole = getRoundOwnerHoleCursor(holeIndex);
    setCurrentHoleIndex(holeIndex, source);

    HolePlay.Builder holePlayBuilder = makeOwnerHolePlay(holeIndex);
    int shotIndex = -1;
    Stroke prevStroke = null;

    // check if currently previous shot is not penalty,
    // if not then add this shot's state as penalty type and change this shot
    boolean addPenalty = true;
    // The loop walks back from the last stroke. Each trailing penalty it passes sets addPenalty to
    // false, and it stops at the first non-penalty stroke.
    for (int i = holePlayBuilder.getStrokeCount() - 1; i >= 0; --i)
      if (holePlayBuilder.getStroke(i).getType() != Stroke.StrokeType.PENALTY) {
        shotIndex = i;
        prevStroke = holePlayBuilder.getStroke(i);
        break;
      } else
        addPenalty = false;

    // An empty hole or a hole of only penalties has nothing to repeat, so nothing is saved.
    if (prevStroke == null) return;

    if (addPenalty) {
      holePlayBuilder.addStroke(Stroke.newBuilder()
          .setType(Stroke.StrokeType.PENALTY)
          .build());
    }

    // we need here to run recalculateHoleShotsStates(). make changes in prevStroke
    Stroke.LieType lieType = prevHole.getShotLieType(shotIndex);
    // The copied stroke keeps every field except its lie type, which comes from the hole cursor.
    Stroke strokeBuilder = prevStroke.toBuilder()
        .setLieType(lieType)
        .build();
    holePlayBuilder.addStroke(strokeBuilder);
    updateShotsStates(holePlayBuilder, holeIndex);

    setLastHolePlayed();
    onScoreChanged(RoundEventType.SHOT, source, prevHole, strokeBuilder);
  }

  protected Club getPutter() {
    return getClubManager().getPutter();
  }

  /**
   * Negative firstTs is rejected. The first timestamp seen on a round sets both ends. After that,
   * the first timestamp moves when firstTs passes Utils.inRange between 0 and the stored first
   * one, and the last timestamp moves when the stored last one passes Utils.inRange between the
   * first one and lastTs. It returns true only when the last timestamp was written.
   */
  public boolean updateScoringTSs(long firstTs, long lastTs, RoundEventSource source) {
    if (firstTs < 0) return false;

    // should be defined at this moment
    if (!getOwnerRound().hasFirstScoringTs() && firstTs > 0) {
      // With no first timestamp yet, both are set to firstTs, so the range checks below have a
      // start to compare against.
      withRound(builder -> {
        builder.setFirstScoringTs(firstTs);
        builder.setLastScoringTs(firstTs);

        Log.d(LOG_TAG, "setting scoring timestamps to " + firstTs);
      });
    }

    if (Utils.inRange(firstTs, 0, getOwnerRound().getFirstScoringTs())) {
      withRound(builder -> builder.setFirstScoringTs(firstTs));
      Log.d(LOG_TAG, "update first scoring timestamp to " + firstTs);
    }
    if (Utils.inRange(getOwnerRound().getLastScoringTs(), getOwnerRound().getFirstScoringTs(), lastTs)) {
      withRound(builder -> builder.setLastScoringTs(lastTs));
      Log.d(LOG_TAG, "update last scoring timestamp to " + lastTs);
      return true;
    }
    return false;
  }

  private void updateScoringTSs(RoundEventSource source) {
    final long ts = System.currentTimeMillis();
    updateScoringTSs(ts, ts, source);
  }

  /**
   * Non-premium users and strokes without GPS state get the stroke back unchanged. Otherwise the
   * elevation is looked up at the stroke's position on this hole.
   */
  private Stroke updateElevation(Stroke.Builder stroke, int holeIndex, CourseContainer courseContainer) {
    if (!isPremium() || !stroke.hasGpsState())
      return stroke.build();
    Float altitude = getElevationProvider()
      .getElevations(courseContainer, holeIndex)
      .getElevationAt(stroke.getGpsState().getPos());
    // No elevation found clears the field, so a stroke moved by setStroke does not keep an old
    // height.
    if (altitude != null)
      stroke.setElevation(altitude);
    else
      stroke.clearElevation();
    Log.d(LOG_TAG, "Set stroke elevation: " + altitude);
    return stroke.build();
  }


  /**
   * Moves to the hole first, which sends a HoleSignal only if the hole changed. It then stamps
   * scoring times, fills in lie type and club where the stroke lacks them, appends the stroke, and
   * saves through updateShotsStates.
   */
  public void addStroke(Stroke stroke, int holeIndex, RoundEventSource source) {
    setCurrentHoleIndex(holeIndex, source);

    // Read only for the log line below.
    int strokeCount = getOwnerRound().getOwnerHole(holeIndex).getStrokeCount();

    // Scoring timestamps use the current time, even for strokes that arrive with their own GPS
    // time.
    updateScoringTSs(source);
    Log.d(LOG_TAG, "Add stroke " + strokeCount + " " + this);
    HolePlay.Builder holePlayBuilder = makeOwnerHolePlay(holeIndex);
    // Only LINK strokes keep their GPS timestamp as the hole's change time. Other strokes are
    // stamped with the current time by saveHolePlay, since makeHolePlay cleared the field.
    if (source == RoundEventSource.LINK && stroke.hasGpsState() && stroke.getGpsState().hasTimestampMs()) {
      holePlayBuilder.setLastChangeTimestampMs(stroke.getGpsState().getTimestampMs());
    }

    stroke = updateElevation(stroke.toBuilder(), holeIndex, getCourseContainer());

    // a putt without a known club gets the putter
    if (stroke.getClub().getType() == Club.ClubType.UNKNOWN && stroke.getType() == Stroke.StrokeType.PUTT)
      stroke = stroke.toBuilder().setClub(ClubUtils.clearClub(getPutter())).build();

    // Applies when the new stroke becomes the second on the hole: a non-putt after a manually set
    // fairway result. HIT gives FAIRWAY, and any other set value gives ROUGH.
    if (holePlayBuilder.getStrokeCount() == 1 && stroke.getType() != Stroke.StrokeType.PUTT &&
        holePlayBuilder.getFairwayHitType() != HolePlay.FairwayHitType.AUTO &&
        holePlayBuilder.getFairwayHitType() != HolePlay.FairwayHitType.NONE) {
      if (holePlayBuilder.getFairwayHitType() != HolePlay.FairwayHitType.HIT)
        stroke = stroke.toBuilder().setLieType(Stroke.LieType.ROUGH).build();
      else
        stroke = stroke.toBuilder().setLieType(Stroke.LieType.FAIRWAY).build();
    }
    // A hole marked sand makes the second stroke SAND. This runs after the fairway rule, so it
    // overrides it.
    if (holePlayBuilder.getStrokeCount() == 1 && holePlayBuilder.getSand()) {
      stroke = stroke.toBuilder().setLieType(Stroke.LieType.SAND).build();
    }
    holePlayBuilder.addStroke(stroke);
    // Adding a stroke always clears a ball pickup on the hole.
    holePlayBuilder.setBallPickedUp(false);
    updateShotsStates(holePlayBuilder, holeIndex);

    setLastHolePlayed();
    onScoreChanged(RoundEventType.SHOT, source, getRoundOwnerHoleCursor(holeIndex), stroke);
  }

  /**
   * The snapshot is pushed before any change, so each edit that starts here is one undo step. The
   * returned builder has no change timestamp, so saveHolePlay stamps the time unless the caller
   * sets one.
   */
  public HolePlay.Builder makeHolePlay(int playerIndex, int holeIndex) {
    HoleCursor currentHole = getPlayerCursor(playerIndex).getHoleCursor(holeIndex);
    // save current state to undo
    mUndoState.push(currentHole.getHolePlay(), playerIndex, holeIndex);
    // The pushed snapshot keeps its original timestamp. fixUndoOnClubSelect compares against that
    // value.
    return currentHole.getHolePlay().toBuilder().clearLastChangeTimestampMs();
  }

  /**
   * Writes one hole of one player in a single withRound. No undo snapshot is taken here, so
   * callers that want undo must start with makeHolePlay.
   */
  public void saveHolePlay(HolePlay.Builder holePlayBuilder, int playerIndex, int holeIndex) {
    // A timestamp set by the caller, such as a LINK stroke's GPS time or an undo snapshot's own
    // time, is kept.
    if (!holePlayBuilder.hasLastChangeTimestampMs()) {
      holePlayBuilder.setLastChangeTimestampMs(System.currentTimeMillis());
    }

    withRound(builder -> {
      if (playerIndex == RoundContainer.SELF_INDEX) {
        builder.setOwnerHole(holeIndex, holePlayBuilder);
      } else {
        // Another player's hole is replaced inside a copy of their current PlayerScore, and the
        // copy is then written back at the same index.
        builder.setPlayer(playerIndex,
            getOwnerRound().getPlayer(playerIndex).toBuilder().setHole(holeIndex, holePlayBuilder)
        );
      }
    });
  }

  HolePlay.Builder makeOwnerHolePlay(int holeIndex) {
    return makeHolePlay(RoundContainer.SELF_INDEX, holeIndex);
  }

  HolePlay.Builder makeOwnerHolePlay() {
    return makeOwnerHolePlay(getCurrentHoleIndex());
  }

  void saveOwnerHolePlay(HolePlay.Builder holePlayBuilder, int holeIndex) {
    saveHolePlay(holePlayBuilder, RoundContainer.SELF_INDEX, holeIndex);
  }

  void saveOwnerHolePlay(HolePlay.Builder holePlayBuilder) {
    saveOwnerHolePlay(holePlayBuilder, getCurrentHoleIndex());
  }

  /**
   * Works on the current hole for any player index. The signal always carries the owner's current
   * hole cursor.
   */
  public void setPickupBall(int playerIndex, boolean isPickedUp) {
    final int currentHoleIndex = getCurrentHoleIndex();
    final HolePlay.Builder holePlayBuilder = makeHolePlay(playerIndex, currentHoleIndex);
    holePlayBuilder.setBallPickedUp(isPickedUp);
    saveHolePlay(holePlayBuilder, playerIndex, currentHoleIndex);

    onScoreChanged(RoundEventType.OTHER, RoundEventSource.APP_CONTEXT_MENU, getRoundOwnerCurrentHoleCursor());
  }

  /**
   * Builds a REGULAR stroke with TEE source. When the course hole has a tee, the stroke also gets
   * the TEESHOT lie and the first tee's position as its GPS state.
   */
  public void addTeeShot() {
    // Tee shot hole will be placed on the tee
    final Stroke.Builder teeShot = Stroke.newBuilder()
        .setType(Stroke.StrokeType.REGULAR)
        .setSource(Stroke.StrokeSource.TEE);

    final int currentHole = getCurrentHoleIndex();
    final Hole hole = getRoundContainer().getOwnerCourseContainer().getHole(currentHole);
    final Position position = hole.getTeeCount() > 0 ? hole.getTee(0).getPos() : null;
    if (position != null) {
      teeShot
          .setLieType(Stroke.LieType.TEESHOT)
          .setGpsState(GeoUtils.toGpsEvent(position));
    }

    // Muting hides the signals of the add and the reorder, which happens through
    // changeStrokeOrder. unmute then sends one OTHER signal, and the explicit SHOT signal follows.
    mute();
    addStroke(teeShot.build(), currentHole, RoundEventSource.APP_CONTEXT_MENU);
    // The stroke just appended sits at getStrokeCount - 1 and is moved to index 0, so the tee shot
    // comes before any strokes already on the hole.
    changeStrokeOrder(currentHole, getStrokeCount(currentHole) - 1, 0);
    unmute();

    onScoreChanged(RoundEventType.SHOT, RoundEventSource.APP_CONTEXT_MENU, getRoundOwnerHoleCursor(currentHole), teeShot.build());
  }

  public void setHoleShotTrackingMode(boolean mode) {
    HolePlay.Builder holePlayBuilder = makeOwnerHolePlay();
    holePlayBuilder.setShotTrackingEnabled(mode);
    saveOwnerHolePlay(holePlayBuilder);
  }

  /**
   * Reconciles a cloned copy of the player's current strokes on the current hole with the counts.
   * Here shots means regular strokes only, not the total.
   */
  public void puttOut(int playerIndex, int shots, int putts, int penaltyShots, boolean sand,
                      HolePlay.FairwayHitType fairwayHit, boolean fairwayLie, RoundEventSource source) {
    setQuickScore(playerIndex, populateScores(shots, putts, penaltyShots, Utils.clone(getPlayerCursor(playerIndex)
      .getHoleCursor(getCurrentHoleIndex())
      .getStrokeList())), sand, fairwayHit, fairwayLie, source);
  }

  public void setQuickScore(int playerIndex, int shots, int putts, int penaltyShots, boolean sand, HolePlay.FairwayHitType fairwayHit, boolean fairwayLie) {
    // shots is the total here, so regular strokes are shots - putts - penaltyShots. For 5 shots, 2
    // putts and 1 penalty, the list built is REGULAR, PENALTY, REGULAR, PUTT, PUTT.
    List<Stroke> quickScoreList = populateScores(shots - putts - penaltyShots, putts, penaltyShots);
    setQuickScore(playerIndex, quickScoreList, sand, fairwayHit, fairwayLie);
  }

  public void setQuickScore(int playerIndex, List<Stroke> quickScoreList, boolean sand, HolePlay.FairwayHitType fairwayHit, boolean fairwayLie) {
    setQuickScore(playerIndex, quickScoreList, sand, fairwayHit, fairwayLie,
        isRunningOnWearable() ? RoundEventSource.WATCH : RoundEventSource.APP_QUICK_SCORE);
  }

  /**
   * A null quickScoreList keeps the strokes and updates only the sand and fairway fields. The
   * owner also gets lie type and sand label handling. Another player's index must be below the
   * player count, or nothing is saved.
   */
  public void setQuickScore(int playerIndex, List<Stroke> quickScoreList, boolean sand,
                            HolePlay.FairwayHitType fairwayHit, boolean fairwayLie, RoundEventSource source) {
    HoleCursor hole = null;
    PlayerCursor player = null;
    int holeIndex = getCurrentHoleIndex();
    if (playerIndex == RoundContainer.SELF_INDEX) {
      player = getRoundOwner();
      HolePlay.Builder holePlayBuilder = makeOwnerHolePlay(holeIndex);
      if (quickScoreList != null) {
        // Only a hole with no strokes yet stamps scoring timestamps, so re-editing a scored hole
        // does not move them.
        if (holePlayBuilder.getStrokeCount() == 0) {
          updateScoringTSs(source);
        }

        holePlayBuilder.clearStroke();
        holePlayBuilder.addAllStroke(quickScoreList);
      }
      // Lie and sand changes need a second stroke and fairwayLie. Otherwise only the hole's sand
      // and fairway fields change below.
      if (holePlayBuilder.getStrokeCount() > 1 && fairwayLie) {
        Stroke.Builder strokeBuilder = Stroke.newBuilder(holePlayBuilder.getStroke(1));
        // A sand second stroke is left as it is. Otherwise HIT gives FAIRWAY, AUTO gives
        // AUTO_TYPE, any other value except NONE gives ROUGH, and NONE leaves the lie.
        if (strokeBuilder.getLieType() != Stroke.LieType.SAND) {
          if (fairwayHit == HolePlay.FairwayHitType.HIT)
            strokeBuilder.setLieType(Stroke.LieType.FAIRWAY);
          else if (fairwayHit == HolePlay.FairwayHitType.AUTO) {
            strokeBuilder.setLieType(Stroke.LieType.AUTO_TYPE);
          } else if (fairwayHit != HolePlay.FairwayHitType.NONE)
              strokeBuilder.setLieType(Stroke.LieType.ROUGH);
          holePlayBuilder.setStroke(1, strokeBuilder);
        }
        // move sand label
        if (!sand && holePlayBuilder.getSand()) {
          // Clearing sand resets every SAND lie to AUTO_TYPE.
          for (int i = 0; i < holePlayBuilder.getStrokeCount(); ++i){
            Stroke.Builder localStrokeBuilder = Stroke.newBuilder(holePlayBuilder.getStroke(i));
            if (localStrokeBuilder.getLieType() == Stroke.LieType.SAND)  {
              localStrokeBuilder.setLieType(Stroke.LieType.AUTO_TYPE);
              holePlayBuilder.setStroke(i, localStrokeBuilder);
            }
          }
        } else if (sand && !holePlayBuilder.getSand()) {
          // Setting sand marks only the last stroke that is neither a putt nor hit with a putter.
          for (int i = holePlayBuilder.getStrokeCount() - 1; i >= 0; --i) {
            if (holePlayBuilder.getStroke(i).getType() != Stroke.StrokeType.PUTT
                && holePlayBuilder.getStroke(i).getClub().getType() != Club.ClubType.PUTTER) {
              Stroke.Builder localStrokeBuilder = Stroke.newBuilder(holePlayBuilder.getStroke(i));
              localStrokeBuilder.setLieType(Stroke.LieType.SAND);
              holePlayBuilder.setStroke(i, localStrokeBuilder);
              break;
            }
          }
        }
      }

      holePlayBuilder.setSand(sand);
      holePlayBuilder.setFairwayHitType(fairwayHit);
      saveOwnerHolePlay(holePlayBuilder, holeIndex);
    } else if (playerIndex < getOwnerRound().getPlayerCount()) {
      player = getPlayerCursor(playerIndex);
      PlayerScore playerScoreCopy = getOwnerRound().getPlayer(playerIndex);
      Log.d(LOG_TAG, "playerIndex=" + playerIndex + ", getPlayerCount()=" + getOwnerRound().getPlayerCount());
      Log.d(LOG_TAG, "player holes=" + playerScoreCopy.getHoleCount() + " holeIndex=" + holeIndex);

      HolePlay.Builder holePlayBuilder = makeHolePlay(playerIndex, holeIndex);
      if (quickScoreList != null) {
        holePlayBuilder.clearStroke();
        holePlayBuilder.addAllStroke(quickScoreList);
      }
      holePlayBuilder.setSand(sand);
      holePlayBuilder.setFairwayHitType(fairwayHit);
      saveHolePlay(holePlayBuilder, playerIndex, holeIndex);
    }

    // hole stays null, so a player index at or past the player count still sends a signal, with a
    // null cursor.
    onScoreChanged(RoundEventType.OTHER, source,
        player != null ? player.getHoleCursor(holeIndex) : hole);
  }

  /**
   * Bounds are checked before makeOwnerHolePlay, so an invalid index leaves no undo snapshot. The
   * removal is reported as an UNDO event that carries the removed stroke.
   */
  public boolean removeStroke(int holeIndex, int shotIndex, RoundEventSource source) {
    if (getOwnerRound().getOwnerHole(holeIndex).getStrokeCount() <= shotIndex || shotIndex < 0) {
      return false;
    }

    HolePlay.Builder holePlayBuilder = makeOwnerHolePlay(holeIndex);
    Stroke strokeToRemove = holePlayBuilder.getStroke(shotIndex);

    holePlayBuilder.removeStroke(shotIndex);

    // The hole's sand flag is recomputed, since the removed stroke may have been the only SAND
    // lie.
    updateHoleSand(holePlayBuilder);

    updateShotsStates(holePlayBuilder, holeIndex);

    onScoreChanged(RoundEventType.UNDO, source, getRoundOwnerHoleCursor(holeIndex), strokeToRemove);
    return true;
  }

  public void setStroke(int holeIndex, Stroke stroke, int shotIndex) {
    setStroke(holeIndex, stroke, shotIndex, RoundEventType.OTHER, RoundEventSource.APP);
  }

  /**
   * Only an index at or past the end is rejected here. The previous stroke goes out as the
   * signal's dropped stroke.
   */
  public void setStroke(int holeIndex, Stroke stroke, int shotIndex, RoundEventType eventType, RoundEventSource source) {
    if (shotIndex >= getOwnerRound().getOwnerHole(holeIndex).getStrokeCount()) {
      Log.w(LOG_TAG, "Stroke index >= stroke count. Do nothing.");
      return;
    }

    HolePlay.Builder holePlayBuilder = makeOwnerHolePlay(holeIndex);
    stroke = updateElevation(stroke.toBuilder(), holeIndex, getCourseContainer());
    Stroke strokePrev = holePlayBuilder.getStroke(shotIndex);
    holePlayBuilder.setStroke(shotIndex, stroke);
    updateHoleSand(holePlayBuilder);
    updateShotsStates(holePlayBuilder, holeIndex);
    // Runs after the save, so the hole's stored change time it reads is the one just written.
    fixUndoOnClubSelect(holePlayBuilder, holeIndex, shotIndex);
    onScoreChanged(eventType, source, getRoundOwnerHoleCursor(holeIndex), stroke, strokePrev);
  }

  /**
   * Pops the snapshot pushed by this edit when the edit only completes a stroke that was just
   * added. Adding a shot and then picking its club then undoes as one step. For example, with
   * history [2 strokes, 3 strokes], editing index 2 within 30 s, and equal apart from the excluded
   * fields, the last snapshot goes.
   */
  void fixUndoOnClubSelect(final HolePlay.Builder holePlayBuilder, final int holeIndex, final int stroke) {
    List<HolePlay> undoHistory = mUndoState.getHoleHistory(RoundContainer.SELF_INDEX, holeIndex);
    // Needs at least the snapshot before the add and the one this edit pushed.
    if (undoHistory.size() < 2) return;

    // step 1: check are we allowed to move last undo position
    HolePlay lastUndoState = undoHistory.get(undoHistory.size() - 1),
        prevUndoState = undoHistory.get(undoHistory.size() - 2);

    // no, cause only one shot is pushed on club select
    if (lastUndoState.getStrokeCount() != prevUndoState.getStrokeCount() + 1 ||
        // no, cause 1 shot was edited, not new added
        lastUndoState.getStrokeCount() != (stroke + 1)) return;

    // no, cause last state before save or current save is not equal to select of an existing club
    if (holePlayBuilder.getStrokeCount() != lastUndoState.getStrokeCount()) return;

    // The hole's stored change time minus the snapshot's time must be at most 30000 ms.
    if (-lastUndoState.getLastChangeTimestampMs() +
        getOwnerRound().getOwnerHole(holeIndex).getLastChangeTimestampMs() > TimeUnit.SECONDS.toMillis(30)) return;

    // step 2: now compare all shot details, skipping the excluded proto field numbers
    ProtoEqual protoEqual = new ProtoEqual().withLists()
        .exclude(HolePlay.class, 3, 4, 5, 8)
        .exclude(Stroke.class, 3, 9);

    // The edited hole must equal the last snapshot apart from the excluded field numbers, or the
    // snapshot stays.
    if (!protoEqual.test(lastUndoState, holePlayBuilder.build())) return;

    // step 3: okay, we can remove select event
    mUndoState.pop(RoundContainer.SELF_INDEX, holeIndex);
  }

  /**
   * Both indexes are checked against the count before the move. Removing first and then inserting
   * lets the last index be a target. For example, [A, B, C] moving 0 to 2 gives [B, C] and then
   * [B, C, A].
   */
  public boolean changeStrokeOrder(int holeIndex, int oldShotIndex, int newShotIndex) {
    int shotsCount = getOwnerRound().getOwnerHole(holeIndex).getStrokeCount();
    if (oldShotIndex >= shotsCount || newShotIndex >= shotsCount || oldShotIndex < 0 || newShotIndex < 0) {
      Log.w(LOG_TAG, "Stroke index is out of bounds. Do nothing.");
      return false;
    }

    HolePlay.Builder holePlayBuilder = makeOwnerHolePlay(holeIndex);
    Stroke stroke = holePlayBuilder.getStroke(oldShotIndex);
    holePlayBuilder.removeStroke(oldShotIndex);
    holePlayBuilder.addStroke(newShotIndex, stroke);
    updateShotsStates(holePlayBuilder, holeIndex);
    onScoreChanged(RoundEventType.OTHER, RoundEventSource.APP, getRoundOwnerHoleCursor(holeIndex), stroke);

    return true;
  }

  /**
   * Moves strokes from startShot to the end of fromHole onto toHole and keeps their order. Both
   * holes get undo snapshots, sand flags and shot states recalculated.
   */
  public void moveStrokes(int fromHole, int toHole, int startShot) {
    HolePlay.Builder holePlayBuilderTo = makeOwnerHolePlay(toHole);
    HolePlay.Builder holePlayBuilderFrom = makeOwnerHolePlay(fromHole);

    // Moving to an earlier hole appends to its end, and moving to a later hole puts the strokes at
    // its start.
    boolean moveBack = toHole < fromHole;

    // insertPos is fixed before the loop. Since the loop walks backwards, each insert at that
    // position lands before the one before it and restores the order. For example, moving [a, b,
    // c] from shot 1 back onto [x] gives [x, c] and then [x, b, c].
    int insertPos = holePlayBuilderTo.getStrokeCount();
    for (int i = holePlayBuilderFrom.getStrokeCount() - 1; i >= startShot ; --i) {
      final Stroke stroke = holePlayBuilderFrom.getStroke(i);
      if (moveBack)
        holePlayBuilderTo.addStroke(insertPos, stroke);
      else
        holePlayBuilderTo.addStroke(0, stroke);
      holePlayBuilderFrom.removeStroke(i);
    }

    updateHoleSand(holePlayBuilderTo);
    updateHoleSand(holePlayBuilderFrom);
    updateShotsStates(holePlayBuilderTo, toHole);
    updateShotsStates(holePlayBuilderFrom, fromHole);
    onScoreChanged(RoundEventType.OTHER, RoundEventSource.APP_QUICK_SCORE,
        getRoundOwnerHoleCursor(fromHole));
    onScoreChanged(RoundEventType.OTHER, RoundEventSource.APP_QUICK_SCORE,
        getRoundOwnerHoleCursor(toHole));
  }

  /**
   * Builds a fresh list with no existing strokes to reconcile.
   */
  public List<Stroke> populateScores(int shots, int putts, int penaltyShots) {
    return populateScores(shots, putts, penaltyShots, new ArrayList<>());
  }

  /**
   * Reconciles an existing stroke list with target counts and returns the same list, mutated. The
   * first pass keeps strokes while their quota lasts and drops the rest.
   */
  private List<Stroke> populateScores(int shots, int putts, int penaltyShots, List<Stroke> scores) {
    // firstPuttIndex marks the first putt kept, so the non-putt strokes added later go in before
    // the putts. For example, [R, PUTT] with 2 shots and 2 putts becomes [R, R, PUTT] and then [R,
    // R, PUTT, PUTT].
    int firstPuttIndex = -1;
    for (int i = 0; i < scores.size(); ++i) {
      if (scores.get(i).getType() == Stroke.StrokeType.PUTT && putts > 0) {
        --putts;
        if (firstPuttIndex == -1)
          firstPuttIndex = i;
      } else if (scores.get(i).getType() == Stroke.StrokeType.PENALTY && penaltyShots > 0) --penaltyShots;
        else if (scores.get(i).getType() != Stroke.StrokeType.PENALTY && scores.get(i).getType() != Stroke.StrokeType.PUTT && shots > 0) --shots;
        else {
        // Dropping a stroke shifts the next one into index i, so i is stepped back to check it.
        scores.remove(i);
        --i;
      }
    }

    // Adds strokes until every remaining quota is used. Penalties come before regular strokes, and
    // putts come last.
    while (shots + putts + penaltyShots > 0) {
      Stroke.Builder strokeBuilder = Stroke.newBuilder()
          .setSource(isRunningOnWearable() ? Stroke.StrokeSource.WEARABLE : Stroke.StrokeSource.SCORECARD);

      // A list that is still empty starts with a regular stroke, even when penalties are pending,
      // so a hole never opens with a penalty.
      if (shots > 0 && scores.size() == 0) {
        strokeBuilder.setType(Stroke.StrokeType.REGULAR);
        --shots;
      } else if (penaltyShots > 0) {
        strokeBuilder.setType(Stroke.StrokeType.PENALTY);
        --penaltyShots;
      } else if (shots > 0) {
        strokeBuilder.setType(Stroke.StrokeType.REGULAR);
        --shots;
      }else if (putts > 0) {
        strokeBuilder.setType(Stroke.StrokeType.PUTT)
          .setClub(ClubUtils.clearClub(getClubManager().getPutter()));
        --putts;
      } else {
        Log.e(LOG_TAG, "Wrong shots count", new IllegalStateException("Wrong shots count"));
        return scores;
      }
      // Non-putt strokes go in before the first kept putt, and the index moves forward so the next
      // insert follows the one just made.
      if (firstPuttIndex != -1 && strokeBuilder.getType() != Stroke.StrokeType.PUTT) {
        scores.add(firstPuttIndex, strokeBuilder.build());
        ++firstPuttIndex;
      } else
        scores.add(strokeBuilder.build());
    }

    return scores;
  }
  /**
   * The sand flag is true when any stroke has a SAND lie, and false otherwise, including for an
   * empty hole.
   */
  private void updateHoleSand(HolePlay.Builder holePlayBuilder) {
    boolean sand = false;
    for (int i = 0; i<holePlayBuilder.getStrokeCount(); ++i) {
      if (holePlayBuilder.getStroke(i).getLieType() == Stroke.LieType.SAND) {
        sand = true;
        break;
      }
    }
    holePlayBuilder.setSand(sand);
  }

  /**
   * Final save step of most owner edits. The builder is recalculated against the owner's hole
   * cursor and then written without a new undo snapshot.
   */
  protected void updateShotsStates(final HolePlay.Builder holePlayBuilder, int holeIndex) {
    final HoleCursor hole = getRoundOwnerHoleCursor(holeIndex);
    final HolePlay holePlay = recalculateHoleShotsStates(hole, holePlayBuilder.build());
    saveOwnerHolePlay(holePlay.toBuilder(), holeIndex);
  }

  // Shot states are not recalculated on wearables; the filter is created lazily.
  protected HolePlay recalculateHoleShotsStates(final HoleCursor hole, HolePlay holePlay) {
    if (isRunningOnWearable()) return holePlay;
    // The filter from getAdvancedShotStatFilter is fetched once and reused.
    if (mShotStatFilter == null)
      mShotStatFilter = getAdvancedShotStatFilter();
    return mShotStatFilter.recalculateHoleShotsStates(hole, holePlay);
  }

  /**
   * Returns the owner's strokes on the hole that come from the given source. An index outside the
   * owner's hole list gives an empty list and a warning.
   */
  public List<Stroke> getStrokeList(int holeIndex, Stroke.StrokeSource source) {
    List<Stroke> strokeList = new ArrayList<>();
    Log.d(LOG_TAG, "getTotal() hole=" + holeIndex + " source=" + source.name());
    if (holeIndex >= 0 && holeIndex < getOwnerRound().getOwnerHoleCount()) {
      for (Stroke stroke : getOwnerRound().getOwnerHole(holeIndex).getStrokeList()) {
        Log.d(LOG_TAG, "getTotal() source=" + stroke.getSource().name());
        if (stroke.getSource() == source) {
          strokeList.add(stroke);
          Log.d(LOG_TAG, "getTotal() added!");
        }
      }
    } else
      Log.w(LOG_TAG, "getTotal called on invalid index " + holeIndex);
    return strokeList;
  }

  /**
   * Counts only the owner's strokes, through the owner's hole cursor.
   */
  public int getStrokeCount(int holeIndex) {
    return getStrokeList(holeIndex).size();
  }

  /**
   * Pops the last snapshot for the owner or for a player below the player count and writes it
   * back. With no snapshot, it sends a NO_UNDO error and returns that.
   */
  public RoundEventResult undo(int playerIndex, int holeIndex, RoundEventSource source) {
    Log.d(LOG_TAG, "undo() playerIndex=" + playerIndex + " holeIndex=" + holeIndex);
    PlayerCursor player = null;
    HoleCursor hole = null;
    if (playerIndex == RoundContainer.SELF_INDEX) {
      // todo pass HolePlay instead of rebuilding it, will be protection from wrong HoleCursor objects
      player = getRoundOwner();
      // An error goes out as a GameSignal, which muting does not suppress.
      if (!mUndoState.isUndoAvailable(playerIndex, holeIndex)) {
        onScoreChangeError(RoundEventType.UNDO, source, RoundEventResult.NO_UNDO);
        return RoundEventResult.NO_UNDO;
      }
      Log.d(LOG_TAG, "undo() UndoAvailable size=" + mUndoState.getHistorySize(playerIndex, holeIndex));

      // The snapshot is written with saveOwnerHolePlay rather than makeHolePlay, so undoing pushes
      // no new snapshot and repeated undos walk back through the stack.
      saveOwnerHolePlay(mUndoState.pop(playerIndex, holeIndex).toBuilder(), holeIndex);
    } else if (playerIndex < getOwnerRound().getPlayerCount()) {
      player = getPlayerCursor(playerIndex);
      if (!mUndoState.isUndoAvailable(playerIndex, holeIndex)) {
        onScoreChangeError(RoundEventType.UNDO, source, RoundEventResult.NO_UNDO);
        return RoundEventResult.NO_UNDO;
      }

      saveHolePlay(mUndoState.pop(playerIndex, holeIndex).toBuilder(), playerIndex, holeIndex);
    }

    onScoreChanged(RoundEventType.UNDO, source,
        player != null ? player.getHoleCursor(holeIndex) : hole);
    return RoundEventResult.SUCCESS;
  }

  public boolean isUndoAvailable(int playerIndex, int holeIndex) {
    return mUndoState.isUndoAvailable(playerIndex, holeIndex);
  }

  public int getLastHolePlayed(){
    return mLastHolePlayed;
  }

  /**
   * Records the current hole, which the caller has just set.
   */
  private void setLastHolePlayed(){
    mLastHolePlayed = getCurrentHoleIndex();
  }

  /**
   * The index is first passed through HoleRange.shrink. If the result equals a stored current
   * hole, it returns false and sends nothing. Otherwise it writes the index and sends a HoleSignal
   * whose old index is -1 when none was stored.
   */
  public boolean setCurrentHoleIndex(int holeIndex, RoundEventSource source) {
    final int shrunkIndex = getHoleRange().shrink(holeIndex);
    if (getOwnerRound().hasCurrentHoleIndex() && shrunkIndex == getOwnerRound().getCurrentHoleIndex()) return false;
    final int oldIndex = getOwnerRound().hasCurrentHoleIndex() ? getOwnerRound().getCurrentHoleIndex() : -1;
    withRound(builder -> builder.setCurrentHoleIndex(shrunkIndex));
    onHoleChanged(shrunkIndex, oldIndex, source);
    return true;
  }

  protected void onScoreChanged(RoundEventType eventType, RoundEventSource source, HoleCursor hole, Stroke stroke) {
    onScoreChanged(eventType, source, hole, stroke,null);
  }

  /**
   * The log record and the scoring helper's refresh happen before the ShotSignal goes out, so
   * signal handlers run after the helper has been told of the change.
   */
  protected void onScoreChanged(RoundEventType eventType, RoundEventSource source, HoleCursor hole, Stroke stroke, Stroke dropped) {
    addLogRecord(eventType.getProtoType(), source.getProtoSource(), /* info */ null);

    getScoringHelper().onScoreChanged();
    notifyScoreChanged(eventType, source, hole, stroke, dropped);
  }

  /**
   * Sends the ShotSignal without a log record or scoring refresh. unmute uses this path.
   */
  protected void notifyScoreChanged(RoundEventType eventType, RoundEventSource source, HoleCursor hole, Stroke stroke, Stroke dropped) {
    sendSignal(new ShotSignal(eventType, source, hole, stroke, dropped));
  }

  protected void onScoreChanged(RoundEventType eventType, RoundEventSource source, HoleCursor hole) {
    onScoreChanged(eventType, source, hole, null);
  }

  /**
   * Only sends a GameSignal. No log record is written and the scoring helper is not touched.
   */
  protected void onScoreChangeError(RoundEventType eventType, RoundEventSource source, RoundEventResult result) {
    notifyError(eventType, source, result);
  }

  public void notifyError(RoundEventType eventType, RoundEventSource source, RoundEventResult result) {
    sendSignal(new GameSignal(eventType, source, result));
  }

  protected void onHoleChanged(int holeIndex, int oldIndex, RoundEventSource source) {
    // The log info is the new current hole index as a string.
    addLogRecord(Round.LogRecord.Type.CHANGE_HOLE, source.getProtoSource(), "" + getCurrentHoleIndex());
    sendSignal(new HoleSignal(source, holeIndex, oldIndex));
  }

  public boolean isPlayingUncharted() {
    return getCourseContainer().isUncharted();
  }

  // The round as the new-round screens ask about it.
  public boolean isUncharted() { return isPlayingUncharted(); }

  /** An events round: it belongs to an event (new event id, no leaderboard). */
  public boolean isEventsRound() { return isPartOfNewEvent(); }

  /** A live-leaderboard round. */
  public boolean isLiveRound() { return isPartOfLeaderboard(); }

  /** Linked to exactly one event or leaderboard, whose id getLeaderboardId gives. */
  public boolean hasEventLink() { return getMasterEventId() != null; }

  /**
   * Returns getMasterEventId, so it gives the new event id when only that is set, and null when
   * both or neither are set.
   */
  public String getLeaderboardId() { return getMasterEventId(); }

  /**
   * Completed means every player has a score or a pickup on every hole of the range.
   */
  public boolean isCompleted() { return allPlayersHasFullScore(); }

  /**
   * Counts through the round container, which can hold more rounds than the owner's.
   * getLocalPlayerCount reads only the owner round's player list.
   */
  public int getPlayerCount() { return getRoundContainer().getPlayerCount(); }

  /**
   * Inserts the builder into history inside withRound. When that insert reports back once, it
   * copies the stored install id and round token onto the same builder. The manager is returned so
   * callers can wait on it with listenOnce.
   */
  private HistoryManager saveRoundToHistory() {
    final String roundId = getOwnerRound().getRoundId();
    withRound(builder -> getHistoryManager()
      .insertRound(builder)
      .listenOnce(p -> {
      final Round info = getHistoryManager().getRound(roundId);
      if (info != null) {
        builder.setInstallId(info.getInstallId());
        builder.setRoundToken(info.getRoundToken());
      }
    }));
    return getHistoryManager();
  }

  protected HistoryManager finishRound() {
    return saveRoundToHistory();
  }

  /**
   * When both token and install id are already present, the callback runs right away. Otherwise
   * the round is saved to history first, and the stored token is passed once ready, with an empty
   * token given as null.
   */
  public void getRoundToken(Consumer<String> callback) {
    if (!Strings.isAnyNullOrEmpty(
      getOwnerRound().getRoundToken(),
      getOwnerRound().getInstallId())) {
      callback.accept(getOwnerRound().getRoundToken());
      return;
    }

    final String roundId = getOwnerRound().getRoundId();
    saveRoundToHistory().listenOnce(p -> {
      final String roundToken = Strings.emptyToNull(getHistoryManager().getRound(roundId).getRoundToken());
      callback.accept(roundToken);
    });
  }

  /**
   * Only a round with an install id, which saveRoundToHistory copies from history, is marked
   * deleted. Any other round is left as it is.
   */
  protected void discardRound() {
    // if it was recorded
    if (getOwnerRound().hasInstallId())
      withRound(builder -> builder.setDeleted(true));
  }

  protected void deleteChanges() { getProtoFile().delete(); }

  /**
   * An owner in a new event keeps the contact as given. Any other owner goes through
   * updateOwnerContact, which runs inside the withRound updater.
   */
  public void setOwnerContact(Contact contact) {
    withRound(builder -> {
      builder.setOwnerContact(isPartOfNewEvent() ? contact : updateOwnerContact(contact));
    });
  }

  /**
   * Aligns the handicap system with the detected one and returns early when no calculator is
   * needed. A NONE system takes the deprecated handicap source and is written to the contact
   * store. The handicap index is then refreshed, either now or on a background thread.
   */
  private Contact updateOwnerContact(final Contact initContact) {
    Contact contact = initContact;

    // try to set handicap system if missing, and fix if it has changed
    HandicapSystem system = getContactHelper().detectHandicapSystem();
    if (system != contact.getHandicapSystem())
      contact = contact.toBuilder().setHandicapSystem(system).build();

    boolean hcpReloadNeeded = getContactHelper().shouldUseHandicapCalculator(contact);
    if (!hcpReloadNeeded) {
      return contact;
    }

    // The contact write happens only in the NONE case. The rest of the method works on the updated
    // contact.
    if (contact.getHandicapSystem() == HandicapSystem.NONE) {
      contact = contact.toBuilder()
          // TODO deprecated handicap source should be replaced with handicap system detection,
          // according to contact details like GHIN identifier or NZGS club name.
          .setHandicapSystem(contact.getDeprecatedHandicapSource())
          .build();
      getContactManager().writeContact(contact);
    }

    {
      final Contact hcpContact = contact;
      // Creates the calculator for the contact. When a handicap is available, it stores the
      // calculator's index in the contact and writes that contact on the UI thread.
      final Supplier<Contact> updateHcp = () -> {
        Contact fixed = hcpContact;
        // recreate handicap calculator
        HandicapCalculator calculator = getHandicapCalculatorFactory().create(fixed);
        if (calculator.isHandicapAvailable()) {
          fixed = fixed.toBuilder()
              .setHandicapIndex(calculator.getHandicapIndex())
              .build();
          final Contact update = fixed;
          runOnUiThread(() -> getContactManager().writeContact(update));
        }
        return fixed;
      };
      // don't use updated contact, if handicap index is defined, bg load happens
      final boolean expectBgHcpLoad = contact.hasHandicapIndex();
      // A contact that already has an index keeps it in the round. The refresh then only updates
      // the contact store, later. A contact without one gets the calculator's index in the round
      // now.
      if (expectBgHcpLoad) {
        // will update value later
        runOnBgThread(updateHcp::get);
      } else {
        contact = updateHcp.get();
      }
    }

    return contact;
  }

  // notify about a changed owner handicap
  @Subscribe private void onPropertyManagerSignal(PropertyManager.PropSignal propSignal) {
    // ignore sync
    if (propSignal.isSync()) return;

    // Sync signals are ignored. PLAYER is sent only when the self contact property changed and the
    // owner has no course handicap override. The property and the owner contact must both be
    // present, and the self contact's handicap index must differ from the owner's in the round.
    if (propSignal.propKey.equals(PropKeys.SELF_CONTACT) &&
        !getRoundOwner().hasCourseHandicapOverride() &&
        getProps().getString(PropKeys.SELF_CONTACT) != null &&
        getOwnerRound().hasOwnerContact() &&
        getSelfContact().getHandicapIndex() != getRoundOwner().getContact().getHandicapIndex())
      sendSignal(RoundTraits.PLAYER);
  }

  /**
   * Writes the self contact as the round owner without its contactEid, then asks the contact
   * helper for a USGA handicap update of that contact.
   */
  public void reloadOwnerContact() {
    Contact contact = getSelfContact();

    // An owner contactEid already in the round is logged as an error before it is replaced.
    if (getOwnerRound().hasOwnerContact() &&
      !Strings.isNullOrEmpty(getOwnerRound().getOwnerContact().getContactEid()))
      Log.e(LOG_TAG, "Reset contactEid on reloadOwnerContact", new Exception("Reset contactEid."));

    if (contact.hasContactEid() && contact.getContactEid().length() > 0)
      contact = contact.toBuilder().clearContactEid().build();

    setOwnerContact(contact);
    getContactHelper().updateUsgaHandicapIndex(contact);
  }

  public Round.ScoringMethod getScoringMethod() { return getOwnerRound().getScoringMethod(); }

  public boolean getScoringNet() { return getOwnerRound().getScoringNet(); }

  /**
   * Writes and sends SCORING only when the method or the net flag actually changes.
   */
  public void setScoringMethod(Round.ScoringMethod scoringMethod, boolean net) {
    if (getOwnerRound().getScoringNet() != net ||
        getOwnerRound().getScoringMethod() != scoringMethod) {
      withRound(builder -> builder.setScoringMethod(scoringMethod).setScoringNet(net));
      sendSignal(RoundTraits.SCORING);
    }
  }

  public void setIsTournament(boolean isTournament) {
    if (getOwnerRound().getIsTournament() != isTournament)
      withRound(builder -> builder.setIsTournament(isTournament));
  }

  /**
   * Shared score (one score kept for a team) and scramble, as the scoring settings screen sets
   * them. The round message has no field for either, so they live with this service while the
   * round is open.
   */
  private boolean mSharedScore;
  private boolean mScrambleEnabled;

  /**
   * Read from service fields, not from the round, so a reset or a newly loaded builder does not
   * change it.
   */
  public boolean isSharedScore() { return mSharedScore; }

  public void setSharedScore(boolean sharedScore) { mSharedScore = sharedScore; }

  public void setScrambleEnabled(boolean scrambleEnabled) { mScrambleEnabled = scrambleEnabled; }

  public boolean getIsExcludedFromHandicapCalc() { return getOwnerRound().getIsExcludedFromHandicapCalc(); }

  /**
   * Written only when the value changes.
   */
  public void setIsExcludedFromHandicapCalc(boolean value) {
    if (getOwnerRound().getIsExcludedFromHandicapCalc() != value)
      withRound(builder -> builder.setIsExcludedFromHandicapCalc(value));
  }

  public boolean getIsTournament() { return getOwnerRound().getIsTournament(); }

  public int getLocalPlayerCount() {
    return getOwnerRound().getPlayerCount();
  }

  /**
   * Returns early only when a tee id is explicitly set and equal, so a default tee still gets
   * written. The owner's tee lives in a top-level field.
   */
  public void setTeeId(int player, int teeId) {
    final PlayerCursor cursor = getPlayerCursor(player);
    if (cursor.getPlayerScore().hasTeeId() && cursor.getTeeId() == teeId) return;

    withRound(builder -> {
      if (player == RoundContainer.SELF_INDEX)
        builder.setOwnerTeeId(teeId);
      else {
        builder.setPlayer(player, getOwnerRound().getPlayer(player).toBuilder().setTeeId(teeId));
      }
    });
  }

  public RoundEventResult setFlagPosition(Position position, RoundEventSource source) {
    return setFlagPosition(position, source, getCurrentHoleIndex());
  }

  /**
   * A null position reports NO_GPS and writes nothing. A position that fails
   * isCorrectPositionForFlag is still stored, but the method reports UNKNOWN instead of a score
   * change.
   */
  public RoundEventResult setFlagPosition(Position position, RoundEventSource source, int holeIndex) {
    if (position == null) {
      onScoreChangeError(RoundEventType.FLAG_POS, source, RoundEventResult.NO_GPS);
      return RoundEventResult.NO_GPS;
    }
    withRound(builder -> {
      // Pads the flag list with default positions so holeIndex exists. With 2 entries and
      // holeIndex 5, four defaults are added, for indexes 2 to 5.
      while (builder.getFlagPositionCount() <= holeIndex)
        builder.addFlagPosition(Position.getDefaultInstance());
      builder.setFlagPosition(holeIndex, position);
    });
    HoleCursor hole = getRoundOwnerHoleCursor(holeIndex);
    if (!hole.isCorrectPositionForFlag(position)) {
      onScoreChangeError(RoundEventType.FLAG_POS, source, RoundEventResult.UNKNOWN);
      return RoundEventResult.UNKNOWN;
    }

    onScoreChanged(RoundEventType.FLAG_POS, source, hole);

    return RoundEventResult.SUCCESS;
  }

  public void removeFlagPosition(RoundEventSource source) {
    removeFlagPosition(getCurrentHoleIndex(), source);
  }

  public void removeFlagPosition(int holeIndex, RoundEventSource source) {
    // The list can be shorter than the hole count, and then there is nothing to clear.
    if (getOwnerRound().getFlagPositionCount() <= holeIndex) return;

    // Writes the default position instead of removing the entry, so the other entries keep their
    // hole indexes.
    withRound(builder -> builder.setFlagPosition(holeIndex, Position.getDefaultInstance()));
    onScoreChanged(RoundEventType.FLAG_POS, source, getRoundOwnerHoleCursor(holeIndex));
  }

  public void addLogRecord(Round.LogRecord.Type type, Round.LogRecord.Source source, String info) {
    // No log records are kept on the wearable.
    if (isRunningOnWearable()) return;
    Round.LogRecord.Builder builder = Round.LogRecord.newBuilder()
        .setType(type)
        .setSource(source);

    if (info != null) {
      builder.setInfo(info);
    }

    // The record is always added to the builder. The updater returns false only for LOAD_GAME.
    withRoundSaveIf(round -> {
      round.addRoundLog(builder);
      return type != Round.LogRecord.Type.LOAD_GAME;
    });
  }

  /**
   * Writes the value as given. setPlayerScore instead bounds the owner override with
   * Utils.boundHandicap.
   */
  public void setCourseHandicapOverride(int playerIndex, int courseHandicap) {
    withRound(builder -> {
      if (playerIndex == RoundContainer.SELF_INDEX) {
        builder.setOwnerCourseHandicapOverride(courseHandicap);
      } else {
        PlayerScore.Builder newPlayer = getOwnerRound().getPlayer(playerIndex).toBuilder();
        newPlayer.setCourseHandicapOverride(courseHandicap);
        builder.setPlayer(playerIndex, newPlayer);
      }
    });
  }

  public Scoring getScoring() {
    return Scoring.newBuilder()
      .setMethod(getOwnerRound().getScoringMethod())
      .setNet(getOwnerRound().getScoringNet())
      .setSettings(getOwnerRound().getScoringSettings())
      .build();
  }

  /**
   * Starts a fresh round that keeps only the scoring method, net flag, scoring settings and owner
   * contact. Undo history and the last hole played are cleared.
   */
  public void reset() {
    mUndoState.clear();
    mLastHolePlayed = -1;
    // The course container is taken before setupRoundBuilder replaces the containers. The fresh
    // builder has no course, so setCourse writes the old courses into it whenever there were any.
    final CourseContainer courses = getCourseContainer();
    setupRoundBuilder(Round.newBuilder()
        .setScoringMethod(getOwnerRound().getScoringMethod())
        .setScoringNet(getOwnerRound().getScoringNet())
        .setScoringSettings(getOwnerRound().getScoringSettings())
        .setOwnerContact(getOwnerRound().getOwnerContact()));
    // will cancel weather loading
    setCourse(courses);
  }

  /**
   * Replaces the owner's hole and its whole undo stack at once. undoList is pushed in order, so
   * its last element is popped first. The hole is written directly, with no new snapshot.
   */
  public void setHolePlayAndUndoHistory(HolePlay playBuilder, List<HolePlay> undoList, int holeIndex, RoundEventSource source) {
    // clear undo state
    HolePlay clearIt;
    // Pops until the stack for this hole returns null, which empties it.
    do {
      clearIt = mUndoState.pop(RoundContainer.SELF_INDEX, holeIndex);
      if (clearIt != null) Log.d(LOG_TAG, "removed undo state...");
    } while (clearIt != null);

    for (HolePlay holePlay : undoList) {
      mUndoState.push(holePlay, RoundContainer.SELF_INDEX, holeIndex);
    }

    final HoleCursor hole = getRoundOwnerHoleCursor(holeIndex);
    final int strokeCount = hole.getStrokeCount();
    withRound(builder -> builder.setOwnerHole(holeIndex, playBuilder));

    Stroke stroke = null;
    RoundEventType eventType = RoundEventType.OTHER;
    // The cursor's stroke count is compared before and after the write. Exactly one more stroke is
    // reported as a SHOT with that stroke, and anything else as OTHER with no stroke.
    if (hole.getStrokeCount() == strokeCount + 1) {
      stroke = hole.getStroke(strokeCount);
      eventType = RoundEventType.SHOT;
    }
    onScoreChanged(eventType, source, hole, stroke);
  }

  public Round.TeamMode getTeamMode() { return mRoundContainer.getTeamMode(); }

  /**
   * Every team mode other than NO_TEAMS counts, scramble included.
   */
  public boolean isTeamRound() { return getTeamMode() != Round.TeamMode.NO_TEAMS; }

  /** A round of an event (not a live leaderboard): its scorecard shows the event's standings. */
  public boolean isEventRound() { return getRoundContainer().isNewEventRound(); }

  /** The screen title of the round: its course's name. */
  public CharSequence getTitle() { return getOwnerRoundContainer().getOwnerCourseContainer().getName(); }

  /**
   * The parameter is the number of teams wanted. Missing teams are added empty. Trailing teams are
   * removed along with their non-owner players, except when going from one team to none. When team
   * 0 is empty, the owner and the players are then dealt into the teams.
   */
  public void setTeamsCount(int ownerTeamIndex) {
    // Each iteration adds one empty team in its own withRound.
    while (ownerTeamIndex > getOwnerRound().getTeamCount())
      withRound(builder -> builder.addTeam(Round.Team.newBuilder()));
    while (ownerTeamIndex < getOwnerRound().getTeamCount()) {
      Round.Team team = getOwnerRound().getTeam(getOwnerRound().getTeamCount() - 1);
      // if ownerTeamIndex == 0 and getTeamCount() == 1 - all players already set to this team
      // All other teams must be removed with players
      if (ownerTeamIndex != 0 || getOwnerRound().getTeamCount() != 1) {
        // removePlayer shifts indexes, so each contact's index is looked up again right before its
        // removal.
        for (String contactId : team.getContactIdList()) {
          // do not redistribute self
          int playerIndex = mRoundContainer.getPlayerIndex(contactId);
          if (playerIndex != RoundContainer.SELF_INDEX) {
            removePlayer(playerIndex);
          }
        }
      }
      withRound(builder -> builder.removeTeam(getOwnerRound().getTeamCount() - 1));
    }

    // set owner to active team
    if (getOwnerRound().getTeamCount() > 0 && getOwnerRound().getTeam(0).getContactIdCount() == 0) {
      // Set when the players outnumber the team slots. The excess players are then dropped below.
      boolean maxPlayersExceed = false;
      {
        Round.Team.Builder team = getOwnerRound().getTeam(0).toBuilder();
        // The owner joins team 0 under the contact id "self".
        withRound(builder -> builder.setTeam(0, team.addContactId("self").build()));
      }

      // Players are dealt in list order into the current team, which moves on once it holds
      // MAX_TEAM_PLAYERS_COUNT ids. With 2 teams and 8 other players, team 0 gets self and p0 to
      // p2, team 1 gets p3 to p6, and p7 finds no team.
      int teamIndex = 0;
      for (int i = 0; i < getOwnerRound().getPlayerCount(); ++i) {
        Log.d(LOG_TAG, "setTeamsCount() i=" + i + " teamIndex=" + teamIndex + ", getPlayerCount()=" + getOwnerRound().getPlayerCount());
        if (teamIndex >= getOwnerRound().getTeamCount()) {
          maxPlayersExceed = true;
          Log.d(LOG_TAG, "setTeamsCount() maxPlayersExceed=" + maxPlayersExceed);
          break;
        }
        Round.Team.Builder team = getOwnerRound().getTeam(teamIndex).toBuilder();
        int finalI = i;
        int finalTeamIndex = teamIndex;
        withRound(builder -> builder.setTeam(finalTeamIndex,
            team.addContactId(getOwnerRound().getPlayer(finalI).getContact().getContactId()).build()));
        if (getOwnerRound().getTeam(teamIndex).getContactIdCount() >= MAX_TEAM_PLAYERS_COUNT) ++teamIndex;
      }

      // Players are removed from the end until at most MAX_TEAM_PLAYERS_COUNT - 1 remain, so with
      // 8 other players, 3 are left.
      if (maxPlayersExceed) {
        while (getOwnerRound().getPlayerCount() > MAX_TEAM_PLAYERS_COUNT - 1) {
          Log.d(LOG_TAG, "setTeamsCount(), getPlayerCount()=" + getOwnerRound().getPlayerCount() + " removing..");
          withRound(builder -> builder.removePlayer(getOwnerRound().getPlayerCount() - 1));
          Log.d(LOG_TAG, "setTeamsCount() now getPlayerCount()=" + getOwnerRound().getPlayerCount());
        }
      }
    }
  }

  /**
   * Written only when the mode changes.
   */
  public void setTeamMode(Round.TeamMode teamMode) {
    if (getOwnerRound().getTeamMode() != teamMode)
      withRound(builder -> builder.setTeamMode(teamMode));
  }

  /**
   * This overload writes only on a change, while setHoleRange(HoleRange) always writes.
   */
  public void setHoleRange(Round.HoleRange holeRange) {
    if (getOwnerRound().getHoleRange() != holeRange)
      withRound(builder -> builder.setHoleRange(holeRange));
  }

  public void setNewEventId(final String newEventId) {
    String previousId = getOwnerRound().getNewEventId();
    // null and "" count as the same id, so switching between them writes nothing.
    if (!Strings.nullToEmpty(newEventId).equals(Strings.nullToEmpty(previousId))) {
      withRound(builder -> builder.setNewEventId(newEventId));
    }
  }

  public int getTeamCount() { return mRoundContainer.getTeamCount(); }

  public Round.Team getTeam(int teamIndex) { return getOwnerRound().getTeam(teamIndex); }

  /**
   * A team index at or past the team count adds nothing, neither the player nor the team entry.
   */
  public void addPlayerScoreToTeam(PlayerScore player, int teamIndex) {
    if (teamIndex < getOwnerRound().getTeamCount()) {
      addPlayerScore(player);
      Round.Team.Builder team = getOwnerRound().getTeam(teamIndex).toBuilder();
      withRound(builder -> builder.setTeam(teamIndex, team.addContactId(player.getContact().getContactId()).build()));
    }
  }

  public HandicapSystem detectOwnerHcpSystem() {
    return getContactHelper().detectHandicapSystem();
  }

  /**
   * -111 clears an existing override, or does nothing when there is none. A value equal to the
   * current override writes nothing. The write goes through setPlayerScore, so the owner's value
   * is bounded and another player's handicap index may be refreshed.
   */
  public void setHcpOverride(int override, int player) {

    PlayerCursor cursor = getPlayerCursor(player);

    final PlayerScore.Builder playerScoreBuilder;
    // -111 marks an unknown handicap
    if (override == -111) {
      // Disabled handicap override
      if (cursor.hasCourseHandicapOverride()) {
        playerScoreBuilder = cursor.getPlayerScore().toBuilder().clearCourseHandicapOverride();
      } else {
        playerScoreBuilder = null;
      }
    } else if (cursor.hasCourseHandicapOverride() && cursor.getCourseHandicapOverride() == override) {
      playerScoreBuilder = null;
    } else {
      playerScoreBuilder = cursor.getPlayerScore().toBuilder()
          .setCourseHandicapOverride(override);
    }

    if (playerScoreBuilder != null)
      setPlayerScore(playerScoreBuilder, player);

  }

  /**
   * Does nothing with no teams. Each member is removed through removePlayer, which also edits the
   * team lists, and then the team itself is removed.
   */
  public void removeTeam(int teamIndex) {
    if (getTeamMode() == Round.TeamMode.NO_TEAMS) return;
    TeamCursor team = getOwnerRoundContainer().getTeamCursor(teamIndex);
    // todo we can also validate two fourball teams to the same event
    // todo test manually multiple changes of the same team
    Set<String> players = new HashSet<>();
    // Cursors with a negative player index are skipped. The set keeps each contact once.
    for (PlayerCursor cursor : team.getPlayers())
      if (cursor.getPlayerIndex() >= 0)
        players.add(cursor.getContactId());
    // Indexes are looked up per contact because each removal shifts the later players.
    for (String contactId : players) removePlayer(getRoundContainer().getPlayerIndex(contactId));

    withRound(builder -> builder.removeTeam(team.getIndex()));
  }

  public TeamCursor getTeamCursor(int teamIndex) {
    return getRoundContainer().getTeamCursor(teamIndex);
  }

  /**
   * An empty list changes nothing. With a builder given, the edit is applied to it directly.
   * Otherwise it goes through withRound.
   */
  public void fillScoredTeamsWithContacts(final List<EventTeam> scoredTeams, Round.Builder round) {
    if (scoredTeams.isEmpty()) return;

    Consumer<Consumer<Round.Builder>> updater = round != null ? apply -> apply.accept(round) : this::withRound;

    updater.accept(roundBuilder -> {
      // Maps each scored contact EID to its team's index in the round and the event team uid. A
      // contact listed in two event teams ends up in the later one.
      Map<String, Pair<Integer, String>> contactEid2TeamIndex = new HashMap<>();

      // preparation has been done outside
      for (EventTeam eventTeam : scoredTeams) {
        // getIndexForTeam can claim or append a team in roundBuilder, so the team count is settled
        // before players are placed.
        int teamIndex = getIndexForTeam(eventTeam, roundBuilder);

        for (String contactEid : eventTeam.getContactIdsList())
          contactEid2TeamIndex.put(contactEid, Pair.of(teamIndex, eventTeam.getUid()));
      }

      // Player cursors are built over roundBuilder itself, so a builder passed in is read rather
      // than the service's round.
      final RoundContainer playersContainer = RoundContainer.Single(roundBuilder);
      if (roundBuilder.getTeamCount() > 0)
        // starts at -1 to include the round owner
        for (int i = -1; i < roundBuilder.getPlayerCount(); ++i) {
          // Players come from roundBuilder.
          PlayerCursor playerCursor = playersContainer.getPlayerCursor(i);
          Pair<Integer, String> teamIndex = contactEid2TeamIndex.get(playerCursor.getContactEid());
          if (teamIndex != null) {
            String contactId = playerCursor.getContactId();
            // Adding is skipped when the contact is already in the team. Each added player's
            // course handicap is summed into the team override: players with 10 and 14 give an
            // override of 10 and then 24.
            if (!roundBuilder.getTeam(teamIndex.key).getContactIdList().contains(contactId)) {
              int courseHcpOverride = playerCursor.getCourseHandicap();
              Round.Team.Builder team = roundBuilder.getTeam(teamIndex.key).toBuilder();
              if (team.hasCourseHandicapOverride())
                courseHcpOverride += team.getCourseHandicapOverride();

              roundBuilder.setTeam(teamIndex.key, team
                  .addContactId(contactId)
                  .setCourseHandicapOverride(courseHcpOverride)
                  .build());
            }
          }
        }
    });
  }

  /**
   * Returns the first team whose EID equals the event team uid, or an empty team without an EID,
   * which it claims by setting the uid. Otherwise it appends a new team with that EID and returns
   * its index. The given builder is changed in place.
   */
  private int getIndexForTeam(final EventTeam eventTeam, final Round.Builder round) {
    String masterEventTeamId = eventTeam.getUid();

    for (int j = 0; j < round.getTeamCount(); ++j) {
      Round.Team team = round.getTeam(j);

      String teamEid = team.getTeamEid();
      if (masterEventTeamId.equals(teamEid) ||
          Strings.isNullOrEmpty(teamEid) && team.getContactIdList().isEmpty()) {
        if (Strings.isNullOrEmpty(teamEid)) {
          round.setTeam(j, round.getTeam(j).toBuilder().setTeamEid(masterEventTeamId).build());
        }
        return j;
      }
    }

    round.addTeam(Round.Team.newBuilder().setTeamEid(masterEventTeamId));
    return round.getTeamCount() - 1;
  }

  /**
   * Empty and missing EIDs are skipped. The set removes duplicates.
   */
  public Set<String> getCurrentRoundTeamEIds() {
    Set<String> teamEids = new HashSet<>();
    for (TeamCursor team : getRoundContainer().getTeams()) {
      String teamEid = team.getTeamEid();
      if (!Strings.isNullOrEmpty(teamEid))
        teamEids.add(teamEid);
    }
    return teamEids;
  }

  /**
   * Replaces the holder and containers with the given builder. Any source other than UNKNOWN then
   * runs an empty withRound, which hands true to the holder as every withRound does.
   */
  public void setRoundBuilder(Round.Builder builder, RoundEventSource source) {
    setupRoundBuilder(builder);
    if (source != RoundEventSource.UNKNOWN)
      withRound(b -> {});
  }

  public void addRoundBuilder(Round.Builder builder, RoundEventSource source) {
    // The owner round stays first and the builder is added as an extra round. When the container
    // already holds regular events, setupRoundContainer keeps its current second round instead.
    setupRoundContainer(getOwnerRound(), builder);

    if (source != RoundEventSource.UNKNOWN)
      withRound(b -> {});
  }


  public Set<String> getCurrentRoundEIds() {
    Set<String> contactEids = new HashSet<>();
    for (PlayerCursor player : getRoundContainer().getPlayers()) {
      String contactEid = player.getContactEid();
      if (!Strings.isNullOrEmpty(contactEid))
        contactEids.add(contactEid);
    }
    return contactEids;
  }

  @Deprecated public UndoState getUndoState() { return mUndoState; }

  /**
   * Sent through sendSignal as plain values. Muting does not drop them, and they are not forwarded
   * to RoundListeners.
   */
  public enum RoundTraits {
    PLAYER,
    COURSE,
    SCORING,
    WEATHER;
  }

  public static class ShotSignal extends RoundSignal {
    public final HoleCursor hole;
    public final Stroke stroke;
    public final Stroke dropped; // previous stroke, if one was replaced

    /**
     * The constructor is private, so only notifyScoreChanged in this class creates shot signals.
     */
    private ShotSignal(RoundEventType eventType, RoundEventSource source, HoleCursor hole, Stroke stroke, Stroke dropped) {
      super(eventType, source);
      this.hole = hole;
      this.stroke = stroke;
      this.dropped = dropped;
    }
  }

  /**
   * Always carries RoundEventType.HOLE. oldIndex is -1 when the round had no current hole.
   */
  public static class HoleSignal extends RoundSignal {
    public final int curIndex;
    public final int oldIndex;

    protected HoleSignal(RoundEventSource source, int curIndex, int oldIndex) {
      super(RoundEventType.HOLE, source);
      this.curIndex = curIndex;
      this.oldIndex = oldIndex;
    }
  }

  /**
   * Carries the error result of an event, such as NO_UNDO or NO_GPS. It is created by notifyError.
   */
  public static class GameSignal extends RoundSignal {
    public final RoundEventResult result;

    public GameSignal(RoundEventType eventType, RoundEventSource source, RoundEventResult result) {
      super(eventType, source);
      this.result = result;
    }
  }

  /**
   * The holder is set up with the builder, the edit file and saveGameToProto as its save callback.
   * The containers are then rebuilt, and the builder's hole lists are padded directly, outside
   * withRound.
   */
  protected void setupRoundBuilder(final Round.Builder round) {
    mRoundHolder = RoundHolder.getInstance(getContextHelperCommon())
      .setup(round, getProtoFile(), this::saveGameToProto);
    setupRoundContainer(round);
    fixHoles(round);
  }

  /**
   * Returns true for every instance of this class.
   */
  public boolean isHistoricalRound() {
    return true;
  }
  /** The current hole of the round as the map reads it (the owner's strokes, the flag, the course hole). */
  public rounddata.RoundData getHoleData() {
    return new rounddata.RoundData(getCourseHolder(), getCurrentHoleIndex());
  }

  /** The round's course with the owner's tee. */
  public rounddata.CourseHolder getCourseHolder() {
    return new rounddata.CourseHolder(this);
  }

  /** The owner's holes as they were at markRevertPoint (the map screen opening). */
  private List<HolePlay> mRevertPoint;

  /** Keeps the owner's holes as they are now; revertHole puts a hole back to this. */
  public void markRevertPoint() {
    // Protobuf messages are immutable, so copying the list is enough to freeze the owner's holes
    // as they are now.
    mRevertPoint = new ArrayList<>(getOwnerRound().getOwnerHoleList());
  }

  /** Puts the owner's play on the hole back to how it was at markRevertPoint (the map's cancel). */
  public void revertHole(int holeIndex, RoundEventSource source) {
    // Does nothing without a revert point, for a hole the revert point lacks, or when the hole
    // already equals its saved state.
    if (mRevertPoint == null || holeIndex >= mRevertPoint.size()
        || mRevertPoint.get(holeIndex).equals(getOwnerRound().getOwnerHole(holeIndex))) {
      return;
    }
    // Written without makeHolePlay, so the revert pushes no undo snapshot. The saved state keeps
    // its own change timestamp.
    saveOwnerHolePlay(mRevertPoint.get(holeIndex).toBuilder(), holeIndex);
    onScoreChanged(RoundEventType.OTHER, source, getRoundOwnerHoleCursor(holeIndex));
  }

  /** The map draws the line of the shots while the current hole is tracked shot by shot. */
  public boolean isShotLineEnabled() {
    // Reads the shot tracking flag of the owner's current hole, which setHoleShotTrackingMode
    // sets.
    return getRoundOwnerCurrentHoleCursor().isShotTrackingEnabled();
  }
}
