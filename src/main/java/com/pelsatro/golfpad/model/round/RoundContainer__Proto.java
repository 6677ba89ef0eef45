/*
 * Read-only view of a round that forwards every accessor to the message returned by
 * getOwnerRound(), which the base class supplies. Most fields come as a has/get pair, and each
 * repeated field comes as a list/index/count trio that mirrors the generated protobuf API. Each
 * method calls getOwnerRound() again, so a has call and the get after it each read whatever that
 * call returns at that moment. checkDeclaredConforms hands this class to a reflection helper,
 * excluding methods that return ByteString.
 */
package com.pelsatro.golfpad.model.round;

import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.Course;
import com.pelsatro.golfpad.proto.GpsTrack;
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.proto.PlayerScore;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.ScoringSettings;
import com.pelsatro.golfpad.proto.TrackRecord;
import com.pelsatro.golfpad.utils.Reflection;
import com.google.protobuf.ByteString;

import java.util.List;

class RoundContainer__Proto extends RoundContainer__Base {


  /**
   * In protobuf messages a get on an unset field returns the field's default, so callers that must
   * tell "unset" from "default" check the has method first.
   */
  public boolean hasRoundId() {
    return getOwnerRound().hasRoundId();
  }


  public String getRoundId() {
    return getOwnerRound().getRoundId();
  }


  public boolean hasInstallId() {
    return getOwnerRound().hasInstallId();
  }


  public String getInstallId() {
    return getOwnerRound().getInstallId();
  }


  public boolean hasDeleted() {
    return getOwnerRound().hasDeleted();
  }


  public boolean getDeleted() {
    return getOwnerRound().getDeleted();
  }


  public boolean hasSyncRevision() {
    return getOwnerRound().hasSyncRevision();
  }


  public int getSyncRevision() {
    return getOwnerRound().getSyncRevision();
  }


  public boolean hasRoundToken() {
    return getOwnerRound().hasRoundToken();
  }


  public String getRoundToken() {
    return getOwnerRound().getRoundToken();
  }


  public boolean hasTimezoneOffset() {
    return getOwnerRound().hasTimezoneOffset();
  }


  public int getTimezoneOffset() {
    return getOwnerRound().getTimezoneOffset();
  }


  public boolean hasCourseId() {
    return getOwnerRound().hasCourseId();
  }


  public String getCourseId() {
    return getOwnerRound().getCourseId();
  }


  /**
   * The course id and the embedded Course are separate fields; nothing here checks that they
   * agree, and the same holds for the second course pair.
   */
  public boolean hasCourse() {
    return getOwnerRound().hasCourse();
  }


  public Course getCourse() {
    return getOwnerRound().getCourse();
  }


  public boolean hasSecondCourseId() {
    return getOwnerRound().hasSecondCourseId();
  }


  public String getSecondCourseId() {
    return getOwnerRound().getSecondCourseId();
  }


  public boolean hasSecondCourse() {
    return getOwnerRound().hasSecondCourse();
  }


  public Course getSecondCourse() {
    return getOwnerRound().getSecondCourse();
  }


  public boolean hasStartTimestampMs() {
    return getOwnerRound().hasStartTimestampMs();
  }


  /**
   * The timestamp is a raw long read straight from the message, with no unit conversion or time
   * zone adjustment here.
   */
  public long getStartTimestampMs() {
    return getOwnerRound().getStartTimestampMs();
  }


  public boolean hasFinishTimestampMs() {
    return getOwnerRound().hasFinishTimestampMs();
  }


  public long getFinishTimestampMs() {
    return getOwnerRound().getFinishTimestampMs();
  }


  public boolean hasFitnessStats() {
    return getOwnerRound().hasFitnessStats();
  }


  public Round.FitnessStats getFitnessStats() {
    return getOwnerRound().getFitnessStats();
  }


  public boolean hasTotalDistanceM() {
    return getOwnerRound().hasTotalDistanceM();
  }


  public double getTotalDistanceM() {
    return getOwnerRound().getTotalDistanceM();
  }


  public boolean hasCurrentHoleIndex() {
    return getOwnerRound().hasCurrentHoleIndex();
  }


  public int getCurrentHoleIndex() {
    return getOwnerRound().getCurrentHoleIndex();
  }


