package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.Round;

import java.util.List;

// Round is used to store round information in proto form.
public interface RoundInterface {
  public boolean hasTrack();
  public GpsTrackInterface getTrack();

  /**
   * Version of the app that recorded the round.
   */
  public boolean hasAppVersion();
  public String getAppVersion();

  /**
   * InstallId is identifier of the device running the round.
   */
  public boolean hasInstallId();
  public String getInstallId();

  /**
   * ID of the round.
   */
  public boolean hasRoundId();
  public String getRoundId();

  /**
   * Token of the round.
   */
  public boolean hasRoundToken();
  public String getRoundToken();

  /**
   * This represents round revision known on server side. It is used to sync
   * round status between client and server.
   */
  public boolean hasSyncRevision();
  /**
   * This is the counter that RoundInfoInterface and RoundRevisionInterface expose under the same
   * name.
   */
  public int getSyncRevision();

  public boolean hasCourseId();
  public String getCourseId();

  // The course played in the round.
  public boolean hasCourse();
  /**
   * Course ID and course are separate optional fields; check each has method on its own.
   */
  public CourseInterface getCourse();

  // The second course played in the round.
  public boolean hasSecondCourseId();
  public String getSecondCourseId();

  public boolean hasSecondCourse();
  /**
   * The second course ID and the second course are separate optional fields, like the first pair.
   */
  public CourseInterface getSecondCourse();

  public int getFlagPositionCount();
  public PositionInterface getFlagPosition(int index);
  /**
   * Flag positions are indexed from 0 to getFlagPositionCount() - 1.
   */
  public List<? extends PositionInterface> getFlagPositionList();

  public boolean hasStartTimestampMs();
  public long getStartTimestampMs();

  public boolean hasLastUpdateTs();
  public long getLastUpdateTs();

  // The time user started scoring the round.
  public boolean hasFirstScoringTs();
  public long getFirstScoringTs();

  // The time user finished scoring the round.
  public boolean hasLastScoringTs();
  public long getLastScoringTs();

  // Finish timestamp of the round.
  public boolean hasFinishTimestampMs();
  /**
   * Start and finish are in ms, so the duration is finish minus start, e.g. 16,200,000 - 1,800,000
   * = 14,400,000 ms, or 4 hours.
   */
  public long getFinishTimestampMs();

  // Whether the round is live.
  public boolean hasIsLiveRound();
  public boolean getIsLiveRound();

  /**
   * whether player's round is excluded from handicap calculation.
   */
  public boolean hasIsExcludedFromHandicapCalc();
  /**
   * Check the has method too; false from the getter alone does not show the flag was set.
   */
  public boolean getIsExcludedFromHandicapCalc();

  public boolean hasUnitsMetric();
  public boolean getUnitsMetric();

  /**
   * Teams playing the round.
   */
  public int getTeamCount();
  public TeamInterface getTeam(int index);
  public List<? extends TeamInterface> getTeamList();

  /**
   * Team game mode of the round.
   */
  public boolean hasTeamMode();
  public Round.TeamMode getTeamMode();

  // Scoring method used in the round.
  public boolean hasScoringMethod();
  public Round.ScoringMethod getScoringMethod();

  // Flag indicating Net scoring. If false Gross scoring is calculated.
  public boolean hasScoringNet();
  /**
   * False means Gross scoring only when hasScoringNet is true; otherwise the flag was never set.
   */
  public boolean getScoringNet();

  // ID of event this round belongs to.
  public boolean hasEventId();
  public String getEventId();

  // This flag indicates that rule compliance is enabled in the round.
  public boolean hasRulesComplianceEnabled();
  public boolean getRulesComplianceEnabled();

  /**
   * Timestamp of the last recompute of the round.
   */
  public boolean hasRecomputeTimestampMs();
  public long getRecomputeTimestampMs();

  /**
   * Pair this with hasCurrentHoleIndex, declared further down, to tell an unset index from index
   * 0.
   */
  public int getCurrentHoleIndex();

  /**
   * Defines the hole range used to play the round.
   */
  public boolean hasHoleRange();
  public Round.HoleRange getHoleRange();

  /**
   * Complete set of scoring settings for the round.
   */
  public boolean hasScoringSettings();
  /**
   * Nested settings sit beside getScoringMethod and getScoringNet; check hasScoringSettings before
   * reading them.
   */
  public ScoringSettingsInterface getScoringSettings();

