/*
 * Declares the read accessors of a Round message; RoundList also hands out its entries typed as
 * this interface. Each singular field pairs a has method, which tells whether the field was set,
 * with a getter, and text fields also offer their UTF-8 encoding as a ByteString. Repeated fields
 * instead expose the whole list, an indexed getter and a count, and carry no has method.
 */
package com.pelsatro.golfpad.proto;

public interface RoundOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * When hasRoundToken is false, getRoundToken returns the field's default rather than null, so
   * check has before treating the value as meaningful.
   */
  boolean hasRoundToken();
  java.lang.String getRoundToken();
  /**
   * Same value as getRoundToken, as UTF-8 bytes without building a String.
   */
  com.google.protobuf.ByteString
      getRoundTokenBytes();

  boolean hasInstallId();
  java.lang.String getInstallId();
  com.google.protobuf.ByteString
      getInstallIdBytes();

  boolean hasNewEventId();
  java.lang.String getNewEventId();
  com.google.protobuf.ByteString
      getNewEventIdBytes();

  boolean hasRoundId();
  java.lang.String getRoundId();
  com.google.protobuf.ByteString
      getRoundIdBytes();

  boolean hasPublicEventId();
  java.lang.String getPublicEventId();
  com.google.protobuf.ByteString
      getPublicEventIdBytes();

  boolean hasStartTimestampMs();
  long getStartTimestampMs();

  boolean hasFinishTimestampMs();
  long getFinishTimestampMs();

  /**
   * For booleans the has method is the only way to tell an unset field from one explicitly set to
   * false.
   */
  boolean hasIsShared();
  boolean getIsShared();

  boolean hasAppVersion();
  java.lang.String getAppVersion();
  com.google.protobuf.ByteString
      getAppVersionBytes();

  boolean hasRulesComplianceEnabled();
  boolean getRulesComplianceEnabled();

  boolean hasLeaderboardId();
  java.lang.String getLeaderboardId();
  com.google.protobuf.ByteString
      getLeaderboardIdBytes();

  boolean hasNotes();
  java.lang.String getNotes();
  com.google.protobuf.ByteString
      getNotesBytes();

  boolean hasCourseId();
  java.lang.String getCourseId();
  com.google.protobuf.ByteString
      getCourseIdBytes();

  boolean hasSecondCourseId();
  java.lang.String getSecondCourseId();
  com.google.protobuf.ByteString
      getSecondCourseIdBytes();

  /**
   * An unset enum field reads as the enum's default value, so hasHoleRange is needed to detect
   * absence.
   */
  boolean hasHoleRange();
  Round.HoleRange getHoleRange();

  boolean hasGroupId();
  java.lang.String getGroupId();
  com.google.protobuf.ByteString
      getGroupIdBytes();

  /**
   * Message-typed getters return the type's default instance when unset, never null.
   */
  boolean hasFitnessStats();
  Round.FitnessStats getFitnessStats();

  boolean hasIsLiveRound();
  boolean getIsLiveRound();

  boolean hasIsTournament();
  boolean getIsTournament();

  /**
   * An empty list means no entries, and getPlayer(index) follows List.get, throwing for any index
   * outside 0 to getPlayerCount() minus 1.
   */
  java.util.List<PlayerScore> 
      getPlayerList();
  PlayerScore getPlayer(int index);
  int getPlayerCount();

  java.util.List<Round.Team> 
      getTeamList();
  Round.Team getTeam(int index);
  int getTeamCount();

  boolean hasTeamMode();
  Round.TeamMode getTeamMode();

  java.util.List<HolePlay> 
      getOwnerHoleList();
  HolePlay getOwnerHole(int index);
  int getOwnerHoleCount();

  /**
   * Same list, index and count contract as the player field, declared in a different order.
   */
  java.util.List<Position> getFlagPositionList();
  int getFlagPositionCount();
  Position getFlagPosition(int index);

  boolean hasScoringMethod();
  Round.ScoringMethod getScoringMethod();

  boolean hasScoringNet();
  boolean getScoringNet();

  boolean hasScoringSettings();
  ScoringSettings getScoringSettings();

  boolean hasCourse();
  Course getCourse();

  boolean hasSecondCourse();
  Course getSecondCourse();

  boolean hasOwnerContact();
  Contact getOwnerContact();

  /**
   * hasOwnerCourseHandicapOverride separates an explicit zero from an unset override.
   */
  boolean hasOwnerCourseHandicapOverride();
  int getOwnerCourseHandicapOverride();

  boolean hasOwnerTeeId();
  int getOwnerTeeId();

  java.util.List<Round.Weather> 
      getWeatherList();
  Round.Weather getWeather(int index);
  int getWeatherCount();

  boolean hasTrack();
  GpsTrack getTrack();

  boolean hasTotalDistanceM();
  double getTotalDistanceM();

  boolean hasCurrentHoleIndex();
  int getCurrentHoleIndex();

  boolean hasExcludedFromStats();
  boolean getExcludedFromStats();

  boolean hasRecomputeTimestampMs();
  long getRecomputeTimestampMs();

  boolean hasLastScoringTs();
  long getLastScoringTs();

  boolean hasFirstScoringTs();
  long getFirstScoringTs();

  java.util.List<TrackRecord> 
      getSuperTrackList();
  TrackRecord getSuperTrack(int index);
  int getSuperTrackCount();

  boolean hasUnitsMetric();
  boolean getUnitsMetric();

  boolean hasLastUpdateTs();
  long getLastUpdateTs();

  java.util.List<Round.LogRecord> 
      getRoundLogList();
  Round.LogRecord getRoundLog(int index);
  int getRoundLogCount();

  boolean hasDeleted();
  boolean getDeleted();

  boolean hasIsExcludedFromHandicapCalc();
  boolean getIsExcludedFromHandicapCalc();

  boolean hasTimezoneOffset();
  int getTimezoneOffset();

  /**
   * Like the other numeric fields, this reads zero when unset, so use hasSyncRevision to tell the
   * two apart.
   */
  boolean hasSyncRevision();
  int getSyncRevision();
}
