/*
 * Gives one player's view of one hole in a round by combining the player's recorded play, the
 * course's hole layout and the round's scoring helper. The cursor stores only a PlayerCursor and a
 * hole index, and each getter looks its data up again through the player's round and course
 * containers. Most scoring getters pass the player index and hole index to the ScoringHelper, and
 * geometry and shot queries go to StrokeUtils. The largest piece of logic works out how many
 * handicap strokes the player receives or gives on this hole. It weighs course handicaps, team
 * mode, scoring method and the hole's primary and secondary stroke indices.
 */
package com.pelsatro.golfpad.model;

import com.pelsatro.golfpad.location.Units;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.CourseTeeSet;
import com.pelsatro.golfpad.proto.Green;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.proto.Line;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.RoundOrBuilder;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.proto.TeeBox;
import com.pelsatro.golfpad.scoring.Scorer;
import com.pelsatro.golfpad.scoring.ScoringHelper;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public final class HoleCursor {

  private static final String LOG_TAG = "HoleCursor";

  private final PlayerCursor mPlayerCursor;
  private final int mHoleIndex;

  public HoleCursor(PlayerCursor player, int index) {
    mPlayerCursor = player;
    mHoleIndex = index;
  }

  public PlayerCursor getPlayerCursor() {
    return mPlayerCursor;
  }

  public TeamCursor getTeamCursor() {
    return mPlayerCursor.getTeamCursor();
  }

  public int getIndex() {
    return mHoleIndex;
  }

  /**
   * For round container always counts from 0 to 8 - when 18 hole, will count through back
   *
   * @return The index of the hole on a nine whose index starts from 0
   */
  public int getNineIndex() {
    // Folds the index onto its nine, so index 13 becomes 4.
    return mHoleIndex % 9;
  }

  public int getPlayerIndex() {
    return mPlayerCursor.getPlayerIndex();
  }

  private RoundContainer getRC() {
    return mPlayerCursor.getRoundContainer();
  }

  private ScoringHelper getSH() {
    return getRC().getScoringHelper();
  }

  private CourseContainer getCC() {
    return mPlayerCursor.getCourseContainer();
  }

  public RoundContainer getRoundContainer() {
    return getRC();
  }

  public CourseContainer getCourseContainer() {
    return getCC();
  }

  public HolePlay getHolePlay() {
    return mPlayerCursor.getHole(mHoleIndex);
  }

  public Hole getProto() {
    return getCC().getHole(mHoleIndex);
  }

  public int getPar() {
    // An absent or uncharted course has no par, which is reported as 0.
    if (getCC() == null || getCC().isUncharted()) {
      return 0;
    }
    return getCC().getTeeHolePar(mHoleIndex, mPlayerCursor.getTee());
  }

  public boolean isShotTrackingEnabled() {
    return getHolePlay().getShotTrackingEnabled();
  }

  public boolean isBallPickedUp() {
    return getSH().isBallPickedUp(getPlayerIndex(), mHoleIndex);
  }

  /**
   * @param tee the tee played
   * @return The hole handicap of this hole on the given tee
   */
  public int getHandicapStrokes(CourseTeeSet tee, boolean includeMatchPlay) {
    // Unlike the boolean overloads, the tee-based forms read the tee's hole handicap value
    // straight from the course container instead of working out strokes from any player's
    // handicap.
    return getCC().getTeeHoleHandicap(mHoleIndex, tee, includeMatchPlay);
  }

  public int getHandicapStrokes(CourseTeeSet tee) {
    return getHandicapStrokes(tee, true /* includeMatchPlay */);
  }

  /**
   * The no-argument form asks for net strokes with no match-play override, no single-opponent rule
   * and no lowest-opponent flag.
   */
  public int getHandicapStrokes() {
    return getHandicapStrokes(false /* includeMatchPlay */);
  }

  public int getHandicapStrokes(boolean includeMatchPlay) {
    return getHandicapStrokes(includeMatchPlay, false /* localPlay */);
  }

  public int getHandicapStrokes(boolean includeMatchPlay, boolean localPlay) {
    return getHandicapStrokes(includeMatchPlay, localPlay, false);
  }

  /**
  * Returns the handicap strokes given on this hole. For match-style games without teams
  * the strokes are based on the difference to the other players' handicaps.
  *
  * @param includeMatchPlay if true, strokes are given even without net scoring and
  *        without the match-style adjustment
  * @param localPlay whether the handicap difference to a single opponent may be used
  * @param forLowestOpponent passed on to the player's course handicap calculation
  *
  * @return The number of handicap strokes given
  */
  public int getHandicapStrokes(boolean includeMatchPlay, boolean localPlay, boolean forLowestOpponent) {
    final RoundContainer rc = getRC();
    final CourseContainer cc = getCC();
    final HoleRange holeRange = getHoleRange();
    // Holes outside the round's played range get no strokes, for example index 3 in a back-nine
    // round.
    if (!holeRange.contains(mHoleIndex)) {
      return 0;
    }
    try {
      boolean isLowestOpponent = false;
      // Unless the match-play override is set, strokes exist only for net scoring on a charted
      // course.
      if (!includeMatchPlay) {
        boolean noStrokePlay = !rc.getScoringNet();
        if (noStrokePlay || cc.isUncharted()) {
          return 0;
        }
      }

      final int courseHandicap;
      // Scramble teams share one team course handicap, and every other mode uses the player's own.
      if (rc.getTeamMode() == Round.TeamMode.TEAM_SCRAMBLE) {
        courseHandicap = mPlayerCursor.getTeamCourseHandicap();
      } else {
        courseHandicap = mPlayerCursor.getCourseHandicap(forLowestOpponent);
      }

      // A course handicap of -111 yields no strokes.
      if (courseHandicap == -111) {
        return 0;
      }
      int handicap = courseHandicap;

      // Match-style games without teams use the handicap relative to the other players
      if (!includeMatchPlay
          && (rc.getTeamMode() == Round.TeamMode.NO_TEAMS || rc.getTeamMode() == Round.TeamMode.TEAM_BEST_BALL)
          && rc.isScoringAnyOf(Round.ScoringMethod.MATCH_PLAY, Round.ScoringMethod.CHAIRMAN,
            Round.ScoringMethod.NINES, Round.ScoringMethod.KICKSTARTER, Round.ScoringMethod.SKINS)) {

        // The single-opponent rule applies only when localPlay is set, the method is match play,
        // kickstarter or skins with a player count of one, and the owner's course handicap is
        // below player 0's.
        final boolean isPlayingAgainstSingleOpponent =
          localPlay && isPlayingAgainstSingleOpponent(rc) && rc.getOwner().getCourseHandicap() < rc.getPlayerCursor(0).getCourseHandicap();

        isLowestOpponent = isPlayingAgainstSingleOpponent;

        // Under that rule the handicap is the owner's minus player 0's, which is negative, for
        // example owner 5 and player 12 give -7 before bounding. Otherwise it is this player's
        // excess over the lowest handicap in the round.
        handicap = isPlayingAgainstSingleOpponent
          ? Math.round(Utils.boundHandicapLight(getOpponentCourseHandicap()))
          : Math.round(Utils.boundHandicap(getCourseHandicapAgainstOthers()));

        // A zero relative handicap gives no strokes, and this always happens for the lowest player
        // in the group.
        if (handicap == 0) {
          return 0;
        }
      } else if (rc.getTeamMode() == Round.TeamMode.TEAM_SCRAMBLE
          && rc.isScoringAnyOf(Round.ScoringMethod.MATCH_PLAY, Round.ScoringMethod.SKINS)) {
        // Scramble match play and skins use the team's excess over the lowest team course handicap
        // instead.
        handicap = Math.round(Utils.boundHandicap(getCourseTeamHandicapAgainstOthers()));
      }

      final int handicapSign = (int) Math.signum(handicap);
      final int handicapStrokes;
      final int holeHandicap = getHoleHandicap(cc);
      final int holeSecondaryHandicap = getHoleSecondaryHandicap(cc);

      // A handicap larger than the range length gives one stroke per hole for the first pass. The
      // rest is spread by the secondary index shifted back by the length, so on 18 holes a
      // handicap of 22 with secondary index 21 gives 1 + calculateHandicapStrokes(range, 4, 3) =
      // 2.
      if (holeSecondaryHandicap > 0 && Math.abs(handicap) > holeRange.getLength()) {
        handicapStrokes = handicapSign
            + calculateHandicapStrokes(
                holeRange,
                handicapSign * (Math.abs(handicap) - holeRange.getLength()),
                holeSecondaryHandicap - holeRange.getLength(),
                isLowestOpponent);
      } else {
        // Otherwise the primary index alone decides: handicap 20 on 18 holes gives 1 stroke
        // everywhere plus 1 more on holes with index 2 or lower.
        handicapStrokes =
            calculateHandicapStrokes(
                holeRange,
                handicap,
                holeHandicap,
                isLowestOpponent);
      }
      return handicapStrokes;
    } catch (IllegalArgumentException e) {
      return 0;
    }
  }

  /**
   * Helper for the math that is used for handicap strokes.
   */
  public static int calculateHandicapStrokes(HoleRange holeRange, int handicap, int holeHandicap, boolean isLowestOpponent) {
    // Negative handicaps count the hole handicap from the other end of the range
    final int effectiveLength = (handicap < 0 && !isLowestOpponent)
        ? (holeRange.getLength() - holeHandicap + 1)
        : holeHandicap;
    // Whole laps of the range come from integer division, which truncates toward zero, so -20 on
    // 18 holes gives -1. The remainder's size then adds one more stroke where it reaches the
    // effective index.
    int handicapStrokes = handicap / holeRange.getLength();
    // For -2 on 18 holes the reversed indices give strokes back only on holes with index 17 and
    // 18. With isLowestOpponent set the index is not reversed, so -2 takes strokes on holes with
    // index 1 and 2.
    if (handicap != 0 && Math.abs(handicap % holeRange.getLength()) >= effectiveLength) {
      handicapStrokes += (handicap <= 0 ? -1 : 1);
    }
    return handicapStrokes;
  }

  private int getCourseHandicapAgainstOthers() {
    final int lowestCourseHandicap = getLowestCourseHandicap();
    final int courseHandicap = mPlayerCursor.getCourseHandicap();
    // The lowest player, or anyone tied with the lowest, gets 0; anyone else gets the difference,
    // so 14 against a lowest of 9 gives 5.
    if (courseHandicap <= lowestCourseHandicap) {
      return 0;
    }
    return courseHandicap - lowestCourseHandicap;
  }

  private int getCourseTeamHandicapAgainstOthers() {
    final int lowestCourseTeamHandicap = getLowestCourseTeamHandicap();
    final int courseTeamHandicap = mPlayerCursor.getTeamCourseHandicap();
    // Same rule as the individual case, applied to team course handicaps.
    if (courseTeamHandicap <= lowestCourseTeamHandicap) {
      return 0;
    }
    return courseTeamHandicap - lowestCourseTeamHandicap;
  }

  private int getOpponentCourseHandicap() {
    RoundContainer rc = getRC();
    // Owner minus player 0, which is negative whenever the single-opponent rule applies.
    return (-rc.getPlayerCursor(0).getCourseHandicap() + rc.getOwner().getCourseHandicap());
  }

  private static boolean isPlayingAgainstSingleOpponent(RoundContainer rc) {
    Round.ScoringMethod scoringMethod = rc.getScoringMethod();
    return (scoringMethod == Round.ScoringMethod.MATCH_PLAY ||
            scoringMethod == Round.ScoringMethod.KICKSTARTER ||
            scoringMethod == Round.ScoringMethod.SKINS) &&
            (rc.getPlayerCount() == 1);
  }

  private int getHoleHandicap(CourseContainer cc) {
      final CourseTeeSet tee = mPlayerCursor.getTee();
      // The flag is true only when the round covers all 18 holes and one of two cases holds.
      // Either the course is not compound, or the round has no new event id and, in addition, has
      // no leaderboard id or has a tee that is null or has 0 or 9 holes.
      int holeHandicap = cc.getTeeHoleHandicap(mHoleIndex, tee,
        getHoleRange().equals(HoleRange.ALL)
            && (!mPlayerCursor.getRound().hasNewEventId() || !cc.isCompound())
            && (!mPlayerCursor.getRound().hasLeaderboardId() || !cc.isCompound() || mPlayerCursor.getRound().hasLeaderboardId() && cc.isCompound() && (tee == null || tee.getHoleCount() == 0 || tee.getHoleCount() == 9)));

      // For example index 7 becomes 4, since Math.round rounds 3.5 up, and index 18 becomes 9.
      if (mPlayerCursor.getRound().hasNewEventId() && getHoleRange().getLength() == 9 && tee != null && tee.getHoleCount() == 18) {
        // Scale an 18-hole handicap down to a nine
        holeHandicap = Math.round(holeHandicap / 2.0f);
      }

      // Values outside 1..length are logged with a stack trace and replaced by 0.
      if (holeHandicap <= 0 || holeHandicap > getHoleRange().getLength()) {
        Log.e(LOG_TAG, "Illegal handicap: " + holeHandicap + " on tee: " + (tee == null ? "null" : tee.getTeeId()) +
                " course: " + cc.toString(), new Exception("Illegal handicap."));
        holeHandicap = 0;
      }
      return holeHandicap;
  }

  private int getHoleSecondaryHandicap(CourseContainer cc) {
    final CourseTeeSet tee = mPlayerCursor.getTee();
    int holeHandicap = cc.getTeeHoleSecondaryHandicap(mHoleIndex, tee,
      getHoleRange().equals(HoleRange.ALL)
          && (!mPlayerCursor.getRound().hasNewEventId() || !cc.isCompound())
          && (!mPlayerCursor.getRound().hasLeaderboardId() || !cc.isCompound() || mPlayerCursor.getRound().hasLeaderboardId() && cc.isCompound() && (tee == null || tee.getHoleCount() == 0 || tee.getHoleCount() == 9)));

    // Unlike the primary index, halving here depends on the course not being a nine-hole course
    // rather than on the tee's hole count.
    if (mPlayerCursor.getRound().hasNewEventId() && getHoleRange().getLength() == 9 && !cc.isNineHole()) {
      holeHandicap = Math.round(holeHandicap / 2.0f);
    }

    // A secondary index is kept only in (length, 2 × length], such as 19..36 over 18 holes, so the
    // caller can subtract the length to get 1..length. Any other value becomes 0, which disables
    // the secondary branch.
    if (holeHandicap <= getHoleRange().getLength() || holeHandicap > getHoleRange().getLength() * 2) {
      holeHandicap = 0;
    }
    return holeHandicap;
  }

  private int getLowestCourseHandicap() {
    // The minimum starts at Integer.MAX_VALUE, so with no players it stays there and
    // getCourseHandicapAgainstOthers returns 0.
    int lowestCourseHandicap = Integer.MAX_VALUE;
    for (PlayerCursor player : getRC().getPlayers()) {
      lowestCourseHandicap = Math.min(lowestCourseHandicap, player.getCourseHandicap());
    }
    return lowestCourseHandicap;
  }

  private int getLowestCourseTeamHandicap() {
    int lowestCourseHandicap = Integer.MAX_VALUE;
    for (PlayerCursor teamPlayer : getRC().getAllTeamPlayers()) {
      lowestCourseHandicap = Math.min(lowestCourseHandicap, teamPlayer.getTeamCourseHandicap());
    }
    return lowestCourseHandicap;
  }

  /**
   * @return The number of strokes taken so far, or 0 if hole not in play
   */
  public int getStrokeCount() {
    return getStrokeList().size();
  }

  public Stroke getStroke(int shotIndex) {
    return getHolePlay().getStroke(shotIndex);
  }

  public List<Stroke> getStrokeList() {
    final RoundContainer rc = getRC();
    // Indices outside the owner's hole count log a warning and return a fresh empty list, so
    // getStrokeCount reports 0 for them.
    if (Utils.inRange(mHoleIndex, 0, rc.getOwnerHoleCount())) {
      return getHolePlay().getStrokeList();
    } else {
      Log.w(LOG_TAG, "getTotal called on invalid index " + mHoleIndex);
      return new ArrayList<>();
    }
  }

  public Line getCenterLine() {
    return getProto().getCenterLine();
  }

  public TeeBox getTeeBox() {
    // Only the first tee box is returned, and the result is null when the hole has none.
    return getProto().getTeeCount() > 0 ? getProto().getTee(0) : null;
  }

  public Green getGreen() {
    return getProto().getGreen();
  }

  public Position getFront() {
    return getGreen().getFront();
  }

  public Position getBack() {
    return getGreen().getBack();
  }

  public Position getMiddle() {
    return getGreen().getMiddle();
  }

  public Position getFlagOrMiddle() {
    return StrokeUtils.getFlagOrMiddlePosition(this);
  }

  public Position getFlag() {
    return StrokeUtils.getFlagPosition(getRC(), mHoleIndex);
  }

  public Position getFlagApprox(boolean includeHoleLocation) {
    return StrokeUtils.getFlagApproximatePosition(this, includeHoleLocation);
  }

  public Position getFlagApprox() {
    return getFlagApprox(false);
  }

  /**
   * @return strokes entered on the hole.
   */
  public int getStrokes() {
    return getSH().getStrokes(getPlayerIndex(), mHoleIndex);
  }

  public int getTeamStrokes() {
    int teamIndex = getPlayerCursor().getTeamIndex();
    return getSH().getTeamStrokes(teamIndex, mHoleIndex);
  }

  /**
   * @return strokes entered on the hole or picked up.
   */
  public int getStrokes(ScoringHelper.BallPickUpRule ballPickupRule) {
    return getSH().getStrokes(getPlayerIndex(), mHoleIndex, ballPickupRule);
  }

  public int getScore() {
    return getSH().getScore(getPlayerIndex(), mHoleIndex);
  }

  public int getTeamScore() {
    int teamIndex = getPlayerCursor().getTeamIndex();
    return getSH().getTeamScore(teamIndex, mHoleIndex);
  }

  public int getScore(boolean countNetScore) {
    return getSH().getScore(getPlayerIndex(), mHoleIndex, countNetScore);
  }

  public int getScore(int count) {
    return getSH().getScore(getPlayerIndex(), mHoleIndex, count);
  }

  public int getShots() {
    return getSH().getShots(getPlayerIndex(), mHoleIndex);
  }

  public int getPutts() {
    return getSH().getPutts(getPlayerIndex(), mHoleIndex);
  }

  public int getPutts(ScoringHelper.BallPickUpRule ballPickupRule) {
    return getSH().getPutts(getPlayerIndex(), mHoleIndex, ballPickupRule);
  }

  public int getPenalties() {
    return getSH().getPenalties(getPlayerIndex(), mHoleIndex);
  }

  public boolean getGir() {
    return getSH().getGir(getPlayerIndex(), mHoleIndex);
  }

  public boolean getSand() {
    return getSH().getSand(getPlayerIndex(), mHoleIndex);
  }

  public FairwayStatus getFairwayStatus() {
    return getSH().getFairwayStatus(getPlayerIndex(), mHoleIndex);
  }

  public HolePlay.FairwayHitType getAutoDetectedFairway(int teeShotIndex) {
    return getSH().getAutoDetectedFairway(getPlayerIndex(), mHoleIndex, teeShotIndex);
  }

  public long getLastChangeTimestampMs() {
    return getHolePlay().getLastChangeTimestampMs();
  }

  public boolean isFlagPositionCorrect() {
    return isCorrectPositionForFlag(getFlag());
  }

  public boolean isCorrectPositionForFlag(Position flagPos) {
    return StrokeUtils.isCloseToGreen(flagPos, getGreen());
  }

  public boolean isOnGreen(Position position) {
    return StrokeUtils.isOnGreen(position, getGreen());
  }

  private boolean getAdjustFor18() {
    final RoundOrBuilder round = getPlayerCursor().getRound();
    // Here isCompound means the round has neither a new event id nor a leaderboard id. The result
    // is true only for an 18-hole player when that holds or when the course is not compound.
    final boolean isCompound = !round.hasNewEventId() && !round.hasLeaderboardId();
    return getPlayerCursor().getHoleCount() == 18 && (isCompound || !getPlayerCursor().getCourseContainer().isCompound());
  }

  public int getTeeHoleHandicap() {
    return getCC().getTeeHoleHandicap(getIndex(), getPlayerCursor().getTee());
  }

  /**
   * The primary index is read without an adjust flag, while the secondary one passes
   * getAdjustFor18.
   */
  public int getTeeHoleSecondaryHandicap() {
    return getCC().getTeeHoleSecondaryHandicap(getIndex(), getPlayerCursor().getTee(), getAdjustFor18());
  }

  public int[] getTeeHoleHandicaps() {
    final int handicap = getTeeHoleHandicap();
    final int secondaryHandicap = getTeeHoleSecondaryHandicap();
    // A second value is added only when a nonzero secondary index differs from the primary one, so
    // callers get one or two entries.
    if (secondaryHandicap != 0 && secondaryHandicap != handicap) {
      return new int[]{handicap, secondaryHandicap};
    } else {
      return new int[]{ handicap };
    }
  }

  public boolean isInRange(HoleRange range) {
    return range.contains(getIndex());
  }

  public boolean isInFirstNine() {
    return isInRange(HoleRange.OUT);
  }

  public HoleScore getParRelativeHoleScore(int score) {
    // A 7 on a par 4 is 3 over, giving TRIPLE_BOGEY. On an uncharted course par is 0, so the raw
    // score is used as the over-par value.
    return HoleScore.createFromOverPar(score - getPar());
  }

  public Scorer getScorer() {
    // Calls setAbsolute(false) on the player's scorer and returns that call's result, which
    // getPoints uses for this hole.
    return getPlayerCursor().getScorer().setAbsolute(false);
  }

  public Scorer.Points getPoints() {
    return getScorer().getHolePoints(getIndex());
  }

  public boolean hasGPSShots() {
    return StrokeUtils.hasGPSShots(getStrokeList());
  }

  public Position getNextGpsShotPosition(List<Stroke> strokes, int index) {
    return StrokeUtils.getNextGpsShotPosition(this, strokes, index);
  }

  public Position getNextGpsShotPosition(int index) {
    return getNextGpsShotPosition(getStrokeList(), index);
  }

  public boolean includeShotInStats(int shotIndex, double fromPinDistInstance) {
    return StrokeUtils.includeShotInStats(getStrokeList(), shotIndex, fromPinDistInstance);
  }

  public Club.ClubType getShotClubType(int shotIndex) {
    return StrokeUtils.getShotClubType(this, shotIndex);
  }

  public Stroke.LieType getShotLieType(int shotIndex) {
    return StrokeUtils.getShotLieType(this, shotIndex, false);
  }

  public String getShotLieTypeName(int shotIndex) {
    // The putt check on the shot's club is passed with the lie type so that putts can be named
    // differently.
    return StrokeUtils.getShotLieTypeName(getShotLieType(shotIndex), isPuttOrPutter(shotIndex));
  }

  public boolean isPuttOrPutter(int shotIndex) {
    // A shot counts as a putt exactly when its club type is PUTTER.
    return getShotClubType(shotIndex) == Club.ClubType.PUTTER;
  }

  public String getStrokeDistance(int shotIndex, Units units ) {
    return StrokeUtils.getStrokeDistance(this, shotIndex, units );
  }

  public HoleRange getHoleRange() {
    // The range is rebuilt from the round's proto value on each call, and unknown proto values map
    // to ALL.
    return HoleRange.fromProto(getRoundContainer().getHoleRange());
  }

  public boolean hasPutts() {
    return getStrokeList().stream().anyMatch(StrokeUtils::isPuttOrPutter);
  }
}
