/*
 * Adds round-level queries on top of the inherited player index mapping. It provides factories for
 * multi-round and single-round containers, lookups of players and teams by contact id or eid,
 * event and scoring-format checks, and an estimate of when play started and ended. The time
 * estimate reads the owner's round and takes the first and last shot times either from stored
 * scoring timestamps or from GPS stroke times. It then reconciles them with the recorded start and
 * finish using a seven-hour limit and a twenty-minute tolerance. Each container also owns one
 * ScoringHelper built around itself.
 */
package com.pelsatro.golfpad.model.round;

import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.model.TeamCursor;
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.proto.PlayerScore;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.RoundOrBuilder;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.scoring.ScoringHelper;
import com.pelsatro.golfpad.utils.Strings;
import com.pelsatro.golfpad.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RoundContainer extends RoundContainer__Kernel {
  /**
   * Upper bound on a plausible round: shot times further than this from the recorded start or
   * finish go through Utils.getNewDateOldTimeMs, unless the recorded start and finish are
   * themselves further apart than this.
   */
  public final static int MAX_ROUND_DURATION_HOURS = 7;
  /**
   * Tolerance in getEstimatedStartTime: a first shot within this many minutes of the recorded
   * start does not replace it.
   */
  public final static int DEFAULT_HOLE_DURATION_MINS = 20;

  protected RoundContainer(List<RoundOrBuilder> rounds, List<CourseContainer> courses) {
    super(rounds, courses);
  }

  public static RoundContainer Regular(List<RoundOrBuilder> orBuilders) {
    // Course slots start as null, one per round, and the kernel fills them on first lookup; the
    // nCopies list is copied into an ArrayList because the kernel writes into it with set, which
    // an nCopies list rejects.
    return new RoundContainer(orBuilders, new ArrayList<>(Collections.nCopies(orBuilders.size(), null)));
  }

  public static RoundContainer Single(final RoundOrBuilder roundOrBuilder) {
    final CourseContainer course = CourseContainer.fromRound(roundOrBuilder);
    // Passing null lists leaves the kernel's round list and cache unset, so the four player
    // lookups below are overridden to answer from the one round and its course.
    return new RoundContainer(null, null) {

      @Override public RoundOrBuilder getPlayerRound(int playerIndex) {
        return roundOrBuilder;
      }

      private PlayerScoreProxy cachedProxy = null;

      // Only the owner's proxy is cached, so repeated owner calls return the same object; any
      // other index builds a fresh proxy on each call.
      @Override public PlayerScoreProxy getPlayerScore(int playerIndex) {
        if (playerIndex != SELF_INDEX) {
          return getPlayerScore(roundOrBuilder, playerIndex);
        } else {
          if (cachedProxy == null) {
            cachedProxy = getPlayerScore(roundOrBuilder, playerIndex);
          }
          return cachedProxy;
        }
      }

      @Override public int getPlayerCount() {
        return roundOrBuilder.getPlayerCount();
      }

      @Override public CourseContainer getPlayerCourseContainer(int playerIndex) {
        return course;
      }
    };
  }

  public ScoringHelper getScoringHelper() {
    return mScoringHelper;
  }

  /**
   * Returns SELF_INDEX for the literal "self", otherwise the index of the first player whose
   * contact id matches, or null when none does; the scan includes the owner cursor because
   * getPlayers starts at SELF_INDEX.
   */
  public Integer getPlayerIndex(String contactId) {
    if ("self".equals(contactId))
      return RoundContainer.SELF_INDEX;
    for (PlayerCursor player : getPlayers()) {
      if (player.getContactId().equals(contactId))
        return player.getPlayerIndex();
    }
    return null;
  }

  public static Round.Builder setupRoundId(Round.Builder roundBuilder) {
    // Only a missing id is filled, so repeated calls keep the first generated id.
    if (!roundBuilder.hasRoundId()) {
      roundBuilder.setRoundId(Utils.createUniqueId());
    }
    return roundBuilder;
  }

  public boolean isRoundFinished() {
    // A zero finish timestamp marks a round still in play.
    return getOwnerRound().getFinishTimestampMs() != 0;
  }

  public long getRoundDuration() {
    // For an unfinished round the finish estimate is the current time, so this value keeps growing
    // while play continues.
    return getEstimatedFinishTime() - getEstimatedStartTime();
  }

  public long getEstimatedStartTime() {
    RoundOrBuilder roundOrBuilder = getOwnerRound();
    long[] firstLastShotTs = getFirstLastShotTimeStampMs(roundOrBuilder);
    long startTimestamp = firstLastShotTs[0];
    // If a shot time exists but lies more than seven hours from the recorded start, it is passed
    // through Utils.getNewDateOldTimeMs with the recorded start, unless the recorded start and
    // finish themselves lie more than seven hours apart.
    if (startTimestamp != Long.MAX_VALUE && Math.abs(roundOrBuilder.getStartTimestampMs() - startTimestamp) > TimeUnit.HOURS.toMillis(MAX_ROUND_DURATION_HOURS)) {
      if (!roundFinishedTooLate(roundOrBuilder)) {
        startTimestamp = Utils.getNewDateOldTimeMs(startTimestamp, roundOrBuilder.getStartTimestampMs());
      }
    }
    // Falls back to the recorded start when no shot time was found (Long.MAX_VALUE) or the shot
    // lies within twenty minutes of it; with a recorded start of 10:00, a first shot at 10:10
    // yields 10:00 and one at 10:45 yields 10:45.
    if (startTimestamp == Long.MAX_VALUE || Math.abs(roundOrBuilder.getStartTimestampMs() - startTimestamp) < TimeUnit.MINUTES.toMillis(DEFAULT_HOLE_DURATION_MINS)) {
      return roundOrBuilder.getStartTimestampMs();
    }
    return startTimestamp;
  }

  public long getEstimatedFinishTime() {
    RoundOrBuilder roundOrBuilder = getOwnerRound();
    long[] firstLastShotTs = getFirstLastShotTimeStampMs(roundOrBuilder);
    long startTimestamp = firstLastShotTs[0] == Long.MAX_VALUE
            ? roundOrBuilder.getStartTimestampMs() : firstLastShotTs[0];
    if( isRoundFinished()) {
      long finishTimestamp = firstLastShotTs[1];
      // With no timestamped strokes the scan reports 0 as the last shot, which is below any start,
      // so the recorded finish is used instead.
      if( finishTimestamp < startTimestamp ) {
        finishTimestamp = roundOrBuilder.getFinishTimestampMs();
      }

      if (Math.abs(roundOrBuilder.getFinishTimestampMs() - finishTimestamp) > TimeUnit.HOURS.toMillis(MAX_ROUND_DURATION_HOURS)) {
        if (!roundFinishedTooLate(roundOrBuilder)) {
          finishTimestamp = Utils.getNewDateOldTimeMs(finishTimestamp, roundOrBuilder.getFinishTimestampMs());
        }
      }
      // The estimate never goes past the recorded finish.
      return Math.min(roundOrBuilder.getFinishTimestampMs(),finishTimestamp);
    } else {
      return System.currentTimeMillis();
    }
  }

  private boolean roundFinishedTooLate(RoundOrBuilder roundOrBuilder) {
    return Math.abs(roundOrBuilder.getFinishTimestampMs() - roundOrBuilder.getStartTimestampMs()) > TimeUnit.HOURS.toMillis(MAX_ROUND_DURATION_HOURS);
  }

  private long[] getFirstLastShotTimeStampMs(RoundOrBuilder roundOrBuilder) {
    // Stored first and last scoring timestamps are used when both are present and the first is
    // positive; otherwise the owner's strokes are scanned for GPS timestamps.
    if( !roundOrBuilder.hasFirstScoringTs() ||
        roundOrBuilder.getFirstScoringTs() <= 0 ||
        !roundOrBuilder.hasLastScoringTs()) {

      long minTs = Long.MAX_VALUE;
      long maxTs = 0;
      for (HolePlay holePlay : getOwner().getPlayerScore().getHoleList()) {
        for (Stroke stroke : holePlay.getStrokeList()) {
          if (stroke.hasGpsState() && stroke.getGpsState().hasTimestampMs()) {
            if (stroke.getGpsState().getTimestampMs() > maxTs) {
              maxTs = stroke.getGpsState().getTimestampMs();
            }
            if (stroke.getGpsState().getTimestampMs() < minTs) {
              minTs = stroke.getGpsState().getTimestampMs();
            }
          }
        }
      }
      // With no timestamped stroke this is {Long.MAX_VALUE, 0}, and both time estimates check for
      // that pair.
      return new long[]{minTs, maxTs};
    } else {
      return new long[]{roundOrBuilder.getFirstScoringTs(), roundOrBuilder.getLastScoringTs()};
    }
  }

  public Integer getPlayerIndexByEid(String contactEid) {
    // Matches on eid, or on contact id for players whose eid is empty, and returns the first match
    // in iteration order (owner first), or null.
    return playerStream()//
            .filter(player -> player.getContactEid().equals(contactEid) ||
                    player.getContactEid().isEmpty() && player.getContactId().equals(contactEid))//
            .map(PlayerCursor::getPlayerIndex)//
            .findFirst().orElse(null);
  }

  public boolean hasPlayerWithEid(String contactEid) {
    return getPlayerIndexByEid(contactEid) != null;
  }

  public Integer getTeamIndexByEid(String teamEid) {
    return teamStream()//
            .filter(team -> team.getTeamEid().equals(teamEid))//
            .map(TeamCursor::getIndex)//
            .findFirst().orElse(null);
  }

  public boolean hasTeamWithEid(String teamEid) {
    return getTeamIndexByEid(teamEid) != null;
  }

  public boolean isNewEventRound() {
    return !Strings.isNullOrEmpty(getOwnerRound().getNewEventId());
  }

  public boolean isLeaderboardRound() {
    return !Strings.isNullOrEmpty(getOwnerRound().getLeaderboardId());
  }

  public boolean isReportedRound() {
    return isEventOrLL();
  }

  public boolean isEventOrLL() {
    return isNewEventRound() || isLeaderboardRound();
  }

  /**
   * With no formats given, isScoringAnyOf returns false and isScoringNoneOf returns true.
   */
  public boolean isScoringAnyOf(Round.ScoringMethod... scoringFormats) {
    return Arrays.stream(scoringFormats).anyMatch(getScoringMethod()::equals);
  }

  public boolean isScoringNoneOf(Round.ScoringMethod... scoringFormats) {
    return Arrays.stream(scoringFormats).noneMatch(getScoringMethod()::equals);
  }

  /**
   * Field initializers run after the superclass constructors, so the helper is built once the
   * kernel's round and course lists are set.
   */
  private final ScoringHelper mScoringHelper = new ScoringHelper(this);

  public interface PlayerScoreProxy extends PlayerScoreOrBuilderDelegate {
    PlayerScore.Builder toBuilder();
  }
}