  // Leaderboard ID this round belongs to.
  public boolean hasLeaderboardId();
  public String getLeaderboardId();

  // New event ID this round belongs to.
  public boolean hasNewEventId();
  /**
   * Separate from getEventId; each ID has its own has method, so either or both can be set.
   */
  public String getNewEventId();

  // This is a flag to exclude a round from all stats calculations.
  public boolean hasExcludedFromStats();
  public boolean getExcludedFromStats();

  // This flag is set to true when round is deleted
  public boolean hasDeleted();
  public boolean getDeleted();

  // Whether the round is shared.
  public boolean hasIsShared();
  public boolean getIsShared();

  /**
   * Whether the round is a tournament round.
   */
  public boolean hasIsTournament();
  public boolean getIsTournament();

  // Total distance of the round in meters.
  public boolean hasTotalDistanceM();
  public double getTotalDistanceM();

  // Timezone offset of the round.
  public boolean hasTimezoneOffset();
  public int getTimezoneOffset();

  // Primary contact of the round.
  public boolean hasPrimaryContact();
  public ContactInterface getPrimaryContact();

  /**
   * Guards getCurrentHoleIndex, declared further up, since 0 from that getter alone could mean
   * unset.
   */
  public boolean hasCurrentHoleIndex();

  // Course handicap entered by the user
  public boolean hasCourseHandicapOverride();
  public int getCourseHandicapOverride();

  // Tee ID played in the round.
  public boolean hasTeeId();
  public int getTeeId();

  // The notes to the round. This is user defined text which he can edit
  public boolean hasNotes();
  public String getNotes();

  /**
   * Holes are indexed from 0 to getHoleCount() - 1.
   */
  public int getHoleCount();

  public HolePlayInterface getHole(int index);

  public List<? extends HolePlayInterface> getHoleList();

  /**
   * Players are indexed from 0 to getPlayerCount() - 1.
   */
  public int getPlayerCount();

  public PlayerScoreInterface getPlayer(int index);

  public List<? extends PlayerScoreInterface> getPlayerList();

  /**
   * Weather samples are indexed from 0 to getWeatherCount() - 1.
   */
  public int getWeatherCount();

  public WeatherInterface getWeather(int index);

  public List<? extends WeatherInterface> getWeatherList();

  /**
   * Super track records are indexed from 0 to getSuperTrackCount() - 1.
   */
  public int getSuperTrackCount();

  public TrackRecordInterface getSuperTrack(int index);

  public List<? extends TrackRecordInterface> getSuperTrackList();

  // Log records of the round.
  public LogRecordInterface getRoundLog(int index);

  /**
   * Log records are indexed from 0 to getRoundLogCount() - 1.
   */
  public int getRoundLogCount();

  public List<? extends LogRecordInterface> getRoundLogList();

  /**
   * One log entry of the round, with type, source and info text, each guarded by its own has
   * method.
   */
  public interface LogRecordInterface {
    public boolean hasType();

    public Round.LogRecord.Type getType();

//Source of event
    public boolean hasSource();

    public Round.LogRecord.Source getSource();

    // The info text
    public boolean hasInfo();

    public String getInfo();

    Round.LogRecord toJavaObject();
  }


  /**
   * Weather at one time; every reading is optional and has its own has method.
   */
  public interface WeatherInterface {
    public boolean hasTime();

    public long getTime();

    public boolean hasTemperature();

    public float getTemperature();

    public boolean hasWindSpeed();

    public float getWindSpeed();

    public boolean hasWindDirection();

    /**
     * Wind direction is an int while wind speed is a float; check both has methods before
     * combining them.
     */
    public int getWindDirection();

    public boolean hasPrecipIntencity();

    public float getPrecipIntencity();

    public boolean hasPreciptionProbability();

    public float getPreciptionProbability();

    public boolean hasHumidity();

    public float getHumidity();

    public boolean hasPressure();

    public int getPressure();

    Round.Weather toJavaObject();
  }


  /**
   * A team lists its members by contact ID, indexed from 0 to getContactIdCount() - 1.
   */
  public interface TeamInterface {
    // Contact IDs of team members
    public int getContactIdCount();

    public String getContactId(int index);

    public List<String> getContactIdList();

    Round.Team toJavaObject();
  }

  Round toJavaObject();
}