  /**
   * Generated message lists are immutable, so the returned list can't be changed through this
   * view. An index outside 0 to count minus 1 throws IndexOutOfBoundsException.
   */
  public List<HolePlay> getOwnerHoleList() {
    return getOwnerRound().getOwnerHoleList();
  }


  public HolePlay getOwnerHole(int index) {
    return getOwnerRound().getOwnerHole(index);
  }


  public int getOwnerHoleCount() {
    return getOwnerRound().getOwnerHoleCount();
  }


  public boolean hasOwnerContact() {
    return getOwnerRound().hasOwnerContact();
  }


  public Contact getOwnerContact() {
    return getOwnerRound().getOwnerContact();
  }


  public boolean hasOwnerTeeId() {
    return getOwnerRound().hasOwnerTeeId();
  }


  public int getOwnerTeeId() {
    return getOwnerRound().getOwnerTeeId();
  }


  public List<PlayerScore> getPlayerList() {
    return getOwnerRound().getPlayerList();
  }


  /**
   * Unlike the other accessors, this reads through getPlayerScore(index) and not the owner round
   * directly. toBuilder().build() then returns a new message with the same content.
   */
  @Deprecated
  public PlayerScore getPlayer(int index) {
    return getPlayerScore(index).toBuilder().build();
  }


  public int getPlayerCount() {
    return getOwnerRound().getPlayerCount();
  }


  public boolean hasNotes() {
    return getOwnerRound().hasNotes();
  }


  public String getNotes() {
    return getOwnerRound().getNotes();
  }


  public boolean hasIsTournament() {
    return getOwnerRound().hasIsTournament();
  }


  public boolean getIsTournament() {
    return getOwnerRound().getIsTournament();
  }


  public boolean hasRulesComplianceEnabled() {
    return getOwnerRound().hasRulesComplianceEnabled();
  }


  public boolean getRulesComplianceEnabled() {
    return getOwnerRound().getRulesComplianceEnabled();
  }


  /**
   * Alias that returns exactly what getRulesComplianceEnabled returns, so the two names can't
   * drift apart.
   */
  public boolean isRulesComplianceEnabled() {
    return getRulesComplianceEnabled();
  }


  public boolean hasScoringMethod() {
    return getOwnerRound().hasScoringMethod();
  }


  public Round.ScoringMethod getScoringMethod() {
    return getOwnerRound().getScoringMethod();
  }


  public boolean hasScoringNet() {
    return getOwnerRound().hasScoringNet();
  }


  public boolean getScoringNet() {
    return getOwnerRound().getScoringNet();
  }


  public boolean hasTrack() {
    return getOwnerRound().hasTrack();
  }


  public GpsTrack getTrack() {
    return getOwnerRound().getTrack();
  }


  public boolean hasUnitsMetric() {
    return getOwnerRound().hasUnitsMetric();
  }


  public boolean getUnitsMetric() {
    return getOwnerRound().getUnitsMetric();
  }


  public boolean hasRecomputeTimestampMs() {
    return getOwnerRound().hasRecomputeTimestampMs();
  }


  public long getRecomputeTimestampMs() {
    return getOwnerRound().getRecomputeTimestampMs();
  }


  /**
   * Weather, flag positions, round log, super track and team entries all follow the same
   * list/index/count pattern as the owner holes.
   */
  public List<Round.Weather> getWeatherList() {
    return getOwnerRound().getWeatherList();
  }


  public Round.Weather getWeather(int index) {
    return getOwnerRound().getWeather(index);
  }


  public int getWeatherCount() {
    return getOwnerRound().getWeatherCount();
  }


  public boolean hasAppVersion() {
    return getOwnerRound().hasAppVersion();
  }


  public String getAppVersion() {
    return getOwnerRound().getAppVersion();
  }


  public boolean hasIsExcludedFromHandicapCalc() {
    return getOwnerRound().hasIsExcludedFromHandicapCalc();
  }


  public boolean getIsExcludedFromHandicapCalc() {
    return getOwnerRound().getIsExcludedFromHandicapCalc();
  }


  public boolean hasScoringSettings() {
    return getOwnerRound().hasScoringSettings();
  }


  public ScoringSettings getScoringSettings() {
    return getOwnerRound().getScoringSettings();
  }


  public List<Position> getFlagPositionList() {
    return getOwnerRound().getFlagPositionList();
  }


  public Position getFlagPosition(int index) {
    return getOwnerRound().getFlagPosition(index);
  }


  public int getFlagPositionCount() {
    return getOwnerRound().getFlagPositionCount();
  }


  public boolean hasIsLiveRound() {
    return getOwnerRound().hasIsLiveRound();
  }


  public boolean getIsLiveRound() {
    return getOwnerRound().getIsLiveRound();
  }


  public boolean hasIsShared() {
    return getOwnerRound().hasIsShared();
  }


  public boolean getIsShared() {
    return getOwnerRound().getIsShared();
  }


  public boolean hasLastUpdateTs() {
    return getOwnerRound().hasLastUpdateTs();
  }


  public long getLastUpdateTs() {
    return getOwnerRound().getLastUpdateTs();
  }


  public List<Round.LogRecord> getRoundLogList() {
    return getOwnerRound().getRoundLogList();
  }


  public Round.LogRecord getRoundLog(int index) {
    return getOwnerRound().getRoundLog(index);
  }


  public int getRoundLogCount() {
    return getOwnerRound().getRoundLogCount();
  }


  public boolean hasGroupId() {
    return getOwnerRound().hasGroupId();
  }


  public String getGroupId() {
    return getOwnerRound().getGroupId();
  }


  public List<TrackRecord> getSuperTrackList() {
    return getOwnerRound().getSuperTrackList();
  }


  public TrackRecord getSuperTrack(int index) {
    return getOwnerRound().getSuperTrack(index);
  }


  public int getSuperTrackCount() {
    return getOwnerRound().getSuperTrackCount();
  }


  public boolean hasOwnerCourseHandicapOverride() {
    return getOwnerRound().hasOwnerCourseHandicapOverride();
  }


  public int getOwnerCourseHandicapOverride() {
    return getOwnerRound().getOwnerCourseHandicapOverride();
  }


  public boolean hasExcludedFromStats() {
    return getOwnerRound().hasExcludedFromStats();
  }


  public boolean getExcludedFromStats() {
    return getOwnerRound().getExcludedFromStats();
  }


  public boolean hasTeamMode() {
    return getOwnerRound().hasTeamMode();
  }


  public Round.TeamMode getTeamMode() {
    return getOwnerRound().getTeamMode();
  }


  public List<Round.Team> getTeamList() {
    return getOwnerRound().getTeamList();
  }


  public Round.Team getTeam(int index) {
    return getOwnerRound().getTeam(index);
  }


  public int getTeamCount() {
    return getOwnerRound().getTeamCount();
  }


  public boolean hasNewEventId() {
    return getOwnerRound().hasNewEventId();
  }


  public String getNewEventId() {
    return getOwnerRound().getNewEventId();
  }


  public boolean hasFirstScoringTs() {
    return getOwnerRound().hasFirstScoringTs();
  }


  public long getFirstScoringTs() {
    return getOwnerRound().getFirstScoringTs();
  }


  public boolean hasLastScoringTs() {
    return getOwnerRound().hasLastScoringTs();
  }


  public long getLastScoringTs() {
    return getOwnerRound().getLastScoringTs();
  }


  public boolean hasHoleRange() {
    return getOwnerRound().hasHoleRange();
  }


  public Round.HoleRange getHoleRange() {
    return getOwnerRound().getHoleRange();
  }


  public boolean hasLeaderboardId() {
    return getOwnerRound().hasLeaderboardId();
  }


  public String getLeaderboardId() {
    return getOwnerRound().getLeaderboardId();
  }


  public boolean hasPublicEventId() {
    return getOwnerRound().hasPublicEventId();
  }


  public String getPublicEventId() {
    return getOwnerRound().getPublicEventId();
  }


  /**
   * Passes cls, this class and a predicate to Reflection.checkDeclaredOnDelegate; the predicate
   * drops every method whose return type is ByteString, so those methods are left out of the
   * check.
   */
  public static void checkDeclaredConforms(Class<?> cls) {
    Reflection.checkDeclaredOnDelegate(cls, RoundContainer__Proto.class, method -> method.getReturnType() != ByteString.class);
  }

}
